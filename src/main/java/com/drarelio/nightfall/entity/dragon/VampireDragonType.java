/*
 * Declares a dragon type named "vampire" whose entity type is the registered VAMPIRE_DRAGON and
 * whose integer id is 4, passing only the name to the parent constructor.
 */
package com.drarelio.nightfall.entity.dragon;

import com.github.alexthe666.iceandfire.entity.DragonType;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.registry.NightfallEntities;

import net.minecraft.world.entity.EntityType;

/**
 * Registers the vampire dragon type with Ice and Fire's DragonType system.
 */
public class VampireDragonType extends DragonType {
    public VampireDragonType() {
        super("vampire");
    }

    @Override
    public EntityType<? extends EntityDragonBase> getEntity() {
        return NightfallEntities.VAMPIRE_DRAGON.get();
    }

    @Override
    public int getIntFromType() {
        return 4;
    }
}
