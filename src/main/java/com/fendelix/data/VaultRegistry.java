/*
 * Maps each owner UUID to a single vault location, made of a dimension key and a block position.
 * get always resolves to the server overworld's data storage, whichever level is passed, so every
 * dimension shares one registry. setVault overwrites the owner's previous entry and removeVault
 * marks the data dirty only when something was actually removed. Entries are saved as a list of
 * compounds holding the owner, the dimension id as text, and integer coordinates.
 */
package com.fendelix.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Persisted record of where each player has placed their vault.
 *
 * Stored in the overworld's data storage.
 */
public class VaultRegistry extends SavedData {

    private static final String ID = "beyond_dependency_vaults";

    /**
     * One entry per owner: a second vault replaces the first rather than adding to it.
     */
    private final Map<UUID, GlobalPos> vaults = new HashMap<>();

    // ── Access ──────────────────────────────────────────────────────────

    public static VaultRegistry get(ServerLevel anyLevel) {
        // m_129783_ is the server's overworld, so the lookup does not depend on the level the
        // caller holds.
        return anyLevel.m_7654_().m_129783_()
                .m_8895_()
                .m_164861_(VaultRegistry::load, VaultRegistry::new, ID);
    }

    public void setVault(UUID owner, ResourceKey<Level> dimension, BlockPos pos) {
        // put overwrites any earlier vault for this owner, so the old position is forgotten.
        vaults.put(owner, GlobalPos.m_122643_(dimension, pos));
        m_77762_();
    }

    public void removeVault(@Nullable UUID owner) {
        // A null owner or one with no entry is a no-op and leaves the data clean.
        if (owner != null && vaults.remove(owner) != null) {
            m_77762_();
        }
    }

    @Nullable
    public GlobalPos getVault(UUID owner) {
        return vaults.get(owner);
    }

    // ── Persistence ─────────────────────────────────────────────────────

    private static VaultRegistry load(CompoundTag tag) {
        VaultRegistry registry = new VaultRegistry();
        // Reads as an empty list when the key is absent, so a fresh tag loads no vaults.
        ListTag list = tag.m_128437_("Vaults", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            UUID owner = entry.m_128342_("Owner");
            // The key is rebuilt from the stored string even if no such dimension exists on this
            // server.
            ResourceKey<Level> dim = ResourceKey.m_135785_(Registries.f_256858_,
                    new ResourceLocation(entry.m_128461_("Dim")));
            BlockPos pos = new BlockPos(entry.m_128451_("X"), entry.m_128451_("Y"), entry.m_128451_("Z"));
            registry.vaults.put(owner, GlobalPos.m_122643_(dim, pos));
        }
        return registry;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<UUID, GlobalPos> entry : vaults.entrySet()) {
            CompoundTag t = new CompoundTag();
            t.m_128362_("Owner", entry.getKey());
            // The dimension is stored by its registry id, such as minecraft:overworld, which load
            // turns back into a key.
            t.m_128359_("Dim", entry.getValue().m_122640_().m_135782_().toString());
            t.m_128405_("X", entry.getValue().m_122646_().m_123341_());
            t.m_128405_("Y", entry.getValue().m_122646_().m_123342_());
            t.m_128405_("Z", entry.getValue().m_122646_().m_123343_());
            list.add(t);
        }
        tag.m_128365_("Vaults", list);
        return tag;
    }
}
