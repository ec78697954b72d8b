// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.citadel.client.model.container;

/** What a Tabula file describes; the stand-in keeps its name and texture size. */
public class TabulaModelContainer {
    private final String name;
    private final int textureWidth;
    private final int textureHeight;

    public TabulaModelContainer(String name, int textureWidth, int textureHeight) {
        this.name = name;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }

    public String getName() {
        return name;
    }

    public int getTextureWidth() {
        return textureWidth;
    }

    public int getTextureHeight() {
        return textureHeight;
    }
}
