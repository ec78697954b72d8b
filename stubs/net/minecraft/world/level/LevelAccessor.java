// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Read and write access to a level: blocks and entities. */
public interface LevelAccessor extends LevelReader {
    /** isClientSide */
    boolean m_5776_();

    /** registryAccess */
    RegistryAccess m_9598_();

    /** addFreshEntity */
    boolean m_7967_(Entity entity);

    /** setBlock; the flags only pick neighbour updates in the game */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** destroyBlock */
    boolean m_46961_(BlockPos pos, boolean drop);

    /** destroyBlock with the entity that broke it */
    boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker);

    /** getEntitiesOfClass with a filter */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntitiesOfClass */
    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

    /** getEntities: all but the excepted one, with a filter */
    List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter);

    /** getEntities */
    List<Entity> m_45933_(@Nullable Entity except, AABB box);

    /** getCurrentDifficultyAt */
    DifficultyInstance m_6436_(BlockPos pos);
}
