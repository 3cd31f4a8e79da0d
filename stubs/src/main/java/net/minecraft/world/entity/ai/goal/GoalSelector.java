/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.ai.goal.GoalSelector (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Goals by priority; each tick stops the goals that may not go on, starts the usable ones and ticks the running ones. */
public class GoalSelector {
    private record Entry(int priority, Goal goal, boolean[] running) {}

    private final List<Entry> goals = new ArrayList<>();

    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal, new boolean[1]));
        goals.sort(Comparator.comparingInt(Entry::priority));
    }

    public void m_25373_() {
        for (Entry e : goals) {
            if (e.running()[0] && !e.goal().m_8045_()) {
                e.running()[0] = false;
                e.goal().m_8041_();
            } else if (!e.running()[0] && e.goal().m_8036_()) {
                e.running()[0] = true;
                e.goal().m_8056_();
            }
            if (e.running()[0]) e.goal().m_8037_();
        }
    }
}
