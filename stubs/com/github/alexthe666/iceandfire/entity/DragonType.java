// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.entity.EntityType;

/** A kind of dragon: its name, its entity type and its number. */
public abstract class DragonType {
    private final String name;

    protected DragonType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract EntityType<? extends EntityDragonBase> getEntity();

    public abstract int getIntFromType();
}
