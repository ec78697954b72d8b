// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

/** The attribute instances of one living entity, made on first use from its type's supplier. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** getInstance: null when the entity's type does not have the attribute. */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        return instances.computeIfAbsent(attribute, supplier::createInstance);
    }

    /**
     * Stand-in: the base value of every attribute the type has, as {Name, Base} entries. The stand-in
     * has no attribute registry, so the name is the attribute's description id.
     */
    public ListTag save() {
        ListTag list = new ListTag();
        for (Attribute attribute : supplier.attributes()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("Name", attribute.toString());
            entry.m_128347_("Base", m_22146_(attribute).m_22115_());
            list.add(entry);
        }
        return list;
    }

    /** Stand-in: sets the base values that save() wrote; names the type does not have are skipped. */
    public void load(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            for (Attribute attribute : supplier.attributes()) {
                if (attribute.toString().equals(entry.m_128461_("Name"))) {
                    m_22146_(attribute).m_22100_(entry.m_128459_("Base"));
                }
            }
        }
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = m_22146_(attribute);
        if (instance == null) {
            throw new IllegalArgumentException("Can't find attribute " + attribute);
        }
        return instance.m_22135_();
    }
}
