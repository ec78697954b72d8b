/*
 * Defines one Forge common config spec with three sections, vampire, combat and lunarium_worldgen,
 * giving each value a default and an allowed range. The static block runs Common's constructor
 * against a single builder and only then builds the spec, so every field of COMMON is defined
 * before COMMON_SPEC exists. Other code reads current values through COMMON, as the combat handler
 * does for the Lunarium bonus ratio.
 */
package com.drarelio.nightfall.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class NightfallConfig {
    public static final ForgeConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // Common must be constructed before build(), because the spec is built only from the
        // definitions already made on this builder.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        COMMON = new Common(builder);
        COMMON_SPEC = builder.build();
    }

    /**
     * Each field holds the handle returned by defineInRange, and its value is read with get()
     * where it is used.
     */
    public static class Common {
        // Vampire Attributes
        public final ForgeConfigSpec.DoubleValue vampireMaxHealth;
        public final ForgeConfigSpec.DoubleValue vampireAttackDamage;
        public final ForgeConfigSpec.DoubleValue vampireMovementSpeed;
        public final ForgeConfigSpec.DoubleValue vampireKnockbackResistance;
        public final ForgeConfigSpec.DoubleValue vampireArmor;
        public final ForgeConfigSpec.DoubleValue vampireFollowRange;

        // Vampire Blood Drain Mechanic
        public final ForgeConfigSpec.DoubleValue vampireBloodDrainLifestealRatio;
        public final ForgeConfigSpec.IntValue vampireBloodDrainCooldownTicks;
        public final ForgeConfigSpec.DoubleValue vampireBloodDrainMaxHealPerProc;

        // Bleeding Effect Tuning
        public final ForgeConfigSpec.DoubleValue bleedingDamagePerTick;
        public final ForgeConfigSpec.IntValue bleedingIntervalTicks;
        public final ForgeConfigSpec.IntValue bleedingBaseDurationTicks;

        // Lunarium Interactions
        public final ForgeConfigSpec.DoubleValue lunariumVampireDamageBonusRatio;

        // Worldgen Configuration
        public final ForgeConfigSpec.IntValue lunariumVeinSize;
        public final ForgeConfigSpec.IntValue lunariumVeinsPerChunk;
        public final ForgeConfigSpec.IntValue lunariumMinY;
        public final ForgeConfigSpec.IntValue lunariumMaxY;

        public Common(ForgeConfigSpec.Builder builder) {
            // Every push is paired with a pop before the next section begins; without the pop, the
            // following keys would nest inside the previous section.
            builder.push("vampire");

            vampireMaxHealth = builder
                    .comment("Maximum health of the normal Vampire mob.")
                    .defineInRange("maxHealth", 30.0D, 1.0D, 1000.0D);

            vampireAttackDamage = builder
                    .comment("Base attack damage of the normal Vampire mob.")
                    .defineInRange("attackDamage", 5.0D, 0.0D, 100.0D);

            vampireMovementSpeed = builder
                    .comment("Movement speed of the normal Vampire mob.")
                    .defineInRange("movementSpeed", 0.3D, 0.01D, 2.0D);

            vampireKnockbackResistance = builder
                    .comment("Knockback resistance of the normal Vampire mob.")
                    .defineInRange("knockbackResistance", 0.15D, 0.0D, 1.0D);

            vampireArmor = builder
                    .comment("Base armor value of the normal Vampire mob.")
                    .defineInRange("armor", 3.0D, 0.0D, 30.0D);

            vampireFollowRange = builder
                    .comment("Follow/targeting range of the normal Vampire mob in blocks.")
                    .defineInRange("followRange", 32.0D, 4.0D, 128.0D);

            // The upper bound of 1.0 means that, by this value's own description, healing can
            // never exceed the damage dealt.
            vampireBloodDrainLifestealRatio = builder
                    .comment("Percentage ratio of damage dealt that is converted to healing during Blood Drain (0.20 = 20%).")
                    .defineInRange("bloodDrainLifestealRatio", 0.20D, 0.0D, 1.0D);

            // A value of 0 is allowed, and the maximum 1200 ticks is 60 seconds at the 20 ticks
            // per second the description uses.
            vampireBloodDrainCooldownTicks = builder
                    .comment("Cooldown between Blood Drain procs in ticks (30 ticks = 1.5 seconds).")
                    .defineInRange("bloodDrainCooldownTicks", 30, 0, 1200);

            vampireBloodDrainMaxHealPerProc = builder
                    .comment("Maximum health healed per single Blood Drain proc.")
                    .defineInRange("bloodDrainMaxHealPerProc", 1.0D, 0.1D, 30.0D);

            builder.pop();

            builder.push("combat");

            bleedingDamagePerTick = builder
                    .comment("Damage dealt per tick cycle of the Bleeding effect.")
                    .defineInRange("bleedingDamagePerTick", 0.5D, 0.1D, 20.0D);

            // The minimum of 1 keeps the interval positive; the maximum of 200 ticks is 10
            // seconds.
            bleedingIntervalTicks = builder
                    .comment("Interval in ticks between Bleeding damage procs (20 ticks = 1 second).")
                    .defineInRange("bleedingIntervalTicks", 20, 1, 200);

            // The range of 20 to 1200 ticks covers 1 to 60 seconds.
            bleedingBaseDurationTicks = builder
                    .comment("Base duration in ticks of Bleeding effect applied (80 ticks = 4 seconds).")
                    .defineInRange("bleedingBaseDurationTicks", 80, 20, 1200);

            // The combat handler multiplies damage by 1 plus this value, so the default gives
            // ×1.25 and the maximum of 5.0 gives ×6.
            lunariumVampireDamageBonusRatio = builder
                    .comment("Damage bonus ratio for Lunarium weapons against Vampire family entities (0.25 = +25%).")
                    .defineInRange("lunariumVampireDamageBonusRatio", 0.25D, 0.0D, 5.0D);

            builder.pop();

            builder.push("lunarium_worldgen");

            lunariumVeinSize = builder
                    .comment("Vein size for Lunarium ore generation.")
                    .defineInRange("veinSize", 6, 1, 32);

            lunariumVeinsPerChunk = builder
                    .comment("Number of Lunarium ore veins generated per chunk.")
                    .defineInRange("veinsPerChunk", 8, 1, 64);

            // With the defaults of -32 and 48, ore can generate across an 81-level band; both
            // bounds use the same range of -64 to 320.
            lunariumMinY = builder
                    .comment("Minimum Y height for Lunarium ore generation.")
                    .defineInRange("minY", -32, -64, 320);

            lunariumMaxY = builder
                    .comment("Maximum Y height for Lunarium ore generation.")
                    .defineInRange("maxY", 48, -64, 320);

            // The final pop returns the builder to its root before the static block calls build().
            builder.pop();
        }
    }
}
