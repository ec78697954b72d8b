// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.saveddata.maps;

/** A marker drawn on a map; the stand-in draws none and keeps only the marker kinds. */
public class MapDecoration {
    /** The marker kinds; a stack's decoration tag stores the ordinal. */
    public enum Type {
        PLAYER, FRAME, RED_MARKER, BLUE_MARKER, TARGET_X, TARGET_POINT, PLAYER_OFF_MAP, PLAYER_OFF_LIMITS,
        MANSION, MONUMENT, RED_X;

        /** getIcon */
        public byte m_77802_() {
            return (byte) ordinal();
        }
    }
}
