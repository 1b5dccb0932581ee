/*
 * Future type that FutureCompleter and FutureAdapter hand out.
 */
package futures;

public class PendingFuture extends concurrent.ResultFuture {
}
