package com.drarelio.nightfall.world.structure;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persists which lord castles have had their boss arenas cleared.
 * Key is the BlockPos of the castle arena marker.
 *
 * Arenas recorded here are skipped when the arena marker is handled,
 * so no bosses or stags spawn there.
 */
public class LordCastleSavedData extends SavedData {

    private static final String DATA_NAME = "nightfall_lords_castles";

    /** BlockPos of cleared arena centres */
    private final Set<BlockPos> clearedCastles = Collections.synchronizedSet(new HashSet<>());

    /**
     * All lookups through this method lock the level's data storage. When nothing has been saved
     * under DATA_NAME, the factory supplies an empty set.
     */
    public static LordCastleSavedData get(ServerLevel level) {
        synchronized (level.m_8895_()) {
            return level.m_8895_().m_164861_(
                LordCastleSavedData::load,
                LordCastleSavedData::new,
                DATA_NAME
            );
        }
    }

    /**
     * A tag without the key gives an empty list, so it loads as no cleared arenas.
     */
    public static LordCastleSavedData load(CompoundTag tag) {
        LordCastleSavedData data = new LordCastleSavedData();
        // 10 = compound tag type
        ListTag list = tag.m_128437_("ClearedCastles", 10);
        for (int i = 0; i < list.size(); i++) {
            data.clearedCastles.add(NbtUtils.m_129239_(list.m_128728_(i)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        // Iterating a synchronized set has to hold its lock. Without it, a concurrent add could
        // throw ConcurrentModificationException.
        synchronized (clearedCastles) {
            for (BlockPos pos : clearedCastles) {
                list.add(NbtUtils.m_129224_(pos));
            }
        }
        tag.m_128365_("ClearedCastles", list);
        return tag;
    }

    /**
     * The match is by nearness, not exact position. For example, (100,64,99) is 199 from (0,64,0)
     * and counts as cleared, while (100,64,100) is 200 and does not.
     */
    public boolean isCleared(BlockPos castlePos) {
        synchronized (clearedCastles) {
            // Any cleared position within a Manhattan distance of 200 counts
            for (BlockPos cleared : clearedCastles) {
                if (cleared.m_123333_(castlePos) < 200) return true;
            }
            return false;
        }
    }

    /**
     * A duplicate position is ignored by the set, but the data is still marked dirty.
     */
    public void setCleared(BlockPos castlePos) {
        clearedCastles.add(castlePos);
        m_77762_(); // mark dirty so it gets saved
    }
}
