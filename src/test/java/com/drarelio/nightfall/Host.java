package com.drarelio.nightfall;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.StandInLauncher;

/** Loads the mod once through the start's own code and makes fresh levels and players. */
public final class Host {
    private Host() {
    }

    public static StandInLauncher.Report load() {
        return StandInLauncher.load(Path.of("target", "test-run"));
    }

    public static ServerLevel overworld() {
        load();
        return new ServerLevel(Level.f_46428_);
    }

    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        return player;
    }

    public static ServerPlayer player(ServerLevel level, double x, double y, double z) {
        ServerPlayer player = player(level);
        player.m_6034_(x, y, z);
        return player;
    }

    /** A new entity of the type, placed and added to the level. */
    public static <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    /** Runs the host's level loop the given number of ticks. */
    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tickHost();
        }
    }

    /** How many of the item lie dropped in the level, counting every stack's size. */
    public static int dropped(Level level, Item item) {
        return level.entities.stream().filter(e -> e instanceof ItemEntity drop && drop.m_32055_().m_150930_(item))
                .mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum();
    }

    public static ResourceLocation id(String path) {
        return new ResourceLocation(Nightfall.MODID, path);
    }
}
