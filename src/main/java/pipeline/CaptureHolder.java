/*
 * Mutable holder for one CaptureCallback, null until assigned.
 */
package pipeline;

public class CaptureHolder {
    public CaptureCallback callback;
}
