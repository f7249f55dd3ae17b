package shivaji.maharaj.photo.frame.editor.model;

import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Layer, position and size come only from the constructor and have no setters. The edge
 * factors start at 0, visible at true and mode at NONE until set.
 */
public class ViewTransform {
    private float height = 0f;
    private boolean visible = true;
    private int layer = 0;
    private float bottomFactor = 0f;
    private float leftFactor = 0f;
    private float rightFactor = 0f;
    private float topFactor = 0f;
    private float x = 0;
    private float y = 0;
    private FrameShape mode = FrameShape.NONE;
    private float width = 0f;

    /**
     * width and height default to 0 in the fields, so the values passed here are what take
     * effect.
     */
    public ViewTransform(int layer, float x, float y, float width, float height) {
        this.layer = layer;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public void setTopFactor(float topFactor) {
        this.topFactor = topFactor;
    }

    public void setMode(FrameShape mode) {
        this.mode = mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getY() {
        return y;
    }

    public void setLeftFactor(float leftFactor) {
        this.leftFactor = leftFactor;
    }

    public float getWidth() {
        return width;
    }

    public void setRightFactor(float rightFactor) {
        this.rightFactor = rightFactor;
    }

    public float getHeight() {
        return height;
    }

    public void setBottomFactor(float bottomFactor) {
        this.bottomFactor = bottomFactor;
    }

    public float getTopFactor() {
        return topFactor;
    }

    public float getLeftFactor() {
        return leftFactor;
    }

    public float getRightFactor() {
        return rightFactor;
    }

    public float getBottomFactor() {
        return bottomFactor;
    }

    public FrameShape getMode() {
        return mode;
    }

    public boolean isVisible() {
        return visible;
    }
}
