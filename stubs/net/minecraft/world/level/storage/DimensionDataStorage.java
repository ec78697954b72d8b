// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A level's saved data by name. Live objects are kept; saveAll writes them into one tag (one entry
 * per name, as the game writes one file per name) and loadAll reads such a tag back, each entry
 * being loaded when it is first asked for.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new LinkedHashMap<>();
    private final Map<String, CompoundTag> stored = new HashMap<>();

    /** computeIfAbsent: the live data, else the stored data loaded, else a fresh one */
    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory,
                                                          String name) {
        T data = m_164858_(loader, name);
        if (data == null) {
            data = factory.get();
            m_164855_(name, data);
        }
        return data;
    }

    /** get: the live or stored data, or null */
    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164858_(Function<CompoundTag, T> loader, String name) {
        SavedData live = cache.get(name);
        if (live == null && stored.containsKey(name)) {
            live = loader.apply(stored.get(name).m_128469_("data"));
            cache.put(name, live);
        }
        return (T) live;
    }

    /** set */
    public synchronized void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }

    /** Stand-in only: every piece of data as the game would write it, keyed by name. */
    public synchronized CompoundTag saveAll() {
        CompoundTag all = new CompoundTag();
        for (Map.Entry<String, CompoundTag> e : stored.entrySet()) {
            all.m_128365_(e.getKey(), e.getValue().m_6426_());
        }
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", e.getValue().m_7176_(new CompoundTag()));
            all.m_128365_(e.getKey(), file);
            e.getValue().m_77760_(false);
        }
        return all;
    }

    /** Stand-in only: replaces everything with what saveAll wrote. */
    public synchronized void loadAll(CompoundTag all) {
        cache.clear();
        stored.clear();
        for (String name : all.m_128431_()) {
            stored.put(name, all.m_128469_(name).m_6426_());
        }
    }
}
