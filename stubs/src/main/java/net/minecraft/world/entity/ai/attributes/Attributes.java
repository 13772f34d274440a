// Stand-in for Minecraft's Attributes: only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Only two attributes exist here; Minecraft registers many more.
 */
public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health");
    public static final Attribute f_22281_ = register("generic.attack_damage");

    private static Attribute register(String id) {
        return Registry.register(BuiltInRegistries.ATTRIBUTE, id, new Attribute());
    }
}
