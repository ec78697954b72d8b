// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.phys;

/** A hit on a block face, so a projectile's host loop can report block impacts. */
public class BlockHitResult extends HitResult {
    public BlockHitResult(Vec3 location) {
        super(location);
    }
}
