// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.StandInLoot;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A living entity: health and attributes, effects, equipment, hurt and death with Forge's living
 * events, item use, and the per-tick loop (Forge tick event, base tick with effects, then aiStep).
 * Armor does not reduce damage in the stand-in.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private float health;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, Item> modifiersFrom = new EnumMap<>(EquipmentSlot.class);
    private float lastHurt;
    private int deathTime;
    private boolean dead;
    @Nullable
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private int lastHurtByPlayerTime;
    @Nullable
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float speed;
    /** yBodyRot */
    public float f_20883_;
    /** yHeadRot */
    public float f_20885_;
    /** jumping */
    protected boolean f_20899_;
    /** xxa: sideways input */
    public float f_20900_;
    /** yya: vertical input */
    public float f_20901_;
    /** zza: forward input */
    public float f_20902_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.m_22297_(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type
                    + " (EntityAttributeCreationEvent must give it some before it is created)");
        }
        this.attributes = new AttributeMap(supplier);
        this.health = (float) attributes.m_22181_(Attributes.f_22276_);
    }

    /** createLivingAttributes: what every living entity has */
    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_()
                .m_22266_(Attributes.f_22276_)
                .m_22266_(Attributes.f_22278_)
                .m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_)
                .m_22266_(Attributes.f_22285_);
    }

    // ---- the tick ----

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        super.m_8119_();
        syncEquipmentModifiers();
        tickUsingItem();
        m_8107_();
        tickSwing();
        f_20885_ = m_146908_();
    }

    /** baseTick: the entity's own, then hurt timers, effects and dying. */
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (lastHurtByPlayerTime > 0) {
            lastHurtByPlayerTime--;
        }
        if (!m_9236_().m_5776_()) {
            tickEffects();
        }
        if (m_21224_()) {
            deathTime++;
            if (deathTime >= 20 && !m_213877_()) {
                m_146870_();
            }
        }
    }

    /**
     * Each effect: when it says this tick applies, it acts, then a tick is counted off; finished
     * effects are removed. Effects may remove themselves (or others) while acting.
     */
    private void tickEffects() {
        for (MobEffect effect : new ArrayList<>(activeEffects.keySet())) {
            MobEffectInstance instance = activeEffects.get(effect);
            if (instance == null) {
                continue;
            }
            boolean timeLeft = instance.tickHost(this);
            if (!timeLeft && activeEffects.get(effect) == instance) {
                activeEffects.remove(effect);
                effect.m_6386_(this, attributes, instance.m_19564_());
            }
        }
    }

    /** aiStep: the server's AI, then the inputs are turned into movement. */
    public void m_8107_() {
        if (!m_21224_() && m_21515_()) {
            m_6140_();
        }
        if (f_20899_ && m_20096_()) {
            m_20256_(new Vec3(m_20184_().f_82479_, 0.42D, m_20184_().f_82481_));
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
    }

    /** serverAiStep: nothing for plain living entities; mobs run their goals here. */
    protected void m_6140_() {
    }

    /** isEffectiveAi: AI runs on the server */
    public boolean m_21515_() {
        return !m_9236_().m_5776_();
    }

    /** travel: the input is pushed along the facing, the motion applied, then gravity and drag. */
    public void m_7023_(Vec3 input) {
        if (m_20069_()) {
            m_19920_(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_().m_82490_(0.8D);
            m_20256_(m_20068_() ? motion : motion.m_82520_(0.0D, -0.02D, 0.0D));
        } else {
            // In the air only a player rider steers with real speed.
            float airSpeed = m_6688_() instanceof Player ? m_6113_() * 0.1F : 0.02F;
            m_19920_(m_20096_() ? m_6113_() : airSpeed, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 motion = m_20184_();
            double vy = m_20068_() ? motion.f_82480_ : motion.f_82480_ - 0.08D;
            double drag = m_20096_() ? 0.546D : 0.91D;
            m_20256_(new Vec3(motion.f_82479_ * drag, vy * 0.98D, motion.f_82481_ * drag));
        }
    }

    /** getSpeed */
    public float m_6113_() {
        return speed;
    }

    /** setSpeed */
    public void m_7910_(float speed) {
        this.speed = speed;
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    @Override
    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    // ---- attributes and health ----

    /** getAttribute: null when this type lacks it */
    @Nullable
    public AttributeInstance m_21051_(Attribute attribute) {
        syncEquipmentModifiers();
        return attributes.m_22146_(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        syncEquipmentModifiers();
        return attributes.m_22181_(attribute);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth: kept between 0 and the maximum */
    public void m_21153_(float value) {
        this.health = Math.max(0.0F, Math.min(m_21233_(), value));
    }

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** heal */
    public void m_5634_(float amount) {
        if (health > 0.0F) {
            m_21153_(health + amount);
        }
    }

    /** isDeadOrDying */
    public boolean m_21224_() {
        return health <= 0.0F;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0.0F;
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** isBaby */
    public boolean m_6162_() {
        return false;
    }

    /** isSleeping: the stand-in has no beds */
    public boolean m_5803_() {
        return false;
    }

    // ---- hurt and death ----

    /**
     * hurt: refused when invulnerable, on the client, when dying, or for fire under fire
     * resistance. A second hit within the first half of the hurt cooldown only deals what it
     * exceeds the last one by. Sets the attacker as last hurt by, and dies at zero health.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_()) {
            return false;
        }
        String msgId = source.m_19385_();
        if (("onFire".equals(msgId) || "inFire".equals(msgId)) && m_21023_(MobEffects.f_19607_)) {
            return false;
        }
        boolean fullHit = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) {
                return false;
            }
            m_6475_(source, amount - lastHurt);
            lastHurt = amount;
            fullHit = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            m_6475_(source, amount);
        }
        lastDamageSource = source;
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) {
            m_6703_(living);
        }
        if (attacker instanceof Player) {
            lastHurtByPlayerTime = 100;
        }
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (death != null) {
                m_5496_(death, m_6121_(), m_6100_());
            }
            m_6667_(source);
        } else if (fullHit) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) {
                m_5496_(hurt, m_6121_(), m_6100_());
            }
        }
        return true;
    }

    /** actuallyHurt: Forge's LivingHurtEvent may cancel or change the amount. */
    protected void m_6475_(DamageSource source, float amount) {
        if (m_6673_(source)) {
            return;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        float dealt = event.getAmount();
        if (dealt <= 0.0F) {
            return;
        }
        m_21153_(health - dealt);
    }

    /**
     * die: Forge's LivingDeathEvent may cancel it; otherwise marked dead, its loot table rolled
     * and then its own drops dropped.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        if (m_213877_() || dead) {
            return;
        }
        dead = true;
        if (!m_9236_().m_5776_()) {
            StandInLoot.roll(deathLootTable(), f_19796_).forEach(this::m_19983_);
            m_7472_(source, 0, lastHurtByPlayerTime > 0);
        }
    }

    /** Stand-in: the loot table its death rolls, ns:entities/path after its type's id. */
    protected ResourceLocation deathLootTable() {
        ResourceLocation type = ForgeRegistries.ENTITY_TYPES.getKey(m_6095_());
        return new ResourceLocation(type.m_135827_(), "entities/" + type.m_135815_());
    }

    /** dropCustomDeathLoot: a hook for the entity's own drops */
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
    }

    /** causeFallDamage: the fall beyond 3 blocks, times the multiplier */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * multiplier);
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    /** knockback: pushed away from (x, z), less so with knockback resistance */
    public void m_147240_(double strength, double x, double z) {
        AttributeInstance resistance = attributes.m_22146_(Attributes.f_22278_);
        strength *= 1.0D - (resistance == null ? 0.0D : resistance.m_22135_());
        if (strength <= 0.0D) {
            return;
        }
        f_19812_ = true;
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-7D) {
            return;
        }
        Vec3 motion = m_20184_();
        double px = x / length * strength;
        double pz = z / length * strength;
        m_20334_(motion.f_82479_ / 2.0D - px, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0D - pz);
    }

    /** getLastHurtByMob */
    @Nullable
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp: the tick count when it was set */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** setLastHurtByMob */
    public void m_6703_(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    /** getLastHurtMob */
    @Nullable
    public LivingEntity m_21214_() {
        return lastHurtMob;
    }

    /** setLastHurtMob: only living targets are remembered */
    public void m_21335_(Entity mob) {
        if (mob instanceof LivingEntity living) {
            this.lastHurtMob = living;
            this.lastHurtMobTimestamp = f_19797_;
        }
    }

    /** getLastHurtMobTimestamp */
    public int m_21215_() {
        return lastHurtMobTimestamp;
    }

    // ---- sounds ----

    /** getHurtSound */
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    @Nullable
    protected SoundEvent m_5592_() {
        return null;
    }

    /** getSoundVolume */
    protected float m_6121_() {
        return 1.0F;
    }

    /** getVoicePitch */
    public float m_6100_() {
        return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + 1.0F;
    }

    // ---- effects ----

    /** addEffect: a new effect starts (with its attribute modifiers); a known one may be raised. */
    public boolean m_7292_(MobEffectInstance instance) {
        if (!m_7301_(instance)) {
            return false;
        }
        MobEffect effect = instance.m_19544_();
        MobEffectInstance current = activeEffects.get(effect);
        if (current == null) {
            activeEffects.put(effect, instance);
            effect.m_6385_(this, attributes, instance.m_19564_());
            return true;
        }
        if (current.m_19558_(instance)) {
            effect.m_6386_(this, attributes, current.m_19564_());
            effect.m_6385_(this, attributes, current.m_19564_());
            return true;
        }
        return false;
    }

    /** canBeAffected: the undead shrug off poison and regeneration */
    public boolean m_7301_(MobEffectInstance instance) {
        MobEffect effect = instance.m_19544_();
        return !(m_6336_() == MobType.f_21641_ && (effect == MobEffects.f_19614_ || effect == MobEffects.f_19605_));
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    /** getEffect */
    @Nullable
    public MobEffectInstance m_21124_(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return List.copyOf(activeEffects.values());
    }

    /** removeEffect: takes the effect and its modifiers off */
    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed == null) {
            return false;
        }
        effect.m_6386_(this, attributes, removed.m_19564_());
        return true;
    }

    // ---- equipment and hands ----

    /** getItemBySlot */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return m_6844_(EquipmentSlot.OFFHAND);
    }

    /** broadcastBreakEvent: only the client shows breaking, so nothing happens here */
    public void m_21166_(EquipmentSlot slot) {
    }

    /** broadcastBreakEvent for a hand */
    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Puts the attribute modifiers of what is held and worn (the item's m_7167_ for that slot) on
     * this entity, and takes those of items no longer there off again.
     */
    private void syncEquipmentModifiers() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = m_6844_(slot);
            Item now = stack == null || stack.m_41619_() ? null : stack.m_41720_();
            Item before = modifiersFrom.get(slot);
            if (now == before) {
                continue;
            }
            if (before != null) {
                for (Map.Entry<Attribute, AttributeModifier> e : before.m_7167_(slot).entries()) {
                    AttributeInstance instance = attributes.m_22146_(e.getKey());
                    if (instance != null) {
                        instance.m_22130_(e.getValue());
                    }
                }
            }
            if (now != null) {
                Multimap<Attribute, AttributeModifier> modifiers = now.m_7167_(slot);
                for (Map.Entry<Attribute, AttributeModifier> e : modifiers.entries()) {
                    AttributeInstance instance = attributes.m_22146_(e.getKey());
                    if (instance != null) {
                        instance.m_22130_(e.getValue());
                        instance.m_22118_(e.getValue());
                    }
                }
            }
            modifiersFrom.put(slot, now);
        }
    }

    // ---- using items ----

    /** startUsingItem: holds use of the stack in that hand for its use duration */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41779_();
            usedHand = hand;
        }
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** releaseUsingItem: lets go early, telling the item how many ticks were left */
    public void m_21253_() {
        if (m_6117_()) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        }
        stopUsingItem();
    }

    private void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** Counts held use down; at zero the item finishes (eating, drinking) and its result is held. */
    private void tickUsingItem() {
        if (!m_6117_()) {
            return;
        }
        if (m_21120_(usedHand) != useItem) {
            stopUsingItem();
            return;
        }
        if (--useItemRemaining <= 0 && !m_9236_().m_5776_()) {
            ItemStack used = useItem;
            ItemStack result = used.m_41720_().m_5922_(used, m_9236_(), this);
            stopUsingItem();
            if (result != used) {
                m_21008_(usedHand, result);
            }
        }
    }

    /** doPush: how this entity pushes another */
    protected void m_7324_(Entity other) {
    }

    // ---- saving ----

    @Override
    public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128365_("Attributes", attributes.save());
        ListTag effects = new ListTag();
        for (MobEffectInstance instance : activeEffects.values()) {
            ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(instance.m_19544_());
            if (id != null) {
                CompoundTag entry = new CompoundTag();
                entry.m_128359_("Id", id.toString());
                entry.m_128405_("Duration", instance.m_19557_());
                entry.m_128405_("Amplifier", instance.m_19564_());
                effects.add(entry);
            }
        }
        if (!effects.isEmpty()) {
            tag.m_128365_("ActiveEffects", effects);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        // Base values first, so that the saved health is capped by the saved maximum.
        if (tag.m_128441_("Attributes")) {
            attributes.load(tag.m_128437_("Attributes", 10));
        }
        if (tag.m_128441_("ActiveEffects")) {
            ListTag effects = tag.m_128437_("ActiveEffects", 10);
            for (int i = 0; i < effects.size(); i++) {
                CompoundTag entry = effects.m_128728_(i);
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(entry.m_128461_("Id")));
                if (effect != null) {
                    m_7292_(new MobEffectInstance(effect, entry.m_128451_("Duration"), entry.m_128451_("Amplifier")));
                }
            }
        }
        if (tag.m_128441_("Health")) {
            health = Math.max(0.0F, Math.min(m_21233_(), tag.m_128457_("Health")));
        }
    }

    // ---- the last damage taken ----

    @Nullable
    private DamageSource lastDamageSource;

    /** getLastDamageSource: the source of the last hurt this entity accepted, or null */
    @Nullable
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    // ---- arm swing ----

    /** Ticks one swing of the arm takes from start to end. */
    private static final int SWING_TICKS = 6;
    private boolean swinging;
    private int swingTicks;
    private float attackAnim;
    private float previousAttackAnim;

    /** swing: starts a swing of the arm, or starts it again once the one under way is half done. */
    public void m_6674_(InteractionHand hand) {
        if (!swinging || swingTicks >= SWING_TICKS / 2) {
            swinging = true;
            swingTicks = 0;
        }
    }

    /** Moves a swing on by one tick; attackAnim runs from 0 up toward 1 over the swing. */
    private void tickSwing() {
        previousAttackAnim = attackAnim;
        if (swinging && ++swingTicks >= SWING_TICKS) {
            swinging = false;
        }
        if (!swinging) {
            swingTicks = 0;
        }
        attackAnim = (float) swingTicks / SWING_TICKS;
    }

    /** getAttackAnim: the swing's progress between the last tick and this one (0 when not swinging). */
    public float m_21324_(float partialTick) {
        float step = attackAnim - previousAttackAnim;
        if (step < 0.0F) {
            // The swing ended or restarted between the ticks: count on from the old value.
            step += 1.0F;
        }
        return previousAttackAnim + step * partialTick;
    }
}
