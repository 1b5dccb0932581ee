/*
 * CompletableFuture of Object that the future helpers here build on.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class ResultFuture extends CompletableFuture<Object> {
}
