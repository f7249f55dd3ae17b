/*
 * Computes the boxes of sixteen nine-frame collage templates, each box a ViewTransform whose left,
 * top, width and height are fractions of the layout size given to the constructor.
 * getTemplateCells clears the inherited frames list, fills it with the nine boxes of the requested
 * template and returns that same list, or returns null for any number outside 1 to 16. Every step
 * works through inherited scratch fields (left, top, frameWidth, frameHeight, frameIndex,
 * cellWidth, cellHeight, frame) that are overwritten before each box is constructed, so the order
 * of statements inside a branch matters. Templates 13 to 16 also attach FrameShape modes to some
 * or all boxes, and templates 14 to 16 create theirs with setVisible(false).
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import android.graphics.PointF;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Declares no fields of its own; positions, sizes and the result list all live in inherited
 * fields, so every call on one instance reads and overwrites the same storage.
 */
public class CollageTemplate extends BaseLayout {

    /**
     * Hands the layout size to BaseLayout; getTemplateCells reads the size only through the
     * inherited layoutWidth and layoutHeight fields, so every box it computes is derived from the
     * values passed here.
     */
    public CollageTemplate(float layoutWidth, float layoutHeight) {
        super(layoutWidth, layoutHeight);
    }

    /**
     * Builds the boxes of one template. templateIndex selects a branch from 1 to 16, and each
     * branch adds exactly nine boxes before reaching the shared return. Any other value (0,
     * negative, 17 and above) leaves the list empty and returns null, so callers must check for
     * null. The frameIndex given to the boxes runs 0 to 8, but in template 15 the boxes are not
     * added in that order, so list position and frameIndex are not interchangeable.
     */
    @Override
    public ArrayList<ViewTransform> getTemplateCells(int templateIndex) {
        // Clearing first keeps one call's nine boxes from piling onto the previous call's; it also
        // runs before the index is checked, so an unknown index still leaves the list empty.
        frames.clear();
        // Template 1: a 3 by 3 grid whose outer columns and rows take a quarter of the layout and
        // whose middle column and row take half, giving a large centre box. On a 1200 by 1200
        // layout the column edges fall at 0, 300 and 900 with widths 300, 600 and 300, and the
        // rows follow the same split; boxes are added row by row, left to right.
        if (templateIndex == 1) {
            // This template does not use the cell sizes, but zeroing them stops values from an
            // earlier call with another template from staying in the shared fields after this
            // call.
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 4;
            // The constructor receives the current field values; assigning a new object to frame
            // afterwards does not change the object already added to the list.
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Frame 1 sits between the two corner boxes: a quarter in and half wide, so on a 1200
            // layout it spans x 300 to 900.
            frameIndex = 1;
            left = layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            // Taking layoutWidth minus a quarter places the right column so it ends on the
            // layout's right edge; on 1200 this gives left 900.
            left = layoutWidth - layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // The middle row starts a quarter down and is half the layout tall; frame 4 is the 600
            // by 600 centre box at (300, 300) on a 1200 layout.
            frameIndex = 3;
            left = 0;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 4;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // The bottom row starts at layoutHeight minus a quarter, 900 on a 1200 layout, and
            // repeats the top row's widths.
            frameIndex = 6;
            left = 0;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 4;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 2) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            // Top row: three boxes 400 wide and 300 tall on a 1200 by 1200 layout, at x 0, 400 and
            // 800.
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // From frame 3 on the rows split into halves: on a 1200 layout, boxes at x 0 and 600,
            // each 600 wide and 300 tall, at y 300, 600 and 900.
            frameIndex = 3;
            left = 0;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 2;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = 0;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = layoutWidth / 2;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = 0;
            // The last row is placed at layoutHeight minus a quarter, 900 on 1200, so its bottom
            // meets the layout edge.
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth / 2;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 3) {

            // Three quarters of each side, 900 on a 1200 by 1200 layout; halving it gives the 450
            // long sides of the outer boxes, while the short sides are a quarter of the layout,
            // 300. Frame 0 is then (0, 0) at 450 by 300 and frame 1 is (450, 0) at 450 by 300.
            cellWidth = (layoutWidth * 3f) / 4f;
            cellHeight = (layoutHeight * 3f) / 4f;

            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = cellWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = cellWidth / 2;
            top = 0;
            frameWidth = cellWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            // Frame 2 takes the top of the right column: it starts at cellWidth (900) and runs
            // half of cellHeight (450) down, leaving the rest of that column for frame 5.
            left = cellWidth;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = cellHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = 0;
            // Frame 3 starts a quarter down the left column, under frame 0, so it covers y 300 to
            // 750 on a 1200 layout; frame 6 fills the rest of the column.
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 4;
            frameHeight = cellHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 4;
            top = layoutHeight / 4;
            // Two thirds of three quarters is one half, so the centre box is 600 by 600 at (300,
            // 300) on a 1200 by 1200 layout, touching each of the eight outer boxes.
            frameWidth = (cellWidth * 2f) / 3f;
            frameHeight = (cellHeight * 2f) / 3f;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = cellWidth;
            // Frame 5 starts where frame 2 ends, at half of cellHeight (450), and runs to 900,
            // where the bottom row begins.
            top = cellHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = cellHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = 0;
            // Frame 6 is aligned to the bottom edge: 1200 minus 450 gives top 750, directly under
            // frame 3.
            top = layoutHeight - cellHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = cellHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 4;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = cellWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            // Frame 8 is aligned to the right edge: 1200 minus 450 gives left 750, next to frame
            // 7, which runs from x 300 to 750.
            left = layoutWidth - cellWidth / 2;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = cellWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 4) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            // On a 1200 by 1200 layout this box is 800 by 600 at the origin.
            frameWidth = (layoutWidth / 3) * 2;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            // The right column starts at layoutWidth minus a third, 800 on 1200, and frames 1 and
            // 2 are each 400 by 300 at y 0 and 300.
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = 0;
            // Frames 3 to 8 form two rows starting at half and three quarters of the height, each
            // row split into thirds at x 0, 400 and 800 on a 1200 layout.
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 3;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = 0;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 3;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            // frameWidth and frameHeight are not reassigned for frame 8, so it takes the
            // third-by-quarter size left in the fields by frame 7; a change to frame 7's size
            // would carry over into frame 8.
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight - layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 5) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            // The third column is placed at the width minus a third, and the bottom row below at
            // the height minus a third, so each ends on the layout's edge.
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = 0;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 3;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = 0;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 3;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 6) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = 0;
            top = layoutHeight / 3;
            // The middle row switches to halves: boxes 600 wide at x 0 and 600 on a 1200 layout.
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 2;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = 0;
            top = layoutHeight - layoutHeight / 3;
            // The bottom row switches to quarters: boxes 300 wide at x 0, 300, 600 and 900, all
            // starting at y 800 on a 1200 layout.
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = layoutWidth / 4;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 2;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 7) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            // Boxes in this column keep x at 0 and step y by a third: 0, 400 and 800 on a 1200
            // layout.
            left = 0;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = 0;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Middle column: two boxes half the height tall, at y 0 and 600 on a 1200 layout.
            frameIndex = 3;
            left = layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 3;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            // Right column: four boxes a quarter of the height tall, at y 0, 300, 600 and 900.
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 8) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Each column's top box is added before its bottom box, so for the first six boxes
            // even frameIndex values sit at y 0 and odd ones at half the height.
            frameIndex = 1;
            left = 0;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = layoutWidth / 4;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 2;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth / 2;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            // The last column, starting at 900 on a 1200 layout, is cut into thirds at y 0, 400
            // and 800.
            left = layoutWidth - layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 9) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 2;
            top = 0;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = 0;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = layoutWidth / 2;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = 0;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth / 2;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 2;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Bottom row: top at 900 on a 1200 layout, with thirds at x 0, 400 and 800.
            frameIndex = 6;
            left = 0;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth / 3;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 10) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            // Frames 0 to 5 start at a quarter of the width, leaving x 0 to 300 on a 1200 layout
            // for the boxes added last.
            left = layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 4;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth / 2;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = layoutWidth / 2;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth - layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Left column: three boxes a quarter wide and a third tall, at y 0, 400 and 800 on a
            // 1200 layout.
            frameIndex = 6;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = 0;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 8;
            left = 0;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 11) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = layoutWidth / 4;
            top = 0;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = 0;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = layoutWidth / 4;
            top = layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Frames 4 to 7 run along the bottom third, starting at y 800 on a 1200 layout, at x
            // 0, 300, 600 and 900.
            frameIndex = 4;
            left = 0;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth / 4;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 6;
            left = layoutWidth / 2;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = layoutWidth - layoutWidth / 4;
            top = layoutHeight - layoutHeight / 3;
            frameWidth = layoutWidth / 4;
            frameHeight = layoutHeight / 3;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // The large box is half the width and two thirds of the height: 600 by 800 at (600, 0)
            // on a 1200 layout, filling the space above frames 6 and 7.
            frameIndex = 8;
            left = layoutWidth / 2;
            top = 0;
            frameWidth = layoutWidth / 2;
            frameHeight = (layoutHeight / 3) * 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }
        else if (templateIndex == 12) {
            cellWidth = 0;
            cellHeight = 0;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 1;
            left = 0;
            left = layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 2;
            left = layoutWidth - layoutWidth / 3;
            top = 0;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 3;
            left = 0;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 4;
            left = layoutWidth / 3;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 5;
            left = layoutWidth - layoutWidth / 3;
            top = layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // Frames 6 and 7 stack in the left third, at y 600 and 900 on a 1200 layout.
            frameIndex = 6;
            left = 0;
            top = layoutHeight / 2;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            frameIndex = 7;
            left = 0;
            top = layoutHeight - layoutHeight / 4;
            frameWidth = layoutWidth / 3;
            frameHeight = layoutHeight / 4;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
            // The large box spans two thirds of the width and the lower half of the height: 800 by
            // 600 at (400, 600) on a 1200 by 1200 layout.
            frameIndex = 8;
            left = layoutWidth / 3;
            top = layoutHeight / 2;
            frameWidth = (layoutWidth / 3) * 2;
            frameHeight = layoutHeight / 2;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frames.add(frame);
        }else if (templateIndex == 13) {
            // On a 1200 wide layout one grid unit is 100, so row 0 covers x 0 to 300, 200 to 1000
            // and 900 to 1200.
            cellWidth = layoutWidth / 12f;
            cellHeight = layoutHeight / 3;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = cellWidth * 3f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            // Adjacent rectangles in this template share a one-unit strip, so the rectangle alone
            // does not separate neighbours; each box carries a distinct mode.
            frame.setMode(FrameShape.PATH_9_1);
            frames.add(frame);

            frameIndex = 1;
            left = cellWidth * 2f;
            top = 0;
            frameWidth = cellWidth * 8f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_2);
            frames.add(frame);

            frameIndex = 2;
            left = cellWidth * 9f;
            top = 0;
            frameWidth = cellWidth * 3f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_3);
            frames.add(frame);

            // Row 1 starts one third down; its boxes are 4, 6 and 4 units wide, starting at units
            // 0, 3 and 8, which on 1200 covers 0 to 400, 300 to 900 and 800 to 1200.
            frameIndex = 3;
            left = 0;
            top = cellHeight;
            frameWidth = cellWidth * 4f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_4);
            frames.add(frame);

            frameIndex = 4;
            left = cellWidth * 3f;
            top = cellHeight;
            frameWidth = cellWidth * 6f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_5);
            frames.add(frame);

            frameIndex = 5;
            left = cellWidth * 8f;
            top = cellHeight;
            frameWidth = cellWidth * 4f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_6);
            frames.add(frame);

            // Row 2 starts two thirds down; its boxes are 5, 4 and 5 units wide, starting at units
            // 0, 4 and 7, which on 1200 covers 0 to 500, 400 to 800 and 700 to 1200.
            frameIndex = 6;
            left = 0;
            top = cellHeight * 2f;
            frameWidth = cellWidth * 5f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_7);
            frames.add(frame);

            frameIndex = 7;
            left = cellWidth * 4f;
            top = cellHeight * 2f;
            frameWidth = cellWidth * 4f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_8);
            frames.add(frame);

            frameIndex = 8;
            left = cellWidth * 7f;
            top = cellHeight * 2f;
            frameWidth = cellWidth * 5f;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_9);
            frames.add(frame);
        }
        else if (templateIndex == 14) {
            cellWidth = layoutWidth / 2;
            cellHeight = layoutHeight / 2;

            // On a 1200 by 1200 layout cellWidth and cellHeight are 600, so frames 0 and 1 both
            // cover (0, 0) to (600, 600); frames 2 and 3, 4 and 5, and 6 and 7 likewise share the
            // top-right, bottom-left and bottom-right quadrants.
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_9_10);
            frame.setVisible(false);
            frames.add(frame);

            // Same rectangle as frame 0; only the mode, PATH_8_2 instead of PATH_9_10, tells the
            // two apart.
            frameIndex = 1;
            left = 0;
            top = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_2);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 2;
            left = cellWidth;
            top = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_3);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 3;
            left = cellWidth;
            top = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_4);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 4;
            left = 0;
            top = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_5);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 5;
            left = 0;
            top = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_6);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 6;
            left = cellWidth;
            top = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_7);
            frame.setVisible(false);
            frames.add(frame);

            frameIndex = 7;
            left = cellWidth;
            top = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_8_8);
            frame.setVisible(false);
            frames.add(frame);

            // The cell size is switched to thirds only after the eight quadrant boxes are built,
            // giving a centre box 400 square at (400, 400) on a 1200 layout, overlapping all four
            // quadrants. The fields keep these third values after the call returns.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;
            frameIndex = 8;
            left = cellWidth;
            top = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            // A local variable is used here instead of the inherited frame field, so after this
            // branch frame still refers to frame 7.
            ViewTransform centerFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            centerFrame.setMode(FrameShape.PATH_9_11);
            centerFrame.setVisible(false);
            frames.add(centerFrame);

        }
        else if (templateIndex == 15) {
            // Tenths of the layout; 4.5 of them give the centre box's side, 540 on a 1200 by 1200
            // layout.
            cellWidth = layoutWidth / 10f;
            cellHeight = layoutHeight / 10f;
            frameIndex = 0;
            frameWidth = cellWidth * 4.5f;
            frameHeight = cellHeight * 4.5f;
            // stepX and stepY are tenths of the centre box, 54 on a 1200 layout; the outline
            // points below use 3 and 7 of them, placing cuts at 162 and 378 along each side of the
            // centre box.
            float stepX = frameWidth / 10f;
            float stepY = frameHeight / 10f;
            // Centring: half the layout minus half the box, 600 - 270 = 330, which is also the
            // width of the margin on each side of the centre box and is reused as that margin
            // below.
            float x = (layoutWidth / 2f) - (frameWidth / 2);
            float y = (layoutHeight / 2f) - (frameHeight / 2);
            left = x;
            top = y;
            // Built first because the top, right and side boxes copy its width and height, but
            // added to the list last.
            ViewTransform centerFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            centerFrame.setMode(FrameShape.PATH_9_29);
            centerFrame.setVisible(false);
            // Outline points of the center cell
            PointF p0 = new PointF(stepX * 3f, 0);
            PointF p1 = new PointF(stepX * 7f, 0);
            PointF p2 = new PointF(frameWidth, stepY * 3f);
            PointF p3 = new PointF(frameWidth, stepY * 7f);
            PointF p4 = new PointF(stepX * 7f, frameHeight);
            PointF p5 = new PointF(stepX * 3f, frameHeight);
            PointF p6 = new PointF(0, stepY * 7f);
            PointF p7 = new PointF(0, stepY * 3f);

            frameIndex = 1;
            left = 0;
            top = 0;
            // The corner box reaches from the layout edge across the margin x to the centre box,
            // and down to p7, three tenths down the centre's left edge: on 1200 this is 330 wide
            // and 162 + 330 = 492 tall, taller than the 330 margin, so corner boxes overlap the
            // side boxes.
            frameWidth = p7.x + x;
            frameHeight = p7.y + y;
            ViewTransform topLeftFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            topLeftFrame.setMode(FrameShape.PATH_9_21);
            topLeftFrame.setVisible(false);
            frames.add(topLeftFrame);

            frameIndex = 2;
            left = x;
            top = 0;
            // Top box: as wide as the centre box and as tall as the margin, 540 by 330 at (330, 0)
            // on a 1200 layout. It is built here but added only after all four corners.
            frameWidth = centerFrame.getWidth();
            frameHeight = y;
            ViewTransform topFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            topFrame.setMode(FrameShape.PATH_9_22);
            topFrame.setVisible(false);

            frameIndex = 3;
            // Mirrors the top-left box onto the right edge by reading its width and height back:
            // left 1200 - 330 = 870.
            left = layoutWidth - topLeftFrame.getWidth();
            top = 0;
            frameWidth = topLeftFrame.getWidth();
            frameHeight = topLeftFrame.getHeight();
            ViewTransform topCornerFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            topCornerFrame.setMode(FrameShape.PATH_9_23);
            topCornerFrame.setVisible(false);
            frames.add(topCornerFrame);

            frameIndex = 4;
            // The right box starts at the centre's right edge, 540 + 330 = 870, and is as wide as
            // the margin and as tall as the centre box.
            left = centerFrame.getWidth() + x;
            top = y;
            frameWidth = x;
            frameHeight = centerFrame.getHeight();
            ViewTransform rightFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            rightFrame.setMode(FrameShape.PATH_9_24);
            rightFrame.setVisible(false);

            frameIndex = 5;
            // The bottom-right corner reuses the top-left size and is anchored to the bottom-right
            // corner: (870, 708) on 1200 by 1200, since 1200 - 492 = 708.
            frameWidth = topLeftFrame.getWidth();
            frameHeight = topLeftFrame.getHeight();
            left = layoutWidth - frameWidth;
            top = layoutHeight - frameHeight;
            ViewTransform bottomRightFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            bottomRightFrame.setMode(FrameShape.PATH_9_25);
            bottomRightFrame.setVisible(false);
            frames.add(bottomRightFrame);

            frameIndex = 6;
            frameWidth = topFrame.getWidth();
            frameHeight = topFrame.getHeight();
            left = x;
            // Bottom box: its top is the layout height minus the margin, 870 on 1200, and its size
            // is copied from the top box.
            top = layoutHeight - y;
            ViewTransform bottomFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            bottomFrame.setMode(FrameShape.PATH_9_26);
            bottomFrame.setVisible(false);

            frameIndex = 7;
            // The bottom-left corner has the same 330 by 492 size, anchored at (0, 708) on a 1200
            // layout.
            frameWidth = topLeftFrame.getWidth();
            frameHeight = topLeftFrame.getHeight();
            left = 0;
            top = layoutHeight - frameHeight;
            ViewTransform bottomLeftFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            bottomLeftFrame.setMode(FrameShape.PATH_9_27);
            bottomLeftFrame.setVisible(false);
            frames.add(bottomLeftFrame);

            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;
            frameIndex = 8;
            // The left box copies the right box's margin width and centre height and is placed at
            // (0, 330) on a 1200 layout.
            left = 0;
            top = y;
            frameWidth = rightFrame.getWidth();
            frameHeight = rightFrame.getHeight();
            ViewTransform leftFrame = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            leftFrame.setMode(FrameShape.PATH_9_28);
            leftFrame.setVisible(false);

            // The four side boxes and the centre are added here, after the corners, which is why
            // the list order 1, 3, 5, 7, 2, 4, 6, 8, 0 differs from frameIndex.
            frames.add(topFrame);
            frames.add(rightFrame);
            frames.add(bottomFrame);
            frames.add(leftFrame);
            frames.add(centerFrame);

        }
        else if (templateIndex == 16) {

            // On 1200 by 1200 one unit is 200 across and 100 down, so frame 0 is 400 by 400 at the
            // origin.
            cellWidth = layoutWidth / 6f;
            cellHeight = layoutHeight / 12f;
            frameIndex = 0;
            left = 0;
            top = 0;
            frameWidth = cellWidth * 2f;
            frameHeight = cellHeight * 4f;
            ViewTransform cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            // Frame 1 is one unit taller than frame 0: 400 by 500 at (400, 0) on a 1200 layout.
            frameIndex = 1;
            left = cellWidth * 2f;
            top = 0;
            frameWidth = cellWidth * 2f;
            frameHeight = cellHeight * 5f;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 2;
            left = cellWidth * 4f;
            top = 0;
            // cell still refers to frame 1 here, so frame 2 takes its 400 by 500 size at (800, 0).
            frameWidth = cell.getWidth();
            frameHeight = cell.getHeight();
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 3;
            frameWidth = cellWidth * 3f;
            frameHeight = cellHeight * 6f;
            // Frame 3 is half the layout each way, 600 by 600, aligned to the right edge and a
            // quarter down: (600, 300) on a 1200 layout.
            left = layoutWidth - frameWidth;
            top = cellHeight * 3f;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            cell.setMode(FrameShape.PATH_9_34);
            frames.add(cell);

            frameIndex = 4;
            // Frame 4 takes frame 3's size and x and moves to the bottom edge; with the getters
            // returning what the constructor received, it is 600 by 600 at (600, 600).
            frameWidth = cell.getWidth();
            frameHeight = cell.getHeight();
            left = cell.getX();
            top = layoutHeight - frameHeight;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 5;
            // Frame 5 repeats the same reads from frame 4, so it gets the same rectangle as frame
            // 4.
            frameWidth = cell.getWidth();
            frameHeight = cell.getHeight();
            left = cell.getX();
            top = layoutHeight - frameHeight;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 6;
            // Frame 6 keeps that size but moves to the left edge: (0, 600) on a 1200 layout.
            frameWidth = cell.getWidth();
            frameHeight = cell.getHeight();
            left = 0;
            top = layoutHeight - frameHeight;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 7;
            // Frame 7 copies frame 6's y and size at x 0, so it shares frame 6's rectangle and
            // differs only by its PATH_9_38 mode.
            left = 0;
            top = cell.getY();
            frameWidth = cell.getWidth();
            frameHeight = cell.getHeight();
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setMode(FrameShape.PATH_9_38);
            cell.setVisible(false);
            frames.add(cell);

            frameIndex = 8;
            // Frame 8 is 400 by 400 at (400, 400), one third across and down, overlapping frames
            // 1, 3, 4, 5, 6 and 7 on a 1200 layout.
            left = cellWidth * 2f;
            top = cellHeight * 4f;
            frameWidth = cellWidth * 2f;
            frameHeight = cellHeight * 4f;
            cell = new ViewTransform(frameIndex, left, top, frameWidth, frameHeight);
            cell.setMode(FrameShape.PATH_9_39);
            cell.setVisible(false);
            frames.add(cell);

        }
        else
            return null;


        // Returns the inherited list itself, not a copy, so a later call on the same instance
        // clears and refills the object an earlier caller holds.
        return frames;
    }
}
