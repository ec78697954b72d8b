// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/** The attributes an entity type has, with their base values. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = new LinkedHashMap<>(baseValues);
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    /** The attributes the type has. */
    Set<Attribute> attributes() {
        return baseValues.keySet();
    }

    /** A fresh instance for an entity, or null when the type does not have the attribute. */
    @Nullable
    AttributeInstance createInstance(Attribute attribute) {
        Double value = baseValues.get(attribute);
        return value == null ? null : new AttributeInstance(attribute, value);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        private boolean built;

        /** add with the attribute's default value */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add (a later entry for the same attribute replaces the earlier one) */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            if (built) {
                throw new IllegalStateException("Tried to build the same attribute supplier twice");
            }
            built = true;
            return new AttributeSupplier(values);
        }
    }
}
