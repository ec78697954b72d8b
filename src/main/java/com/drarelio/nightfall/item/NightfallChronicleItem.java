package com.drarelio.nightfall.item;

import com.drarelio.nightfall.client.gui.NightfallChronicleScreen;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The Nightfall Chronicle, handed out at a player's first login. Using it opens the chronicle
 * screen on the client; the server side has nothing to do.
 */
public class NightfallChronicleItem extends Item {
    public NightfallChronicleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.m_5776_()) {
            net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT,
                    () -> () -> ClientHandler.openScreen());
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Inner class to avoid loading client-only code on dedicated server.
     */
    public static class ClientHandler {
        @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
        public static void openScreen() {
            net.minecraft.client.Minecraft.m_91087_().m_91152_(new NightfallChronicleScreen());
        }
    }
}
