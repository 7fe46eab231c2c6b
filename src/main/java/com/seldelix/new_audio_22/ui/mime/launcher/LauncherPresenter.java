/*
 * Declares proceed, which the launcher calls once the privacy terms are accepted.
 */
package com.seldelix.new_audio_22.ui.mime.launcher;

import com.viterbi.common.base.BasePresenter;

public interface LauncherPresenter extends BasePresenter {
    void proceed();
}
