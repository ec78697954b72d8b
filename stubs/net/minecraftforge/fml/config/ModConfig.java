// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraftforge.common.ForgeConfigSpec;

/** One config file of a mod: its type, its spec and the file <modid>-<type>.toml. */
public class ModConfig {
    public enum Type {
        COMMON
    }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private Path fullPath;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() {
        return type;
    }

    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** The file last loaded, or null before loading. */
    public Path getFullPath() {
        return fullPath;
    }

    /**
     * Stand-in only: reads the file in configDir into the spec (writing it with the defaults when
     * absent), and writes it back when a value fell back to its default or a comment was missing.
     */
    public void load(Path configDir) {
        Path file = configDir.resolve(getFileName());
        try {
            Files.createDirectories(configDir);
            CommentedConfig in = TomlFormat.newConfig();
            if (Files.exists(file)) {
                TomlFormat.instance().createParser().parse(file, in, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
            }
            // Insertion order, so the file lists the values in the order the spec defines them.
            CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
            if (spec.load(in, out) || !Files.exists(file)) {
                TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load config " + file, e);
        }
        fullPath = file;
    }
}
