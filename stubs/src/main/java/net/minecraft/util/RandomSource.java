// Stand-in for Minecraft.
package net.minecraft.util;

import java.util.*;
import java.util.random.*;

public interface RandomSource extends RandomGenerator {
    static RandomSource create() { return new Random()::nextLong; }
}
