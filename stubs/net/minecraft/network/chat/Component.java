// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

/** Chat and UI text: a literal or a translation key, with a style and appended parts. */
public interface Component extends FormattedText {
    /** literal */
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key, new Object[0]);
    }

    /** getStyle */
    Style m_7383_();

    /** The translation key, or null for literal text (stand-in reader for tests). */
    String translationKey();
}
