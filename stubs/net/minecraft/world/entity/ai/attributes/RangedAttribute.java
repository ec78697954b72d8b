// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.attributes;

/** An attribute whose value is clamped between a minimum and a maximum. */
public class RangedAttribute extends Attribute {
    private final double min;
    private final double max;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    public double m_6740_(double value) {
        return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value));
    }
}
