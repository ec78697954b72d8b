// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.blaze3d.systems;

/** No GPU here: the blend switch is kept as plain state that can be read back. */
public final class RenderSystem {
    private static boolean blend;

    private RenderSystem() {
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    public static void defaultBlendFunc() {
    }

    /** Stand-in only: whether blending is switched on now. */
    public static boolean isBlendEnabled() {
        return blend;
    }
}
