// Stand-in for the NDI mod's config (another mod, not to be had here): its despawn time, settable by tests.
package dev.brarira.ndi;

public final class NDIConfig {
    public static int despawnSeconds = 300;

    public static int getDespawnSeconds() {
        return despawnSeconds;
    }
}
