// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** A mob with an age: below 0 it is a baby growing up, above 0 it waits to breed again. */
public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    /** The child two parents make; null when they make none. */
    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent);

    @Override
    public boolean m_6162_() {
        return this.f_146733_ < 0;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // The age walks one step toward 0 each tick.
        if (this.m_6084_()) {
            if (this.f_146733_ < 0) {
                ++this.f_146733_;
            } else if (this.f_146733_ > 0) {
                --this.f_146733_;
            }
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", this.f_146733_);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.f_146733_ = tag.m_128451_("Age");
    }
}
