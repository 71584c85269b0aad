/*
 * Holds one permission name string, C2D_MESSAGE, under a nested permission class for code to
 * reference.
 */
package com.elvirel.shareitguidenative;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elvirel.shareitguidenative.permission.C2D_MESSAGE";
    }
}
