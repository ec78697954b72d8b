/*
 * Diamond-tier sword that plays a werewolf swipe sound at the target's position on each hit, then
 * defers to the normal sword hit handling for its result.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.registry.NightfallSounds;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

/**
 * Werewolf Fang Dagger - melee weapon that plays a swipe sound on hit.
 */
public class WerewolfFangDaggerItem extends SwordItem {

    public WerewolfFangDaggerItem(Properties properties) {
        // 10 and -2.4F are passed straight to SwordItem together with the diamond tier.
        super(Tiers.DIAMOND, 10, -2.4F, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The sound plays only when the attacker's level returns false from m_5776_(); its pitch
        // is 1.2F plus 0.3F times m_188501_() taken from the attacker.
        if (!attacker.m_9236_().m_5776_()) {
            attacker.m_9236_().m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(),
                    NightfallSounds.WEREWOLF_SWIPE.get(),
                    SoundSource.PLAYERS, 1.0F, 1.2F + attacker.m_217043_().m_188501_() * 0.3F);
        }
        return super.m_7579_(stack, target, attacker);
    }
}
