// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A player: inventory-backed equipment, abilities, shown messages, and a melee attack with the
 * held item (its main-hand modifiers count, and its hurt-enemy hook runs on a hit).
 */
public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** Stand-in: every message shown to this player, chat and action bar, in order. */
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    /** createAttributes */
    public static AttributeSupplier.Builder m_36340_() {
        return LivingEntity.m_21183_()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1D)
                .m_22266_(Attributes.f_22283_);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** getAbilities */
    public Abilities m_150110_() {
        return abilities;
    }

    /** isCreative */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    /** isSpectator: the stand-in has no spectators */
    public boolean m_5833_() {
        return false;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (inventory == null) {
            return ItemStack.f_41583_;
        }
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.f_35975_.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.f_35975_.set(slot.m_20749_(), stack);
        }
    }

    /**
     * attack: hurts the target by the attack damage attribute (the held item's main-hand modifiers
     * included) as a player attack; on a hit the item's m_7579_ runs.
     */
    public void m_5706_(Entity target) {
        ItemStack held = m_21205_();
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().playerAttack(this), damage)) {
            m_21335_(target);
            if (target instanceof LivingEntity living && !held.m_41619_()) {
                held.m_41720_().m_7579_(held, living, this);
            }
        }
    }

    /**
     * getProjectile: for a projectile weapon (the stand-in's only one is the bow), the first stack
     * of the arrows tag in the hands (off hand first), then in the inventory; empty for other items.
     */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof BowItem)) {
            return ItemStack.f_41583_;
        }
        for (ItemStack held : List.of(m_21120_(InteractionHand.OFF_HAND), m_21120_(InteractionHand.MAIN_HAND))) {
            if (held.m_204117_(ItemTags.f_13161_)) {
                return held;
            }
        }
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (stack.m_204117_(ItemTags.f_13161_)) {
                return stack;
            }
        }
        return ItemStack.f_41583_;
    }

    /** aiStep: the living step, then every entity the player touches gets its player-touch hook. */
    @Override
    public void m_8107_() {
        super.m_8107_();
        for (Entity touched : m_9236_().m_45933_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D))) {
            touched.m_6123_(this);
        }
    }

    /** drop: the stack as an item entity at the player */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        if (!m_9236_().m_5776_()) {
            m_9236_().m_7967_(drop);
        }
        return drop;
    }

    /** displayClientMessage (to the action bar when overlay is true) */
    public void m_5661_(Component message, boolean overlay) {
        messages.add(message);
    }

    /** sendSystemMessage */
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
