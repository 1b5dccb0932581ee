/*
 * Player view giving its period timeline and the current period index.
 */
package player;

public interface PlayerHandle {
    media.PeriodTable getTimeline();

    int getCurrentPeriodIndex();
}
