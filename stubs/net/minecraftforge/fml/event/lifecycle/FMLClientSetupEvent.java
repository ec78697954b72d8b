// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus after common setup, on the client. */
public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
