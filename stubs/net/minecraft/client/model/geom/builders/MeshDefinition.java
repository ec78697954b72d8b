// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom.builders;

import java.util.List;

import net.minecraft.client.model.geom.PartPose;

/** A whole mesh: an unposed root part that the model's parts hang from. */
public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.f_171404_);

    /** getRoot */
    public PartDefinition m_171576_() {
        return root;
    }
}
