// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;

/** The one component kind of the stand-in; getString resolves keys through the shipped en_us.json. */
public class MutableComponent implements Component {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    @Override
    public Style m_7383_() {
        return style;
    }

    @Override
    public String translationKey() {
        return key;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        style = style.m_131157_(formatting);
        return this;
    }

    /** withStyle, several at once */
    public MutableComponent m_130944_(ChatFormatting... formattings) {
        for (ChatFormatting f : formattings) {
            m_130940_(f);
        }
        return this;
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(literal != null ? literal : Language.format(key, args));
        for (Component c : siblings) {
            sb.append(c.getString());
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
