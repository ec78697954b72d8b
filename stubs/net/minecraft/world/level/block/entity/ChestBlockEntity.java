// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

/** A chest; it keeps the loot table it will be filled from when first opened. */
public class ChestBlockEntity extends BlockEntity {
    @Nullable
    private ResourceLocation lootTable;

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** setLootTable */
    public void m_59626_(ResourceLocation lootTable, long seed) {
        this.lootTable = lootTable;
    }

    /** Stand-in reader: the loot table set, or null. */
    @Nullable
    public ResourceLocation lootTable() {
        return lootTable;
    }
}
