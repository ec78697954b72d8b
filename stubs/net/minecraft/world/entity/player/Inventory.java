// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * A player's items: 36 main slots (the first 9 are the hotbar), 4 armor slots (feet to head) and
 * the off hand. Container indexes run over main, then armor, then off hand.
 */
public class Inventory {
    /** items */
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    /** armor */
    public final List<ItemStack> f_35975_ = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    /** offhand */
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** selected: the held hotbar slot */
    public int f_35977_;
    public Inventory(Player player) {
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getContainerSize */
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    /** getItem by container index */
    public ItemStack m_8020_(int index) {
        List<ItemStack> list = listFor(index);
        return list.get(localIndex(index));
    }

    private List<ItemStack> listFor(int index) {
        if (index < f_35974_.size()) {
            return f_35974_;
        }
        return index < f_35974_.size() + f_35975_.size() ? f_35975_ : f_35976_;
    }

    private int localIndex(int index) {
        if (index < f_35974_.size()) {
            return index;
        }
        index -= f_35974_.size();
        return index < f_35975_.size() ? index : index - f_35975_.size();
    }

    /**
     * add: first onto a main stack of the same untagged item (up to 64), else into the first
     * empty main slot. The given stack is emptied on success; false when there is no room.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41783_() == null) {
            for (ItemStack held : f_35974_) {
                if (!held.m_41619_() && held.m_41720_() == stack.m_41720_() && held.m_41783_() == null
                        && held.m_41613_() + stack.m_41613_() <= 64) {
                    held.m_41764_(held.m_41613_() + stack.m_41613_());
                    stack.m_41764_(0);
                    return true;
                }
            }
        }
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
        }
        return false;
    }

    /** contains: some slot holds the same item */
    public boolean m_36063_(ItemStack stack) {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack held = m_8020_(i);
            if (!held.m_41619_() && held.m_41720_() == stack.m_41720_()) {
                return true;
            }
        }
        return false;
    }
}
