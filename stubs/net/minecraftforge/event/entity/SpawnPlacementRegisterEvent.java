// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus: where and under which rule each type may spawn naturally. */
public class SpawnPlacementRegisterEvent extends Event {
    /** How a rule combines with one a type already has. */
    public enum Operation {
        OR
    }

    /** Stand-in only: one registration as the mod made it. */
    public record Placement<T extends Entity>(EntityType<T> type, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, Operation operation) {
    }

    private final List<Placement<?>> placements = new ArrayList<>();

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacements.Type placementType,
            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        placements.add(new Placement<>(type, placementType, heightmap, operation));
        // Nothing else registers these types, so OR leaves the mod's own rule.
        SpawnPlacements.m_21754_(type, placementType, heightmap, predicate);
    }

    /** Stand-in only: the registrations made during this event, in order. */
    public List<Placement<?>> getPlacements() {
        return Collections.unmodifiableList(placements);
    }
}
