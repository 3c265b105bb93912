package com.miterel.bbx;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.miterel.bbx.screens.MainMenu;

public class BrickBreakerX extends Game {

    public static Preferences prefs;
    public static final String prefsName = "com.miterel.bbx.prefs";

    /**
     * These are not final because create replaces them with the screen size on Android. GameLogic
     * reads them when it is constructed, so they must be set before any game starts.
     */
    public static int BASE_WIDTH = 800;
    public static int BASE_HEIGHT = 600;

    public static final float deltaCap = 0.04f;
    public static final boolean DEBUG = true;

    public void create() {
        Gdx.input.setCatchBackKey(true);
        Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1);

        // Current Preferences Layout
        // Audio
        // VSync
        // Vibrate
        // Live Background
        // Pause on Unfocus
        prefs = Gdx.app.getPreferences(prefsName);

        // Manually Init Keys
        boolean audio = prefs.getBoolean("audio", true); //Audio on by default
        boolean vsync = prefs.getBoolean("vsync", true); //VSync on by default
        boolean vibrate = prefs.getBoolean("vibrate", true); //Vibrate on by default
        boolean livebg = prefs.getBoolean("livebg", true); //Live Background on by default
        boolean pauseunfocus = prefs.getBoolean("pauseunfocus", true); //Pause on unfocus on by default

        //Set values to make them written/flushed regardless if present upon startup
        prefs.putBoolean("audio", audio);
        prefs.putBoolean("vsync", vsync);
        prefs.putBoolean("vibrate", vibrate);
        prefs.putBoolean("livebg", livebg);
        prefs.putBoolean("pauseunfocus", pauseunfocus);

        prefs.flush();

        // Desktop keeps the 800x600 base size. Android uses the real screen size, which layout,
        // paddle clamping and touch halves then depend on.
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            BASE_WIDTH = Gdx.graphics.getWidth();
            BASE_HEIGHT = Gdx.graphics.getHeight();
        }

        Gdx.graphics.setVSync(prefs.getBoolean("vsync"));
        Gdx.app.log("DEBUG", "Vibrate is " + prefs.getBoolean("vibrate"));

        // finishLoading blocks until every annotated asset is loaded. It must come before MainMenu
        // because GameLogic calls manager.get directly.
        Assets.manager.load(Assets.class);
        Assets.manager.finishLoading();

        setScreen(new MainMenu());
    }

    @Override
    public void render() {
        // The clear comes before super.render so the active screen draws over a fresh grey
        // background.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
    }

    @Override
    public void resume() {
        super.resume();
        Gdx.gl.glClearColor(0.6f, 0.6f, 0.6f, 1);
    }

    @Override
    public void dispose() {
        Assets.manager.dispose();
    }

}
