// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** A HUD overlay known by its id; each overlay has exactly one instance, so == compares them. */
public final class NamedGuiOverlay {
    private final ResourceLocation id;

    public NamedGuiOverlay(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
