// Stand-in for Minecraft's CollectionTag: only what the mod calls.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    /** Type id of the elements (0 for an empty list tag). */
    public abstract byte getElementType();
}
