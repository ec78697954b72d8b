// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom.builders;

/** How far a box grows on every side beyond its listed size. */
public class CubeDeformation {
    /** NONE */
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);

    final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }

    /** Stand-in only: the growth on each side. */
    public float grow() {
        return grow;
    }
}
