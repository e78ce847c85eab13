/*
 * Declares the mod's common configuration as one ForgeConfigSpec built in a static initializer,
 * with options grouped into protection, bedrock platform, entity boundary reset and dimension
 * backup sections. Each public field is a handle whose value other code reads through get() once
 * Forge has loaded the config file. SPEC is what PBF1Mod registers. It is built last, so every
 * handle must be defined before builder.build() runs.
 */
package com.garlania.battle_field1;

import net.minecraftforge.common.ForgeConfigSpec;

public final class PBF1Config {
    /**
     * Built from all the definitions below. Registering it with Forge binds the handles to the
     * COMMON config file.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ALLOW_MOB_GRIEFING;
    public static final ForgeConfigSpec.BooleanValue ALLOW_CREATIVE_MODIFICATION;

    public static final ForgeConfigSpec.BooleanValue GENERATE_BEDROCK;
    public static final ForgeConfigSpec.IntValue BEDROCK_MIN_Y;
    public static final ForgeConfigSpec.IntValue BEDROCK_MAX_Y;
    public static final ForgeConfigSpec.IntValue BEDROCK_RADIUS;

    public static final ForgeConfigSpec.BooleanValue RESET_OUT_OF_BOUNDS_ENTITIES;
    public static final ForgeConfigSpec.DoubleValue MIN_ENTITY_Y;
    public static final ForgeConfigSpec.DoubleValue MAX_ENTITY_HORIZONTAL_DISTANCE;
    public static final ForgeConfigSpec.DoubleValue RESET_TARGET_X;
    public static final ForgeConfigSpec.DoubleValue RESET_TARGET_Y;
    public static final ForgeConfigSpec.DoubleValue RESET_TARGET_Z;

    public static final ForgeConfigSpec.BooleanValue DIMENSION_BACKUP_ENABLED;
    public static final ForgeConfigSpec.IntValue BACKUP_FROM_X;
    public static final ForgeConfigSpec.IntValue BACKUP_FROM_Y;
    public static final ForgeConfigSpec.IntValue BACKUP_FROM_Z;
    public static final ForgeConfigSpec.IntValue BACKUP_TO_X;
    public static final ForgeConfigSpec.IntValue BACKUP_TO_Y;
    public static final ForgeConfigSpec.IntValue BACKUP_TO_Z;
    public static final ForgeConfigSpec.IntValue BACKUP_PIECES_PER_TICK;

    static {
        // push and pop nest the keys that follow under a section name, so the repeated key
        // "enabled" becomes separate paths such as bedrock.enabled and entityBoundary.enabled.
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        builder.push("protection");
        ALLOW_MOB_GRIEFING = builder
                .comment("Whether mobs may break or modify blocks in the battle dimension.")
                .define("allowMobGriefing", false);
        ALLOW_CREATIVE_MODIFICATION = builder
                .comment("Whether creative players may modify blocks and interact in the battle dimension.")
                .define("allowCreativeModificationAndInteraction", true);
        builder.pop();

        builder.push("bedrock");
        GENERATE_BEDROCK = builder
                .comment("Generate a bedrock platform after the bundled dimension chunks are copied.")
                .define("enabled", true);
        // When the file is loaded and corrected, Forge replaces a range-limited value that falls
        // outside its bounds with the default.
        BEDROCK_MIN_Y = builder.defineInRange("minY", -5, -64, 320);
        BEDROCK_MAX_Y = builder.defineInRange("maxY", -1, -64, 320);
        // The default of 60 matches the ±60 X/Z defaults of the backup box below.
        BEDROCK_RADIUS = builder
                .comment("Horizontal radius around 0, 0, measured in blocks.")
                .defineInRange("radius", 60, 0, 4096);
        builder.pop();

        builder.push("entityBoundary");
        RESET_OUT_OF_BOUNDS_ENTITIES = builder.define("enabled", true);
        MIN_ENTITY_Y = builder
                .comment("Living entities below this Y coordinate are reset.")
                .defineInRange("minimumY", 2.9, -2048.0, 2048.0);
        // Y limits stay within ±2048. Horizontal limits allow up to 3.0E7, about the extent of the
        // vanilla world border.
        MAX_ENTITY_HORIZONTAL_DISTANCE = builder
                .comment("Maximum horizontal distance from 0, 0 before a living entity is reset.")
                .defineInRange("maximumHorizontalDistance", 41.0, 0.0, 3.0E7);
        // The reset target defaults to 0, 0, 0, the same point as PBF1Mod.START_POS.
        RESET_TARGET_X = builder.defineInRange("targetX", 0.0, -3.0E7, 3.0E7);
        RESET_TARGET_Y = builder.defineInRange("targetY", 0.0, -2048.0, 2048.0);
        RESET_TARGET_Z = builder.defineInRange("targetZ", 0.0, -3.0E7, 3.0E7);
        builder.pop();

        builder.push("dimensionBackup");
        DIMENSION_BACKUP_ENABLED = builder
                .comment("Back up and restore a configured block area instead of replacing live region files.")
                .define("enabled", true);
        // Y corners are limited to ±2048, while X and Z corners allow ±30,000,000.
        BACKUP_FROM_X = builder.defineInRange("fromX", -60, -30_000_000, 30_000_000);
        BACKUP_FROM_Y = builder.defineInRange("fromY", -5, -2048, 2048);
        BACKUP_FROM_Z = builder.defineInRange("fromZ", -60, -30_000_000, 30_000_000);
        BACKUP_TO_X = builder.defineInRange("toX", 60, -30_000_000, 30_000_000);
        BACKUP_TO_Y = builder.defineInRange("toY", 80, -2048, 2048);
        BACKUP_TO_Z = builder.defineInRange("toZ", 60, -30_000_000, 30_000_000);
        // A 16x32x16 piece is 8192 blocks, so the default of 2 covers up to 16384 block positions
        // per tick.
        BACKUP_PIECES_PER_TICK = builder
                .comment("Number of 16x32x16 backup pieces processed per server tick.")
                .defineInRange("piecesPerTick", 2, 1, 64);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Private so the class, which only holds static handles, cannot be instantiated.
     */
    private PBF1Config() {
    }
}
