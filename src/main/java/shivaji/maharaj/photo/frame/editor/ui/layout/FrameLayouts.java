/*
 * Computes where the five picture slots of a collage go on a canvas whose size is given at
 * construction. buildLayout chooses one of twenty-four arrangements by number and cuts the canvas
 * into fractions such as halves, thirds, quarters, fifths, sevenths and twelfths. For each slot it
 * builds a ViewTransform from a layer index, an x/y offset and a width/height. The grid sizes, the
 * slot values and the current ViewTransform are held in inherited fields that every branch
 * overwrites step by step. Layouts from 13 on also give slots a FrameShape mode, and layouts 13,
 * 17, 18 and 19 mark some or all slots invisible.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Declares no fields of its own, so everything buildLayout computes goes into shared inherited
 * state. Two overlapping buildLayout calls on one instance would overwrite each other's grid
 * values and list contents.
 */
public class FrameLayouts extends BaseLayout {

    /**
     * Hands the canvas size to the base class. buildLayout later reads it back as width and height
     * to derive every cell and offset, so it must be set before any layout is built.
     */
    public FrameLayouts(float width, float height) {
        super(width, height);
    }

    // Builds the five frames of the given layout; returns null for an unknown layout number.
    public ArrayList<ViewTransform> buildLayout(int id) {
        // The list is emptied before the id is checked, so an unknown id still leaves it empty.
        // The same list object is returned on every call, so a list a caller kept from an earlier
        // call is emptied and refilled here as well.
        frames.clear();
        // Every branch assigns layers 0 to 4 in that order and adds only its first four frames
        // itself. The fifth frame stays in frame and is appended after the chain, so on success
        // each frame's list index equals its layer. For layout 1 on a 600x900 canvas, cells are
        // 300x300: a 2x2 grid fills the top two rows and the fifth frame lies below them at y 600.
        if (id == 1) {
            cellWidth = width / 2;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = cellHeight * 2;
            // Uses the full canvas width rather than cellWidth, so this bottom frame spans both
            // columns, 600 wide.
            frameWidth = width;
            frameHeight = cellHeight;
            // Built but not added here, like the fifth frame of every branch. The single add after
            // the if-chain appends it, so also adding it in this branch would put it in the list
            // twice.
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 2) {
            // Thirds grid, 200x300 cells on 600x900. Layers 0 and 1 sit side by side at the top
            // left, and layer 2 is a 400x600 block under them at y 300. The right column is split
            // in halves rather than thirds.
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            // width / 3 * 2 gives the same 400 as cellWidth * 2, so the block's right edge meets
            // the right column at x 400.
            frameWidth = width / 3 * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 2;
            offsetY = 0;
            frameWidth = cellWidth;
            // height / 2, which is 450, splits the right column into two 200x450 frames at y 0 and
            // y 450. That cut falls between the 300 and 600 grid lines used on the left.
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth * 2;
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 3) {
            // A 400x600 block at the top left and two 200x300 cells stacked at x 400 beside it.
            // The bottom row at y 600 is split by width / 2 into two 300-wide halves instead of
            // following the thirds grid.
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = width / 2;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = width / 2;
            offsetY = cellHeight * 2;
            frameWidth = width / 2;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 4) {
            // Left column of two 200x450 halves, a 400x600 block to their right at x 200, and
            // under the block two 200x300 cells at x 200 and x 400, on a 600x900 canvas.
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 5) {
            // Two 300x300 halves across the top and two 200x300 cells down the left at y 300 and y
            // 600. A 400x600 block fills the lower right starting at (200, 300).
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = width / 2;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = width / 2;
            offsetY = 0;
            frameWidth = width / 2;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 6) {
            // Half-width columns of 300. The left column is split into two 300x450 halves, and the
            // right column into three 300x300 cells at y 0, 300 and 600.
            cellWidth = width / 2;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 7) {
            // Same split as layout 6 with the sides swapped: the halves go right at x 300 and the
            // thirds go left. Numbering starts on the right side, so layers 0 and 1 are the tall
            // frames.
            cellWidth = width / 2;
            cellHeight = height / 3;

            layer = 0;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = height / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 8)
        {
            // On 600x900 the cells are 300x450 and layers 0 and 1 are the top halves. The bottom
            // row is split by width / 3 into three 200-wide frames at x 0, 200 and 400.
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = width / 3;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = width / 3;
            offsetY = cellHeight;
            frameWidth = width / 3;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            // width / 3 * 2 places the last frame at 400, so its right edge meets the canvas edge
            // at 600.
            offsetX = width / 3 * 2;
            offsetY = cellHeight;
            frameWidth = width / 3;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 9)
        {
            // Layout 8 flipped vertically. The two 300x450 halves sit in the bottom row at y 450
            // and carry layers 0 and 1, while the three 200-wide frames fill the top row as layers
            // 2 to 4.
            cellWidth = width / 2;
            cellHeight = height / 2;
            // Local third of the width, 200 on a 600 canvas. It is needed because cellWidth holds
            // the half width in this branch.
            float shortcellWidth = width / 3;

            layer = 0;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = 0;
            frameWidth = shortcellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = shortcellWidth;
            offsetY = 0;
            frameWidth = shortcellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = shortcellWidth * 2;
            offsetY = 0;
            frameWidth = shortcellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 10) {
            // Quarter-height rows of 225 on a 900 canvas. Layer 0 fills the whole left half from
            // top to bottom, and layers 1 to 4 stack four 300x225 frames down the right half.
            cellWidth = width / 2;
            cellHeight = height / 4;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            // height / 2 equals 2 * cellHeight, which is 450, and height - cellHeight below gives
            // 675, the last row. Both are grid lines of the quarter grid written another way.
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = height - cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 11) {
            // Layout 10 mirrored. The four 300x225 frames stack down the left half as layers 0 to
            // 3, and the full-height frame takes the right half as layer 4.
            cellWidth = width / 2;
            cellHeight = height / 4;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = height / 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = height - cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 12)
        {
            // The left half is split into a 300x300 frame over a 300x600 frame starting at y 300.
            // The right half is split into three 300x300 cells, and the last one starts at height
            // - cellHeight, which is 600.
            cellWidth = width / 2;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = height - cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
        } else if (id == 13)
        {
            // Layouts 13 to 15 share a 2x2 grid of 300x450 quadrants on 600x900. They differ only
            // in the size and mode of the centered fifth frame.
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            // The fifth frame is four fifths of each side, 480x720 on 600x900. The offsets center
            // it by halving the leftover space, (600 - 480) / 2 = 60 and (900 - 720) / 2 = 90, so
            // it overlaps all four quadrants.
            frameWidth = width / 5 * 4;
            frameHeight = height / 5 * 4;
            offsetX = (width - frameWidth) / 2;
            offsetY = (height - frameHeight) / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            // Of layouts 13 to 15, only this one calls setVisible(false), and only on the centered
            // frame. The quadrants keep the visibility a new ViewTransform starts with.
            frame.setVisible(false);

            frame.setMode(FrameShape.HEART);
        } else if (id == 14)
        {
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            // Half of each side, 300x450, centered at (150, 225). Its corners fall on the centers
            // of the four quadrants.
            frameWidth = width / 2;
            frameHeight = height / 2;
            offsetX = (width - frameWidth) / 2;
            offsetY = (height - frameHeight) / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);

            frame.setMode(FrameShape.RECT);
        } else if (id == 15) {
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 4;
            // Three fifths of each side, 360x540, centered at (120, 180) on a 600x900 canvas.
            frameWidth = width / 5 * 3;
            frameHeight = height / 5 * 3;
            offsetX = (width - frameWidth) / 2;
            offsetY = (height - frameHeight) / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);

            frame.setMode(FrameShape.CIRCLE);
        } else if (id == 16) {
            // Thirds grid, 200x300 cells. Each frame gets its own FrameShape mode, and the
            // bounding boxes overlap. The top strip (0, 0, 600, 300) and the left column (0, 0,
            // 200, 900) share the top-left cell, and every other corner cell is likewise covered
            // by one strip and one column, so the rectangles alone do not divide the canvas.
            cellWidth = width / 3;
            cellHeight = height / 3;
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = width;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_1);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_2);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = width;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_3);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = height;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_4);
            frames.add(frame);

            layer = 4;
            // The fifth frame is the single center cell (200, 300, 200, 300), ringed by the two
            // strips and two columns.
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_5);
        } else if (id == 17) {
            // Two 400x600 blocks meet diagonally: layer 0 at the top left and layer 2 at the
            // bottom right from (200, 300). They overlap exactly in the center cell, which is also
            // the fifth frame. The 200x300 layers 1 and 3 fill the top-right and bottom-left
            // corners, and every frame here is set invisible.
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setVisible(false);
            frame.setMode(FrameShape.PATH_RECT);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setVisible(false);
            frame.setMode(FrameShape.PATH_RECT);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setVisible(false);
            frame.setMode(FrameShape.PATH_RECT);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setVisible(false);
            frame.setMode(FrameShape.PATH_RECT);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setVisible(false);
            // Only the center frame gets a mode of its own; the other four all use PATH_RECT.
            frame.setMode(FrameShape.PATH_5_55);
        } else if (id == 18) {
            // Layout 17 mirrored left to right. The 400x600 blocks sit at (200, 0) and (0, 300),
            // and the small cells take the top-left and bottom-right corners. The blocks again
            // overlap in the center cell (200, 300, 200, 300), which is used as the fifth frame.
            cellWidth = width / 3;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_66);
            frame.setVisible(false);
        } else if (id == 19) {
            // The 300x450 quadrants are listed clockwise from the top left, so layer 2 is bottom
            // right and layer 3 bottom left. Layer 3 alone uses PATH_RECT instead of RECT, and all
            // five frames are set invisible.
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frame.setVisible(false);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = 0;
            // The fifth frame covers the whole canvas and overlaps every quadrant.
            frameWidth = width;
            frameHeight = height;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_6);
            frame.setVisible(false);
        } else if (id == 20) {
            // Same clockwise quadrant order as layout 19, with every quadrant in RECT mode and no
            // setVisible call.
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.RECT);
            frames.add(frame);

            // The grid switches to quarters only after the four quadrants are built, because they
            // read the half values. Moving these lines up would shrink the quadrants. On 600x900
            // the cells become 150x225.
            cellWidth = width / 4;
            cellHeight = height / 4;

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            // Two quarters per side gives a 300x450 frame at (150, 225), centered on the canvas.
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_7);
        } else if (id == 21) {
            // Quarter grid, 150x225 cells on 600x900. Layer 0 (0, 0, 450, 450) starts at the top
            // left, layer 1 (300, 0, 300, 675) runs down the right, layer 2 (150, 450, 450, 450)
            // runs along the bottom, and layer 3 (0, 225, 300, 675) runs up the left. Each of
            // these overlaps its neighbours, and the fifth frame is the central 300x450 block at
            // (150, 225).
            cellWidth = width / 4;
            cellHeight = height / 4;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth * 3;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_8);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_9);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth * 3;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_10);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_11);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth * 2;
            frameHeight = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_12);
        } else if (id == 22) {
            // The width is cut into twelfths, 50 each on a 600 canvas, with two half-height rows
            // of 450. In the top row, layer 0 spans x 0 to 350 and layer 1 spans 300 to 600,
            // overlapping by 50. The bottom row is listed right to left: layer 2 spans 400 to 600,
            // layer 3 spans 150 to 450 and layer 4 spans 0 to 200, with 50-wide overlaps at 150 to
            // 200 and 400 to 450.
            cellWidth = width / 12;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth * 7;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_13);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 6;
            offsetY = 0;
            frameWidth = cellWidth * 6;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_14);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 8;
            offsetY = cellHeight;
            frameWidth = cellWidth * 4;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_15);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 3;
            offsetY = cellHeight;
            frameWidth = cellWidth * 6;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_16);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth * 4;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_17);
        } else if (id == 23) {
            // Twelfths of the width, 50 each on 600, and three rows of 300 on 900. In the top row,
            // layer 0 spans x 0 to 250 and layer 1 spans 200 to 600. The middle row is one
            // full-width PATH_RECT frame. In the bottom row, layer 3 spans 350 to 600 and layer 4
            // spans 0 to 400, so each outer row's pair overlaps by 50.
            cellWidth = width / 12;
            cellHeight = height / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth * 5;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_18);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 4;
            offsetY = 0;
            frameWidth = cellWidth * 8;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_19);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = width;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_RECT);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 7;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth * 5;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_21);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = cellHeight * 2;
            frameWidth = cellWidth * 8;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_22);
        } else if (id == 24) {
            // A 2x2 grid of quadrants is built first, then a centered frame sized on a sevenths
            // grid.
            cellWidth = width / 2;
            cellHeight = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            frameWidth = cellWidth;
            frameHeight = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frames.add(frame);

            // Recomputed only after the quadrants, for the same reason as in layout 20. On a
            // 700x1400 canvas the cells become 100x200, so the fifth frame is 400x800.
            cellWidth = width / 7;
            cellHeight = height / 7;

            layer = 4;
            frameWidth = cellWidth * 4;
            frameHeight = cellHeight * 4;
            // Centers the frame by subtracting half its size from the canvas midpoint: 350 - 200 =
            // 150 and 700 - 400 = 300 on 700x1400. This gives the same result as the (width -
            // frameWidth) / 2 form used in layouts 13 to 15.
            offsetX = width / 2 - (frameWidth / 2);
            offsetY = height / 2 - (frameHeight / 2);
            frame = new ViewTransform(layer, offsetX, offsetY, frameWidth, frameHeight);
            frame.setMode(FrameShape.PATH_5_23);
        } else {
            // Reached for 0, negative ids and anything above 24. The list was already cleared, so
            // a caller still holding it now sees it empty.
            return null;
        }
        // Only a matched id gets here. The append brings the list to exactly five entries, with
        // the last-built frame as layer 4.
        frames.add(frame);

        // Returns the inherited list itself, not a copy, so the next buildLayout call clears and
        // refills this same object.
        return frames;
    }

}
