/*
 * Holds a single shared public flag, a boxed Boolean fixed to true.
 */
package com.seldelix.new_audio_22;

public final class FlagConstants {
    public static final Boolean enabled = true;
}
