// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

/** How a template is placed: rotation, mirror and block processors. */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private Mirror mirror = Mirror.NONE;
    private final List<StructureProcessor> processors = new ArrayList<>();

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /** setMirror */
    public StructurePlaceSettings m_74377_(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    /** addProcessor */
    public StructurePlaceSettings m_74383_(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    /** getRotation */
    public Rotation m_74404_() {
        return rotation;
    }

    /** getMirror */
    public Mirror m_74401_() {
        return mirror;
    }

    /** Stand-in: a template block after every processor, or null when one drops it. */
    @Nullable
    public BlockState process(BlockState state) {
        BlockState current = state;
        for (StructureProcessor processor : processors) {
            if (current == null) {
                break;
            }
            current = processor.process(current);
        }
        return current;
    }
}
