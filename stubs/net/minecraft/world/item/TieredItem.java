// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** An item made of a tier; its durability defaults to the tier's uses. */
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    /** getTier */
    public Tier m_43314_() {
        return tier;
    }
}
