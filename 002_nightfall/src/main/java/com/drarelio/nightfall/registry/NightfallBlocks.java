package com.drarelio.nightfall.registry;

import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All block registrations for the Nightfall mod.
 */
public class NightfallBlocks {

    /**
     * The deferred register for all Nightfall blocks.
     * <p>Blocks are registered with the "nightfall" namespace.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "nightfall");

    /**
     * Lunarium ore block.
     * <p>Drops 1-3 experience when mined.
     */
    public static final RegistryObject<Block> LUNARIUM_ORE = BLOCKS.register("lunarium_ore", () ->
            new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_49996_),
                    UniformInt.m_146622_(1, 3)));

    /**
     * Deepslate lunarium ore block.
     * <p>Drops 1-3 experience when mined.
     */
    public static final RegistryObject<Block> DEEPSLATE_LUNARIUM_ORE = BLOCKS.register("deepslate_lunarium_ore", () ->
            new DropExperienceBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_152468_),
                    UniformInt.m_146622_(1, 3)));

    /**
     * Raw lunarium block.
     */
    public static final RegistryObject<Block> RAW_LUNARIUM_BLOCK = BLOCKS.register("raw_lunarium_block", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_152598_)));

    /**
     * Lunarium block.
     */
    public static final RegistryObject<Block> LUNARIUM_BLOCK = BLOCKS.register("lunarium_block", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)));

    /**
     * Block of vampire dragon scales.
     * <p>Uses a strength of 5.0 and an explosion resistance of 1200.
     */
    public static final RegistryObject<Block> BLOCK_OF_VAMPIRE_DRAGON_SCALES = BLOCKS.register("block_of_vampire_dragon_scales", () ->
            new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50080_).m_60913_(5.0F, 1200.0F)));

    /**
     * Registers all blocks with the event bus.
     *
     * @param eventBus the mod event bus
     */
    public static void register(IEventBus eventBus) {
        // Attaches the deferred register to the mod event bus. Call it once during mod setup,
        // before registration runs; otherwise none of the blocks above exist and their get() calls
        // fail. Each name is joined to the "nightfall" namespace, so "lunarium_ore" becomes
        // nightfall:lunarium_ore. Renaming an entry changes that saved id, so blocks already
        // placed under the old id stop resolving.
        BLOCKS.register(eventBus);
    }
}
