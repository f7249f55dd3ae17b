/*
 * Builds collage cell rectangles for a layout of a fixed width and height, choosing a builder
 * class by the number of frames. createFullFrame fills the inherited frameList with one rectangle
 * and returns that same list object. Every other method clears frameList, builds a new builder
 * with this layout's size and returns the builder's own result instead.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.model.ViewTransform;

public class FrameGridLayout extends BaseLayout {

    public FrameGridLayout(float width, float height) {
        super(width, height);
    }

    // A single frame covering the whole layout.
    public ArrayList<ViewTransform> createFullFrame() {
        // Because the same list object is returned and cleared here, a list from an earlier call
        // is emptied and refilled by the next call. For example, a 1080 x 1920 layout yields one
        // ViewTransform at (0, 0) sized 1080 x 1920.
        frameList.clear();
        frameX = 0.0f;
        frameY = 0.0f;
        frameWidth = layoutWidth;
        frameHeight = layoutHeight;
        currentFrame = new ViewTransform(frameId, frameX, frameY, frameWidth, frameHeight);
        frameList.add(currentFrame);
        return frameList;
    }

    public ArrayList<ViewTransform> createTwoFrameLayout(int numOfFrame) {
        // numOfFrame is passed unchanged to the builder, which decides what each value produces;
        // frameList is left empty after this call.
        frameList.clear();
        return new ShapeLayout(layoutWidth, layoutHeight).buildLayout(numOfFrame);
    }

    public ArrayList<ViewTransform> createThreeFrameLayout(int numOfFrame) {
        frameList.clear();
        return new LayoutTemplate(layoutWidth, layoutHeight).buildLayout(numOfFrame);
    }

    public ArrayList<ViewTransform> createFourFrameLayout(int numOfFrame) {
        frameList.clear();
        return new FourFrameLayout(layoutWidth, layoutHeight).createFrames(numOfFrame);
    }

    public ArrayList<ViewTransform> createFiveFrameLayout(int numOfFrame) {
        frameList.clear();
        return new FrameLayouts(layoutWidth, layoutHeight).buildLayout(numOfFrame);
    }

    public ArrayList<ViewTransform> createSixFrameLayout(int numOfFrame) {
        frameList.clear();
        return new SixFrameLayout(layoutWidth, layoutHeight).getFrames(numOfFrame);
    }

    public ArrayList<ViewTransform> createSevenFrameLayout(int numOfFrame) {
        frameList.clear();
        return new SevenFrameLayout(layoutWidth, layoutHeight).buildLayout(numOfFrame);
    }

    public ArrayList<ViewTransform> createEightFrameLayout(int numOfFrame) {
        frameList.clear();
        return new CollageLayout(layoutWidth, layoutHeight).buildFrames(numOfFrame);
    }

    public ArrayList<ViewTransform> createNineFrameLayout(int numOfFrame) {
        frameList.clear();
        return new CollageTemplate(layoutWidth, layoutHeight).getTemplateCells(numOfFrame);
    }
}
