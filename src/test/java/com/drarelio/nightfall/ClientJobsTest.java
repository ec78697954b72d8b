/*
 * Drives the mod's client code through Host and checks what it records. Model layers are baked,
 * and every registered renderer draws a fresh entity into recording buffers. The tests then check
 * poses set by animation state, dragon texture swaps and eye layers, chronicle paging, the
 * launcher's crosshair gauge, the particles drawn by the three clientbound packets, and the worn
 * cap and helmet models. The helpers at the end build renderers, draw with a check on the pose
 * stack, walk model parts by name, spawn entities, post overlay events and drain recorded
 * particles. All of them go through the one static Minecraft instance, which holds the open
 * screen, the client player and the client level.
 */
package com.drarelio.nightfall;

import static com.drarelio.nightfall.Host.tick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.client.gui.NightfallChronicleScreen;
import com.drarelio.nightfall.client.model.DemonsHelmetModel;
import com.drarelio.nightfall.client.model.WerewolfCapModel;
import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.network.packet.ClientboundBloodScreechPacket;
import com.drarelio.nightfall.network.packet.ClientboundDragonBreathPacket;
import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInLauncher;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

/** The client side, run in the stand-in's client as the start joins it. */
class ClientJobsTest {
    /**
     * The tests read the current screen (f_91080_), the client player (f_91074_) and the client
     * level (f_91073_) through this single shared instance.
     */
    private static final Minecraft MC = Minecraft.m_91087_();
    /**
     * Tolerance for pose angles and scales that the code sets to exact values.
     */
    private static final float EPS = 1.0E-4F;

    @Test
    void everyLayerBakesAndEveryRendererDrawsItsEntity() {
        StandInLauncher.Report report = Host.load();
        // Ten layer definitions are expected. Each baked root needs more than one part and at
        // least one part with cubes, so a layer with only an empty root fails. The part stream is
        // built twice because a stream can be used only once.
        assertEquals(10, report.layerDefinitions().size());
        for (ModelLayerLocation layer : report.layerDefinitions().keySet()) {
            ModelPart root = MC.m_167973_().m_171103_(layer);
            assertTrue(root.m_171331_().count() > 1 && root.m_171331_().anyMatch(p -> p.cubeCount() > 0), layer.toString());
        }
        ServerLevel level = Host.overworld();
        Map<String, List<String>> kinds = new LinkedHashMap<>();
        // Each entity is only created, not added to the level, then drawn once with its own
        // renderer.
        for (EntityType<?> type : report.renderers().keySet()) {
            Entity entity = type.m_20615_(level);
            EntityRenderer<Entity> renderer = renderer(type);
            MultiBufferSource.BufferSource drawn = draw(renderer, entity);
            List<RenderType> types = List.copyOf(drawn.buffers.keySet());
            // The first buffer key is taken as the main layer, and its texture must be the
            // renderer's m_5478_ texture for that entity.
            assertEquals(renderer.m_5478_(entity), types.get(0).texture(), type.toString());
            for (RenderType t : types) {
                assertFalse(drawn.buffers.get(t).vertices.isEmpty(), t.toString());
                ResourceLocation tex = t.texture();
                // Textures in the minecraft namespace are skipped. Any other texture must exist at
                // /assets/namespace/path.
                if (!tex.m_135827_().equals("minecraft")) {
                    assertNotNull(getClass().getResource("/assets/" + tex.m_135827_() + "/" + tex.m_135815_()), tex.toString());
                }
            }
            // The regex drops everything up to the last colon and any "]", so "x:werewolf]"
            // becomes "werewolf". The result keys the map of render type names.
            kinds.put(type.toString().replaceAll(".*:|]", ""), types.stream().map(RenderType::name).toList());
            if (type == NightfallEntities.AERO_JELLY_MISSILE.get()) {
                // The vanilla thrown-item renderer draws the item the missile supplies.
                assertEquals(List.of(NightfallItems.AERO_JELLY.get()), drawn.items.stream().map(ItemStack::m_41720_).toList());
            }
        }
        // 14 keys means 14 renderers with distinct names.
        assertEquals(14, kinds.size());
        assertEquals(List.of("entity_translucent"), kinds.get("aero_jelly"));
        // Exactly these four types draw a cutout-no-cull body followed by an eyes layer, and no
        // other type draws that pair.
        assertEquals(Set.of("vampire_dragon", "devil_stag", "robert", "werewolf"), kinds.entrySet().stream()
                .filter(e -> e.getValue().equals(List.of("entity_cutout_no_cull", "eyes"))).map(Map.Entry::getKey)
                .collect(Collectors.toSet()));
        // The aero jelly block must be registered with the m_110466_ layer for block rendering.
        assertEquals(RenderType.m_110466_(), ItemBlockRenderTypes.RENDER_LAYERS.get(NightfallBlocks.BLOCK_OF_AERO_JELLY.get()));
    }

    @Test
    void entityStateDrivesThePoseDrawn() {
        ServerLevel level = Host.overworld();

        WerewolfEntity wolf = spawn(NightfallEntities.WEREWOLF.get(), level);
        LivingEntityRenderer<WerewolfEntity, ?> wolfR = renderer(wolf.m_6095_());
        // Angles are read from the model parts after a draw, because drawing is what sets the pose
        // from the entity's state.
        wolf.setAnimState(WerewolfEntity.STATE_HOWLING, 40);
        draw(wolfR, wolf);
        assertEquals(-1.35F, part(wolfR, "body", "neck", "head").f_104203_, EPS);
        assertEquals(0.75F, part(wolfR, "body", "neck", "head", "jaw").f_104203_, EPS);
        wolf.setAnimState(WerewolfEntity.STATE_RIGHT_CLAW, 9);
        // After 4 ticks into the right claw, the right arm is raised past -1.8 and the left swings
        // back above 0.5. The left claw below mirrors this.
        tick(level, 4);
        draw(wolfR, wolf);
        assertTrue(part(wolfR, "body", "right_arm").f_104203_ < -1.8F && part(wolfR, "body", "left_arm").f_104203_ > 0.5F);
        wolf.setAnimState(WerewolfEntity.STATE_LEFT_CLAW, 9);
        tick(level, 4);
        draw(wolfR, wolf);
        assertTrue(part(wolfR, "body", "left_arm").f_104203_ < -1.8F && part(wolfR, "body", "right_arm").f_104203_ > 0.5F);
        wolf.setAnimState(WerewolfEntity.STATE_BITING, 14);
        // Four ticks into the bite, the body pitches forward past 0.9 and the jaw opens past 0.8.
        tick(level, 4);
        draw(wolfR, wolf);
        assertTrue(part(wolfR, "body").f_104203_ > 0.9F && part(wolfR, "body", "neck", "head", "jaw").f_104203_ > 0.8F);

        ZombieSharkEntity shark = spawn(NightfallEntities.ZOMBIE_SHARK.get(), level);
        LivingEntityRenderer<ZombieSharkEntity, ?> sharkR = renderer(shark.m_6095_());
        draw(sharkR, shark);
        // With no attack state, the jaw stays nearly closed.
        assertTrue(part(sharkR, "body", "head", "jaw").f_104203_ < 0.3F);
        shark.setAnimState(1, 6); // half way through the 12-tick bite
        draw(sharkR, shark);
        // At tick 6 of 12, the jaw is at 0.85 and the head dips to -0.35.
        assertEquals(0.85F, part(sharkR, "body", "head", "jaw").f_104203_, EPS);
        assertEquals(-0.35F, part(sharkR, "body", "head").f_104203_, EPS);

        VampireBatEntity bat = spawn(NightfallEntities.VAMPIRE_BAT.get(), level);
        LivingEntityRenderer<VampireBatEntity, ?> batR = renderer(bat.m_6095_());
        // A grounded bat tilts its body 0.15 and folds the inner wing to a yaw of -1.3. In flight
        // the body tilts 0.35 and the jaw is shut.
        bat.setFlying(false);
        draw(batR, bat);
        assertEquals(0.15F, part(batR, "body").f_104203_, EPS);
        assertEquals(-1.3F, part(batR, "body", "left_wing_inner").f_104204_, EPS);
        bat.setFlying(true);
        draw(batR, bat);
        assertEquals(0.35F, part(batR, "body").f_104203_, EPS);
        assertEquals(0.0F, part(batR, "body", "head", "jaw").f_104203_, EPS);
        // Screeching lifts the head to -0.4 and opens the jaw to at least 0.4.
        bat.setScreeching(true);
        draw(batR, bat);
        assertEquals(-0.4F, part(batR, "body", "head").f_104203_, EPS);
        assertTrue(part(batR, "body", "head", "jaw").f_104203_ >= 0.4F - EPS);

        SanguinarchEntity lord = spawn(NightfallEntities.SANGUINARCH.get(), level);
        LivingEntityRenderer<SanguinarchEntity, ?> lordR = renderer(lord.m_6095_());
        draw(lordR, lord);
        assertEquals(0.0F, part(lordR, "right_leg").f_104203_, EPS);
        assertEquals(0.0F, part(lordR, "body", "right_arm").f_104205_, EPS);
        // Only after m_20329_ with a dragon succeeds and blood frenzy is set do the right leg and
        // arm move from 0 to -1.35 pitch and 0.35 roll.
        assertTrue(lord.m_20329_(spawn(NightfallEntities.VAMPIRE_DRAGON.get(), level)));
        lord.setBloodFrenzy(true);
        draw(lordR, lord);
        assertEquals(-1.35F, part(lordR, "right_leg").f_104203_, EPS);
        assertEquals(0.35F, part(lordR, "body", "right_arm").f_104205_, EPS);

        AeroJellyEntity jelly = spawn(NightfallEntities.AERO_JELLY.get(), Host.overworld());
        LivingEntityRenderer<AeroJellyEntity, ?> jellyR = renderer(jelly.m_6095_());
        draw(jellyR, jelly);
        // f_233553_ is 1.0 before the bell has pulsed at all.
        assertEquals(1.0F, part(jellyR, "bell").f_233553_, EPS);
        // 39 ticks times 0.04 is 1.56, just short of pi/2 (about 1.5708), which is why the checks
        // below allow 0.001.
        tick(jelly.m_9236_(), 39); // the pulse steps 0.04 a tick, to about pi/2: widest and flattest
        draw(jellyR, jelly);
        assertEquals(1.18F, part(jellyR, "bell").f_233553_, 0.001F);
        assertEquals(0.78F, part(jellyR, "bell").f_233554_, 0.001F);

        // A separate level keeps Robert's target away from the earlier entities.
        ServerLevel arena = Host.overworld();
        RobertEntity robert = spawn(NightfallEntities.ROBERT.get(), arena);
        ServerPlayer victim = Host.player(arena);
        victim.m_6034_(1.0D, 0.0D, 0.0D);
        LivingEntityRenderer<RobertEntity, ?> robertR = renderer(robert.m_6095_());
        draw(robertR, robert);
        assertEquals(0.0F, part(robertR, "body", "right_arm").f_104203_, EPS);
        // Ticks until the player loses health, at most 200 times, so the loop ends even if no hit
        // lands.
        for (int i = 0; i < 200 && victim.m_21223_() == victim.m_21233_(); i++) {
            arena.tickHost();
        }
        // The arms were at 0 before the attack, so the later angles come from the swing alone.
        assertTrue(victim.m_21223_() < victim.m_21233_(), "Robert hits the player beside him");
        tick(arena, 3); // drawn half way through the swing that came with the hit: both arms at 0.3
        draw(robertR, robert);
        assertEquals(0.3F, part(robertR, "body", "right_arm").f_104203_, EPS);
        assertEquals(0.3F, part(robertR, "body", "left_arm").f_104203_, EPS);
    }

    @Test
    void aClientTimesTheAnimationStateTheServerSyncs() {
        // A client's copies, which get only the synced state when the server sets it.
        ClientLevel client = new ClientLevel(Level.f_46428_);
        WerewolfEntity wolf = spawn(NightfallEntities.WEREWOLF.get(), client);
        LivingEntityRenderer<WerewolfEntity, ?> wolfR = renderer(wolf.m_6095_());
        // Only the synced data value is set, as a server update would set it, so the client copy
        // must time the animation itself from the change.
        wolf.m_20088_().m_135381_(WerewolfEntity.ANIM_STATE, WerewolfEntity.STATE_RIGHT_CLAW);
        tick(client, 4);
        draw(wolfR, wolf);
        assertTrue(part(wolfR, "body", "right_arm").f_104203_ < -1.8F);
        wolf.m_20088_().m_135381_(WerewolfEntity.ANIM_STATE, WerewolfEntity.STATE_BITING);
        tick(client, 4);
        draw(wolfR, wolf);
        assertTrue(part(wolfR, "body").f_104203_ > 0.9F && part(wolfR, "body", "neck", "head", "jaw").f_104203_ > 0.8F);

        ZombieSharkEntity shark = spawn(NightfallEntities.ZOMBIE_SHARK.get(), client);
        LivingEntityRenderer<ZombieSharkEntity, ?> sharkR = renderer(shark.m_6095_());
        // Six client ticks into the bite must give the same 0.85 jaw that the server-side test
        // reached at the halfway point.
        shark.m_20088_().m_135381_(ZombieSharkEntity.ANIM_STATE, ZombieSharkEntity.STATE_BITE);
        tick(client, 6);
        draw(sharkR, shark);
        assertEquals(0.85F, part(sharkR, "body", "head", "jaw").f_104203_, EPS);
    }

    @Test
    void vampireDragonTexturesAndTheEyeLayers() {
        ServerLevel level = Host.overworld();
        VampireDragonEntity dragon = spawn(NightfallEntities.VAMPIRE_DRAGON.get(), level);
        EntityRenderer<VampireDragonEntity> r = renderer(dragon.m_6095_());
        // Reduces each buffer's texture path to its bare file name, so
        // "textures/entity/x_eyes.png" becomes "x_eyes". The list order is the order the layers
        // were drawn.
        Function<VampireDragonEntity, List<String>> shown = d -> draw(r, d).buffers.keySet().stream()
                .map(t -> t.texture().m_135815_().replaceAll(".*/|\\.png", "")).toList();
        assertEquals(List.of("vampire_dragon", "vampire_dragon_eyes"), shown.apply(dragon));
        // Sleeping swaps the body texture and drops the eyes. Blood wyrm swaps both names, and
        // health 0 drops the eyes even while awake.
        dragon.setSleeping(true);
        assertEquals(List.of("vampire_dragon_sleeping"), shown.apply(dragon));
        dragon.setBloodWyrm(true);
        assertEquals(List.of("blood_wyrm_sleeping"), shown.apply(dragon));
        dragon.setSleeping(false);
        assertEquals(List.of("blood_wyrm", "blood_wyrm_eyes"), shown.apply(dragon));
        dragon.m_21153_(0.0F);
        assertEquals(List.of("blood_wyrm"), shown.apply(dragon));

        // The other eye layers draw the whole model again at full brightness.
        for (EntityType<?> type : List.of(NightfallEntities.DEVIL_STAG.get(), NightfallEntities.ROBERT.get(),
                NightfallEntities.WEREWOLF.get())) {
            // The second buffer is the eyes layer. It must hold as many vertices as the body and
            // light every one at 0xF00000.
            List<BufferBuilder> buffers = List.copyOf(draw(renderer(type), type.m_20615_(level)).buffers.values());
            assertEquals(buffers.get(0).vertices.size(), buffers.get(1).vertices.size(), type.toString());
            assertTrue(buffers.get(1).vertices.stream().allMatch(v -> v.light() == 0xF00000), type.toString());
        }
    }

    @Test
    void chronicleScreenPagesThroughTheBook() {
        LocalPlayer player = clientPlayer();
        ItemStack book = new ItemStack(NightfallItems.NIGHTFALL_CHRONICLE.get());
        player.m_21008_(InteractionHand.MAIN_HAND, book);
        // Using the book on the client's level opens the chronicle screen as the current screen,
        // and the game stays unpaused.
        book.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        NightfallChronicleScreen screen = assertInstanceOf(NightfallChronicleScreen.class, MC.f_91080_);
        assertFalse(MC.isPaused());
        List<Button> buttons = screen.m_6702_();
        // The buttons come in the order next, previous, done.
        assertEquals(List.of(">", "<", CommonComponents.f_130655_.getString()),
                buttons.stream().map(b -> b.m_6035_().getString()).toList());
        Button next = buttons.get(0);
        Button prev = buttons.get(1);

        GuiGraphics page1 = new GuiGraphics();
        screen.m_88315_(page1, 0, 0, 0.0F);
        List<String> texts = page1.texts();
        // The first three texts are the title, the subtitle and the page counter "1 / 9".
        assertEquals(List.of("§4§lNIGHTFALL CHRONICLE", "§1§oThe Rise of Dusk", "§81 / 9"), texts.subList(0, 3));
        List<GuiGraphics.Draw> lines = page1.draws.stream()
                .filter(d -> "text".equals(d.kind()) && d.x() == (screen.f_96543_ - 192) / 2 + 28).toList();
        // Wrapping keeps every body line at most 136 wide.
        assertTrue(lines.size() > 5 && lines.stream().allMatch(d -> d.width() <= 136));
        assertTrue(lines.get(0).text().startsWith("Welcome, Hunter."));
        assertTrue(next.f_93624_);
        // On page 1 the previous button is hidden, and no "<" is drawn as text.
        assertFalse(prev.f_93624_ || texts.contains("<"));

        // Eight clicks on next go from page 1 to page 9, and each click must be handled.
        for (int page = 2; page <= 9; page++) {
            assertTrue(screen.m_6375_(next.getX() + 1, next.getY() + 1, 0));
        }
        GuiGraphics page9 = new GuiGraphics();
        screen.m_88315_(page9, 0, 0, 0.0F);
        assertTrue(page9.texts().contains("§89 / 9"));
        assertFalse(next.f_93624_);
        assertTrue(prev.f_93624_);
        // On the last page next is hidden, so a click on its spot is not handled.
        assertFalse(screen.m_6375_(next.getX() + 1, next.getY() + 1, 0));

        Button done = buttons.get(2);
        // Done closes the screen, leaving no current screen.
        assertTrue(screen.m_6375_(done.getX() + 1, done.getY() + 1, 0));
        assertNull(MC.f_91080_);

        // The server side has no screen to open.
        ServerLevel server = Host.overworld();
        // Using the book on the server level must leave no screen open.
        book.m_41720_().m_7203_(server, Host.player(server), InteractionHand.MAIN_HAND);
        assertNull(MC.f_91080_);
    }

    @Test
    void crosshairGaugeFillsWhileTheLauncherIsHeld() {
        LocalPlayer player = clientPlayer();
        ItemStack launcher = new ItemStack(NightfallItems.SHARK_JELLY_LAUNCHER.get());
        player.m_21008_(InteractionHand.MAIN_HAND, launcher);
        player.m_150109_().m_36054_(new ItemStack(NightfallItems.AERO_JELLY.get()));
        // Before the launcher is used, the crosshair overlay draws nothing extra.
        assertTrue(hud(VanillaGuiOverlay.CROSSHAIR.type()).draws.isEmpty());

        launcher.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        tick(player.m_9236_(), 10);
        // The gauge sits centred under the crosshair: 427 / 2 - 8 = 205 and 240 / 2 + 9 = 129.
        int x = 427 / 2 - 8;
        int y = 240 / 2 + 9;
        // Only the crosshair overlay draws the gauge; the hotbar event draws nothing.
        assertTrue(hud(new NamedGuiOverlay(new ResourceLocation("minecraft", "hotbar"))).draws.isEmpty());
        // After 10 ticks of use, the background at u 36 is 16 wide and the fill at u 52 is 6 wide.
        assertEquals(List.of(blit(x, y, 36, 16, 4), blit(x, y, 52, 6, 4)), hud(VanillaGuiOverlay.CROSSHAIR.type()).draws);
        tick(player.m_9236_(), 14);
        // After 24 ticks the fill matches the 16-wide background.
        assertEquals(List.of(blit(x, y, 36, 16, 4), blit(x, y, 52, 16, 4)), hud(VanillaGuiOverlay.CROSSHAIR.type()).draws);
        tick(player.m_9236_(), 1);
        // At 25 ticks the fill is 17 wide, and a 16 by 16 icon from u 68 appears 6 pixels above
        // the gauge.
        assertEquals(List.of(blit(x, y, 36, 16, 4), blit(x, y, 52, 17, 4), blit(x, y - 6, 68, 16, 16)),
                hud(VanillaGuiOverlay.CROSSHAIR.type()).draws);
    }

    @Test
    void packetsReachTheClientAndDrawTheirParticles() {
        ServerLevel server = Host.overworld();
        VampireEntity vampire = spawn(NightfallEntities.VAMPIRE.get(), server);
        // The client plays the victim; it sees the level's entities, and an unknown id draws nothing.
        ServerPlayer victim = server.join(new ServerPlayer(server));
        ClientLevel client = MC.f_91073_;
        victim.m_6034_(4.0D, 0.0D, 0.0D);
        VampireBatEntity bat = spawn(NightfallEntities.VAMPIRE_BAT.get(), server);
        bat.m_6034_(10.0D, 5.0D, 10.0D);
        VampireDragonEntity dragon = spawn(NightfallEntities.VAMPIRE_DRAGON.get(), server);
        dragon.m_6034_(-10.0D, 0.0D, 0.0D);
        SimpleChannel channel = NightfallPacketHandler.CHANNEL;
        channel.sent.clear();

        // Sent to those tracking the vampire, the drain draws 5 dust particles on the client.
        NightfallPacketHandler.sendToTracking(new ClientboundBloodDrainPacket(victim.m_19879_(), vampire.m_19879_()), vampire);
        List<Level.ParticleRecord> drain = dust(client);
        assertEquals(5, drain.size());
        // Particle i lies at fraction i / 4 of the way, so i = 2 sits halfway between the victim's
        // half height and the vampire's 0.6 height, and the x values step 4, 3, 2, 1, 0.
        double from = victim.m_20206_() * 0.5;
        double to = vampire.m_20206_() * 0.6;
        for (int i = 0; i < 5; i++) {
            // From the victim's middle (x 4) to the vampire's upper body (x 0), a little scattered.
            assertEquals(4.0 - i, drain.get(i).x(), 0.08);
            assertEquals(from + (to - from) * i / 4, drain.get(i).y(), 0.08);
        }
        // Victim id -1 matches no entity, so nothing is drawn.
        NightfallPacketHandler.sendToTracking(new ClientboundBloodDrainPacket(-1, vampire.m_19879_()), vampire);
        assertTrue(client.particles.isEmpty());
        // Out of the client player's tracking range the message never reaches it.
        VampireEntity far = spawn(NightfallEntities.VAMPIRE.get(), server);
        far.m_6034_(1000.0D, 0.0D, 0.0D);
        NightfallPacketHandler.sendToTracking(new ClientboundBloodDrainPacket(victim.m_19879_(), far.m_19879_()), far);
        assertTrue(client.particles.isEmpty());

        NightfallPacketHandler.sendToTracking(new ClientboundBloodScreechPacket(bat.m_19879_()), bat);
        List<Level.ParticleRecord> rings = dust(client);
        // 96 particles form 4 rings of 24, at radii 1 to 4 around the bat's x 10 and z 10.
        assertEquals(96, rings.size());
        for (int r = 1; r <= 4; r++) {
            int radius = r;
            assertEquals(24, rings.stream().filter(p -> Math.abs(Math.hypot(p.x() - 10, p.z() - 10) - radius) < 1e-6).count());
        }

        Vec3 mouth = dragon.m_146892_();
        Vec3 target = new Vec3(0.0D, mouth.f_82480_, 0.0D);
        NightfallPacketHandler.sendToTracking(new ClientboundDragonBreathPacket(dragon.m_19879_(), 0.0F,
                (float) mouth.f_82480_, 0.0F), dragon);
        List<Level.ParticleRecord> breath = new ArrayList<>(client.particles);
        client.particles.clear();
        double dist = target.m_82546_(mouth).m_82553_();
        // The segment count is the distance times 3.5, capped at 60. If the mouth is 10 blocks
        // from the target, that gives 35 segments and 105 particles.
        int segments = (int) Math.min(dist * 3.5, 60);
        assertEquals(3 * segments, breath.size());
        for (int i = 0; i < breath.size(); i++) {
            // Three a segment toward the target, inside a cone that widens with the distance.
            Level.ParticleRecord p = breath.get(i);
            // Integer division gives the three particles of one segment the same progress.
            double progress = (double) (i / 3) / segments;
            // The tolerance is at least 0.15 and grows to 1.6 at the target. The tiny extra
            // absorbs rounding.
            double spread = Math.max(0.15, progress * 1.6) + 1.0E-4;
            assertEquals(mouth.f_82479_ + dist * progress, p.x(), spread);
            assertEquals(mouth.f_82480_, p.y(), spread);
            assertEquals(mouth.f_82481_, p.z(), spread);
            assertTrue(p.dx() > 0.0D, "drifts toward the target");
        }
        // Every send is recorded in order, including the two drains that drew nothing: three
        // drains with id 0, then the screech (2), then the breath (1).
        assertEquals(List.of(0, 0, 0, 2, 1), channel.sent.stream().map(SimpleChannel.Sent::id).toList());
        // The server level must draw none of these particles itself.
        assertTrue(server.particles.isEmpty());
    }

    @Test
    void capAndHelmetAreWornWithTheirModelsInTheWearersPose() {
        ServerLevel level = Host.overworld();
        VampireEntity wearer = spawn(NightfallEntities.VAMPIRE.get(), level);
        // f_20885_ at 30 degrees is about 0.524 radians, which is what the check that the head yaw
        // exceeds 0.5 relies on.
        wearer.f_20885_ = 30.0F;
        wearer.m_146926_(-20.0F);
        LivingEntityRenderer<VampireEntity, ? extends HumanoidModel<VampireEntity>> r = renderer(wearer.m_6095_());
        draw(r, wearer);
        HumanoidModel<VampireEntity> original = r.m_7200_();
        assertTrue(original.f_102808_.f_104204_ > 0.5F);
        for (Item helmet : List.of(NightfallItems.WEREWOLF_CAP.get(), NightfallItems.DEMONS_HELMET.get())) {
            ItemStack stack = new ItemStack(helmet);
            wearer.m_8061_(EquipmentSlot.HEAD, stack);
            // The worn model is built from the wearer's model, so its head and right arm must copy
            // that model's angles.
            HumanoidModel<?> worn = IClientItemExtensions.of(wearer.m_6844_(EquipmentSlot.HEAD))
                    .getHumanoidArmorModel(wearer, stack, EquipmentSlot.HEAD, original);
            assertEquals(helmet == NightfallItems.WEREWOLF_CAP.get() ? WerewolfCapModel.class : DemonsHelmetModel.class,
                    worn.getClass());
            assertEquals(original.f_102808_.f_104204_, worn.f_102808_.f_104204_);
            assertEquals(original.f_102808_.f_104203_, worn.f_102808_.f_104203_);
            assertEquals(original.f_102811_.f_104203_, worn.f_102811_.f_104203_);
            // Only the head part is visible; the other six parts are hidden.
            assertTrue(worn.f_102808_.f_104207_);
            assertFalse(worn.f_102809_.f_104207_ || worn.f_102810_.f_104207_ || worn.f_102811_.f_104207_
                    || worn.f_102812_.f_104207_ || worn.f_102813_.f_104207_ || worn.f_102814_.f_104207_);
            BufferBuilder drawn = new BufferBuilder();
            worn.m_7695_(new PoseStack(), drawn, 0xF000F0, 0, 1.0F, 1.0F, 1.0F, 1.0F);
            // The expected count is eight vertices for each cube in m_171331_() of the head.
            assertEquals(8 * worn.f_102808_.m_171331_().mapToInt(ModelPart::cubeCount).sum(), drawn.vertices.size());
        }
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static <T extends Entity, R extends EntityRenderer<T>> R renderer(EntityType<?> type) {
        // The unchecked casts are not checked here, so a renderer of another type fails only where
        // the caller uses it.
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) Host.load().renderers().get(type);
        return (R) provider.m_174009_(new EntityRendererProvider.Context(MC.m_167973_()));
    }

    private static <T extends Entity> MultiBufferSource.BufferSource draw(EntityRenderer<T> renderer, T entity) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        renderer.m_7392_(entity, 0.0F, 0.0F, pose, buffers, 0xF000F0);
        // Depth 1 after drawing means the renderer popped every pose it pushed.
        assertEquals(1, pose.depth());
        return buffers;
    }

    private static ModelPart part(LivingEntityRenderer<?, ?> renderer, String... path) {
        // The renderer's model must be a HierarchicalModel. The names are followed child by child
        // from its root.
        ModelPart part = ((HierarchicalModel<?>) renderer.m_7200_()).m_142109_();
        for (String name : path) {
            part = part.m_171324_(name);
        }
        return part;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> T spawn(EntityType<?> type, Level level) {
        T entity = (T) type.m_20615_(level);
        // Added to the level, the entity ticks with it and can be found by id.
        level.m_7967_(entity);
        return entity;
    }

    /** The client's own player, after a player joined a fresh level. */
    private static LocalPlayer clientPlayer() {
        ServerLevel level = Host.overworld();
        level.join(new ServerPlayer(level));
        // A join on a fresh overworld sets up the client's own player, which is then read from the
        // shared instance.
        return MC.f_91074_;
    }

    private static GuiGraphics hud(NamedGuiOverlay overlay) {
        GuiGraphics graphics = new GuiGraphics();
        // Posts a Post event for the given overlay on the Forge bus, and the listeners draw into
        // the fresh graphics returned here.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(MC.m_91268_(), graphics, 0.0F, overlay));
        return graphics;
    }

    private static GuiGraphics.Draw blit(int x, int y, int u, int width, int height) {
        // The expected gauge draw takes every part from the icons texture at v 94, so the tests
        // vary only position, u and size.
        return new GuiGraphics.Draw("blit", new ResourceLocation("textures/gui/icons.png"), null, x, y, u, 94,
                width, height, 0);
    }

    private static List<Level.ParticleRecord> dust(Level level) {
        // Copies the particles and then clears them, so the next call sees only new particles.
        // Every recorded particle must be dust.
        List<Level.ParticleRecord> out = new ArrayList<>(level.particles);
        level.particles.clear();
        assertTrue(out.stream().allMatch(p -> p.options() instanceof DustParticleOptions));
        return out;
    }
}
