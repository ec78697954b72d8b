package com.drarelio.nightfall.item;

import com.drarelio.nightfall.client.model.DemonsHelmetModel;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

/**
 * Demon's Helmet - the skull mask with antlers, worn with DemonsHelmetModel.
 */
public class DemonsHelmetItem extends ArmorItem {

    /**
     * Helmet with netherite armor values. Rarity is forced to epic on the given properties.
     */
    public DemonsHelmetItem(Properties properties) {
        super(ArmorMaterials.NETHERITE, Type.HELMET, properties.m_41497_(Rarity.EPIC));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // The worn model is posed from the default humanoid armor model passed in for the slot.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity livingEntity, ItemStack itemStack,
                                                           EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                return DemonsHelmetModel.getModel(original);
            }
        });
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return "nightfall:textures/models/armor/demons_helmet.png";
    }
}
