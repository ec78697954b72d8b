// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.saveddata.maps;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/** One map's data: centre, scale, dimension, tracking flags and decorations. No pixels. */
public class MapItemSavedData extends SavedData {
    /** centerX */
    public final int f_77885_;
    /** centerZ */
    public final int f_77886_;
    /** dimension */
    public final ResourceKey<Level> f_77887_;
    /** scale: each map pixel covers 2^scale blocks */
    public final byte f_77890_;
    private final boolean trackingPosition;
    private final boolean unlimitedTracking;
    /** Stand-in only: set once renderBiomePreviewMap ran over this map. */
    public boolean biomePreviewRendered;

    private MapItemSavedData(int x, int z, byte scale, boolean trackingPosition, boolean unlimitedTracking,
                             ResourceKey<Level> dimension) {
        this.f_77885_ = x;
        this.f_77886_ = z;
        this.f_77890_ = scale;
        this.trackingPosition = trackingPosition;
        this.unlimitedTracking = unlimitedTracking;
        this.f_77887_ = dimension;
    }

    /** createFresh: centred where asked (the stand-in does not snap to the map grid) */
    public static MapItemSavedData m_164780_(int x, int z, byte scale, boolean trackingPosition,
                                             boolean unlimitedTracking, ResourceKey<Level> dimension) {
        return new MapItemSavedData(x, z, scale, trackingPosition, unlimitedTracking, dimension);
    }

    /** load */
    public static MapItemSavedData m_164807_(CompoundTag tag) {
        ResourceKey<Level> dimension = Level.dimensionKey(new ResourceLocation(tag.m_128461_("dimension")));
        MapItemSavedData data = new MapItemSavedData(tag.m_128451_("xCenter"), tag.m_128451_("zCenter"),
                tag.m_128445_("scale"), tag.m_128471_("trackingPosition"), tag.m_128471_("unlimitedTracking"),
                dimension);
        data.biomePreviewRendered = tag.m_128471_("biomePreview");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128359_("dimension", f_77887_.m_135782_().toString());
        tag.m_128405_("xCenter", f_77885_);
        tag.m_128405_("zCenter", f_77886_);
        tag.m_128344_("scale", f_77890_);
        tag.m_128379_("trackingPosition", trackingPosition);
        tag.m_128379_("unlimitedTracking", unlimitedTracking);
        tag.m_128379_("biomePreview", biomePreviewRendered);
        return tag;
    }

    /** isTrackingPosition */
    public boolean trackingPosition() {
        return trackingPosition;
    }

    /** isUnlimitedTracking */
    public boolean unlimitedTracking() {
        return unlimitedTracking;
    }

    /**
     * addTargetDecoration: puts a fixed marker into the stack's "Decorations" list (id, type as the
     * type's ordinal, x and z in blocks, rot), where a map keeps its target markers.
     */
    public static void m_77925_(ItemStack stack, BlockPos pos, String id, MapDecoration.Type type) {
        CompoundTag stackTag = stack.m_41784_();
        ListTag list = stackTag.m_128441_("Decorations") ? stackTag.m_128437_("Decorations", 10) : new ListTag();
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", id);
        entry.m_128344_("type", type.m_77802_());
        entry.m_128347_("x", pos.m_123341_());
        entry.m_128347_("z", pos.m_123343_());
        entry.m_128347_("rot", 180.0D);
        list.add(entry);
        stackTag.m_128365_("Decorations", list);
    }
}
