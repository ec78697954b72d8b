/*
 * Drives the werewolf's chase and attack: it paths to the current target, claws it when in reach
 * and bites blocks when it cannot get there. canUse is throttled and finds an initial path, which
 * start applies. Each tick then re-paths at random intervals, updates an unreachable counter and,
 * once that counter is high enough, bites a block chosen by findPillarOrObstacleBlock through
 * WerewolfEntity.performBlockBite. Claw strikes go through performClawAttack; each action has its
 * own cooldown, and both wait for howls, while claws also wait for bites. stop clears a dead
 * target and halts navigation.
 */
package com.drarelio.nightfall.entity.werewolf.ai;

import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;

public class WerewolfAttackGoal extends Goal {
    private final WerewolfEntity werewolf;
    private final double speedModifier;
    /**
     * Path set by canUse, applied by start and refreshed by tick.
     */
    private Path path;
    private int attackCooldown = 0;
    private int biteBlockCooldown = 0;
    private int pathCheckCooldown = 0;
    /**
     * Rises each stuck tick and falls each free tick; lastCanUseCheck holds the game time of the
     * last full canUse check.
     */
    private int unreachTicks = 0;
    private long lastCanUseCheck;

    public WerewolfAttackGoal(WerewolfEntity werewolf, double speedModifier) {
        this.werewolf = werewolf;
        this.speedModifier = speedModifier;
        // MOVE and LOOK flags stop other goals with these flags from running alongside this one.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        long gameTime = this.werewolf.m_9236_().m_46467_();
        // Example: a check at game time 100 makes calls up to 114 return false without looking at
        // the target.
        if (gameTime - this.lastCanUseCheck < 15L) {
            return false;
        }
        this.lastCanUseCheck = gameTime;

        LivingEntity target = this.werewolf.m_5448_();
        if (target == null || !target.m_6084_()) {
            return false;
        }
        this.path = this.werewolf.m_21573_().m_6570_(target, 0);
        // Also starts without a path when the target is within 8 blocks (64 squared).
        return this.path != null || this.werewolf.m_20280_(target) <= 64.0;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.werewolf.m_5448_();
        // Continues while the target lives, even with no path.
        if (target != null && target.m_6084_()) {
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        if (this.path != null) {
            this.werewolf.m_21573_().m_26536_(this.path, this.speedModifier);
        }
        // The aggressive flag is turned off again in stop.
        this.werewolf.m_21561_(true);
        this.attackCooldown = 0;
        this.biteBlockCooldown = 0;
        this.pathCheckCooldown = 0;
        this.unreachTicks = 0;
    }

    @Override
    public void m_8041_() {
        LivingEntity target = this.werewolf.m_5448_();
        // Only a dead target is cleared; a live one stays so the goal can start again.
        if (target != null && !target.m_6084_()) {
            this.werewolf.m_6710_(null);
        }
        this.werewolf.m_21561_(false);
        this.werewolf.m_21573_().m_26573_();
        this.unreachTicks = 0;
    }

    @Override
    public boolean m_183429_() {
        // Runs every game tick, so all cooldowns here count single ticks.
        return true;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.werewolf.m_5448_();
        if (target == null) return;

        this.werewolf.m_21563_().m_24960_(target, 30.0F, 30.0F);

        double distSq = this.werewolf.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
        // Ignores height so the pillar test can compare horizontal closeness and vertical gap
        // separately.
        double horizontalDistSq = (this.werewolf.m_20185_() - target.m_20185_()) * (this.werewolf.m_20185_() - target.m_20185_())
                + (this.werewolf.m_20189_() - target.m_20189_()) * (this.werewolf.m_20189_() - target.m_20189_());
        double heightDiff = target.m_20186_() - this.werewolf.m_20186_();

        if (this.attackCooldown > 0) this.attackCooldown--;
        if (this.biteBlockCooldown > 0) this.biteBlockCooldown--;

        if (--this.pathCheckCooldown <= 0) {
            // Re-paths every 6 to 11 ticks, randomized.
            this.pathCheckCooldown = 6 + this.werewolf.m_217043_().m_188503_(6);
            this.path = this.werewolf.m_21573_().m_6570_(target, 0);
            if (this.path != null) {
                this.werewolf.m_21573_().m_26536_(this.path, this.speedModifier);
            } else {
                // Without a computed path, navigation is asked to move straight toward the entity.
                this.werewolf.m_21573_().m_5624_(target, this.speedModifier);
            }
        }

        // Stuck Detection (Path blocked or pillared)
        boolean hasNoPath = (this.path == null || !this.path.m_77403_()) && !this.werewolf.m_19950_(target, 2.5);
        // Target within 4 blocks horizontally and 1.5 to 7 blocks above counts as pillared.
        boolean targetPillaredAbove = horizontalDistSq <= 16.0 && heightDiff >= 1.5 && heightDiff <= 7.0;

        if (hasNoPath || targetPillaredAbove) {
            this.unreachTicks++;
        } else {
            // Decays by one instead of resetting, so brief progress does not erase a long stuck
            // spell; 10 is needed to bite.
            this.unreachTicks = Math.max(0, this.unreachTicks - 1);
        }

        // Block destruction
        if (this.unreachTicks >= 10 && this.biteBlockCooldown <= 0 && !this.werewolf.isHowling()) {
            BlockPos pillarBlock = findPillarOrObstacleBlock(target);
            if (pillarBlock != null) {
                this.werewolf.performBlockBite(pillarBlock);
                // Cooldown is set even when the bite returns false.
                this.biteBlockCooldown = 15; // bite every 0.75s when digging blocks
            }
        }

        // Strike target when in range
        double reach = getAttackReachSqr(target);
        // The cooldown of 9 matches the claw animation length, and the isBiting check keeps
        // strikes from starting mid-bite.
        if (distSq <= reach && this.attackCooldown <= 0 && !this.werewolf.isHowling() && !this.werewolf.isBiting()) {
            this.attackCooldown = 9; // Strike every 0.45s or so
            this.werewolf.performClawAttack(target);
        }
    }

    private BlockPos findPillarOrObstacleBlock(LivingEntity target) {
        BlockPos targetBase = target.m_20183_();
        
        // 1. Check if the target is standing on a block pillar (first non-air block within 4 blocks down)
        for (int dy = 0; dy >= -4; dy--) {
            BlockPos checkPos = targetBase.m_7918_(0, dy, 0);
            // Verify block is close to the werewolf (within 4 blocks)
            if (this.werewolf.m_20275_(checkPos.m_123341_() + 0.5, checkPos.m_123342_() + 0.5, checkPos.m_123343_() + 0.5) <= 16.0) {
                BlockState state = this.werewolf.m_9236_().m_8055_(checkPos);
                if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60713_(Blocks.f_50080_) && 
                    !state.m_60713_(Blocks.f_50723_) && !state.m_60713_(Blocks.f_220863_)) {
                    return checkPos;
                }
            }
        }

        // 2. Check wall blocks in front of the werewolf
        BlockPos inFront = this.werewolf.m_20183_().m_121945_(this.werewolf.m_6350_());
        for (int dy = 0; dy <= 2; dy++) {
            BlockPos wallPos = inFront.m_6630_(dy);
            BlockState state = this.werewolf.m_9236_().m_8055_(wallPos);
            if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60713_(Blocks.f_50080_) && 
                !state.m_60713_(Blocks.f_50723_) && !state.m_60713_(Blocks.f_220863_)) {
                return wallPos;
            }
        }

        // Null means nothing to bite; tick then skips the bite and its cooldown.
        return null;
    }

    protected double getAttackReachSqr(LivingEntity target) {
        // Example: werewolf width 1.0 and target width 0.6 give 1.0·2.2·1.0·2.2 + 0.6 = 5.44
        // squared, about 2.33 blocks.
        return this.werewolf.m_20205_() * 2.2F * this.werewolf.m_20205_() * 2.2F + target.m_20205_();
    }
}
