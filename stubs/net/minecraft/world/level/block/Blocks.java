// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod and the host name, with the game's hardness; each registers as minecraft:<name>. */
public class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().m_60910_().m_60996_()));
    /** WATER: holds water, nothing collides with it */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60910_()
            .m_60978_(100.0F).fluid(Fluids.f_76193_.m_76145_())));
    /** IRON_ORE */
    public static final Block f_49996_ = register("iron_ore", new Block(Properties.m_284310_().m_60913_(3.0F, 3.0F)));
    /** DEEPSLATE_IRON_ORE */
    public static final Block f_152468_ = register("deepslate_iron_ore",
            new Block(Properties.m_60926_(f_49996_).m_60913_(4.5F, 3.0F)));
    /** RAW_IRON_BLOCK */
    public static final Block f_152598_ = register("raw_iron_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F)));
    /** IRON_BLOCK */
    public static final Block f_50075_ = register("iron_block",
            new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_)));
    /** OBSIDIAN */
    public static final Block f_50080_ = register("obsidian", new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    /** CRYING_OBSIDIAN */
    public static final Block f_50723_ = register("crying_obsidian",
            new Block(Properties.m_284310_().m_60913_(50.0F, 1200.0F)));
    /** BEDROCK: unbreakable */
    public static final Block f_50752_ = register("bedrock", new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
    /** REINFORCED_DEEPSLATE */
    public static final Block f_220863_ = register("reinforced_deepslate",
            new Block(Properties.m_284310_().m_60913_(55.0F, 1200.0F)));
    /** CHEST: keeps a chest block entity */
    public static final Block f_50087_ = register("chest", new Block(Properties.m_284310_().m_60978_(2.5F)
            .m_60918_(SoundType.f_56736_)) {
        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) {
            return new ChestBlockEntity(pos, state);
        }
    });
    /** Not named by the mod: the structure block that templates mark data with. */
    public static final Block STRUCTURE_BLOCK = register("structure_block",
            new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(name, block);
        return block;
    }
}
