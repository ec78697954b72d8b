// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data kept per level beside the world, saved under a name by the level's data storage. */
public abstract class SavedData {
    private boolean dirty;

    /** save: writes this data into the given tag and returns it */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() {
        m_77760_(true);
    }

    /** setDirty(boolean) */
    public void m_77760_(boolean dirty) {
        this.dirty = dirty;
    }

    /** isDirty */
    public boolean m_77764_() {
        return dirty;
    }
}
