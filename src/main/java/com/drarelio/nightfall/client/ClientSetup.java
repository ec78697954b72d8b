/*
 * Wires client-only rendering for the mod's blocks and entities on the mod event bus. The
 * subscriber is limited to Dist.CLIENT, so a dedicated server never loads these client classes.
 * onClientSetup sets the render layer of one block, registerLayerDefinitions maps ten model layer
 * locations to geometry factories, and registerRenderers binds fourteen entity types to renderer
 * constructors. Forge fires the layer-definition event before renderers are built, so the models
 * that renderers bake can find their layers.
 */
package com.drarelio.nightfall.client;

import com.drarelio.nightfall.Nightfall;
import com.drarelio.nightfall.client.model.AeroJellyModel;
import com.drarelio.nightfall.client.model.DemonsHelmetModel;
import com.drarelio.nightfall.client.model.DevilStagModel;
import com.drarelio.nightfall.client.model.RobertModel;
import com.drarelio.nightfall.client.model.SanguinarchModel;
import com.drarelio.nightfall.client.model.VampireBatModel;
import com.drarelio.nightfall.client.model.VampireModel;
import com.drarelio.nightfall.client.model.WerewolfCapModel;
import com.drarelio.nightfall.client.model.WerewolfModel;
import com.drarelio.nightfall.client.model.ZombieSharkModel;
import com.drarelio.nightfall.client.renderer.AeroJellyRenderer;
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
import com.drarelio.nightfall.client.renderer.WerewolfRenderer;
import com.drarelio.nightfall.client.renderer.ZombieSharkRenderer;
import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallEntities;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = Nightfall.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * Render layer assignment writes to a shared map, so it is queued to the main thread instead
     * of running on the parallel setup thread.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // BLOCK_OF_AERO_JELLY is the only block given a layer here. Blocks that are left out
            // keep the default solid layer.
            ItemBlockRenderTypes.setRenderLayer(NightfallBlocks.BLOCK_OF_AERO_JELLY.get(), RenderType.m_110466_());
        });
    }

    /**
     * Each location is paired with a supplier that builds its part tree. A renderer that bakes a
     * location with no definition fails when the renderer set is created.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(VampireModel.LAYER_LOCATION, VampireModel::createBodyLayer);
        event.registerLayerDefinition(VampireBatModel.LAYER_LOCATION, VampireBatModel::createBodyLayer);
        event.registerLayerDefinition(SanguinarchModel.LAYER_LOCATION, SanguinarchModel::createBodyLayer);
        event.registerLayerDefinition(DevilStagModel.LAYER_LOCATION, DevilStagModel::createBodyLayer);
        event.registerLayerDefinition(RobertModel.LAYER_LOCATION, RobertModel::createBodyLayer);
        event.registerLayerDefinition(WerewolfModel.LAYER_LOCATION, WerewolfModel::createBodyLayer);
        event.registerLayerDefinition(ZombieSharkModel.LAYER_LOCATION, ZombieSharkModel::createBodyLayer);
        event.registerLayerDefinition(AeroJellyModel.LAYER_LOCATION, AeroJellyModel::createBodyLayer);
        // The helmet and cap layers come from createArmorLayer, and no entity renderer below is
        // bound to them by type.
        event.registerLayerDefinition(DemonsHelmetModel.LAYER_LOCATION, DemonsHelmetModel::createArmorLayer);
        event.registerLayerDefinition(WerewolfCapModel.LAYER_LOCATION, WerewolfCapModel::createArmorLayer);
    }

    /**
     * Each entry stores a factory, not a renderer. Forge calls the constructor with a renderer
     * context whenever the renderer set is built, such as on resource reload.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(NightfallEntities.VAMPIRE.get(), VampireRenderer::new);
        event.registerEntityRenderer(NightfallEntities.VAMPIRE_DRAGON.get(), VampireDragonRenderer::new);
        event.registerEntityRenderer(NightfallEntities.VAMPIRE_BAT.get(), VampireBatRenderer::new);
        event.registerEntityRenderer(NightfallEntities.SANGUINARCH.get(), SanguinarchRenderer::new);
        event.registerEntityRenderer(NightfallEntities.DEVIL_STAG.get(), DevilStagRenderer::new);
        event.registerEntityRenderer(NightfallEntities.ROBERT.get(), RobertRenderer::new);
        event.registerEntityRenderer(NightfallEntities.WEREWOLF.get(), WerewolfRenderer::new);
        event.registerEntityRenderer(NightfallEntities.ZOMBIE_SHARK.get(), ZombieSharkRenderer::new);
        event.registerEntityRenderer(NightfallEntities.AERO_JELLY.get(), AeroJellyRenderer::new);
        // The two corpses, the egg and the arrow get renderers but have no layer definitions
        // registered in this class.
        event.registerEntityRenderer(NightfallEntities.BLOOD_WYRM_CORPSE.get(), BloodWyrmCorpseRenderer::new);
        event.registerEntityRenderer(NightfallEntities.INFECTED_DRAGON_CORPSE.get(), InfectedDragonCorpseRenderer::new);
        event.registerEntityRenderer(NightfallEntities.BLOOD_WYRM_EGG_ENTITY.get(), BloodWyrmEggRenderer::new);
        event.registerEntityRenderer(NightfallEntities.SANGUINE_ARROW.get(), SanguineArrowRenderer::new);
        // The missile reuses vanilla ThrownItemRenderer, which draws the entity as a flat item
        // sprite and so needs no model layer. That renderer expects the entity to supply the item
        // it draws.
        event.registerEntityRenderer(NightfallEntities.AERO_JELLY_MISSILE.get(), ThrownItemRenderer::new);
    }

}
