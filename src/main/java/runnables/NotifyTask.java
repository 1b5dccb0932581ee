/*
 * Runnable that delivers a ValueHolder's value to a ValueObserver when it runs.
 */
package runnables;

import pipeline.ValueObserver;
import values.ValueHolder;

public class NotifyTask implements Runnable {
    private final ValueObserver observer;
    private final ValueHolder holder;

    public NotifyTask(ValueObserver observer, ValueHolder holder, int kind) {
        this.observer = observer;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Reads holder.value at run time, so the latest value set before running is the one
        // delivered.
        observer.onNewData(holder.value);
    }
}
