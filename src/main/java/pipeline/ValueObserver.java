/*
 * Callback receiving each new value; NotifyTask calls it with a holder's value.
 */
package pipeline;

public interface ValueObserver {
    void onNewData(Object value);
}
