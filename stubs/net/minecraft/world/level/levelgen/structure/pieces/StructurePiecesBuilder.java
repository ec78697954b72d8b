// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

/** Collects the pieces a structure generates. */
public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    /** addPiece */
    public void m_142679_(StructurePiece piece) {
        pieces.add(piece);
    }

    /** Stand-in reader: the pieces added, in order. */
    public List<StructurePiece> pieces() {
        return pieces;
    }
}
