// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client.model.util;

import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;

/** Loads Tabula models by resource path; the stand-in keeps only the file's name. */
public final class TabulaModelHandlerHelper {
    private TabulaModelHandlerHelper() {
    }

    /** "/assets/iceandfire/models/tabula/firedragon/firedragon_Dead" gives a container named "firedragon_Dead". */
    public static TabulaModelContainer loadTabulaModel(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            throw new IllegalArgumentException("No model name in " + path);
        }
        return new TabulaModelContainer(name, 256, 256);
    }
}
