// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    /**
     * Client and server run in one process with the same version, so the version must satisfy
     * both acceptance checks or the channel is refused.
     */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " refuses its own version " + version);
        }
        if (CHANNELS.containsKey(name)) {
            throw new IllegalArgumentException("Channel " + name + " already exists");
        }
        SimpleChannel channel = new SimpleChannel(name);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** Stand-in only: the channel made under that name, or null. */
    public static synchronized SimpleChannel findChannel(ResourceLocation name) {
        return CHANNELS.get(name);
    }
}
