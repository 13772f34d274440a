// Stand-in for DataFixerUpper's Type: only what the mod calls (a parameter type, always null here).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
