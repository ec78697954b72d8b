// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/** Collects the configs the mod declares; the start loads them from the run folder. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, FMLJavaModLoadingContext.get().modId()));
    }

    /** Stand-in only: the configs registered so far, in order. */
    public List<ModConfig> configs() {
        return Collections.unmodifiableList(configs);
    }
}
