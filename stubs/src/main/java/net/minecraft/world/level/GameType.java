// Stand-in for Minecraft's GameType: only what the mod calls.
package net.minecraft.world.level;

public enum GameType {
    /**
     * There is no ADVENTURE, so SPECTATOR's ordinal is 2, not the game's 3.
     */
    SURVIVAL, CREATIVE, SPECTATOR
}
