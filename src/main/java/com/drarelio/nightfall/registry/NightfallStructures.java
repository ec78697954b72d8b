/*
 * Registers a vampire structure type and its piece type through the registry event on the given
 * bus, then publishes each as a supplier once its registration callback has run. Both suppliers
 * stay null until that event fires, so register must be called before the event is posted, and
 * callers must not read the suppliers earlier.
 */
package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.world.structure.VampireStructure;
import com.drarelio.nightfall.world.structure.VampireStructurePiece;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.RegisterEvent;

public class NightfallStructures {

    /**
     * Null until onRegister runs; it then returns the same instance that was registered.
     */
    public static Supplier<StructureType<VampireStructure>> VAMPIRE_STRUCTURE_TYPE;

    public static Supplier<StructurePieceType> VAMPIRE_STRUCTURE_PIECE;

    public static void register(IEventBus eventBus) {
        // This only subscribes; nothing is registered until the bus posts RegisterEvent.
        eventBus.addListener(NightfallStructures::onRegister);
    }

    private static void onRegister(RegisterEvent event) {
        // The callback runs only when the event is for this registry key, so each block registers
        // once, into its own registry.
        event.register(Registries.f_256938_, helper -> {
            StructureType<VampireStructure> type = () -> VampireStructure.CODEC;
            VAMPIRE_STRUCTURE_TYPE = () -> type;
            helper.register(new ResourceLocation("nightfall", "vampire_structure"), type);
        });
        event.register(Registries.f_256786_, helper -> {
            // Rebuilds a piece from its saved tag plus a value taken from the context.
            StructurePieceType piece = (context, tag) -> new VampireStructurePiece(tag, context.f_226956_());
            VAMPIRE_STRUCTURE_PIECE = () -> piece;
            helper.register(new ResourceLocation("nightfall", "vampire_structure_piece"), piece);
        });
    }
}
