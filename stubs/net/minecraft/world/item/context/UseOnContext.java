// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Using an item on a block: who, with which hand and stack, at which block and face. */
public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final ItemStack stack;
    private final BlockPos clickedPos;
    private final Direction clickedFace;

    /** Stand-in constructor: the game builds this from a block hit result. */
    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack,
                        BlockPos clickedPos, Direction clickedFace) {
        this.level = level;
        this.player = player;
        this.stack = stack;
        this.clickedPos = clickedPos;
        this.clickedFace = clickedFace;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getPlayer */
    @Nullable
    public Player m_43723_() {
        return player;
    }

    /** getItemInHand */
    public ItemStack m_43722_() {
        return stack;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return clickedPos;
    }

    /** getClickedFace */
    public Direction m_43719_() {
        return clickedFace;
    }
}
