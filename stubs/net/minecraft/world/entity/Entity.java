// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Anything in a level: position, motion, rotation, its synched data, riding, fire, NBT and Forge's
 * persistent data. Movement is the least the mod needs: motion is added to the position, and a
 * downward move stops on top of the first non-air, non-water block.
 */
public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final EntityType<?> type;
    private final Level level;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** tickCount */
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    /** noPhysics: moves through blocks */
    public boolean f_19794_;
    /** hasImpulse: motion was pushed from outside this tick */
    public boolean f_19812_;
    /** blocksBuilding */
    public boolean f_19850_;
    /** yRotO: last tick's yaw */
    public float f_19859_;
    /** Hurt cooldown in ticks, counted down by living entities. */
    int invulnerableTime;
    float fallDistance;

    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private final float width;
    private final float height;
    private boolean onGround;
    private boolean wasTouchingWater;
    private boolean noGravity;
    private boolean invulnerable;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean removed;
    @Nullable
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    @Nullable
    private Component customName;
    @Nullable
    private CompoundTag persistentData;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.width = type.width;
        this.height = type.height;
        this.uuid = new UUID(f_19796_.m_188505_(), f_19796_.m_188505_());
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** defineSynchedData: subclasses define their synched values here. */
    protected void m_8097_() {
    }

    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {
    }

    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {
    }

    /** onSyncedDataUpdated: called on either side whenever a synched value changes. */
    public void m_7350_(EntityDataAccessor<?> accessor) {
    }

    // ---- identity ----

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** getRandom */
    public RandomSource m_217043_() {
        return f_19796_;
    }

    /** damageSources: the level's factory */
    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    /** Forge: data kept and saved for mods under "ForgeData". */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    // ---- ticking ----

    /** tick: the level calls it for entities that ride nothing, passengers get rideTick */
    public void m_8119_() {
        m_6075_();
    }

    /** baseTick: tick count, water, fire and freezing. */
    public void m_6075_() {
        f_19797_++;
        f_19859_ = yRot;
        wasTouchingWater = level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
        if (remainingFireTicks > 0) {
            if (wasTouchingWater) {
                remainingFireTicks = 0;
            } else {
                if (remainingFireTicks % 20 == 0 && !level.m_5776_()) {
                    m_6469_(m_269291_().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        ticksFrozen = Math.max(0, ticksFrozen - 2);
    }

    /** rideTick: tick in place, then let the vehicle put this passenger on its seat. */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    private void positionRider(Entity passenger) {
        passenger.m_6034_(x, y + height * 0.75D + passenger.m_6049_(), z);
    }

    // ---- removal ----

    /** isRemoved */
    public boolean m_213877_() {
        return removed;
    }

    /** discard */
    public void m_146870_() {
        removed = true;
        m_8127_();
        for (Entity passenger : new ArrayList<>(passengers)) {
            passenger.m_8127_();
        }
    }

    /** isAlive */
    public boolean m_6084_() {
        return !removed;
    }

    // ---- position, rotation, size ----

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** position */
    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo with rotation */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
    }

    /** teleportTo */
    public void m_6021_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    /** dismountTo */
    public void m_6027_(double x, double y, double z) {
        m_6021_(x, y, z);
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** setRot */
    protected void m_19915_(float yRot, float xRot) {
        this.yRot = yRot % 360.0F;
        this.xRot = xRot % 360.0F;
    }

    /** getYHeadRot: plain entities look where they face */
    public float m_6080_() {
        return 0.0F;
    }

    /** setYHeadRot */
    public void m_5616_(float yHeadRot) {
    }

    /** getDirection: the horizontal direction of the yaw */
    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    /** getViewVector */
    public Vec3 m_20252_(float partialTick) {
        return viewVector(xRot, yRot);
    }

    /** getLookAngle */
    public Vec3 m_20154_() {
        return viewVector(xRot, yRot);
    }

    private static Vec3 viewVector(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(-yaw);
        return new Vec3(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public float m_20205_() {
        return width;
    }

    public float m_20206_() {
        return height;
    }

    /** getEyeHeight */
    public float m_20192_() {
        return height * 0.85F;
    }

    /** getEyeY */
    public double m_20188_() {
        return y + m_20192_();
    }

    /** getEyePosition */
    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    /** getBoundingBox */
    public AABB m_20191_() {
        double half = width / 2.0D;
        return new AABB(x - half, y, z - half, x + half, y + height, z + half);
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** closerThan */
    public boolean m_19950_(Entity other, double distance) {
        return m_20280_(other) < distance * distance;
    }

    // ---- motion ----

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void m_20334_(double dx, double dy, double dz) {
        m_20256_(new Vec3(dx, dy, dz));
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** isNoGravity */
    public boolean m_20068_() {
        return noGravity;
    }

    /** setNoGravity */
    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /** moveRelative: input turned by the yaw and scaled to the speed, added to the motion */
    public void m_19920_(float speed, Vec3 input) {
        double lengthSqr = input.m_82556_();
        if (lengthSqr < 1.0E-7D) {
            return;
        }
        Vec3 scaled = (lengthSqr > 1.0D ? input.m_82541_() : input).m_82490_(speed);
        double sin = Math.sin(Math.toRadians(yRot));
        double cos = Math.cos(Math.toRadians(yRot));
        m_20256_(deltaMovement.m_82520_(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_,
                scaled.f_82481_ * cos + scaled.f_82479_ * sin));
    }

    /**
     * move: the motion is applied as is; a fall stops on top of the first block that is neither
     * air nor water, which sets onGround and hands the landing to m_7840_.
     */
    public void m_6478_(MoverType type, Vec3 motion) {
        double nx = x + motion.f_82479_;
        double ny = y + motion.f_82480_;
        double nz = z + motion.f_82481_;
        boolean landed = false;
        BlockPos landedOn = null;
        if (!f_19794_ && motion.f_82480_ <= 0.0D) {
            int from = (int) Math.floor(y - 1.0E-6D);
            int to = (int) Math.floor(ny - 1.0E-6D);
            for (int by = from; by >= to; by--) {
                BlockPos pos = BlockPos.m_274561_(nx, by, nz);
                if (isSolid(pos)) {
                    if (by + 1 > ny - 1.0E-6D) {
                        ny = by + 1;
                        landed = true;
                        landedOn = pos;
                    }
                    break;
                }
            }
        }
        m_6034_(nx, ny, nz);
        onGround = landed;
        if (landed) {
            deltaMovement = new Vec3(deltaMovement.f_82479_, 0.0D, deltaMovement.f_82481_);
        }
        BlockPos below = landedOn != null ? landedOn : BlockPos.m_274561_(nx, ny - 0.2D, nz);
        m_7840_(motion.f_82480_, landed, level.m_8055_(below), below);
    }

    private boolean isSolid(BlockPos pos) {
        return !level.m_8055_(pos).m_60795_() && !level.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    /** checkFallDamage: counts the fall and, on landing, hands it to m_142535_. */
    protected void m_7840_(double dy, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0F) {
                m_142535_(fallDistance, 1.0F, m_269291_().fall());
            }
            fallDistance = 0.0F;
        } else if (dy < 0.0D) {
            fallDistance -= (float) dy;
        }
    }

    /** causeFallDamage: plain entities take none */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** isInWater */
    public boolean m_20069_() {
        return wasTouchingWater;
    }

    /** isInWaterRainOrBubble: the stand-in has no bubble columns */
    public boolean m_20071_() {
        return wasTouchingWater || level.m_46758_(m_20183_());
    }

    /** isInWaterOrBubble */
    public boolean m_20072_() {
        return wasTouchingWater;
    }

    /** isControlledByLocalInstance: the server moves its own entities */
    public boolean m_6109_() {
        return !level.m_5776_();
    }

    // ---- fire, freezing, damage ----

    /** setSecondsOnFire */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    /** isOnFire */
    public boolean m_6060_() {
        return remainingFireTicks > 0;
    }

    public int m_146888_() {
        return ticksFrozen;
    }

    public void m_146917_(int ticks) {
        this.ticksFrozen = ticks;
    }

    /** isInvulnerable */
    public boolean m_20147_() {
        return invulnerable;
    }

    /** setInvulnerable */
    public void m_20331_(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** isInvulnerableTo */
    public boolean m_6673_(DamageSource source) {
        return removed || invulnerable;
    }

    /** hurt: plain entities ignore damage */
    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    // ---- interaction ----

    /** interact */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** playerTouch: a player's reach touched this entity (called from the player's aiStep) */
    public void m_6123_(Player player) {
    }

    /** isPickable */
    public boolean m_6087_() {
        return false;
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** isShiftKeyDown */
    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** setShiftKeyDown */
    public void m_20260_(boolean down) {
        this.shiftKeyDown = down;
    }

    /** isAlliedTo: no teams in the stand-in */
    public boolean m_7307_(Entity other) {
        return false;
    }

    /** startSeenByPlayer: a player began tracking this entity */
    public void m_6457_(ServerPlayer player) {
    }

    /** stopSeenByPlayer */
    public void m_6452_(ServerPlayer player) {
    }

    /** getAddEntityPacket: the stand-in has no network spawn packets */
    public Packet<ClientGamePacketListener> m_5654_() {
        return null;
    }

    // ---- names ----

    /** setCustomName */
    public void m_6593_(@Nullable Component name) {
        this.customName = name;
    }

    /** hasCustomName */
    public boolean m_8077_() {
        return customName != null;
    }

    /** shouldShowName */
    public boolean m_6052_() {
        return m_8077_();
    }

    /** getDisplayName: the custom name, else the type's translated name */
    public Component m_5446_() {
        return customName != null ? customName : Component.m_237115_(type.descriptionId());
    }

    // ---- sounds and drops ----

    /** playSound: recorded by the level */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** spawnAtLocation */
    @Nullable
    public ItemEntity m_19983_(ItemStack stack) {
        if (stack.m_41619_() || level.m_5776_()) {
            return null;
        }
        ItemEntity drop = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(drop);
        return drop;
    }

    /** spawnAtLocation: one of the item, raised by yOffset */
    @Nullable
    public ItemEntity m_20000_(ItemLike item, int yOffset) {
        ItemEntity drop = m_19983_(new ItemStack(item));
        if (drop != null) {
            drop.m_6034_(x, y + yOffset, z);
        }
        return drop;
    }

    // ---- riding ----

    /** startRiding; a forced ride skips the vehicle's consent */
    public boolean m_7998_(Entity newVehicle, boolean force) {
        if (newVehicle == vehicle || newVehicle == this) {
            return false;
        }
        if (!force && !newVehicle.m_7310_(this)) {
            return false;
        }
        m_8127_();
        vehicle = newVehicle;
        newVehicle.passengers.add(this);
        return true;
    }

    /** startRiding */
    public boolean m_20329_(Entity newVehicle) {
        return m_7998_(newVehicle, false);
    }

    /** stopRiding */
    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** canAddPassenger */
    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    /** isPassenger */
    public boolean m_20159_() {
        return vehicle != null;
    }

    /** isVehicle */
    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** getVehicle */
    @Nullable
    public Entity m_20202_() {
        return vehicle;
    }

    /** getPassengers */
    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    /** getFirstPassenger */
    @Nullable
    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    /** hasPassenger */
    public boolean m_20363_(Entity entity) {
        return passengers.contains(entity);
    }

    /** isPassengerOfSameVehicle */
    public boolean m_20365_(Entity other) {
        return vehicle != null && vehicle == other.vehicle;
    }

    /** getControllingPassenger */
    @Nullable
    public LivingEntity m_6688_() {
        return null;
    }

    /** getMyRidingOffset */
    public double m_6049_() {
        return 0.0D;
    }

    // ---- saving ----

    /** saveWithoutId: the base state, then the subclass's own data */
    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", vector(x, y, z));
        tag.m_128365_("Motion", vector(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128405_("Fire", remainingFireTicks);
        tag.m_128379_("Invulnerable", invulnerable);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128362_("UUID", uuid);
        if (customName != null) {
            tag.m_128359_("CustomName", customName.getString());
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    /** load: the reverse of m_20240_ */
    public void m_20258_(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        m_6034_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"));
        CompoundTag motion = tag.m_128469_("Motion");
        m_20334_(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        yRot = tag.m_128457_("Yaw");
        xRot = tag.m_128457_("Pitch");
        f_19859_ = yRot;
        remainingFireTicks = tag.m_128451_("Fire");
        invulnerable = tag.m_128471_("Invulnerable");
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        customName = tag.m_128441_("CustomName") ? Component.m_237113_(tag.m_128461_("CustomName")) : null;
        if (tag.m_128441_("ForgeData")) {
            persistentData = tag.m_128469_("ForgeData").m_6426_();
        }
        m_7378_(tag);
    }

    private static CompoundTag vector(double vx, double vy, double vz) {
        CompoundTag tag = new CompoundTag();
        tag.m_128347_("X", vx);
        tag.m_128347_("Y", vy);
        tag.m_128347_("Z", vz);
        return tag;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + x + ", " + y + ", " + z + "]";
    }
}
