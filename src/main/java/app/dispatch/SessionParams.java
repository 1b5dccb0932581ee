/*
 * Session parameter type with no fields or methods.
 */
package app.dispatch;

public class SessionParams {
}
