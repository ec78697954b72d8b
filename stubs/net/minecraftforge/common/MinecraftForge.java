// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.SimpleEventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game bus: entity, player and world events. */
    public static final IEventBus EVENT_BUS = new SimpleEventBus("forge");

    private MinecraftForge() {
    }
}
