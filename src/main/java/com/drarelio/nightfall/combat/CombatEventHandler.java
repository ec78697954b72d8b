/*
 * Forge-bus handlers for combat bonuses and for a blood infection stored in the persistent data of
 * Ice and Fire dragons. On hurt, a direct hit from a living entity whose main-hand item carries a
 * Lunarium weapon or tool tag is scaled by a configured ratio when the target belongs to the
 * vampire family. On each tick, an infected dragon either loses its infection keys once their
 * wall-clock expiry passes or emits two particle bursts every other tick. On death, an active
 * infection on a tamed dragon of stage 5 or more drops a Blood Wyrm Egg, spawns an infected corpse
 * and clears the keys.
 */
package com.drarelio.nightfall.combat;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.entity.boss.InfectedDragonCorpseEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.tag.NightfallTags;
import com.drarelio.nightfall.util.VampireHelper;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "nightfall", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class CombatEventHandler {

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event == null || event.getEntity() == null) return;

        DamageSource source = event.getSource();

        Entity direct = source.m_7640_();
        Entity attacker = source.m_7639_();
        
        // Process Lunarium weapon damage bonus to Vampires
        // Only apply to direct hits where the direct attacker is also the true attacker (not indirect)
        if (direct != null && direct == attacker && !source.m_269014_()) {
            // Only a living attacker can hold an item, so any other attacker gets no bonus.
            if (attacker instanceof LivingEntity livingAttacker) {
                ItemStack mainHand = livingAttacker.m_21205_();
                // The stack must give false from m_41619_() and carry at least one of the two
                // Lunarium tags; either tag alone is enough.
                if (!mainHand.m_41619_() && (mainHand.m_204117_(NightfallTags.Items.LUNARIUM_WEAPONS) || mainHand.m_204117_(NightfallTags.Items.LUNARIUM_TOOLS))) {
                    if (VampireHelper.isVampireFamily(event.getEntity())) {
                        float ratio = (float) NightfallConfig.COMMON.lunariumVampireDamageBonusRatio.get().doubleValue();
                        // Example: 8 damage with the default ratio 0.25 becomes 8 × 1.25 = 10; a
                        // ratio of 0 leaves it unchanged, and the maximum 5.0 makes it six times
                        // as large.
                        event.setAmount(event.getAmount() * (1F + ratio));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        // Returns early when m_5776_() is true; the death handler opens with the same check.
        if (level.m_5776_()) return;

        // Spawn vampiric blood particles on infected Ice and Fire dragons
        if (entity instanceof EntityDragonBase dragon) {
            // The flag and its expiry are stored as a pair, and the expiry is a
            // System.currentTimeMillis timestamp.
            if (dragon.getPersistentData().m_128471_("NightfallBloodInfected")) {
                long expiry = dragon.getPersistentData().m_128454_("NightfallInfectionExpiry");
                // Because expiry is measured in wall-clock milliseconds, real time counts toward
                // it rather than ticks; once it is reached, both keys are removed and no particles
                // are sent that tick.
                if (System.currentTimeMillis() >= expiry) {
                    // Infection expired naturally
                    dragon.getPersistentData().m_128473_("NightfallBloodInfected");
                    dragon.getPersistentData().m_128473_("NightfallInfectionExpiry");
                } else if (dragon.m_9236_() instanceof ServerLevel serverLevel) {
                    // Periodic blood particles around the dragon's body
                    if (dragon.f_19797_ % 2 == 0) {
                        // One random offset is computed and shared by both bursts, so the two
                        // particle types appear at the same point.
                        double offsetX = (dragon.m_217043_().m_188500_() - 0.5D) * dragon.m_20205_() * 1.5D;
                        double offsetY = dragon.m_217043_().m_188500_() * dragon.m_20206_() * 1.2D;
                        double offsetZ = (dragon.m_217043_().m_188500_() - 0.5D) * dragon.m_20205_() * 1.5D;

                        serverLevel.m_8767_(
                                ParticleTypes.f_123765_,
                                dragon.m_20185_() + offsetX,
                                dragon.m_20186_() + offsetY,
                                dragon.m_20189_() + offsetZ,
                                4, 0.25, 0.25, 0.25, 0.02
                        );
                        serverLevel.m_8767_(
                                ParticleTypes.f_123762_,
                                dragon.m_20185_() + offsetX,
                                dragon.m_20186_() + offsetY,
                                dragon.m_20189_() + offsetZ,
                                2, 0.2, 0.2, 0.2, 0.01
                        );
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        if (level.m_5776_()) return;

        if (entity instanceof EntityDragonBase dragon) {
            boolean isInfected = dragon.getPersistentData().m_128471_("NightfallBloodInfected");
            long expiry = dragon.getPersistentData().m_128454_("NightfallInfectionExpiry");
            
            // Check if infection is active and valid
            boolean isActive = isInfected && System.currentTimeMillis() < expiry;
            
            // The entity's own isBloodInfected() wins over the stored keys, so it counts even with
            // no keys or with an expired timestamp.
            if (dragon instanceof VampireDragonEntity vDragon && vDragon.isBloodInfected()) {
                isActive = true; // Vampire dragons flagged as infected always count
            }

            if (isActive) {
                // Only tamed dragons of stage 5 or above
                if (dragon.m_21824_() && dragon.getDragonStage() >= 5) {
                    // Spawn Blood Wyrm Egg drop
                    ItemStack bloodEgg = new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get(), 1);
                    // The egg is placed 0.5 above the dragon's position, while the corpse is
                    // placed exactly at it.
                    ItemEntity itemEntity = new ItemEntity(
                            dragon.m_9236_(),
                            dragon.m_20185_(),
                            dragon.m_20186_() + 0.5D,
                            dragon.m_20189_(),
                            bloodEgg
                    );
                    itemEntity.m_32060_(); // Extend the drop's lifetime
                    dragon.m_9236_().m_7967_(itemEntity);

                    // Spawn the infected dragon corpse entity
                    InfectedDragonCorpseEntity corpse = new InfectedDragonCorpseEntity(
                            dragon.m_9236_(),
                            dragon.m_20185_(),
                            dragon.m_20186_(),
                            dragon.m_20189_()
                    );
                    dragon.m_9236_().m_7967_(corpse);

                    // Clean up NBT
                    dragon.getPersistentData().m_128473_("NightfallBloodInfected");
                    dragon.getPersistentData().m_128473_("NightfallInfectionExpiry");
                }
            }
        }
    }
}
