package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.model.ViewTransform;

/**
 * Shared state of the layout builders. The canvas size is stored under each name the subclasses
 * read it by; the other fields are scratch values that every build overwrites. frames, frameList
 * and mFrameList are one list under three names.
 */
public class BaseLayout {
    protected ArrayList<ViewTransform> frames = new ArrayList<>();
    protected ArrayList<ViewTransform> frameList = frames;
    protected ArrayList<ViewTransform> mFrameList = frames;

    protected float width;
    protected float height;
    protected float layoutWidth;
    protected float layoutHeight;
    protected float totalWidth;
    protected float totalHeight;
    protected float mLayoutWidth;
    protected float mLayoutHeight;

    protected int layer;
    protected int frameId;
    protected int mCount;
    protected int index;
    protected int frameIndex;

    protected float frameX, frameY, frameWidth, frameHeight;
    protected float unitWidth, unitHeight, unitW, unitH;
    protected float offsetX, offsetY, w, h, x, y, left, top;
    protected float cellWidth, cellHeight, cellW, cellH;
    protected float nWidth, nHeight, mAuxX, mAuxY, mWidth, mHeight;

    protected ViewTransform currentFrame, current, frame, mFrame;

    public BaseLayout(float width, float height) {
        this.width = width;
        this.height = height;
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.totalWidth = width;
        this.totalHeight = height;
        this.mLayoutWidth = width;
        this.mLayoutHeight = height;
    }

    // Each subclass overrides the builder it is called through; an unknown id gives null.
    public ArrayList<ViewTransform> buildLayout(int id) {
        return null;
    }

    public ArrayList<ViewTransform> buildFrames(int id) {
        return null;
    }

    public ArrayList<ViewTransform> getFrames(int id) {
        return null;
    }

    public ArrayList<ViewTransform> getTemplateCells(int id) {
        return null;
    }
}
