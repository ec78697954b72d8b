// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** The vanilla armor materials the mod builds on, with the game's numbers. */
public enum ArmorMaterials implements ArmorMaterial {
    DIAMOND(33, new int[] {3, 6, 8, 3}, 2.0F, 0.0F),
    NETHERITE(37, new int[] {3, 6, 8, 3}, 3.0F, 0.1F);

    // Durability of each piece per point of the material's multiplier: helmet, chest, legs, boots.
    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final int durabilityMultiplier;
    private final int[] defense; // helmet, leggings, chestplate, boots
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(int durabilityMultiplier, int[] defense,
                   float toughness, float knockbackResistance) {
        this.durabilityMultiplier = durabilityMultiplier;
        this.defense = defense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case HELMET -> defense[0];
            case LEGGINGS -> defense[1];
            case CHESTPLATE -> defense[2];
            case BOOTS -> defense[3];
        };
    }

    @Override public float m_6651_() { return toughness; }
    @Override public float m_6649_() { return knockbackResistance; }
}
