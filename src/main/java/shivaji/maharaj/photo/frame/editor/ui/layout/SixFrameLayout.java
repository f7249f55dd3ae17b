/*
 * Computes the rectangles of fifteen six-photo collage layouts over a canvas of the given width
 * and height, chosen by numbers 1 to 15. Each call clears and refills the frames list, stepping
 * the mutable fields x, y, w, h and index through six ViewTransform objects whose index runs 0 to
 * 5. Layouts 1 to 12 cut the canvas into cells of thirds, halves or quarters, in some cases with
 * one block spanning two by two cells. Layouts 13 to 15 place overlapping boxes on a 12 or 4 unit
 * grid and tag each box with a FrameShape mode. Each branch adds only its first five frames; the
 * sixth stays in frame and is appended after the branch chain, so any new branch must end the same
 * way.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

public class SixFrameLayout extends BaseLayout {

    /**
     * Every rectangle getFrames builds is a fraction or multiple of these two sizes, and each one
     * lies within 0..width by 0..height.
     */
    public SixFrameLayout(float width, float height) {
        super(width, height);
    }

    // Builds the six frame rectangles for the given layout number; returns null for an unknown number.
    @Override
    public ArrayList<ViewTransform> getFrames(int number) {
        // Clearing comes first, so a call with an unknown number still empties the list before it
        // returns null. The same list is refilled on each call rather than replaced.
        frames.clear();
        // Layout 1 on a 900 by 900 canvas (cell 300 by 300): a top row of three cells at x 0, 300
        // and 600, a 600 by 600 block at (0, 300), and two cells stacked on the right at (600,
        // 300) and (600, 600).
        if (number == 1) {
            cellW = width / 3;
            cellH = height / 3;
            // index rises by one before each new frame, so the six frames carry 0 to 5 in the
            // order they are added, which is also their position in the list.
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            // Frame 3 is the large block, twice the cell in each direction, covering the space
            // under the first two top cells.
            index += 1;
            x = 0;
            y = cellH;
            w = 2*cellW;
            h = 2*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            // The sixth frame is built here but not added; the frames.add(frame) after the
            // if-chain appends it. Adding it here as well would put the same frame in the list
            // twice.
            index += 1;
            x = cellW*2;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 2) {
            cellW = width / 3;
            cellH = height / 3;
            index = 0;
            x = 0;
            y = 2*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 2*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 0;
            w = 2*cellW;
            h = 2*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 3) {
            cellW = width / 3;
            cellH = height / 3;
            index = 0;
            x = cellW*2;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = 2*cellW;
            h = 2*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 4) {
            cellW = width / 3;
            cellH = height / 3;
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = 2*cellW;
            h = 2*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 5) {
            cellW = width / 2;
            cellH = height / 3;
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH*2;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 6) {
            cellW = width / 3;
            cellH = height / 2;
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW*2;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 7) {
            cellW = width / 2;
            cellH = height / 2;
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = width/4;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = width/4;
            y = cellH;
            w = width/4;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = width/4;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW+width/4;
            y = cellH;
            w = width/4;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 8) {
            cellW = width / 2;
            cellH = height / 2;
            index = 0;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 0;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = height/4;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH+height/4;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 9) {
            cellW = width / 2;
            cellH = height / 2;
            index = 0;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = height/4;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH+height/4;
            w = cellW;
            h = height/4;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 10) {
            cellW = width / 2;
            cellH = height / 2;
            // quarterW is the same width/4 that layout 7 writes inline, used here for both the
            // widths and the offsets.
            float quarterW = width/4;
            index = 0;
            x = 0;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 0;
            w = quarterW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = quarterW;
            y = 0;
            w = quarterW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = quarterW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW+quarterW;
            y = 0;
            w = quarterW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 11) {
            cellW = width / 3;
            cellH = height / 3;
            index = 0;
            // width/2 - cellW/2 puts the cell's middle on the canvas middle; with width 900 and
            // cellW 300 that is 450 - 150 = 300.
            x = width/2 - cellW/2;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            // The middle pair sits either side of the centre line: width/2 - cellW to width/2 and
            // width/2 to width/2 + cellW, which is 150..450 and 450..750 for width 900.
            x = width/2 - cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = width/2;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            // height - cellH puts this row against the lower edge; with height 900 it is 600, the
            // same as 2*cellH.
            y = height-cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = height-cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            // width - cellW aligns the last cell with the right edge; with width 900 it starts at
            // 600.
            x = width-cellW;
            y = height-cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 12) {
            cellW = width / 3;
            cellH = height / 3;
            index = 0;
            x = width/2 - cellW/2;
            y = height-cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = width/2 - cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = width/2;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frames.add(frame);

            index += 1;
            x = width-cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
        } else if (number == 13) {
            // Twelfths give a fine unit u. On a 1200 by 1200 canvas u is 100, so frame 0 spans
            // 0..600 both ways and frame 1 starts at x 400, overlapping it by 200.
            cellW = width / 12;
            cellH = height / 12;
            index = 0;
            x = 0;
            y = 0;
            w = 6*cellW;
            h = 6*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            // The mode is set on the frame object itself, so it stays with the frame in the list.
            // The sixth frame of each shaped layout also gets its mode before the final add.
            frame.setMode(FrameShape.PATH_6_1);
            frames.add(frame);

            index += 1;
            x = 4*cellW;
            y = 0;
            w = 8*cellW;
            h = 5*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_2);
            frames.add(frame);

            index += 1;
            // Frame 2 runs from 5u to the right edge (5 + 7 = 12 units) and down to 10u.
            x = 5*cellW;
            y = 0;
            w = 7*cellW;
            h = 10*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_3);
            frames.add(frame);

            index += 1;
            // Frame 3 is exactly the lower-right quarter: 6u by 6u from (6u, 6u).
            x = 6*cellW;
            y = 6*cellH;
            w = 6*cellW;
            h = 6*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_4);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 7*cellH;
            w = 8*cellW;
            h = 5*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_5);
            frames.add(frame);

            index += 1;
            x = 0;
            // Frames 4 and 5 both reach the bottom edge: 7 + 5 and 2 + 10 are 12 units.
            y = 2*cellH;
            w = 7*cellW;
            h = 10*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_6);
        } else if (number == 14) {
            cellW = width / 4;
            cellH = height / 4;
            index = 0;
            x = 0;
            y = cellH;
            w = 3*cellW;
            h = 3*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_7);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 0;
            w = 3*cellW;
            h = 3*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_8);
            frames.add(frame);

            // The four one-unit frames step down the main diagonal, (0, 0), (u, u), (2u, 2u) and
            // (3u, 3u); at 800 by 800, u is 200 and the last frame ends at the corner (800, 800).
            index += 1;
            x = 0;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_9);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_10);
            frames.add(frame);

            index += 1;
            x = 2*cellW;
            y = 2*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_11);
            frames.add(frame);

            index += 1;
            x = 3*cellW;
            y = 3*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_12);
        } else if (number == 15) {
            cellW = width / 4;
            cellH = height / 4;
            index = 0;
            x = 0;
            y = 0;
            w = 3*cellW;
            h = 3*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_13);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = cellH;
            w = 3*cellW;
            h = 3*cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_14);
            frames.add(frame);

            index += 1;
            x = 3*cellW;
            y = 0;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_15);
            frames.add(frame);

            index += 1;
            x = 2*cellW;
            y = cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_16);
            frames.add(frame);

            index += 1;
            x = cellW;
            y = 2*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_17);
            frames.add(frame);

            index += 1;
            x = 0;
            y = 3*cellH;
            w = cellW;
            h = cellH;
            frame = new ViewTransform(index,x, y, w, h);
            frame.setMode(FrameShape.PATH_6_18);
        } else return null;
        // Appends the sixth frame that each branch left in frame, so every known layout yields six
        // entries.
        frames.add(frame);
        // The list returned is the frames field itself, so the next call clears and refills a list
        // an earlier caller may still hold.
        return frames;
    }
}
