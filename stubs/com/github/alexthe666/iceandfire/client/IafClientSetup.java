// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client;

import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

/** The dragon library's client setup, which never runs in the stand-in. */
public final class IafClientSetup {
    /** The shared fire dragon model; stays null because the library's own setup is absent. */
    public static TabulaModel<EntityDragonBase> FIRE_DRAGON_BASE_MODEL;

    private IafClientSetup() {
    }
}
