package com.fendelix;

/**
 * Every player is in exactly one of two roles.
 */
public enum Role {
    CRAFTER,
    FIGHTER;

    /** The opposite role. */
    public Role other() {
        // Only two roles exist, so the opposite is a simple flip.
        return this == CRAFTER ? FIGHTER : CRAFTER;
    }
}
