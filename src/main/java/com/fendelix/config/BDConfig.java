/*
 * Defines the mod's tunable settings with Forge's config builder and exposes each one as a public
 * static value handle that other code reads. The static block opens one named section per topic,
 * defines each value with a default and either a numeric range or an element check, closes the
 * section, and finally builds a single spec. register() hands that spec to Forge as a common
 * config. The handles reflect the file's contents only once Forge has loaded that registered
 * config.
 */
package com.fendelix.config;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

/**
 * All tunable knobs for the mod, registered as a common config.
 */
public final class BDConfig {

    /**
     * Assigned last in the static block, after every value is defined, because build() fixes the
     * layout that all the handles belong to.
     */
    public static final ForgeConfigSpec SPEC;

    // ── Vault ──
    public static final ForgeConfigSpec.IntValue VAULT_SIZE;

    // ── Crafter ──
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> CROP_BLOCKS;

    // ── Items ──
    public static final ForgeConfigSpec.IntValue XP_PER_BOTTLE;

    // ── Switching ──
    public static final ForgeConfigSpec.IntValue SWITCH_COOLDOWN_DAYS;
    public static final ForgeConfigSpec.IntValue COMBAT_LOCK_SECONDS;

    // ── Multiplayer ──
    public static final ForgeConfigSpec.IntValue ROLE_BALANCE_RATIO;
    public static final ForgeConfigSpec.BooleanValue DIFFICULTY_SCALING;
    public static final ForgeConfigSpec.DoubleValue DIFFICULTY_SCALING_PER_FIGHTER;

    // ── Fighter ──
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> EXTRA_PLACEABLE_BY_FIGHTER;

    // ── Bound Hardcore ──
    public static final ForgeConfigSpec.BooleanValue BOUND_HARDCORE;

    // ── Invisibility ──
    public static final ForgeConfigSpec.BooleanValue HIDE_OTHER_ROLE;

    static {
        // Each push/pop pair nests the keys defined between them under a section, so vaultSize is
        // stored as vault.vaultSize; a missing pop would nest every later section inside this one.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        b.push("vault");
        // The spec treats any stored value outside 9 to 54 as invalid, so readers of VAULT_SIZE
        // can rely on that range.
        VAULT_SIZE = b.comment("Number of slots in a Beyond Vault's shared inventory.")
                .defineInRange("vaultSize", 27, 9, 54);
        b.pop();

        b.push("crafter");
        // The element check accepts any String, so entries are not verified here to be real block
        // registry names.
        CROP_BLOCKS = b.comment(
                        "Block registry names the Crafter may break even though breaking is normally Fighter-only.",
                        "Meant for fully grown crops, melons, pumpkins, sugar cane, berries and cocoa.")
                .defineList("harvestableByCrafter",
                        Arrays.asList("minecraft:wheat", "minecraft:carrots", "minecraft:potatoes",
                                "minecraft:beetroots", "minecraft:melon", "minecraft:pumpkin",
                                "minecraft:sugar_cane", "minecraft:sweet_berry_bush",
                                "minecraft:cocoa", "minecraft:nether_wart"),
                        o -> o instanceof String);
        b.pop();

        b.push("fighter");
        // Defaults to an empty list, so nothing extra is listed until a server owner adds names.
        EXTRA_PLACEABLE_BY_FIGHTER = b.comment(
                        "Extra block registry names the Fighter is allowed to place, beyond gifted torches.",
                        "Meant for companion-mod chalk marks placed as blocks; see the Companion mod note in the spec.")
                .defineList("extraPlaceableByFighter", Arrays.asList(), o -> o instanceof String);
        b.pop();

        b.push("items");
        // The lower bound of 1 keeps the cost from ever being zero.
        XP_PER_BOTTLE = b.comment("XP points the Fighter spends to fill one Bottle o' Enchanting.")
                .defineInRange("xpPerBottle", 10, 1, 200);
        b.pop();

        b.push("switching");
        // Zero is the lowest accepted value here, and 30 the highest.
        SWITCH_COOLDOWN_DAYS = b.comment("In-game days a player must wait between role switches.")
                .defineInRange("switchCooldownDays", 3, 0, 30);
        COMBAT_LOCK_SECONDS = b.comment("Seconds after taking damage during which switching is blocked.")
                .defineInRange("combatLockSeconds", 10, 0, 120);
        b.pop();

        b.push("multiplayer");
        // Both bounds are inclusive, so 1 is the strictest setting the spec accepts.
        ROLE_BALANCE_RATIO = b.comment(
                        "A role can have at most this many times as many players as the other role.",
                        "Only enforced with 3 or more players.")
                .defineInRange("roleBalanceRatio", 2, 1, 10);
        DIFFICULTY_SCALING = b.comment("Whether monster strength scales with the number of online Fighters.")
                .define("difficultyScaling", true);
        // By its own description, three online Fighters at the default 0.15 give 2 × 0.15 = 0.30
        // extra, since the first Fighter adds nothing; the range caps the per-Fighter step at 2.0.
        DIFFICULTY_SCALING_PER_FIGHTER = b.comment(
                        "Extra fraction of health and attack damage monsters gain per Fighter beyond the first.",
                        "0.15 means each additional online Fighter makes monsters 15% stronger.")
                .defineInRange("difficultyScalingPerFighter", 0.15, 0.0, 2.0);
        b.pop();

        b.push("boundHardcore");
        // Off by default, so a world only gets this rule when the server config turns it on.
        BOUND_HARDCORE = b.comment(
                        "If either player dies, every player becomes a spectator, like vanilla hardcore.",
                        "Meant to be chosen per world; there's no in-game world-creation screen for it, so it's a server setting instead.")
                .define("boundHardcore", false);
        b.pop();

        b.push("invisibility");
        HIDE_OTHER_ROLE = b.comment(
                        "Whether players of the other role are invisible (no body, name tag or held items).",
                        "Turn this off to see everyone normally while keeping every other split-verb rule intact.")
                .define("hideOtherRole", true);
        b.pop();

        // Produces the one spec object that register() passes to Forge.
        SPEC = b.build();
    }

    /**
     * Private so the class serves only as a holder of static fields and cannot be instantiated.
     */
    private BDConfig() {}

    public static void register() {
        // As a common config the same file is loaded on both client and server rather than per
        // world.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
