// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.event.entity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus: every living type of the mod gets its attribute set here. */
public class EntityAttributeCreationEvent extends Event {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();

    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        // One set per type; DefaultAttributes is where living entities of the type find it.
        if (attributes.containsKey(type)) {
            throw new IllegalStateException("Duplicate attribute set for " + type);
        }
        DefaultAttributes.put(type, supplier);
        attributes.put(type, supplier);
    }

    /** Stand-in only: the sets put during this event, in order. */
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }
}
