// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A template: blocks and data markers at offsets from its origin. The game reads these from .nbt
 * files; the stand-in ships none, so a caller fills them in.
 */
public class StructureTemplate {
    public final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    public final Map<BlockPos, String> dataMarkers = new LinkedHashMap<>();

    /** getSize: the smallest box from the origin holding every block and marker */
    public BlockPos size() {
        int x = 1;
        int y = 1;
        int z = 1;
        for (BlockPos p : blocks.keySet()) {
            x = Math.max(x, p.m_123341_() + 1);
            y = Math.max(y, p.m_123342_() + 1);
            z = Math.max(z, p.m_123343_() + 1);
        }
        for (BlockPos p : dataMarkers.keySet()) {
            x = Math.max(x, p.m_123341_() + 1);
            y = Math.max(y, p.m_123342_() + 1);
            z = Math.max(z, p.m_123343_() + 1);
        }
        return new BlockPos(x, y, z);
    }

    /** calculateRelativePosition: an offset after the settings' mirror and rotation */
    public static BlockPos m_74593_(StructurePlaceSettings settings, BlockPos offset) {
        BlockPos mirrored = offset;
        if (settings.m_74401_() == Mirror.LEFT_RIGHT) {
            mirrored = new BlockPos(offset.m_123341_(), offset.m_123342_(), -offset.m_123343_());
        } else if (settings.m_74401_() == Mirror.FRONT_BACK) {
            mirrored = new BlockPos(-offset.m_123341_(), offset.m_123342_(), offset.m_123343_());
        }
        return settings.m_74404_().rotate(mirrored);
    }
}
