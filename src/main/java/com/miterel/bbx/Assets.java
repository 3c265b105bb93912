/*
 * Lists asset paths as constants whose @Asset annotation names the type to load each as: three
 * textures, three bitmap fonts, one UI skin and two sounds. BrickBreakerX.create passes this class
 * to the shared manager and blocks on finishLoading, so other code can fetch assets by these paths
 * right away.
 */
package com.miterel.bbx;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import net.dermetfan.gdx.assets.AnnotationAssetManager;
import net.dermetfan.gdx.assets.AnnotationAssetManager.Asset;

public class Assets {

    @Asset(Texture.class)
    public static final String paddle = "img/paddle.png";

    @Asset(Texture.class)
    public static final String ball = "img/ball.png";

    @Asset(Texture.class)
    public static final String brick = "img/brick.png";

    @Asset(BitmapFont.class)
    public static final String defaultFont = "font/default.fnt";

    @Asset(BitmapFont.class)
    public static final String font50 = "font/font50.fnt";

    @Asset(BitmapFont.class)
    public static final String fontHeader = "font/fontHeader.fnt";

    @Asset(Skin.class)
    public static final String uiSkin = "ui/ui.json";

    @Asset(Sound.class)
    public static final String hitSfx = "sfx/hit.ogg";

    @Asset(Sound.class)
    public static final String buttonClickSfx = "sfx/select.ogg";

    /**
     * One manager shared by all callers; get on it only succeeds after loading finishes, and
     * BrickBreakerX.dispose frees everything it holds.
     */
    public static final AnnotationAssetManager manager = new AnnotationAssetManager();
}
