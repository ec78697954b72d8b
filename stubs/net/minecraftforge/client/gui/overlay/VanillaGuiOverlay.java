// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** The game's own HUD overlays that the mod refers to. */
public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String path) {
        this.type = new NamedGuiOverlay(new ResourceLocation("minecraft", path));
    }

    /** The single NamedGuiOverlay for this overlay, as events carry it. */
    public NamedGuiOverlay type() {
        return type;
    }
}
