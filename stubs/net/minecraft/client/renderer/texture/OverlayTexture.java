// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer.texture;

/** Packed overlay coordinates (hurt tint and white flash). */
public final class OverlayTexture {
    /** NO_OVERLAY: u 0 (no flash) and v 10 (not hurt), packed as v << 16 | u. */
    public static final int f_118083_ = 10 << 16;

    private OverlayTexture() {
    }
}
