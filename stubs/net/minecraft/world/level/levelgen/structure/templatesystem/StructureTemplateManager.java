// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Templates by id; an id nobody filled in gives an empty template, as a missing file does. */
public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> templates = new HashMap<>();

    /** getOrCreate */
    public StructureTemplate m_230359_(ResourceLocation id) {
        return templates.computeIfAbsent(id, k -> new StructureTemplate());
    }

    /** Stand-in only: sets the template for an id (the game would read its .nbt file). */
    public void put(ResourceLocation id, StructureTemplate template) {
        templates.put(id, template);
    }
}
