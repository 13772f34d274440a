/*
 * Card states for the two roles, sent inside role-select messages.
 */
package com.fendelix.network;

public enum RoleCardState {
    OPEN,
    TAKEN,
    FULL
}
