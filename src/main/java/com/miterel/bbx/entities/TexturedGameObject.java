/*
 * Holds the position, size and texture region shared by textured game objects and draws the region
 * at that rectangle. Subclasses move by overriding update and writing the protected fields. draw
 * converts the y-down game coordinates into the batch's.
 */
package com.miterel.bbx.entities;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.miterel.bbx.BrickBreakerX;

public class TexturedGameObject {

    /**
     * Game coordinates: y grows downward from the top edge of the BASE_WIDTH x BASE_HEIGHT field.
     */
    protected float x;
    protected float y;
    protected float width;
    protected float height;
    protected TextureRegion img;

    public TexturedGameObject(float x, float y, float width, float height, TextureRegion img) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.img = img;
    }

    /**
     * Does nothing here, so an object that doesn't override it, such as a brick, stays where it
     * was built.
     */
    public void update(float delta) {

    }

    /**
     * The cameras are y-up, so y is mirrored: y 0 is drawn at the top of the screen.
     */
    public void draw(Batch batch) {
        // For y 0 and height 10, the region is drawn at BASE_HEIGHT - 10, so its top edge meets
        // the top of the screen. Height is subtracted because the batch places the region by its
        // bottom-left corner.
        batch.draw(img, x, BrickBreakerX.BASE_HEIGHT - y - height, width, height);
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

}
