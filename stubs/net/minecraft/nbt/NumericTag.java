// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

/** Common base of the number tags, so a stored number can be read as any primitive. */
public abstract class NumericTag implements Tag {
    public abstract Number value();

    @Override
    public Tag m_6426_() {
        return this; // number tags are immutable
    }

    @Override
    public String m_7916_() {
        return String.valueOf(value());
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumericTag) o).value().equals(value());
    }

    @Override
    public int hashCode() {
        return value().hashCode();
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
