package com.fendelix.capability;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/** Attached to every player by RoleAttachHandler; holds and saves that player's role data. */
public class RoleDataProvider implements ICapabilitySerializable<CompoundTag> {

    private final PlayerRoleData data = new PlayerRoleDataImpl();
    // One optional for the provider's lifetime, so every lookup hands out the same data.
    private final LazyOptional<PlayerRoleData> optional = LazyOptional.of(() -> data);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Any other capability gets an empty optional, so this provider answers only for role
        // data, whatever the side.
        return cap == RoleCapability.ROLE_DATA ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        // Saving and loading both act on the one data instance the optional wraps, so loaded
        // values are what later lookups return.
        return data.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        data.deserializeNBT(tag);
    }
}
