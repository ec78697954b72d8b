// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

public final class CommonComponents {
    private CommonComponents() {
    }

    /** GUI_DONE */
    public static final Component f_130655_ = Component.m_237115_("gui.done");
}
