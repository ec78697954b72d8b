// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** What saving and loading pieces may need; the stand-in keeps the template manager. */
public record StructurePieceSerializationContext(StructureTemplateManager f_226956_) {
}
