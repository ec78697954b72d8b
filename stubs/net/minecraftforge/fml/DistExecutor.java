// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.api.distmarker.Dist;

public class DistExecutor {
    private DistExecutor() {
    }

    /**
     * The stand-in plays the client and the server in one process, so code for either side runs.
     */
    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        toRun.get().run();
    }
}
