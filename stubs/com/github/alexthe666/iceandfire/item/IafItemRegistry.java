// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The dragon library's items that the mod uses. The library is not a loaded mod here, so each
 * item goes into the item registry as iceandfire:<name> when this class loads; its
 * RegistryObject then finds it there by id.
 */
public final class IafItemRegistry {
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "iceandfire");

    public static final RegistryObject<Item> DRAGON_BONE = item("dragonbone");
    public static final RegistryObject<Item> DRAGON_MEAL = item("dragon_meal");

    private IafItemRegistry() {
    }

    private static RegistryObject<Item> item(String name) {
        Item item = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("iceandfire", name), item);
        return ITEMS.register(name, () -> item);
    }
}
