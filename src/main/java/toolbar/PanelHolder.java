/*
 * Pairs a ToolbarDelegate with the PanelCallback used for its panels.
 */
package toolbar;

public class PanelHolder {
    public ToolbarDelegate decor;
    public PanelCallback callback;
}
