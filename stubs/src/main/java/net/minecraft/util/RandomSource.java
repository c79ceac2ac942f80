// Stand-in for Minecraft 26.2.
package net.minecraft.util;

import java.util.Random;
import java.util.random.RandomGenerator;

public interface RandomSource extends RandomGenerator {
    static RandomSource create() { return new Random()::nextLong; }
}
