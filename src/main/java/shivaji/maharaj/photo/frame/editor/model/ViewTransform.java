package shivaji.maharaj.photo.frame.editor.model;

import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Layer, size, scale factor and alpha come only from the constructor; width and height have no
 * setters. Offsets and pivots start at 0, visible at true and mode at NONE until set.
 */
public class ViewTransform {
    private float alpha = 0f;
    private boolean visible = true;
    private int layer = 0;
    private float offsetX = 0f;
    private float offsetY = 0f;
    private float pivotX = 0f;
    private float pivotY = 0f;
    private float width = 0;
    private float height = 0;
    private FrameShape mode = FrameShape.NONE;
    private float scaleFactor = 0f;

    /**
     * alpha and scaleFactor default to 0 in the fields, so the values passed here are what take
     * effect.
     */
    public ViewTransform(int layer, float width, float height, float scaleFactor, float alpha) {
        this.layer = layer;
        this.width = width;
        this.height = height;
        this.scaleFactor = scaleFactor;
        this.alpha = alpha;
    }

    public float getWidth() {
        return width;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setMode(FrameShape mode) {
        this.mode = mode;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getHeight() {
        return height;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public FrameShape getMode() {
        return mode;
    }

    public boolean isVisible() {
        return visible;
    }
}
