/*
 * Defines a diamond-material helmet that renders through WerewolfCapModel, uses one fixed texture
 * and shows two tooltip lines. The static isWearingWerewolfCap lets other code check any living
 * entity's head slot for this cap.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.client.model.WerewolfCapModel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * Werewolf Cap - wearable helmet that pacifies werewolves.
 */
public class WerewolfCapItem extends ArmorItem {

    public WerewolfCapItem(Properties properties) {
        // Material, slot type and rarity are fixed here, so callers supply only the rest; m_41497_
        // with Rarity.RARE is applied to whatever Properties are passed in.
        super(ArmorMaterials.DIAMOND, Type.HELMET, properties.m_41497_(Rarity.RARE));
    }

    // --- Static helper ---

    /**
     * Check if an entity is wearing the werewolf cap.
     */
    public static boolean isWearingWerewolfCap(LivingEntity entity) {
        // A null entity counts as not wearing the cap.
        if (entity == null) return false;

        ItemStack helmet = entity.m_6844_(EquipmentSlot.HEAD);
        // The instanceof test also matches any subclass of WerewolfCapItem.
        return !helmet.m_41619_() && helmet.m_41720_() instanceof WerewolfCapItem;
    }

    // --- Rendering ---

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The same model lookup serves every entity and slot, with the default model handed to
        // WerewolfCapModel.getModel.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                                                           EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                return WerewolfCapModel.getModel(original);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Stack, entity, slot and type are ignored, so every layer uses this one texture path.
        return "nightfall:textures/models/armor/werewolf_cap.png";
    }

    // --- Tooltip ---

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // This item's own lines come before the superclass's.
        tooltip.add(Component.m_237115_("tooltip.nightfall.werewolf_cap.desc").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.nightfall.werewolf_cap.pacify").m_130940_(ChatFormatting.GOLD));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
