// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** The numbers of an armor material, per armor piece. */
public interface ArmorMaterial {
    /** getDurabilityForType */
    int m_266425_(ArmorItem.Type type);

    /** getDefenseForType */
    int m_7366_(ArmorItem.Type type);

    /** getToughness */
    float m_6651_();

    /** getKnockbackResistance */
    float m_6649_();
}
