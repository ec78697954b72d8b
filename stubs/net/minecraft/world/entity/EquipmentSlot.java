// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** Where a living entity holds or wears an item. */
public enum EquipmentSlot {
    MAINHAND(0),
    OFFHAND(1),
    FEET(0),
    LEGS(1),
    CHEST(2),
    HEAD(3);

    private final int index;

    EquipmentSlot(int index) {
        this.index = index;
    }

    /** getIndex: place within its type (hands 0-1, armor feet 0 to head 3) */
    public int m_20749_() {
        return index;
    }
}
