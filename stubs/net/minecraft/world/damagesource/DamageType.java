// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.damagesource;

/** A kind of damage as the damage type registry holds it: its message id and hunger cost. */
public final class DamageType {
    private final String msgId;
    private final float exhaustion;

    public DamageType(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String msgId() {
        return msgId;
    }

    public float exhaustion() {
        return exhaustion;
    }

    @Override
    public String toString() {
        return "DamageType{" + msgId + "}";
    }
}
