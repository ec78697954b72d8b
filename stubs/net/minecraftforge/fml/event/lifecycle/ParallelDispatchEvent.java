// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

/** A setup event whose queued work the loader runs after every listener has seen it. */
public class ParallelDispatchEvent extends Event {
    private record Work(Runnable task, CompletableFuture<Void> done) {
    }

    private final List<Work> queue = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        queue.add(new Work(work, done));
        return done;
    }

    /** Stand-in only: runs the queued work in order, as the main thread would. */
    public void runEnqueuedWork() {
        List<Work> pending = new ArrayList<>(queue);
        queue.clear();
        for (Work work : pending) {
            try {
                work.task().run();
                work.done().complete(null);
            } catch (RuntimeException | Error e) {
                work.done().completeExceptionally(e);
                throw e;
            }
        }
    }
}
