// Stand-in for DataFixerUpper's Codec: the stand-in's saved data keeps values as they are, so a codec only names the type.
package com.mojang.serialization;

public final class Codec<A> {
}
