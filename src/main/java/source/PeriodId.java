/*
 * Identifies a period by an opaque uid object compared with equals.
 */
package source;

public class PeriodId {
    public Object uid;
}
