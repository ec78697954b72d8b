// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml.event.lifecycle;

/** Fired on the mod bus once the registries are filled. */
public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
