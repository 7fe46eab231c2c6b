/*
 * Holds one private boolean, active, which starts false.
 */
package com.seldelix.new_audio_22.player.state;

public class PlaybackFlags {
    private boolean active = false;
}
