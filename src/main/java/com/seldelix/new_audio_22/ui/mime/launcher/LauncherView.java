/*
 * Declares toMain, the launcher's callback that starts the splash sequence.
 */
package com.seldelix.new_audio_22.ui.mime.launcher;

import com.viterbi.common.base.BaseView;

public interface LauncherView extends BaseView {
    void toMain();
}
