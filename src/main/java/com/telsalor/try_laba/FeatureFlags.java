/*
 * Holds one compile-time constant, true, which the compiler inlines wherever it is read.
 */
package com.telsalor.try_laba;

public final class FeatureFlags {
    public final static boolean ENABLED = true;
}
