/*
 * Declares the mod's blocks in a deferred register under the "nightfall" namespace. Every entry is
 * a supplier, so no block is built until register attaches the register to the event bus and Forge
 * runs block registration; calling get on these RegistryObject fields before then fails. The two
 * ores drop experience, the lunarium and scale blocks copy an existing block's properties, and the
 * aero jelly block is an AeroJellyBlock built from fresh properties.
 */
package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.block.AeroJellyBlock;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NightfallBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "nightfall");

    // Lunarium Ore & Blocks
    public static final RegistryObject<Block> LUNARIUM_ORE = BLOCKS.register("lunarium_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_),
                    UniformInt.m_146622_(1, 3)));
    /**
     * Both ores are DropExperienceBlock with UniformInt from 1 to 3, so each drops a random
     * experience amount in that inclusive range; they differ only in the vanilla block their
     * properties are copied from.
     */
    public static final RegistryObject<Block> DEEPSLATE_LUNARIUM_ORE = BLOCKS.register("deepslate_lunarium_ore",
            () -> new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_),
                    UniformInt.m_146622_(1, 3)));
    /**
     * Plain Block instances whose behaviour comes entirely from the copied properties; the vampire
     * dragon scale block below also copies first, then overrides through m_60913_.
     */
    public static final RegistryObject<Block> RAW_LUNARIUM_BLOCK = BLOCKS.register("raw_lunarium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_)));
    public static final RegistryObject<Block> LUNARIUM_BLOCK = BLOCKS.register("lunarium_block",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    // Block of Vampire Dragon Scales
    public static final RegistryObject<Block> BLOCK_OF_VAMPIRE_DRAGON_SCALES = BLOCKS.register("block_of_vampire_dragon_scales",
            () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_)
                    .m_60913_(5.0f, 1200.0f)));

    // Block of Aero Jelly
    public static final RegistryObject<Block> BLOCK_OF_AERO_JELLY = BLOCKS.register("block_of_aero_jelly",
            () -> new AeroJellyBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283765_)
                    .m_60911_(0.8f)
                    .m_60918_(SoundType.f_56750_)
                    .m_60955_()));

    /**
     * Must be called with the mod event bus during setup; without it none of these blocks are
     * registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
