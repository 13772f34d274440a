// Stand-in for Minecraft's Player: only what the mod calls.
package net.minecraft.world.entity.player;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.item.ItemTossEvent;

public abstract class Player extends LivingEntity {
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_;
    public AbstractContainerMenu containerMenu;
    public int totalExperience;
    public int experienceLevel;
    public float experienceProgress;
    private final Map<Stat<?>, Integer> stats = new HashMap<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        setYRot(yRot);
        defineAttribute(Attributes.f_22281_, 1.0);
        this.f_36095_ = new InventoryMenu(inventory, !level.f_46443_, this);
        this.containerMenu = f_36095_;
    }

    /**
     * Fixed for every pose here; Minecraft lowers the eye when crouching or swimming.
     */
    @Override
    protected float getEyeHeight() { return 1.62F; }
    public GameProfile m_36316_() { return gameProfile; }
    public Inventory m_150109_() { return inventory; }
    public Inventory getInventory() { return inventory; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : inventory.offhand.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.items.set(inventory.selected, stack);
        } else {
            inventory.offhand.set(0, stack);
        }
    }

    /**
     * Always false here; Minecraft reports it from the game mode.
     */
    public boolean isSpectator() { return false; }

    public void tick() {
        m_8119_();
        for (List<ItemStack> list : List.of(inventory.items, inventory.armor, inventory.offhand)) {
            for (int slot = 0; slot < list.size(); slot++) {
                ItemStack stack = list.get(slot);
                if (!stack.m_41619_()) {
                    // Only main-inventory slots are flagged selected here; Minecraft flags a slot
                    // in any compartment whose index equals the selected one.
                    stack.m_41720_().m_6883_(stack, m_9236_(), this, slot,
                            list == inventory.items && slot == inventory.selected);
                }
            }
        }
    }

    /**
     * An empty stack still spawns an entity here, with no pickup delay or throw motion; Minecraft
     * returns null for it and sets both otherwise.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        if (MinecraftForge.EVENT_BUS.post(new ItemTossEvent(item, this))) {
            return null;
        }
        m_9236_().m_7967_(item);
        return item;
    }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public Map<Stat<?>, Integer> getStats() { return stats; }
    public void m_5661_(Component message, boolean actionBar) {}
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }
    public void closeContainer() { containerMenu = f_36095_; }

    /**
     * Posts no Forge XP change event and writes the level field directly; Minecraft also raises
     * the score and changes levels through its level-change method.
     */
    public void m_6756_(int points) {
        experienceProgress += (float) points / xpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + points);
        while (experienceProgress < 0.0F) {
            float pointsLeft = experienceProgress * xpNeededForNextLevel();
            if (experienceLevel > 0) {
                experienceLevel--;
                experienceProgress = 1.0F + pointsLeft / xpNeededForNextLevel();
            } else {
                experienceProgress = 0.0F;
            }
        }
        while (experienceProgress >= 1.0F) {
            float pointsOver = (experienceProgress - 1.0F) * xpNeededForNextLevel();
            experienceLevel++;
            experienceProgress = pointsOver / xpNeededForNextLevel();
        }
    }

    private int xpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saved as three compounds; Minecraft saves one Inventory list with armor and offhand
        // under high slot numbers.
        tag.put("Inventory", ContainerHelper.m_18973_(new CompoundTag(), inventory.items));
        tag.put("Armor", ContainerHelper.m_18973_(new CompoundTag(), inventory.armor));
        tag.put("Offhand", ContainerHelper.m_18973_(new CompoundTag(), inventory.offhand));
        tag.putInt("SelectedItemSlot", inventory.selected);
        tag.putInt("XpTotal", totalExperience);
        tag.putInt("XpLevel", experienceLevel);
        tag.putFloat("XpP", experienceProgress);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ContainerHelper.m_18980_(tag.getCompound("Inventory"), inventory.items);
        ContainerHelper.m_18980_(tag.getCompound("Armor"), inventory.armor);
        ContainerHelper.m_18980_(tag.getCompound("Offhand"), inventory.offhand);
        inventory.selected = tag.getInt("SelectedItemSlot");
        totalExperience = tag.getInt("XpTotal");
        experienceLevel = tag.getInt("XpLevel");
        experienceProgress = tag.getFloat("XpP");
    }
}
