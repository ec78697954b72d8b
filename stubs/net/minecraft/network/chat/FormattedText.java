// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

/** Text that can be shown; getString gives its plain characters. */
public interface FormattedText {
    String getString();
}
