/*
 * Builds the two frames of a photo layout for a numbered layout id inside the width and height
 * given to the constructor. buildLayout empties the frames list, then each case writes a position
 * and size into inherited fields (layer, frameX, frameY, frameWidth, frameHeight, unitWidth,
 * unitHeight) and builds a ViewTransform from them, so those fields must be set before each
 * construction. Ids 1 to 4 split the area into two adjacent panes. Ids 5 to 15 and 22 put a
 * rectangle or shaped overlay on a full-area background. Ids 16 to 21 give two overlapping panes
 * with path shape modes. The list returned is the inherited frames field itself, so a later call
 * clears and refills the list an earlier caller holds.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Declares no fields of its own; every value it writes is inherited, so after buildLayout returns,
 * currentFrame and the layout fields still hold whatever the chosen case last set.
 */
public class ShapeLayout extends BaseLayout {

    /**
     * Passes the area size up to BaseLayout; the width and height that buildLayout divides are not
     * declared here and so come from there.
     */
    public ShapeLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Returns exactly two ViewTransforms for ids 1 to 22, the layer-0 frame first and the layer-1
     * frame second, or null for any other id.
     */
    public ArrayList<ViewTransform> buildLayout(int id) {
        // The list is reused across calls, so without this clear the frames of an earlier id would
        // stay in front of the new ones.
        frames.clear();

        // Shaped overlays that are added on their own and leave currentFrame on the background
        ViewTransform shapeFrame;
        // Each case builds and adds the layer-0 frame first, then fills the fields for layer 1;
        // cases that break leave that second frame in currentFrame for the add after the switch.
        switch (id) {
            // Two equal columns at full height, e.g. width 1000 gives x 0 and x 500, each 500
            // wide.
            case 1:
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width / 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = width / 2;
                this.frameY = 0f;
                this.frameWidth = width / 2;
                this.frameHeight = height;
                // This second column is only built here; it reaches the list through the add after
                // the switch.
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);

                break;
            // Two equal rows at full width, e.g. height 800 gives y 0 and y 400, each 400 high.
            case 2:
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height / 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = 0f;
                this.frameY = height / 2;
                this.frameWidth = width;
                this.frameHeight = height / 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);

                break;
            case 3:
                // Thirds of the width, e.g. width 900 gives unitWidth 300: a 600-wide pane at x 0
                // and a 300-wide pane at x 600.
                this.unitWidth = width / 3;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = unitWidth * 2;
                this.frameY = 0f;
                this.frameWidth = unitWidth;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);

                break;
            case 4:
                // Thirds of the height, e.g. height 900 gives unitHeight 300: a 300-high top row
                // and a 600-high row starting at y 300.
                this.unitHeight = height / 3;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = unitHeight;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = 0f;
                this.frameY = unitHeight;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);

                break;
            case 5:
                // The unit fields persist on the object between calls, so this case zeroes them
                // before its overlay sets unitWidth again.
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // A square inset in the top-left quarter, sized from half the width, e.g. width
                // 1000 gives unitWidth 500, a margin of 50 for x and y, and a side of 450.
                this.unitWidth = width / 2;
                this.frameX = unitWidth / 10;
                this.frameY = frameX;
                this.frameWidth = unitWidth - frameX;
                this.frameHeight = frameWidth;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);

                break;

            case 6:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.unitWidth = width / 2;
                this.layer = 1;
                this.frameX = unitWidth / 10;
                this.frameY = frameX;
                this.frameWidth = unitWidth - frameX;
                this.frameHeight = frameWidth;
                // The square's side is taken from the inset first, and only then is frameX moved
                // to the half-width; with width 1000 the 450 square starts at x 500, y 50.
                this.frameX = unitWidth;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);

                break;
            case 7:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.unitWidth = width / 2;
                this.layer = 1;
                this.frameX = unitWidth / 10;
                this.frameY = frameX;
                this.frameWidth = unitWidth - frameX;
                this.frameHeight = frameWidth;
                // frameY is replaced by unitWidth, a value taken from the width, so with width
                // 1000 the 450 square sits at x 50, y 500.
                this.frameY = unitWidth;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);
                break;

            case 8:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // A local half-width is used instead of unitWidth, so unitWidth stays at the 0 set
                // above; with width 1000 the 450 square sits at x 500, y 500.
                float halfWidth = width / 2;
                this.frameX = halfWidth / 10;
                this.frameY = frameX;
                this.frameWidth = halfWidth - frameX;
                this.frameHeight = frameWidth;
                this.frameX = halfWidth;
                this.frameY = halfWidth;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);
                break;

            case 9:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // An inset over the top half with a margin of one tenth of the width, e.g. 1000 by
                // 800 gives x 100, y 100, width 800, height 400 - 100 = 300.
                this.frameX = width / 10;
                this.frameY = frameX;
                this.frameWidth = width - frameX * 2;
                this.frameHeight = height / 2 - frameY;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);
                break;

            case 10:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // An inset over the left half, e.g. 1000 by 800 gives x 100, y 100, width 500 -
                // 100 = 400, height 800 - 200 = 600.
                this.frameX = width / 10;
                this.frameY = frameX;
                this.frameWidth = width / 2 - frameX;
                this.frameHeight = height - frameY * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);

                break;

            case 11:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // An inset over the bottom half whose bottom margin is frameX, e.g. 1000 by 800
                // gives x 100, y 400, width 800, height 400 - 100 = 300.
                this.frameX = width / 10;
                this.frameY = height / 2;
                this.frameWidth = width - frameX * 2;
                this.frameHeight = height / 2 - frameX;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);

                break;

            case 12:
                this.unitWidth = 0f;
                this.unitHeight = 0f;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // The size is worked out with a left margin of frameX before frameX moves to the
                // middle, e.g. 1000 by 800 gives width 400, height 600, then x 500, y 100.
                this.frameX = width / 10;
                this.frameY = frameX;
                this.frameWidth = (width / 2) - frameX;
                this.frameHeight = height - frameY * 2;
                this.frameX = width / 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                this.currentFrame.setMode(FrameShape.RECT);

                break;

            case 13:
                // Full-area background on layer 0; the heart overlay below is built into a
                // separate variable so currentFrame keeps this background.
                layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // Four fifths of each side, centered, e.g. 1000 by 800 gives 800 by 640 at x 100,
                // y 80.
                this.frameWidth = width / 5 * 4;
                this.frameHeight = height / 5 * 4;
                this.frameX = (width - frameWidth) / 2;
                this.frameY = (height - frameHeight) / 2;
                shapeFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                shapeFrame.setMode(FrameShape.HEART);
                frames.add(shapeFrame);
                // Returning here skips the add after the switch, which would otherwise append the
                // background a second time.
                return frames;

            case 14:

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // Three fifths of each side, centered, e.g. 1000 by 800 gives 600 by 480 at x 200,
                // y 160.
                this.frameWidth = width / 5 * 3;
                this.frameHeight = height / 5 * 3;
                this.frameX = (width - frameWidth) / 2;
                this.frameY = (height - frameHeight) / 2;
                shapeFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                shapeFrame.setMode(FrameShape.CIRCLE);
                // The circle overlay is created hidden, unlike the heart and rectangle overlays of
                // the cases beside it.
                shapeFrame.setVisible(false);
                frames.add(shapeFrame);
                return frames;

            case 15:

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                this.layer = 1;
                // Half of each side, centered, e.g. 1000 by 800 gives 500 by 400 at x 250, y 200.
                this.frameWidth = width / 2;
                this.frameHeight = height / 2;
                this.frameX = (width - frameWidth) / 2;
                this.frameY = (height - frameHeight) / 2;
                shapeFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                shapeFrame.setMode(FrameShape.RECT);
                frames.add(shapeFrame);
                return frames;

            case 16:

                // Sixths of the height, e.g. height 600 gives unitHeight 100: the first pane
                // covers y 0 to 400 and the second y 200 to 600, so they share the band from 200
                // to 400.
                this.unitWidth = width / 6;
                this.unitHeight = height / 6;

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 4;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_1);
                // Both panes of the path cases 16 to 21 are created hidden.
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = 0f;
                this.frameY = unitHeight * 2;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 4;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_2);
                currentFrame.setVisible(false);

                break;

            case 17:

                // Thirds of the height, e.g. height 900 gives unitHeight 300: panes over y 0 to
                // 600 and y 300 to 900, overlapping in the middle third.
                this.unitHeight = height / 3;

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_3);
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = 0f;
                this.frameY = unitHeight;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_4);
                currentFrame.setVisible(false);

                break;

            case 18:
                // The same overlapping rows as the case above, paired with the PATH_2_5 and
                // PATH_2_6 modes instead.
                this.unitHeight = height / 3;

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_5);
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = 0f;
                this.frameY = unitHeight;
                this.frameWidth = width;
                this.frameHeight = unitHeight * 2;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_6);
                currentFrame.setVisible(false);

                break;

            case 19:
                // Thirds of the width, e.g. width 900 gives unitWidth 300: panes over x 0 to 600
                // and x 300 to 900, overlapping in the middle third.
                this.unitWidth = width / 3;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_7);
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = unitWidth;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_8);
                currentFrame.setVisible(false);

                break;

            case 20:
                // The same overlapping columns as the case above, paired with the PATH_2_9 and
                // PATH_2_10 modes.
                this.unitWidth = width / 3;
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_9);
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = unitWidth;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 2;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_10);
                currentFrame.setVisible(false);

                break;

            case 21:
                // Sixths of the width, e.g. width 600 gives unitWidth 100: panes over x 0 to 400
                // and x 200 to 600, sharing the band from 200 to 400.
                this.unitWidth = width / 6;
                this.unitHeight = height / 6;

                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 4;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_11);
                currentFrame.setVisible(false);

                frames.add(this.currentFrame);

                this.layer = 1;
                this.frameX = unitWidth * 2;
                this.frameY = 0f;
                this.frameWidth = unitWidth * 4;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                currentFrame.setMode(FrameShape.PATH_2_12);
                currentFrame.setVisible(false);

                break;

            case 22:
                // Full-area background on layer 0; the hexagon overlay goes into a separate
                // variable so currentFrame keeps this background.
                this.layer = 0;
                this.frameX = 0f;
                this.frameY = 0f;
                this.frameWidth = width;
                this.frameHeight = height;
                this.currentFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                frames.add(this.currentFrame);

                // Hexagon width derived from its height (ratio 1000 / 866)
                this.unitHeight = height / 2;
                // The multiplication runs before the division in float arithmetic, e.g. height 800
                // gives unitHeight 400 and unitWidth 400000 / 866, about 461.9.
                this.unitWidth = unitHeight * 1000 / 866;
                this.layer = 1;

                this.frameWidth = unitWidth;
                this.frameHeight = unitHeight;
                // Centers the hexagon box, e.g. 1000 by 800 gives x about 269.05 and y 200.
                this.frameX = (width - frameWidth) / 2;
                this.frameY = (height - frameHeight) / 2;

                shapeFrame = new ViewTransform(layer, frameX, frameY, frameWidth, frameHeight);
                shapeFrame.setMode(FrameShape.HEXAGON_SHAPE_2);
                shapeFrame.setVisible(false);
                frames.add(shapeFrame);
                return frames;

            default:
                // The frames list has already been cleared at this point, so it is left empty as
                // well as null being returned.
                return null;
        }
        // Adds the layer-1 frame left in currentFrame by the cases that break; the cases that
        // return early never reach this line.
        frames.add(this.currentFrame);
        // The same list object is returned on every successful call, refilled from scratch each
        // time.
        return frames;
    }
}
