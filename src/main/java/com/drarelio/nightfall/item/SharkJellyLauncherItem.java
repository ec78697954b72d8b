/*
 * Loads and fires aero jelly missiles over two uses, with a boolean under CHARGED_TAG in the
 * stack's tag as the only state carried between them. A use while unloaded checks for ammo, starts
 * the hand's use and plays the charge sound. Releasing at least CHARGE_DURATION later finds an
 * AERO_JELLY stack in the inventory, applies m_41774_(1) to it unless the player's `creative` flag
 * is set, and sets the flag. A use while loaded spawns an AeroJellyMissileEntity, plays the shot
 * sound, calls m_41622_ on the launcher and clears the flag, so each load gives one shot.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.entity.projectile.AeroJellyMissileEntity;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Shark Jelly Launcher - loads and fires aero jelly missiles.
 * Hold use to load a missile, then use again while loaded to fire.
 */
public class SharkJellyLauncherItem extends Item {

    /**
     * Tag key for the loaded state; isCharged, setCharged and, through them, the tooltip all use
     * this one key.
     */
    public static final String CHARGED_TAG = "Charged";
    /**
     * Minimum charge, as computed in m_5551_, before a release loads a missile; a release at 24
     * loads nothing and a new hold has to be started.
     */
    public static final int CHARGE_DURATION = 25;

    public SharkJellyLauncherItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns false when the stack has no tag at all, so a fresh launcher reads as unloaded
     * without any tag being written first.
     */
    public static boolean isCharged(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_(CHARGED_TAG);
    }

    /**
     * Unlike isCharged, this takes the tag from m_41784_ with no null check, and unloading writes
     * false rather than removing the key.
     */
    public static void setCharged(ItemStack stack, boolean charged) {
        stack.m_41784_().m_128379_(CHARGED_TAG, charged);
    }

    /**
     * Accepts only stacks whose item is AERO_JELLY, the same test findAmmo applies slot by slot.
     */
    public Predicate<ItemStack> getSupportedProjectiles() {
        return stack -> stack.m_150930_(NightfallItems.AERO_JELLY.get());
    }

    /**
     * Handles both halves of the cycle: a loaded launcher fires at once, and an unloaded one
     * begins a hold that m_5551_ later turns into a load.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (isCharged(itemstack)) {
            // Spawning, the sound, m_41622_ and clearing the flag run only when level.f_46443_ is
            // false, yet the same result holder is returned either way.
            if (!level.f_46443_) {
                AeroJellyMissileEntity missile = new AeroJellyMissileEntity(level, player);
                missile.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 2.5F, 1.0F);
                level.m_7967_(missile);

                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        NightfallSounds.SHARK_MISSILE_SHOOT.get(), SoundSource.PLAYERS, 1.5F, 1.0F);

                itemstack.m_41622_(1, player, (user) -> user.m_21190_(hand));
                // Clearing the flag sends the next use back to the ammo check and a new hold
                // instead of firing again.
                setCharged(itemstack, false);
            }
            return InteractionResultHolder.m_19096_(itemstack);
        }

        // Ammo counts if the `creative` flag that m_5551_ also reads is set, if m_6298_ returns a
        // non-empty stack, or if the inventory holds AERO_JELLY; findAmmo searches only for the
        // last, so this check can pass while the release loads nothing.
        boolean hasAmmo = player.m_150110_().f_35937_ || !player.m_6298_(itemstack).m_41619_()
                || player.m_150109_().m_36063_(new ItemStack(NightfallItems.AERO_JELLY.get()));
        if (!hasAmmo) {
            // Without ammo the hold never starts, so no charge sound plays and m_5551_ is not
            // reached.
            return InteractionResultHolder.m_19100_(itemstack);
        }

        // Starts the hold; the time left when it ends, counted down from 72000, decides whether a
        // missile loads.
        player.m_6672_(hand);

        // Wind-up/charge sound
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                NightfallSounds.SHARK_MISSILE_CHARGE.get(), SoundSource.PLAYERS, 1.0F, 1.0F);

        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Charge is the full duration minus what remains: timeLeft 71970 gives 72000 - 71970 = 30,
        // which meets CHARGE_DURATION of 25, while 71980 gives 20 and loads nothing.
        int charge = this.m_8105_(stack) - timeLeft;
        // An already loaded launcher is left alone, so a second hold cannot use up more ammo.
        if (charge >= CHARGE_DURATION && !isCharged(stack)) {
            // Only a Player can load; any other LivingEntity ending a hold leaves the launcher
            // unchanged.
            if (entity instanceof Player player) {
                boolean creative = player.m_150110_().f_35937_;
                ItemStack ammo = findAmmo(player);
                // With the creative flag set, loading goes ahead even when findAmmo returns the
                // empty constant, and m_41774_ is skipped.
                if (!ammo.m_41619_() || creative) {
                    if (!creative) {
                        ammo.m_41774_(1);
                    }
                    setCharged(stack, true);
                    // Charged sound
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            NightfallSounds.SHARK_MISSILE_LOAD.get(), SoundSource.PLAYERS, 1.2F, 1.0F);
                }
            }
        }
    }

    /**
     * Scans slots from index 0 upward and returns the first AERO_JELLY stack found, so the
     * lowest-index slot is drawn from first.
     */
    private ItemStack findAmmo(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(NightfallItems.AERO_JELLY.get())) {
                return stack;
            }
        }
        // Empty-result constant; the caller tests it with m_41619_() rather than checking for
        // null.
        return ItemStack.f_41583_;
    }

    /**
     * Fixed hold length; m_5551_ subtracts the remaining time from this 72000 to get the charge.
     */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    /**
     * Adds the ammo and freeze lines for every stack and the bold green loaded line only while the
     * flag is set, then lets the superclass append its own lines.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.nightfall.shark_jelly_launcher.ammo")
                .m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("tooltip.nightfall.shark_jelly_launcher.freeze")
                .m_130940_(ChatFormatting.LIGHT_PURPLE));
        if (isCharged(stack)) {
            tooltip.add(Component.m_237115_("tooltip.nightfall.shark_jelly_launcher.loaded")
                    .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD));
        }
        super.m_7373_(stack, level, tooltip, flag);
    }
}
