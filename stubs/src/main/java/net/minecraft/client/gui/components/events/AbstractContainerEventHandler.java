// Stand-in for Minecraft's AbstractContainerEventHandler: only what the mod calls.
package net.minecraft.client.gui.components.events;

public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
}
