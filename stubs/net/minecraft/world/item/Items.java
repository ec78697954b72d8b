// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod and the host name; each registers as minecraft:<name>. */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    // The filled map is what a map item's create hands out.
    public static final Item f_42573_ = register("filled_map", new MapItem(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42388_ = register("diamond_sword",
            new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384)));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(name, item);
        return item;
    }
}
