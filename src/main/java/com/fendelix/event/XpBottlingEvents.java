package com.fendelix.event;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.registry.ModItems;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Fighter "Enchanting Infusion": sneaking + right-clicking with an empty glass
 * bottle on thin air or a block bottles experience points into a
 * {@link com.fendelix.registry.ModItems#BOTTLE_OF_ENCHANTING}.
 */
@Mod.EventBusSubscriber(modid = "fendelix")
public final class XpBottlingEvents {

    private XpBottlingEvents() {}

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        // Cancelling with SUCCESS stops the vanilla bottle use, which would otherwise try to fill
        // the bottle with water.
        if (tryFill(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Block clicks are handled too, so aiming at a block or water does not fall through to the
     * vanilla fill.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (tryFill(event.getEntity(), event.getItemStack())) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    private static boolean tryFill(Player player, ItemStack held) {
        // The cheap sneak and item checks come first so role lookup runs only for glass-bottle use
        // while sneaking.
        if (!player.m_6144_() || held.m_41720_() != Items.f_42590_) {
            return false;
        }
        if (RoleCapability.get(player).getRole() != Role.FIGHTER) {
            return false;
        }
        // The client cannot see the server's XP cost check, so it always claims the use; if the
        // server then finds too few points, the server result wins.
        if (player.m_9236_().f_46443_) {
            return true; // client side: cancel the vanilla use as well
        }
        int cost = BDConfig.XP_PER_BOTTLE.get();
        // The cost is in XP points, compared against the player's total points. Example: with a
        // cost of 5 and 4 points, nothing happens and the bottle is kept.
        if (player.totalExperience < cost) {
            return false;
        }
        // Points are taken before the bottle is consumed and the reward is created, so each bottle
        // stores exactly the cost it charged.
        player.m_6756_(-cost);
        held.m_41774_(1);
        ItemStack bottle = new ItemStack(ModItems.BOTTLE_OF_ENCHANTING.get());
        bottle.m_41784_().m_128405_("StoredXp", cost);
        // If the inventory is full, the bottle is dropped at the player instead of being lost.
        if (!player.m_150109_().m_36054_(bottle)) {
            player.m_36176_(bottle, false);
        }
        return true;
    }
}
