/*
 * Decides how long an echo lives, reading a despawn time in seconds from the nukys_dropped_items
 * mod through reflection when it is loaded and otherwise using 300 seconds. The getter is looked
 * up once when the class loads, and a failed call sets a flag so later calls skip reflection. Zero
 * or fewer seconds means the echo never expires.
 */
package dev.brarira.nse.logic;

import dev.brarira.nse.NukysSoulEcho;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;

public final class NSECompatibility {
	private static final int VANILLA_SECONDS = 300;
	private static final int TICKS_PER_SECOND = 20;
	private static final boolean NDI_LOADED = FabricLoader.getInstance().isModLoaded("nukys_dropped_items");
	private static final Method NDI_GET_SECONDS = findNdiGetter();
	private static boolean ndiReadFailed;

	private NSECompatibility() {
	}

	public static int echoLifetimeTicks() {
		int seconds = getDespawnSeconds();
		// Multiplies in long and clamps, e.g. 300 seconds gives 6000 ticks.
		return seconds <= 0 ? Integer.MAX_VALUE : (int)Math.min(Integer.MAX_VALUE, (long)seconds * TICKS_PER_SECOND);
	}

	public static boolean neverExpires() {
		return getDespawnSeconds() <= 0;
	}

	private static int getDespawnSeconds() {
		if (NDI_GET_SECONDS == null || ndiReadFailed) {
			return VANILLA_SECONDS;
		}
		try {
			Object value = NDI_GET_SECONDS.invoke(null);
			// A non-Integer result falls back to 300 seconds; negative values become 0, meaning
			// never expire.
			if (!(value instanceof Integer seconds)) {
				return VANILLA_SECONDS;
			}
			return Math.max(0, seconds);
		} catch (ReflectiveOperationException exception) {
			ndiReadFailed = true;
			NukysSoulEcho.LOGGER.warn("Could not read NDI's despawn setting. Falling back to 5 minutes.", exception);
			return VANILLA_SECONDS;
		}
	}

	private static Method findNdiGetter() {
		if (!NDI_LOADED) {
			return null;
		}
		try {
			Class<?> config = Class.forName("dev.brarira.ndi.NDIConfig");
			return config.getMethod("getDespawnSeconds");
		} catch (ReflectiveOperationException exception) {
			NukysSoulEcho.LOGGER.warn("NDI is installed, but its public lifetime API was not found. NSE will use 5 minutes.");
			return null;
		}
	}
}
