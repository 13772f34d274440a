// Stand-in for Minecraft's LocalPlayer: only what the mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** This client's own player. */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, BlockPos pos, float yRot, GameProfile profile) {
        super(level, pos, yRot, profile);
    }

    /**
     * Closes the menu on both sides: the server player's menu (what the close packet does in the
     * game), then this side's menu and screen.
     */
    @Override
    public void closeContainer() {
        MinecraftServer server = Minecraft.getInstance().getSingleplayerServer();
        ServerPlayer counterpart = server == null ? null : server.getPlayerList().m_11259_(getUUID());
        if (counterpart != null) {
            counterpart.closeContainer();
        }
        super.closeContainer();
        Minecraft.getInstance().m_91152_(null);
    }
}
