/*
 * Lets the tween engine fade a BitmapFont by reading and writing one value, the alpha of its
 * colour, while red, green and blue stay as they were.
 */
package com.miterel.bbx.accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * Tween type 0 is the alpha of the font's colour.
 */
public class FontAccessor implements TweenAccessor<BitmapFont> {

    @Override
    public int getValues(BitmapFont target, int tweenType, float[] returnValues) {
        // tweenType is never read, so every type works on alpha. The 1 returned is the number of
        // values filled.
        returnValues[0] = target.getColor().a;
        return 1;
    }

    @Override
    public void setValues(BitmapFont target, int tweenType, float[] newValues) {
        Color c = target.getColor();
        target.setColor(c.r, c.g, c.b, newValues[0]);
    }

}
