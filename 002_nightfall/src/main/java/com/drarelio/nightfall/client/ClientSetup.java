package com.drarelio.nightfall.client;

import com.drarelio.nightfall.Nightfall;
import com.drarelio.nightfall.client.model.DemonsHelmetModel;
import com.drarelio.nightfall.client.model.DevilStagModel;
import com.drarelio.nightfall.client.model.RobertModel;
import com.drarelio.nightfall.client.model.SanguinarchModel;
import com.drarelio.nightfall.client.model.VampireBatModel;
import com.drarelio.nightfall.client.model.VampireModel;
import com.drarelio.nightfall.client.renderer.BloodWyrmCorpseRenderer;
import com.drarelio.nightfall.client.renderer.BloodWyrmEggRenderer;
import com.drarelio.nightfall.client.renderer.DevilStagRenderer;
import com.drarelio.nightfall.client.renderer.InfectedDragonCorpseRenderer;
import com.drarelio.nightfall.client.renderer.RobertRenderer;
import com.drarelio.nightfall.client.renderer.SanguinarchRenderer;
import com.drarelio.nightfall.client.renderer.SanguineArrowRenderer;
import com.drarelio.nightfall.client.renderer.VampireBatRenderer;
import com.drarelio.nightfall.client.renderer.VampireDragonRenderer;
import com.drarelio.nightfall.client.renderer.VampireRenderer;
import com.drarelio.nightfall.registry.NightfallEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side setup.
 * Registers entity renderers and layer definitions on the mod bus.
 */
@Mod.EventBusSubscriber(modid = Nightfall.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Each LAYER_LOCATION here must match the key its model is baked from, or that lookup fails
     * when the renderer is created. The helmet registers createArmorLayer, not a body layer. This
     * class is client-only, so none of these model classes load on a dedicated server.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(VampireModel.LAYER_LOCATION, VampireModel::createBodyLayer);
        event.registerLayerDefinition(VampireBatModel.LAYER_LOCATION, VampireBatModel::createBodyLayer);
        event.registerLayerDefinition(SanguinarchModel.LAYER_LOCATION,
                SanguinarchModel::createBodyLayer);
        event.registerLayerDefinition(DevilStagModel.LAYER_LOCATION,
                DevilStagModel::createBodyLayer);
        event.registerLayerDefinition(RobertModel.LAYER_LOCATION,
                RobertModel::createBodyLayer);
        event.registerLayerDefinition(DemonsHelmetModel.LAYER_LOCATION,
                DemonsHelmetModel::createArmorLayer);
    }

    /**
     * Every entity type that can reach the client needs a renderer here. That includes the
     * corpses, the egg and the arrow, which have no attribute entries.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(NightfallEntities.VAMPIRE.get(), VampireRenderer::new);
        event.registerEntityRenderer(NightfallEntities.VAMPIRE_DRAGON.get(), VampireDragonRenderer::new);
        event.registerEntityRenderer(NightfallEntities.VAMPIRE_BAT.get(), VampireBatRenderer::new);
        event.registerEntityRenderer(NightfallEntities.SANGUINARCH.get(), SanguinarchRenderer::new);
        event.registerEntityRenderer(NightfallEntities.DEVIL_STAG.get(), DevilStagRenderer::new);
        event.registerEntityRenderer(NightfallEntities.ROBERT.get(), RobertRenderer::new);
        event.registerEntityRenderer(NightfallEntities.BLOOD_WYRM_CORPSE.get(),
                BloodWyrmCorpseRenderer::new);
        event.registerEntityRenderer(NightfallEntities.INFECTED_DRAGON_CORPSE.get(),
                InfectedDragonCorpseRenderer::new);
        event.registerEntityRenderer(NightfallEntities.BLOOD_WYRM_EGG_ENTITY.get(),
                BloodWyrmEggRenderer::new);
        event.registerEntityRenderer(NightfallEntities.SANGUINE_ARROW.get(),
                SanguineArrowRenderer::new);
    }
}
