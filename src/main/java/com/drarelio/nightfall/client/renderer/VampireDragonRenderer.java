/*
 * Draws vampire dragons through RenderDragonBase with the fire dragon model, choosing the texture
 * by dragon kind and by m_5803_. The constructor gets the model from a static helper. The helper
 * reuses IafClientSetup.FIRE_DRAGON_BASE_MODEL when it is set, loads the Ground Tabula file itself
 * only when it is null, and returns null if that load fails. After the base constructor runs,
 * every LayerDragonArmor is removed from the layer list and the eye layer is added.
 * getTextureLocation holds the texture choice, and m_5478_ delegates to it.
 */
package com.drarelio.nightfall.client.renderer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;
import com.github.alexthe666.iceandfire.client.IafClientSetup;
import com.github.alexthe666.iceandfire.client.model.animator.FireDragonTabulaModelAnimator;
import com.github.alexthe666.iceandfire.client.model.util.TabulaModelHandlerHelper;
import com.github.alexthe666.iceandfire.client.render.entity.RenderDragonBase;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VampireDragonRenderer extends RenderDragonBase {

    /**
     * A waking and a sleeping texture for each of the vampire and blood wyrm looks. The vampire
     * sleeping path is also used by both corpse renderers.
     */
    private static final ResourceLocation TEXTURE_VAMPIRE = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/vampire_dragon.png");
    private static final ResourceLocation TEXTURE_VAMPIRE_SLEEPING = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/vampire_dragon_sleeping.png");
    private static final ResourceLocation TEXTURE_BLOOD_WYRM = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/blood_wyrm.png");
    private static final ResourceLocation TEXTURE_BLOOD_WYRM_SLEEPING = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/blood_wyrm_sleeping.png");

    public VampireDragonRenderer(EntityRendererProvider.Context context) {
        // getOrLoadModel is static because it runs inside the super call, before any instance
        // state exists.
        super(context, getOrLoadModel(), 0);
        // Remove IaF's armor layer
        this.f_115291_.removeIf(layer -> layer instanceof LayerDragonArmor);
        // Add our eye glow layer
        this.m_115326_(new LayerVampireDragonEyes(this));
    }

    /**
     * The raw casts, from the IafClientSetup field or from a new TabulaModel to the generic model
     * type, are what the warning suppression covers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AdvancedEntityModel<EntityDragonBase> getOrLoadModel() {
        // Reuse IaF's already-loaded FIRE_DRAGON_BASE_MODEL
        if (IafClientSetup.FIRE_DRAGON_BASE_MODEL != null) {
            // Hands back that same shared instance rather than a new one, so this renderer and any
            // other user of the field draw with one model object.
            return (AdvancedEntityModel) IafClientSetup.FIRE_DRAGON_BASE_MODEL;
        }
        // Fallback: load it ourselves
        try {
            TabulaModelContainer container = TabulaModelHandlerHelper.loadTabulaModel(
                    "/assets/iceandfire/models/tabula/firedragon/firedragon_Ground");
            TabulaModel model = new TabulaModel(container, new FireDragonTabulaModelAnimator());
            return (AdvancedEntityModel) model;
        } catch (Exception e) {
            // The stack trace is printed and null goes on to the base constructor. Unlike the
            // corpse renderers, there is no second file to try.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wyrm status is tested first and m_5803_ second. A stage 6 dragon with m_5803_ true gets
     * TEXTURE_BLOOD_WYRM_SLEEPING, while a stage 3 plain dragon with it false gets
     * TEXTURE_VAMPIRE. Any dragon that is not a VampireDragonEntity always gets one of the vampire
     * textures.
     */
    public ResourceLocation getTextureLocation(EntityDragonBase dragon) {
        boolean isWyrm = false;
        if (dragon instanceof VampireDragonEntity vampireDragon) {
            // Same test as in LayerVampireDragonEyes, so the body and eye textures switch at the
            // same stage.
            isWyrm = vampireDragon.isBloodWyrm() || vampireDragon.isBloodWyrmBoss() || vampireDragon.getDragonStage() >= 6;
        }
        if (isWyrm) {
            return dragon.m_5803_() ? TEXTURE_BLOOD_WYRM_SLEEPING : TEXTURE_BLOOD_WYRM;
        }
        return dragon.m_5803_() ? TEXTURE_VAMPIRE_SLEEPING : TEXTURE_VAMPIRE;
    }

    /**
     * Every dragon's texture is picked by getTextureLocation.
     */
    public ResourceLocation m_5478_(EntityDragonBase entity) {
        return getTextureLocation(entity);
    }
}
