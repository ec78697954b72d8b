// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.attributes;

/** A kind of value a living entity has (health, speed, ...), with its default. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    /** getDefaultValue */
    public double m_22082_() {
        return defaultValue;
    }

    /** sanitizeValue: plain attributes accept anything. */
    public double m_6740_(double value) {
        return value;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
