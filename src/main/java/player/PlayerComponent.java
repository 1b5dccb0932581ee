/*
 * Holds the EventCollector for a player, null until assigned.
 */
package player;

public class PlayerComponent {
    public tracking.EventCollector collector;
}
