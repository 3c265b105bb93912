/*
 * A textured brick that never moves and carries a fixed 100 points, read through getPoints.
 */
package com.miterel.bbx.entities;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Brick extends TexturedGameObject {

    private int points = 100;

    public Brick(float x, float y, float width, float height, TextureRegion img) {
        super(x, y, width, height, img);
    }

    public int getPoints() {
        return points;
    }

}
