// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.client.extensions.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Client-side rendering hooks an item hands over through Item.initializeClient. */
public interface IClientItemExtensions {
    /** What an item gets when it hands over nothing: the game's own behaviour throughout. */
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** The model an armor piece is worn with; by default the one the game would use. */
    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
            EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
        return original;
    }

    /**
     * The extensions of the stack's item, as the client's armor and item rendering asks for them:
     * the item is asked once (initializeClient) and what it hands over is kept.
     */
    static IClientItemExtensions of(ItemStack stack) {
        return Kept.BY_ITEM.computeIfAbsent(stack.m_41720_(), item -> {
            IClientItemExtensions[] given = {DEFAULT};
            item.initializeClient(extensions -> given[0] = extensions);
            return given[0];
        });
    }

    /** Stand-in only: the extensions each item handed over. */
    final class Kept {
        static final Map<Item, IClientItemExtensions> BY_ITEM = new ConcurrentHashMap<>();

        private Kept() {
        }
    }
}
