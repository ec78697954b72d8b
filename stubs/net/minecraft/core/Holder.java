// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** Points at a registry value. */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** A holder of a registered value, knowing its key. */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        /** key */
        public ResourceKey<T> m_205785_() {
            return key;
        }

        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public String toString() {
            return "Reference{" + key + "=" + value + "}";
        }
    }
}
