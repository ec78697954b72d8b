// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** Whether a tooltip is built with the advanced (F3+H) details. */
public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}
