// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

/** A stored NBT value. Ids follow the save format: 1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array. */
public interface Tag {
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /** getId */
    byte m_7060_();

    /** copy: a deep copy for the mutable kinds, the same value for the others */
    Tag m_6426_();

    /** getAsString */
    String m_7916_();
}
