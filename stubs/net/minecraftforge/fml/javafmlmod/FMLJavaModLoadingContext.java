// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.SimpleEventBus;
import net.minecraftforge.eventbus.api.IEventBus;

/** The loading context of the mod being constructed; it owns that mod's event bus. */
public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext current;

    private final String modId;
    private final IEventBus modEventBus;

    private FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
        this.modEventBus = new SimpleEventBus(modId + " mod bus");
    }

    public static FMLJavaModLoadingContext get() {
        if (current == null) {
            throw new IllegalStateException("No mod is being loaded; load the mod through StandInLauncher");
        }
        return current;
    }

    /** Stand-in only: the start opens the context (and a fresh mod bus) before constructing the mod. */
    public static FMLJavaModLoadingContext begin(String modId) {
        current = new FMLJavaModLoadingContext(modId);
        return current;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public String modId() {
        return modId;
    }
}
