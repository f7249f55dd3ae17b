/*
 * Computes the rectangles of a seven-photo collage for one of thirteen arrangements inside the
 * layout size given at construction. buildLayout clears the frames list first. For each photo it
 * then writes layer, offsetX, offsetY, width and height into working fields, wraps them in a new
 * ViewTransform and appends it. Grid positions 1 to 12 add six frames inside their branch and
 * leave the seventh in the frame field, which the shared add after the chain appends. Position 13
 * places hexagon frames, partly from the positions of frames it built just before, and returns
 * from inside its branch. Any other position returns null, and the cell size fields keep whatever
 * the last branch wrote.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Builds seven-frame collages chosen by layoutPosition 1 to 13 inside a layoutWidth by
 * layoutHeight area. The working fields come from BaseLayout and are overwritten on every call, so
 * one instance can build only one layout at a time.
 */
public class SevenFrameLayout extends BaseLayout {

    /**
     * The sizes are passed to BaseLayout. Every offset and size below is a fraction of them, so a
     * zero size gives zero-sized frames.
     */
    public SevenFrameLayout(float layoutWidth, float layoutHeight) {
        super(layoutWidth, layoutHeight);
    }

    /**
     * Returns the shared frames list holding seven ViewTransforms, whose layer numbers 0 to 6
     * match their list index. The same list object is returned on every call, so a list from an
     * earlier call is emptied and refilled.
     */
    public ArrayList<ViewTransform> buildLayout(int layoutPosition) {
        // Clearing first keeps exactly seven entries per call. Without it, frames from the
        // previous layout would stay at the front of the list.
        frames.clear();


        // Position 1 has a left column of three third-height cells, and the middle and right
        // columns each hold two half-height frames. For 900 x 900, the cells are 300 x 300 at y 0,
        // 300 and 600, and the halves are 300 x 450 at y 0 and 450.
        if (layoutPosition == 1) {
            // Each branch recomputes cellWidth and cellHeight from the current layout size. Values
            // from a previous call therefore never carry over, such as the quarter width of
            // position 7 or the hexagon width of position 13.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            // Layers 0 to 2 fill the left column from top to bottom, so the list starts by running
            // down that column.
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            // A new ViewTransform is made for each frame, so reassigning the frame field later
            // does not replace entries already added to the list.
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            // This is anchored to the bottom edge rather than written as 2 * cellHeight. The two
            // agree up to float rounding of the division by three.
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            // Layers 3 and 4 are the top halves of the middle and right columns, and layers 5 and
            // 6 are their bottom halves. After the left column, the numbering therefore runs
            // across rows rather than down columns.
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            // The two right columns use layoutHeight / 2 rather than cellHeight. In the 900
            // example their seam lies at 450 and does not line up with the left column's seams at
            // 300 and 600.
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            // Anchoring to the right edge gives 600 for a 900 width, the same as 2 * cellWidth up
            // to rounding, and keeps this column flush with the right edge.
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = layoutHeight / 2;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight / 2;
            width = cellWidth;
            height = layoutHeight / 2;
            // The seventh frame is only stored in the frame field here and is appended after the
            // branch chain. Every grid branch must therefore end by assigning frame.
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 2) {
            // Position 2 mirrors position 1 left to right, with the three third-height cells in
            // the right column and the half-height frames in the middle and left columns. For 900
            // x 900 the cells sit at x 600 and the halves at x 300 and 0.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = layoutWidth - cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            // Layers 3 and 5 are the middle column and layers 4 and 6 the left column. Within each
            // row the middle frame therefore comes before the left one, the reverse of x order.
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = layoutHeight / 2;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = 0;
            offsetY = layoutHeight / 2;
            width = cellWidth;
            height = layoutHeight / 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 3) {
            // Position 3 has a top row of three cells over two rows of two half-width frames, each
            // row a third of the height. For 900 x 900 the top cells are 300 x 300 at x 0, 300 and
            // 600, and the lower frames are 450 x 300 at x 0 and 450, y 300 and 600.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            // Width here is half the layout, not cellWidth. The lower two rows therefore split at
            // 450, while the top row splits at 300 and 600.
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = layoutWidth / 2;
            offsetY = cellHeight;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth / 2;
            offsetY = layoutHeight - cellHeight;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 4) {
            // Position 4 flips position 3 top to bottom. Layers 0 to 2 are the cells of the bottom
            // row, layers 3 and 4 the middle halves and layers 5 and 6 the top halves, so the list
            // runs from the bottom row upward.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;

            offsetX = layoutWidth / 2;
            offsetY = cellHeight;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = 0;
            offsetY = 0;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth / 2;
            offsetY = 0;
            width = layoutWidth / 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 5) {
            // Position 5 puts a row of three cells at the top and at the bottom, with a full-width
            // band, layer 3, between them. For 900 x 900 the band is 900 x 300 at y 300 and each
            // cell is 300 x 300.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            // The band takes layoutWidth itself rather than 3 * cellWidth, so it reaches the right
            // edge exactly instead of up to rounding.
            width = layoutWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;

            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 6) {
            // Position 6 has two rows of three cells, layers 0 to 5, over a full-width bottom
            // band, layer 6. For 900 x 900 the band is 900 x 300 at y 600.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = layoutWidth - cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = layoutWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 7) {
            // Position 7 switches to a four by two grid, with cellWidth a quarter of the width and
            // cellHeight half the height. For 1200 x 900 that gives 300 x 450 cells.
            cellWidth = layoutWidth / 4;
            cellHeight = layoutHeight / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            // Layer 0 takes the whole first column at the full layoutHeight, 300 x 900 in the
            // example. The other six frames fill columns two to four in two rows.
            height = layoutHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            // Columns here are placed by multiples of cellWidth, 300, 600 and 900 in the example,
            // rather than by anchoring to the right edge as the three-column branches do.
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            // cellWidth * 3 reaches the right edge only up to float rounding of the division by
            // four.
            offsetX = cellWidth * 3;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            // Layers 4 to 6 repeat the x positions of layers 1 to 3 one row down, at y 450 in the
            // example.
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = cellWidth * 3;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 8) {
            // Position 8 has three third-height cells in each outer column and a full-height
            // middle column, layer 3. For 900 x 900 the middle frame is 300 x 900 at x 300.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            // Layers 4 to 6 fill the right column from top to bottom, so the list runs left
            // column, middle column, right column.
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = layoutWidth - cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 9) {
            // Position 9 is a full-width top band, layer 0, over a two-row grid of three cells.
            // For 900 x 900 the band is 900 x 300 and the cells are 300 x 300 at y 300 and 600.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = layoutWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            // Layers 1 and 2 are the grid's left column; layers 3 and 4 then finish the middle row
            // and layers 5 and 6 the bottom row. The order therefore follows neither rows nor
            // columns alone.
            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = layoutWidth - cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 10) {
            // Position 10 has a full-height right column, layer 0, and a two by three grid of
            // cells on the left, numbered row by row. For 900 x 900, layer 0 is 300 x 900 at x 600
            // and the grid covers x 0 to 600.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = 0;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 11) {
            // Position 11 mirrors position 10, with the full-height column, layer 0, on the left
            // at x 0. The grid cells sit at x cellWidth and layoutWidth - cellWidth, again
            // numbered row by row.
            cellWidth = layoutWidth / 3;
            cellHeight = layoutHeight / 3;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = layoutWidth - cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            offsetX = layoutWidth - cellWidth;
            offsetY = layoutHeight - cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 12) {
            // Position 12 mirrors position 7 left to right on the same four by two grid, with the
            // full-height column on the right. For 1200 x 900 the cells are 300 x 450.
            cellWidth = layoutWidth / 4;
            cellHeight = layoutHeight / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            // layoutWidth / 2 equals 2 * cellWidth here because cellWidth is a quarter of the
            // width, so this is the third column.
            offsetX = layoutWidth / 2;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            // Layer 3 is the full-height right column, 300 x 900 at x 900 in the example. It sits
            // third in the list, between the top row, layers 0 to 2, and the bottom row, layers 4
            // to 6.
            offsetX = layoutWidth - cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = layoutHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 4;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 5;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 6;
            // Layer 6 sits under layer 2 at layoutWidth / 2, 600 in the example, so the bottom row
            // stops at the full-height column.
            offsetX = layoutWidth / 2;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
        } else if (layoutPosition == 13) {

            // Position 13 builds hexagon frames, with three stacked in a center column and the
            // other four placed from the earlier frames' sizes. Height is a third of the layout
            // height and width is cellHeight * 1000 / 866. For layoutHeight 900 that gives
            // cellHeight 300 and cellWidth about 346.4.
            cellHeight = layoutHeight / 3;
            // Unlike the other branches, cellHeight is set first because cellWidth is derived from
            // it. Swapping these two lines would use the cellHeight left by the previous call.
            // 1000 / 866 is the 2 / sqrt(3) width to height ratio that ShapePathFactory's hexagon
            // outline needs to be regular.
            cellWidth = (cellHeight * 1000) / 866;
            // This centers the middle column horizontally. With layoutWidth 1000 and cellWidth
            // 346.4, offX is about 326.8.
            float offX = (layoutWidth / 2f) - (cellWidth / 2f);
            // This is a quarter of the hexagon width, about 86.6 in the example. The positions of
            // layers 3 and 5 below are built from multiples of it.
            float extra = cellWidth / 4f;
            // Layer 3 is shifted down by half a cell, 150 in the example, so its top lies between
            // the rows of the center column.
            float halfHeight = cellHeight / 2f;
            // The center column fills the height exactly, with three hexagons of cellHeight at y
            // 0, 300 and 600 in the example.
            layer = 0;
            offsetX = offX;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            // The hexagon frames are kept in local variables because later frames read their
            // sizes. The frame field is not used for this layout.
            ViewTransform frame1 = new ViewTransform(layer, offsetX, offsetY, width, height);
            // Every frame of this layout is given the hexagon mode; the grid branches never call
            // setMode.
            frame1.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame1);

            layer = 1;
            offsetX = offX;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame2 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame2.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame2);

            layer = 2;
            offsetX = offX;
            offsetY = cellHeight * 2;
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame3 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame3.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame3);

            // The honeycomb spans 2.5 hexagon widths centred on the layout, 67.0 to 933.0 in the
            // example. When layoutWidth is under about 0.96 times layoutHeight, layers 3 and 4 get
            // a negative x.
            layer = 3;
            // The remaining positions come from getWidth() and getHeight() of earlier frames, not
            // from offX. The frames must therefore be built in this order, and those reads have to
            // change together when the hexagon size changes.
            offsetX = (frame1.getX() - (3 * (extra)));
            // Starting the side columns half a cell down makes them span y 150 to 750 in the
            // 900-high example, centred beside the three-high middle column.
            offsetY = halfHeight;
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame4 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame4.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame4);

            layer = 4;
            offsetX = frame4.getX();
            // Layer 4 keeps layer 3's x and sits one cellHeight below it, at y 450 in the example.
            offsetY = frame4.getY() + cellHeight;
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame5 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame5.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame5);

            layer = 5;
            // The right column starts a quarter width before the center hexagon's right edge:
            // 326.8 + 346.4 - 86.6 = 586.6. That is offX plus three quarters of a width, mirroring
            // layer 3.
            offsetX = frame1.getX() + cellWidth - extra;
            // Layer 5 shares layer 3's y, so the two side columns stay level with each other.
            offsetY = frame4.getY();
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame6 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame6.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame6);

            layer = 6;
            // Layer 6 takes its x from layer 5 and its y from layer 4, closing the right column at
            // y 450 in the example.
            offsetX = frame6.getX();
            offsetY = frame5.getY();
            width = cellWidth;
            height = cellHeight;
            ViewTransform frame7 = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame7.setMode(FrameShape.HEXAGON_SHAPE_7);
            frames.add(frame7);
            // This returns here because all seven hexagons are already added. Falling through
            // would append the frame field, which this branch never sets, as an eighth entry.
            return frames;
        } else {
            // Any other position, including 0 and negatives, returns null. The shared list stays
            // empty because it was cleared above.
            return null;
        }

        // the last frame of every grid layout is added here
        frames.add(frame);


        // Only positions 1 to 12 reach this return, each with exactly seven entries once the add
        // above has run.
        return frames;
    }
}
