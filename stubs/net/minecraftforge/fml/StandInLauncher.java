// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The stand-in's start: the game's part of loading one mod and no more. It plays client and
 * server at once, so client-only subscribers and client setup run too. Tests load the mod through
 * load(Path), which runs once per JVM.
 */
public final class StandInLauncher {
    private static final String MOD_ANNOTATION = "net/minecraftforge/fml/common/Mod";
    // The vanilla constant classes; each registers its entries when it initialises.
    private static final String[] VANILLA_CONSTANTS = {
        "net.minecraft.world.level.block.Blocks",
        "net.minecraft.world.item.Items",
        "net.minecraft.world.effect.MobEffects",
        "net.minecraft.sounds.SoundEvents",
        "net.minecraft.world.entity.EntityType",
    };

    private static Report loaded;

    private StandInLauncher() {
    }

    /** What the start registered; the maps keep registration order. */
    public record Report(Path runDir, String modId, Object mod, IEventBus modBus, List<Class<?>> subscribers,
            Map<ResourceLocation, List<ResourceLocation>> ids,
            Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes,
            List<SpawnPlacementRegisterEvent.Placement<?>> spawnPlacements,
            Map<ResourceLocation, Map<Integer, Class<?>>> packets,
            Map<ResourceLocation, List<ItemStack>> tabEntries,
            Map<ModelLayerLocation, Supplier<LayerDefinition>> layerDefinitions,
            Map<EntityType<?>, EntityRendererProvider<?>> renderers,
            List<ModConfig> configs) {

        public void print(PrintStream out) {
            out.println("Loaded mod " + modId + " (" + mod.getClass().getName() + ") from run folder " + runDir);
            out.println("Event subscribers: " + subscribers.size());
            subscribers.forEach(c -> out.println("  " + c.getName()));
            ids.forEach((registry, entries) -> {
                out.println("Registry " + registry + ": " + entries.size());
                entries.forEach(id -> out.println("  " + id));
            });
            out.println("Attribute sets: " + attributes.size());
            attributes.keySet().forEach(type -> out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type)));
            out.println("Spawn placements: " + spawnPlacements.size());
            spawnPlacements.forEach(p -> out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(p.type())
                    + " " + p.placementType() + " " + p.heightmap() + " " + p.operation()));
            packets.forEach((channel, messages) -> {
                out.println("Packets on channel " + channel + ": " + messages.size());
                messages.forEach((id, type) -> out.println("  " + id + " " + type.getName()));
            });
            tabEntries.forEach((tab, stacks) -> {
                out.println("Creative tab " + tab + ": " + stacks.size() + " entries");
                stacks.forEach(stack -> out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())
                        + (stack.m_41613_() == 1 ? "" : " x" + stack.m_41613_())));
            });
            out.println("Layer definitions: " + layerDefinitions.size());
            layerDefinitions.keySet().forEach(layer -> out.println("  " + layer));
            out.println("Entity renderers: " + renderers.size());
            renderers.keySet().forEach(type -> out.println("  " + ForgeRegistries.ENTITY_TYPES.getKey(type)));
            configs.forEach(config -> out.println("Config " + config.getType() + ": " + config.getFullPath()));
        }
    }

    public static void main(String[] args) {
        Path runDir = Path.of(args.length > 0 ? args[0] : "run");
        load(runDir).print(System.out);
    }

    /** Loads the mod once per JVM; later calls get the first report whatever folder they name. */
    public static synchronized Report load(Path runDir) {
        if (loaded == null) {
            loaded = doLoad(runDir.toAbsolutePath().normalize());
        }
        return loaded;
    }

    /** Reads the config files again, as the game does when a file changes; returns their paths. */
    public static synchronized List<Path> reloadConfigs() {
        if (loaded == null) {
            throw new IllegalStateException("The mod is not loaded yet");
        }
        List<Path> files = new ArrayList<>();
        for (ModConfig config : loaded.configs()) {
            config.load(configDir(loaded.runDir()));
            files.add(config.getFullPath());
        }
        return files;
    }

    private static Path configDir(Path runDir) {
        return runDir.resolve("config");
    }

    private static Report doLoad(Path runDir) {
        ClassLoader loader = StandInLauncher.class.getClassLoader();

        // mods.toml names the mod; its folder (or jar) holds the mod's classes.
        URL modsToml = loader.getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("META-INF/mods.toml is not on the classpath");
        }
        CommentedConfig toml = TomlFormat.instance().createParser().parse(modsToml);
        String modLoader = toml.get("modLoader");
        if (!"javafml".equals(modLoader)) {
            throw new IllegalStateException("mods.toml asks for mod loader " + modLoader + ", not javafml");
        }
        List<Config> mods = toml.get("mods");
        if (mods == null || mods.isEmpty()) {
            throw new IllegalStateException("mods.toml has no [[mods]] entry");
        }
        String modId = mods.get(0).get("modId");

        // The game's own content exists before any mod is constructed.
        for (String name : VANILLA_CONSTANTS) {
            try {
                Class.forName(name, true, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("Vanilla class " + name + " is missing from the stand-in", e);
            }
        }

        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        // The scan returns classes sorted by name, so subscriber order and which two classes a
        // duplicate @Mod error names do not depend on jar or file-walk order.
        for (Class<?> c : scan(modsToml, loader)) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                if (modClass != null) {
                    throw new IllegalStateException("Two @Mod classes for " + modId + ": " + modClass + ", " + c);
                }
                modClass = c;
            }
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))) {
                subscribers.add(c);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to " + modsToml);
        }

        // Construct the mod with its bus current, then put the subscribers on their buses. Both
        // sides are played, so every Dist counts.
        IEventBus modBus = FMLJavaModLoadingContext.begin(modId).getModEventBus();
        Object mod;
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> c : subscribers) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        }

        fireRegistryEvents(modBus);

        // Common configs are read before setup, so setup code sees the file's values.
        List<ModConfig> configs = new ArrayList<>();
        for (ModConfig config : ModLoadingContext.get().configs()) {
            if (config.getType() == ModConfig.Type.COMMON) {
                config.load(configDir(runDir));
                configs.add(config);
            }
        }

        EntityAttributeCreationEvent attributes = new EntityAttributeCreationEvent();
        modBus.post(attributes);
        SpawnPlacementRegisterEvent placements = new SpawnPlacementRegisterEvent();
        modBus.post(placements);

        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.runEnqueuedWork();
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork();

        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        // The client bakes models from these definitions when renderers and armor models ask.
        net.minecraft.client.Minecraft.m_91087_().m_167973_().load(layers.getLayerDefinitions());
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);

        Map<ResourceLocation, List<ResourceLocation>> ids = new LinkedHashMap<>();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            List<ResourceLocation> own = new ArrayList<>();
            for (ResourceLocation id : registry.getKeys()) {
                // Only ids in the mod's own namespace are reported, so vanilla entries loaded
                // earlier are left out.
                if (id.m_135827_().equals(modId)) {
                    own.add(id);
                }
            }
            if (!own.isEmpty()) {
                ids.put(registry.getRegistryKey().m_135782_(), Collections.unmodifiableList(own));
            }
        }

        Map<ResourceLocation, List<ItemStack>> tabs = new LinkedHashMap<>();
        IForgeRegistry<CreativeModeTab> tabRegistry = ForgeRegistries.get(Registries.f_279569_);
        for (ResourceLocation id : tabRegistry.getKeys()) {
            if (id.m_135827_().equals(modId)) {
                tabs.put(id, List.copyOf(tabRegistry.getValue(id).buildContents()));
            }
        }

        Map<ResourceLocation, Map<Integer, Class<?>>> packets = new LinkedHashMap<>();
        ResourceLocation mainChannel = new ResourceLocation(modId, "main");
        SimpleChannel channel = NetworkRegistry.findChannel(mainChannel);
        if (channel != null) {
            packets.put(mainChannel, channel.messages());
        }

        return new Report(runDir, modId, mod, modBus, List.copyOf(subscribers), Collections.unmodifiableMap(ids),
                attributes.getAttributes(), placements.getPlacements(), Collections.unmodifiableMap(packets),
                Collections.unmodifiableMap(tabs), layers.getLayerDefinitions(), renderers.getRenderers(),
                List.copyOf(configs));
    }

    /**
     * One RegisterEvent per registry: blocks before items (block items need their blocks), then
     * entity types, effects, sounds, creative tabs, structure types and pieces, then any other
     * registry made so far (including those made while these events ran).
     */
    private static void fireRegistryEvents(IEventBus modBus) {
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(
                ForgeRegistries.BLOCKS.getRegistryKey(),
                ForgeRegistries.ITEMS.getRegistryKey(),
                ForgeRegistries.ENTITY_TYPES.getRegistryKey(),
                ForgeRegistries.MOB_EFFECTS.getRegistryKey(),
                ForgeRegistries.SOUND_EVENTS.getRegistryKey(),
                Registries.f_279569_,
                Registries.f_256938_,
                Registries.f_256786_));
        Set<ResourceLocation> fired = new LinkedHashSet<>();
        // Each pass posts one RegisterEvent per key not yet in fired, which is keyed by location
        // so no registry fires twice. A pass then collects the registries still unfired, such as
        // those created by a listener during that pass. The loop ends only after a pass finds
        // none.
        while (!order.isEmpty()) {
            for (ResourceKey<? extends Registry<?>> key : order) {
                if (fired.add(key.m_135782_())) {
                    modBus.post(new RegisterEvent(key));
                }
            }
            order.clear();
            for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
                if (!fired.contains(registry.getRegistryKey().m_135782_())) {
                    order.add(registry.getRegistryKey());
                }
            }
        }
    }

    /** The classes next to mods.toml that mention @Mod (a cheap byte check before loading). */
    private static List<Class<?>> scan(URL modsToml, ClassLoader loader) {
        List<String> names = new ArrayList<>();
        try {
            if ("jar".equals(modsToml.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) modsToml.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                if (mentionsMod(in.readAllBytes())) {
                                    names.add(className(entry.getName()));
                                }
                            }
                        }
                    }
                }
            } else {
                // In a folder build mods.toml sits at root/META-INF/mods.toml, so two getParent
                // calls reach the classpath root the class names are relative to.
                Path root = Path.of(modsToml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        if (mentionsMod(Files.readAllBytes(file))) {
                            names.add(className(root.relativize(file).toString()));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod's classes next to " + modsToml, e);
        }
        Collections.sort(names);
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                // Passing false keeps static initialisers from running during the scan; the mod
                // class initialises when it is constructed.
                classes.add(Class.forName(name, false, loader));
            } catch (ClassNotFoundException | LinkageError e) {
                throw new IllegalStateException("Cannot load " + name, e);
            }
        }
        return classes;
    }

    private static boolean mentionsMod(byte[] bytes) {
        // ISO-8859-1 maps each byte to exactly one char, so the annotation's internal name in the
        // constant pool matches byte for byte. Any class that merely references Mod also passes,
        // and the annotation checks in doLoad filter those out.
        return new String(bytes, StandardCharsets.ISO_8859_1).contains(MOD_ANNOTATION);
    }

    private static String className(String path) {
        // For example, "com/example/Foo.class" becomes "com.example.Foo". Backslashes from Windows
        // file paths are turned into slashes first, so both separators become dots.
        return path.substring(0, path.length() - ".class".length()).replace('\\', '/').replace('/', '.');
    }
}
