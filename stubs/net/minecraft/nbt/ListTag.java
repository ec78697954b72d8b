// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** An ordered list of tags of one kind; the list methods come from java.util.List. */
public class ListTag extends java.util.AbstractList<Tag> implements Tag {
    private final List<Tag> items = new ArrayList<>();
    private byte elementType = 0;

    @Override
    public Tag get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public Tag set(int index, Tag tag) {
        checkType(tag);
        return items.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        checkType(tag);
        items.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        Tag removed = items.remove(index);
        if (items.isEmpty()) {
            elementType = 0;
        }
        return removed;
    }

    // A list holds one kind of tag, as in the save format.
    private void checkType(Tag tag) {
        if (elementType != 0 && tag.m_7060_() != elementType) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.m_7060_() + " to list of " + elementType);
        }
        elementType = tag.m_7060_();
    }

    /** getElementType */
    public int m_7264_() {
        return elementType;
    }

    /** getCompound: the compound at the index, or an empty one when there is none */
    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < items.size() && items.get(index) instanceof CompoundTag c) {
            return c;
        }
        return new CompoundTag();
    }

    @Override
    public byte m_7060_() {
        return TAG_LIST;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : items) {
            copy.add(t.m_6426_());
        }
        return copy;
    }

    @Override
    public String m_7916_() {
        return items.toString();
    }
}
