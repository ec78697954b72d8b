// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The client's layer definitions by location; each bake builds a fresh ModelPart tree. */
public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();

    /** Stand-in only: the host loads what EntityRenderersEvent.RegisterLayerDefinitions collected. */
    public void load(Map<ModelLayerLocation, Supplier<LayerDefinition>> definitions) {
        definitions.forEach((location, supplier) -> roots.put(location, supplier.get()));
    }

    /** bakeLayer */
    public ModelPart m_171103_(ModelLayerLocation location) {
        LayerDefinition definition = roots.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
