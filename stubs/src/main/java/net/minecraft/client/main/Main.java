// Stand-in for Minecraft's Main: only what the mod calls.
package net.minecraft.client.main;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /**
     * Unlike the game's launcher, which opens a window and runs until quit, this stub loads mods,
     * ticks a server twenty times, prints what Dev sees and receives, then exits.
     */
    public static void main(String[] args) {
        Path gameDir = Path.of("run");
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) {
                gameDir = Path.of(args[i + 1]);
            }
        }
        ModLoader.load(gameDir);
        MinecraftServer server = new MinecraftServer(gameDir.resolve("saves/world"));
        var dev = server.getPlayerList().placeNewPlayer("Dev");
        for (int tick = 0; tick < 20; tick++) {
            server.tickServer();
        }
        var screen = Minecraft.getInstance().f_91080_;
        if (screen == null) {
            System.out.println("Dev sees no screen");
        } else {
            System.out.println("Dev sees screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
            GuiGraphics graphics = new GuiGraphics();
            // The mouse is off the screen so nothing shows as hovered.
            screen.m_88315_(graphics, -1, -1, 0.0F);
            System.out.println("  texts: " + String.join(" | ", graphics.drawnText()));
            for (var child : screen.children()) {
                if (child instanceof AbstractWidget widget) {
                    System.out.println("  button: " + widget.getMessage().getString() + (widget.isActive() ? " (active)" : " (inactive)"));
                }
            }
        }
        for (ClientboundSystemChatPacket message : dev.f_8906_.getSent(ClientboundSystemChatPacket.class)) {
            System.out.println("Dev received: " + message.content().getString() + (message.overlay() ? " [action bar]" : ""));
        }
        server.stopServer();
        System.exit(0);
    }
}
