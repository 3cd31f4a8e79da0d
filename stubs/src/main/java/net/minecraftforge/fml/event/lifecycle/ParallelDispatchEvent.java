/* Stand-in for Forge 47's net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (SRG member names), written from Legendary Additions' callers. */
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

/** A loading step whose enqueued work the host runs on the main thread once every listener ran. */
public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        work.add(task);
        futures.add(future);
        return future;
    }

    /** Runs the enqueued work in order; the host calls it after posting the event. */
    public void runEnqueuedWork() {
        for (int i = 0; i < work.size(); i++) {
            work.get(i).run();
            futures.get(i).complete(null);
        }
        work.clear();
        futures.clear();
    }
}
