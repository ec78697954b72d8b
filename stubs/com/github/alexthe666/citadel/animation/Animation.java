// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.citadel.animation;

/** A named-by-instance animation of a fixed length in ticks. */
public class Animation {
    public static Animation create(int duration) {
        return new Animation();
    }
}
