// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * A status effect. The living entity's effect loop asks m_6584_ each tick whether this tick
 * applies, and if so calls m_6742_. Attribute modifiers added with m_19472_ are put on the
 * entity while the effect lasts, scaled by amplifier + 1.
 */
public class MobEffect {
    private final Map<Attribute, AttributeModifier> attributeModifiers = new LinkedHashMap<>();

    /** Category and colour only matter for display, which the stand-in has none of. */
    protected MobEffect(MobEffectCategory category, int color) {
    }

    /** Whether the effect acts on this tick; the base effect never does. */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    /** What the effect does on a tick where m_6584_ said yes; nothing for the base effect. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** addAttributeModifier: the uuid string names the modifier so it can be taken off again. */
    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        attributeModifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect modifier", amount, operation));
        return this;
    }

    /** addAttributeModifiers: replaces any older copy, amount x (amplifier + 1). */
    public void m_6385_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                AttributeModifier template = entry.getValue();
                instance.m_22120_(template.m_22209_());
                instance.m_22118_(new AttributeModifier(template.m_22209_(), template.m_22214_(),
                        template.m_22218_() * (amplifier + 1), template.m_22217_()));
            }
        }
    }

    /** removeAttributeModifiers */
    public void m_6386_(LivingEntity entity, AttributeMap attributes, int amplifier) {
        for (Map.Entry<Attribute, AttributeModifier> entry : attributeModifiers.entrySet()) {
            AttributeInstance instance = attributes.m_22146_(entry.getKey());
            if (instance != null) {
                instance.m_22120_(entry.getValue().m_22209_());
            }
        }
    }
}
