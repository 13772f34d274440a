// Stand-in for Minecraft's CreativeModeTab: only what the mod calls.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private Component displayName = Component.m_237113_("");
    private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
    private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {
    };
    private ItemStack icon;

    private CreativeModeTab() {
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    // Asked on first use only, when the registry objects it names are filled.
    public ItemStack getIconItem() {
        if (icon == null) {
            icon = iconGenerator.get();
        }
        return icon;
    }

    /**
     * The generator runs afresh on each call, with permissions off; the game's tab instead returns
     * the list its last build filled, which is empty before any build.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        displayItemsGenerator.accept(new ItemDisplayParameters(false), items::add);
        return items;
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder m_257941_(Component title) {
            tab.displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            tab.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) {
            tab.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() { return tab; }
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }
}
