package com.seldelix.new_audio_22.ui.mime.launcher;

/**
 * Goes on from the launcher to the main screen once the terms count as accepted.
 */
public class LauncherPresenterImpl implements LauncherPresenter {
    private final LauncherView view;

    public LauncherPresenterImpl(LauncherView view) {
        this.view = view;
    }

    @Override
    public void proceed() {
        view.toMain();
    }
}
