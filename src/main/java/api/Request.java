/*
 * Request type with no state or behaviour of its own.
 */
package api;

public class Request {
}
