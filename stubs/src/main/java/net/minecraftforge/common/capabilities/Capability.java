// Stand-in for Forge's Capability: only what the mod calls.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;
    private boolean registered;

    Capability(String name) {
        this.name = name;
    }

    /** The type name of the capability's interface. */
    public String getName() {
        return name;
    }

    /** True once RegisterCapabilitiesEvent registered its type. */
    public boolean isRegistered() {
        return registered;
    }

    void markRegistered() {
        registered = true;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
