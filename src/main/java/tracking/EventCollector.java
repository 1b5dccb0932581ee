/*
 * Gives an event collector its player and period queue tracker.
 */
package tracking;

public class EventCollector {
    public player.PlayerHandle player;
    public support.PeriodQueueTracker queueTracker;
}
