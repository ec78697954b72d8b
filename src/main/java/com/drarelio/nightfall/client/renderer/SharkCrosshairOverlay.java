package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.item.SharkJellyLauncherItem;
import com.drarelio.nightfall.registry.NightfallItems;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws a charge gauge just below the crosshair while the player is charging
 * the shark jelly launcher, with a ready icon once the charge is full.
 */
@Mod.EventBusSubscriber(modid = "nightfall", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class SharkCrosshairOverlay {

    /** Vanilla GUI icons texture, used for the gauge sprites. */
    private static final ResourceLocation GUI_ICONS = new ResourceLocation("textures/gui/icons.png");

    /**
     * Post fires once per overlay, so everything except the crosshair pass is skipped.
     */
    @SubscribeEvent
    public static void onRenderCrosshair(RenderGuiOverlayEvent.Post event) {
        if (event.getOverlay() != VanillaGuiOverlay.CROSSHAIR.type()) {
            return;
        }

        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // Nothing is drawn when there is no player or when the flag f_92062_ is set.
        if (player == null || mc.f_91066_.f_92062_) {
            return;
        }

        // Find the launcher being held (main hand preferred, else off hand).
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        ItemStack launcher = ItemStack.f_41583_;
        if (mainHand.m_150930_(NightfallItems.SHARK_JELLY_LAUNCHER.get())) {
            launcher = mainHand;
        } else if (offHand.m_150930_(NightfallItems.SHARK_JELLY_LAUNCHER.get())) {
            launcher = offHand;
        }

        // The stack is still empty when neither hand holds the launcher.
        if (launcher.m_41619_()) {
            return;
        }

        // Only shown while this launcher is the item being charged.
        if (!player.m_6117_() || player.m_21211_() != launcher) {
            return;
        }

        // Charge progress 0..1 over 25 ticks.
        int useFor = launcher.m_41779_() - player.m_21212_();
        // Elapsed ticks are the full use time minus the ticks left. For example, 10 ticks in gives
        // 0.4, and anything past 25 stays at 1.
        float progress = Math.min(1.0f, useFor / (float) SharkJellyLauncherItem.CHARGE_DURATION);

        GuiGraphics graphics = event.getGuiGraphics();
        int screenW = mc.m_91268_().m_85445_();
        int screenH = mc.m_91268_().m_85446_();
        // Subtracting 8, half the 16-pixel sprite width, centres the gauge on the screen.
        int baseX = screenW / 2 - 8;
        int baseY = screenH / 2 + 9; // just below the crosshair

        // Blend is on so sprite transparency shows. It is switched off at the end so later
        // overlays start from the default state.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // Empty gauge, then the filled part.
        graphics.m_280218_(GUI_ICONS, baseX, baseY, 36, 94, 16, 4);
        // At progress 0.5 the fill is 8 pixels wide. Below 1/17 it truncates to 0 and no fill is
        // drawn.
        int progressWidth = (int) (progress * 17.0f);
        if (progressWidth > 0) {
            graphics.m_280218_(GUI_ICONS, baseX, baseY, 52, 94, progressWidth, 4);
        }

        // Ready indicator once fully charged.
        if (progress >= 1.0f) {
            // The 16x16 icon is drawn 6 pixels above the gauge.
            graphics.m_280218_(GUI_ICONS, baseX, baseY - 6, 68, 94, 16, 16);
        }

        RenderSystem.disableBlend();
    }
}
