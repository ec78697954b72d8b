package com.drarelio.nightfall;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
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

    public static ResourceLocation id(String path) {
        return new ResourceLocation(Nightfall.MODID, path);
    }
}
