// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/**
 * The filled map. A stack holds its map id in the tag ("map"); the map's data lives in the server
 * level's data storage as map_<id>.
 */
public class MapItem extends Item {
    public MapItem(Item.Properties properties) {
        super(properties);
    }

    /** create: a new filled map centred on x, z at the given scale */
    public static ItemStack m_42886_(Level level, int x, int z, byte scale, boolean trackingPosition,
                                     boolean unlimitedTracking) {
        ItemStack stack = new ItemStack(Items.f_42573_);
        MapItemSavedData data = MapItemSavedData.m_164780_(x, z, scale, trackingPosition, unlimitedTracking,
                level.m_46472_());
        if (level instanceof ServerLevel serverLevel) {
            int id = serverLevel.m_7354_();
            serverLevel.m_8895_().m_164855_(makeKey(id), data);
            stack.m_41784_().m_128405_("map", id);
        }
        return stack;
    }

    /** renderBiomePreviewMap: the stand-in has no biomes to paint, it marks the map as previewed */
    public static void m_42850_(ServerLevel level, ItemStack stack) {
        MapItemSavedData data = m_42853_(stack, level);
        if (data != null) {
            data.biomePreviewRendered = true;
            data.m_77762_();
        }
    }

    /** getMapId */
    @Nullable
    public static Integer m_151131_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("map") ? tag.m_128451_("map") : null;
    }

    /** getSavedData: the data of the map this stack shows, if the level keeps it */
    @Nullable
    public static MapItemSavedData m_42853_(ItemStack stack, Level level) {
        Integer id = m_151131_(stack);
        if (id == null || !(level instanceof ServerLevel serverLevel)) {
            return null;
        }
        return serverLevel.m_8895_().m_164858_(MapItemSavedData::m_164807_, makeKey(id));
    }

    /** makeKey */
    public static String makeKey(int id) {
        return "map_" + id;
    }
}
