/*
 * Adds nothing to ResultSource, whose setResult and setException complete it.
 */
package pending;

public class PendingResult extends tasks.ResultSource {
}
