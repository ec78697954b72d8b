// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    private EntityDataSerializers() {
    }

    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
}
