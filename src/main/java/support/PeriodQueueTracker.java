package support;

import collect.FrozenList;
import java.util.List;
import media.PeriodTable;
import player.PlayerHandle;
import source.PeriodId;

public class PeriodQueueTracker {
    /**
     * Starts as an empty frozen list rather than null.
     */
    public FrozenList queue = FrozenList.copyOf(List.of());
    public PeriodId playingPeriod;
    public PeriodId readingPeriod;
    public PeriodId currentPeriod;
    public PeriodTable periodTable;

    // The queued period whose uid stands at the player's current index in table; with an empty
    // queue, the playing period if it has that uid. Null before any table is known.
    public static PeriodId resolveCurrentPeriod(PlayerHandle player, FrozenList queue, PeriodId playing, PeriodTable table) {
        Object uid = table == null ? null : table.uids.get(player.getCurrentPeriodIndex());
        // A null table and a null uid at that index both give null.
        if (uid == null) {
            return null;
        }
        for (Object period : queue) {
            if (uid.equals(((PeriodId) period).uid)) {
                return (PeriodId) period;
            }
        }
        // If the queue is not empty and lacks the uid, the result is null even when the playing
        // period matches.
        return queue.isEmpty() && playing != null && uid.equals(playing.uid) ? playing : null;
    }

    public void update(PeriodTable timeline) {
        periodTable = timeline;
        // Drops the current period once the new timeline no longer holds its uid. A null timeline
        // throws only when a current period is set.
        if (currentPeriod != null && !timeline.uids.contains(currentPeriod.uid)) {
            currentPeriod = null;
        }
    }
}
