// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.material;

/** The color a block shows on maps. */
public class MapColor {
    public static final MapColor NONE = new MapColor(0);
    public static final MapColor f_283765_ = new MapColor(0x6699D8);

    public final int col;

    private MapColor(int color) {
        this.col = color;
    }
}
