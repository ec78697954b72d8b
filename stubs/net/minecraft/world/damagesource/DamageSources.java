// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

/** Makes the damage sources of one level from its damage type registry. */
public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registryAccess) {
        this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
    }

    private DamageSource source(String vanillaId, @Nullable Entity direct, @Nullable Entity causing) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("minecraft", vanillaId));
        return new DamageSource(damageTypes.m_246971_(key), direct, causing);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return source("mob_attack", mob, mob);
    }

    /** thrown: hit by a thrown thing, owned by its thrower */
    public DamageSource m_269390_(Entity thrown, @Nullable Entity thrower) {
        return source("thrown", thrown, thrower);
    }

    /** arrow: shot by its owner */
    public DamageSource m_269418_(AbstractArrow arrow, @Nullable Entity owner) {
        return source("arrow", arrow, owner);
    }

    /** Host: a player's melee hit. */
    public DamageSource playerAttack(Player player) {
        return source("player_attack", player, player);
    }

    /** Host: burning. */
    public DamageSource onFire() {
        return source("on_fire", null, null);
    }

    /** Host: a fall. */
    public DamageSource fall() {
        return source("fall", null, null);
    }

    /** Host: damage with no particular cause. */
    public DamageSource generic() {
        return source("generic", null, null);
    }
}
