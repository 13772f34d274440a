// Stand-in for Minecraft's LocalPlayer: only what the mod calls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, BlockPos pos, float yRot, GameProfile profile) {
        super(level, pos, yRot, profile);
    }

    @Override
    public void closeContainer() {
        // Closes the server-side menu directly, where the game sends a close packet.
        ServerPlayer counterpart = Minecraft.getInstance().getSingleplayerServer().getPlayerList().m_11259_(getUUID());
        if (counterpart != null) {
            counterpart.closeContainer();
        }
        super.closeContainer();
        Minecraft.getInstance().m_91152_(null);
    }
}
