/*
 * Dispatches a call on a remote object together with a completion to finish.
 */
package state;

public interface StateTransformer {
    void dispatchCall(Object remote, Object completion);
}
