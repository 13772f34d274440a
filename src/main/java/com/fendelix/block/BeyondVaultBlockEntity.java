package com.fendelix.block;

import com.fendelix.Role;
import com.fendelix.capability.RoleCapability;
import com.fendelix.config.BDConfig;
import com.fendelix.data.RoleWorldData;
import com.fendelix.data.VaultRegistry;
import com.fendelix.menu.BeyondVaultMenu;
import com.fendelix.registry.ModBlockEntities;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.Nameable;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

/**
 * Block entity behind the Beyond Vault: shared storage, ownership, and per-role activity signals shown
 * to nearby players as particles and a chime.
 */
public class BeyondVaultBlockEntity extends BlockEntity implements Container, MenuProvider, Nameable {

    /**
     * Slot count is read from config at construction and again on load. Changing the config
     * resizes the list on the next load, and ContainerHelper only fills the slots that fit.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(BDConfig.VAULT_SIZE.get(), ItemStack.f_41583_);
    /** Who owns this vault, or {@code null} if nobody has placed or claimed it yet. */
    @Nullable
    private UUID ownerId;
    /** Custom name applied via anvil name tag. {@code null} = unnamed. */
    @Nullable
    private String customName;
    // Last deposit and last open tick per side; together they drive the "undelivered" signal.
    private long crafterLastDeposit = Long.MIN_VALUE;
    private long fighterLastDeposit = Long.MIN_VALUE;
    private long crafterLastOpened = Long.MIN_VALUE;
    private long fighterLastOpened = Long.MIN_VALUE;
    // Per-player "already chimed for THIS deposit" set — clears when that side deposits again.
    private final Set<UUID> chimedSinceCrafterDeposit = new HashSet<>();
    private final Set<UUID> chimedSinceFighterDeposit = new HashSet<>();

    public BeyondVaultBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BEYOND_VAULT.get(), pos, state);
    }

    /** Who owns this vault — or {@code null} if nobody does yet. */
    @Nullable
    public UUID getOwnerId() {
        return ownerId;
    }

    /** Claim an unowned vault for whoever opens it. A no-op once claimed. */
    public void claimIfUnowned(Player crafter) {
        // The first claim wins. Later openers never overwrite the owner or re-register the vault.
        if (ownerId == null) {
            ownerId = crafter.m_20148_();
            // Record it in the vault registry.
            if (f_58857_ instanceof ServerLevel serverLevel) {
                VaultRegistry.get(serverLevel).setVault(ownerId, serverLevel.m_46472_(), m_58899_());
            }
            m_6596_();
        }
    }

    /** Record who placed this vault the moment the block goes down. */
    public void onPlacedBy(Player crafter) {
        // Unlike claimIfUnowned, this always overwrites any existing owner with the placer.
        ownerId = crafter.m_20148_();
        // Record it in the vault registry.
        if (f_58857_ instanceof ServerLevel serverLevel) {
            VaultRegistry.get(serverLevel).setVault(ownerId, serverLevel.m_46472_(), m_58899_());
        }
        m_6596_();
    }

    /** Drop the registry entry — this vault was just picked up. */
    public void onRemovedByOwner() {
        // An unowned vault has no registry entry to drop.
        if (ownerId != null && f_58857_ instanceof ServerLevel serverLevel) {
            VaultRegistry.get(serverLevel).removeVault(ownerId);
        }
    }

    /** Apply a custom display name. */
    public void setCustomName(String name) {
        this.customName = name;
        m_6596_();
    }

    // ────────────── activity tracking (one-shot chime + particle signal) ──────────────

    /** Records that {@code role} opened this vault — clears that side's "undelivered" signal. */
    public void markOpened(Role role) {
        if (f_58857_ == null) return;
        if (role == Role.CRAFTER) {
            crafterLastOpened = f_58857_.m_46467_();
        } else {
            fighterLastOpened = f_58857_.m_46467_();
        }
        m_6596_();
    }

    /** Records a deposit by {@code role} — sets that side's "undelivered" signal and clears
        every player's chimed-set for that side so it chimes once for THIS deposit. */
    public void markActivity(Role role) {
        if (f_58857_ == null) return;
        if (role == Role.CRAFTER) {
            crafterLastDeposit = f_58857_.m_46467_();
            chimedSinceCrafterDeposit.clear();
        } else {
            fighterLastDeposit = f_58857_.m_46467_();
            chimedSinceFighterDeposit.clear();
        }
        // Persists the new deposit tick. The chimed sets are memory-only.
        m_6596_();
    }

    /** True while the OTHER side has deposited but {@code viewer} hasn't opened the vault since. */
    public boolean hasUndeliveredFor(Role viewer) {
        if (viewer == Role.CRAFTER) {
            // A strict comparison means an open in the same tick as the deposit does not clear the
            // signal. For example, a deposit at tick 100 and an open at tick 100 gives 100 > 100,
            // which is false, so nothing is pending.
            return fighterLastDeposit > crafterLastOpened;
        }
        return crafterLastDeposit > fighterLastOpened;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BeyondVaultBlockEntity be) {
        // This runs once every 20 ticks, about once a second. For example, at tick 1240 it runs,
        // and at tick 1241 it returns.
        if (!(level instanceof ServerLevel serverLevel) || level.m_46467_() % 20L != 0L) return;
        // The pending swap is stored with the overworld data, so vaults in every dimension read
        // the same request.
        RoleWorldData world = RoleWorldData.get(serverLevel.m_7654_().m_129783_());
        RoleWorldData.PendingSwap pendingSwap = world.getPendingSwap();
        // Once a second, send each nearby player with a role a particle coloured by what the vault holds
        // for them, plus a once-per-deposit chime when they come close.
        double cx = pos.m_123341_() + 0.5;
        double cy = pos.m_123342_() + 1.1;
        double cz = pos.m_123343_() + 0.5;
        for (ServerPlayer player : serverLevel.m_6907_()) {
            // Squared distance: 400 is 20², so only players within 20 blocks get particles.
            if (player.m_20183_().m_123331_(pos) > 400.0) continue; // 20-block viewing radius
            Role viewerRole = RoleCapability.get(player).getRole();
            // Players without a role see nothing.
            if (viewerRole == null) continue;
            // Priority: pending swap (purple) > unowned (grey) > undelivered (gold) > nothing new (faint).
            float r, g, b;
            // Only the first matching case is coloured. A pending swap therefore masks the
            // unowned, undelivered and idle states for eligible viewers.
            if (pendingSwap != null && pendingSwap.requesterRole() != viewerRole
                    && !player.m_20148_().equals(pendingSwap.requesterId())) {
                r = 0.6F; g = 0.1F; b = 0.9F; // purple
            } else if (be.ownerId == null) {
                r = g = b = 0.35F; // unowned vault
            } else if (be.hasUndeliveredFor(viewerRole)) {
                // Undelivered stuff for the viewer's side → gold pulse + one-shot chime when they come close.
                r = 1.0F; g = 0.85F; b = 0.1F;
                // A viewer is chimed about the other side's deposit, so use the set that deposit clears.
                Set<UUID> chimed = viewerRole == Role.CRAFTER ? be.chimedSinceFighterDeposit
                        : be.chimedSinceCrafterDeposit;
                // 64 is 8² in squared distance. The set add returns false for a player already
                // chimed, so each player hears one chime per deposit and only once within 8
                // blocks.
                if (player.m_20183_().m_123331_(pos) <= 64.0 && chimed.add(player.m_20148_())) {
                    player.f_8906_.m_9829_(new ClientboundSoundPacket(
                            SoundEvents.f_12211_, SoundSource.BLOCKS,
                            cx, cy, cz, 0.6F, 1.4F, level.m_213780_().m_188505_()));
                }
            } else {
                r = g = b = 0.9F; // nothing new for this viewer → faint, neutral
            }
            // Particles are sent per player, so each viewer sees the colour for their own role.
            serverLevel.m_8624_(player, new DustParticleOptions(new Vector3f(r, g, b), 1.0F),
                    false, cx, cy, cz, 3, 0.15, 0.1, 0.15, 0.0);
        }
    }

    // ────────────── Container ──────────────

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        return items.stream().allMatch(ItemStack::m_41619_);
    }

    @Nonnull
    @Override
    public ItemStack m_8020_(int slot) {
        return items.get(slot);
    }

    @Nonnull
    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Marks the entity changed only when something was actually removed, so empty slots do not
        // trigger a save.
        ItemStack result = ContainerHelper.m_18969_(items, slot, amount);
        if (!result.m_41619_()) {
            m_6596_();
        }
        return result;
    }

    @Nonnull
    @Override
    public ItemStack m_8016_(int slot) {
        // Takes the whole stack out without marking the entity changed.
        return ContainerHelper.m_18966_(items, slot);
    }

    @Override
    public void m_6836_(int slot, @Nonnull ItemStack stack) {
        // Tag this item as gifted once it is put into the vault.
        if (stack.m_41720_() == Items.f_42000_) {
            // Tags matching items with a flag in their NBT, so the flag travels with the stack
            // when it leaves the vault.
            stack.m_41784_().m_128379_("BDGifted", true);
        }
        items.set(slot, stack);
        // Stacks larger than the container's per-slot limit are trimmed after insertion.
        if (stack.m_41613_() > m_6893_()) {
            stack.m_41764_(m_6893_());
        }
        m_6596_();
    }

    @Override
    public boolean m_6542_(@Nonnull Player player) {
        // Usable while this block entity is still in place and the player is within 8 blocks.
        return this.f_58857_ != null && this.f_58857_.m_7702_(m_58899_()) == this
                && player.m_20275_(m_58899_().m_123341_() + 0.5, m_58899_().m_123342_() + 0.5,
                m_58899_().m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        items.clear();
    }

    @Override
    public boolean m_8077_() {
        return customName != null;
    }

    @Nonnull
    @Override
    public Component m_7755_() {
        // With no custom name, the translation key is used.
        return customName != null
                ? Component.m_237113_(customName)
                : Component.m_237115_("block.fendelix.beyond_vault");
    }

    @Nullable
    @Override
    public Component m_7770_() {
        // Returns null, rather than the default name, when the vault is unnamed.
        return customName != null ? Component.m_237113_(customName) : null;
    }

    @Nonnull
    @Override
    public Component m_5446_() {
        return m_7755_();
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, @Nonnull Inventory playerInventory, @Nonnull Player player) {
        return new BeyondVaultMenu(containerId, playerInventory, this);
    }

    /** Direct access to the backing item list. */
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    // ────────────── persistence ──────────────

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        if (ownerId != null) {
            tag.m_128362_("Owner", ownerId);
        }
        if (customName != null) {
            tag.m_128359_("CustomName", customName);
        }
        tag.m_128356_("CrafterLastDeposit", crafterLastDeposit);
        tag.m_128356_("FighterLastDeposit", fighterLastDeposit);
        tag.m_128356_("CrafterLastOpened", crafterLastOpened);
        tag.m_128356_("FighterLastOpened", fighterLastOpened);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Rebuilding the list clears slots that are absent from the tag, so items from a previous
        // load cannot linger.
        items = NonNullList.m_122780_(BDConfig.VAULT_SIZE.get(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        // A missing key leaves the vault unowned or unnamed.
        this.ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.customName = tag.m_128441_("CustomName") ? tag.m_128461_("CustomName") : null;
        // A missing key reads as 0, not Long.MIN_VALUE.
        this.crafterLastDeposit = tag.m_128454_("CrafterLastDeposit");
        this.fighterLastDeposit = tag.m_128454_("FighterLastDeposit");
        this.crafterLastOpened = tag.m_128454_("CrafterLastOpened");
        this.fighterLastOpened = tag.m_128454_("FighterLastOpened");
    }

    @Nullable
    @Override
    public CompoundTag m_5995_() {
        // Sends the full saved state, contents included, to clients when the chunk loads.
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
