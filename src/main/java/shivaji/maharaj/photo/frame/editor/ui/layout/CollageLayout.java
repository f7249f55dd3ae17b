/*
 * Computes the picture slots of thirteen fixed eight-frame collage templates as rectangles
 * proportional to the layout size. buildFrames picks a template by number and empties the shared
 * frame list. For each slot it then writes the index, x, y, width and height into inherited
 * scratch fields and builds a ViewTransform from them. Each branch appends its first seven frames
 * itself and leaves the eighth in mFrame, and one add after the branch chain appends that frame,
 * so every valid template yields exactly eight frames indexed 0 to 7. Template 13 gives each
 * quadrant to two frames that differ only by their FrameShape mode, while templates 1 to 12 split
 * the area into rectangles that do not overlap. An unknown number returns null after the list has
 * already been emptied.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Declares no fields of its own; every position and size is written into fields inherited from
 * BaseLayout, so each call overwrites whatever the previous call left in them.
 */
public class CollageLayout extends BaseLayout {

    /**
     * Takes the full collage width and height and hands them to BaseLayout. Every frame built
     * later is expressed in the same units, with x and y measured from 0 at the layout's corner.
     */
    public CollageLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Returns the same list object on every call, refilled in place, so a list obtained from an
     * earlier call is emptied and rebuilt by the next one; a caller that needs an old layout must
     * copy it. Each branch creates and appends its frames in index order, so the frame at list
     * position i has index i. The examples below use a width W of 600 and a height H of 1200.
     */
    @Override
    public ArrayList<ViewTransform> buildFrames(int nType) {

        // Cleared before the type check, so even the path that returns null leaves the shared list
        // empty.
        mFrameList.clear();

        // Template 1 has three rows of height H/3. The first and last rows hold three cells of
        // width W/3, and the middle row holds two halves of width W/2. For W 600 and H 1200 the
        // cells are 200 by 400 and the halves are 300 by 400.
        if (nType == 1) {

            // nWidth and nHeight hold the cell size of the outer rows and are read by six of the
            // frames below. Their values stay in the inherited fields after the call.
            nWidth = mLayoutWidth / 3;
            nHeight = mLayoutHeight / 3;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            // The constructor reads the five scratch fields at the moment of the call, so all five
            // are assigned before it, and the same fields are reused for the next frame.
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = nWidth;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            // The third column starts at W minus one third rather than at twice one third, so its
            // right edge lands on the layout width: 600 - 200 = 400, ending at 600.
            mAuxX = mLayoutWidth - nWidth;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = 0.0f;
            mAuxY = nHeight;
            // The middle row has only two frames, each half the width. Frame 4 starts where frame
            // 3 ends, at x 300.
            mWidth = mLayoutWidth / 2;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth / 2;
            mAuxY = nHeight;
            mWidth = mLayoutWidth / 2;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = 0.0f;
            // The last row is anchored to the far edge by subtracting one third from the height:
            // 1200 - 400 = 800, so it ends at 1200.
            mAuxY = mLayoutHeight - nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = nWidth;
            mAuxY = mLayoutHeight - nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - nWidth;
            mAuxY = mLayoutHeight - nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            // Frame 7 is built but not added here. The common add after the branch chain appends
            // it, as in every other template.
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 2) {// Collage 2

            // Template 2 splits the area into four quadrants of W/2 by H/2 and divides each
            // quadrant in two. The first quadrant is split into two columns (frames 0 and 1), the
            // second into two rows (2 and 3), the third into two rows (4 and 5) and the fourth
            // into two columns (6 and 7). nWidth and nHeight are zeroed because this branch does
            // not read them.
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            // Frames 2 and 3 cover the right half of the first half-height band. With W 600 and H
            // 1200 each is 300 by 300, at y 0 and y 300.
            mAuxX = mLayoutWidth / 2;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = 0.0f;
            // y is H minus one quarter, 900 for H 1200, so frame 5 sits below frame 4 (which
            // starts at y 600) and ends at the layout height.
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            // x is W minus one quarter, 450 for W 600, which keeps frame 7 flush with the right
            // edge beside frame 6 at x 300.
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);


        } else if (nType == 3) {// Collage 3

            // Template 3 has three columns of width W/3. The outer columns each hold three cells
            // of height H/3, and the middle column holds two cells of height H/2. Frames are
            // numbered down the left column (0 to 2), then the middle (3 and 4), then the right (5
            // to 7).
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            // The middle column uses half heights, so its two frames are 200 by 600 for W 600 and
            // H 1200, while the side cells are 200 by 400.
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            // The right column is placed at W minus one third, 400 for W 600, so it ends exactly
            // at the layout width.
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);


        } else if (nType == 4) {// Collage 4
            // Template 4 has three bands. The first band, of height H/4, holds a half-width frame
            // 0 followed by two quarter-width frames 1 and 2. The middle band, from H/4 to 3H/4,
            // holds two halves (3 and 4). The last band mirrors the first: two quarters (5 and 6)
            // followed by a half (7).
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 2;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            // Frames 3 and 4 fill the middle band. With H 1200 they span y 300 to 900, each 300
            // wide for W 600.
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth / 4;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 5) {//Collage 5
            // Template 5 has three columns of widths W/4, W/2 and W/4. The left column holds
            // quarter cells at y 0 and H/4 and a half-height cell from H/2. The middle column
            // holds two halves (3 and 4). The right column holds a half-height cell at y 0 and two
            // quarter cells below it, so the two outer columns are vertical mirror images of each
            // other.
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            // Frame 0 starts halfway down, so the left column is numbered from its largest y
            // upward: frame 0 at y 600, frame 1 at 300 and frame 2 at 0 for H 1200.
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            // Frame 5 is the last cell of the right column (y 900 for H 1200), frame 6 sits at 600
            // and frame 7 fills y 0 to 600, so this column is also numbered from the far end back
            // toward y 0.
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 6) {// Collage 6

            // Template 6 reserves the left two thirds of the width, nWidth = W * 2 / 3 (400 for W
            // 600). The first half-height band of that region is a 2 by 2 grid of cells nWidth/2
            // by H/4 (200 by 300, frames 0 to 3). Frame 4 covers the region's second half (400 by
            // 600). The remaining third holds three cells of W/3 by H/3 (frames 5 to 7).
            nWidth = mLayoutWidth * 2 / 3;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = nWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = nWidth / 2;
            mAuxY = 0.0f;
            mWidth = nWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 4;
            mWidth = nWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = nWidth / 2;
            mAuxY = mLayoutHeight / 4;
            mWidth = nWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            // Frame 4 spans the full width of the left region and starts where the 2 by 2 grid
            // ends, at y 600 for H 1200.
            mAuxY = mLayoutHeight / 2;
            mWidth = nWidth;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            // mCount is assigned after the geometry here. The order does not matter, because only
            // the constructor call reads these fields. x is 600 - 200 = 400, directly after the
            // left region.
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mCount = 5;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 7) {// Collage 7

            // Template 7 is a grid of two columns and four rows, each cell W/2 by H/4 (300 by 300
            // for W 600 and H 1200). Cells are numbered row by row, so even indices fall in the
            // left column and odd indices in the right.
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 2;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = 0.0f;
            // The last row is anchored at H minus one quarter, 900 for H 1200, which equals the
            // 3H/4 reached by the three rows before it.
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 2;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);


        } else if (nType == 8) {// Collage 8

            // Template 8 is the transpose of template 7: four columns and two rows, each cell W/4
            // by H/2 (150 by 600), numbered along the first row and then the second.
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = mLayoutWidth / 2;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);


        } else if (nType == 9) { //Collage 9

            // Template 9 gives the first two thirds of the height to frame 0 on the left half and
            // to a 2 by 2 grid of cells W/4 by H/3 on the right half (frames 1 and 2, then 3 and
            // 4). The last third is split into three equal cells of width W/3 (frames 5 to 7).
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 2;
            // The height is computed as one third times two, so it equals the combined height of
            // the two rows of small cells beside it: 400 + 400 = 800 for H 1200.
            mHeight = mLayoutHeight / 3 * 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 2;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth - mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            // The last row switches from quarter widths to thirds, so its cells are 200 by 400 for
            // W 600 while the cells above are 150 by 400.
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 10) { //Collage 10

            // Template 10 has a left column of three cells W/3 by H/3 (frames 0 to 2). Beside it,
            // frame 3 fills the rest of the first half-height band, and a 2 by 2 grid of cells W/3
            // by H/4 fills the rest of the second half (frames 4 and 5, then 6 and 7).
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 3;
            mAuxY = 0.0f;
            // The width is one third times two, 400 for W 600, so frame 3 runs from x 200 to the
            // right edge at 600 with a height of 600 for H 1200.
            mWidth = mLayoutWidth / 3 * 2;
            mHeight = mLayoutHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            // With H 1200 the grid rows start at 600 and at 1200 - 300 = 900, so each row is 300
            // high and the grid ends at the layout height.
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 11) { //Collage 11

            // Template 11 puts three equal cells W/3 by H/3 in the first row (frames 0 to 2).
            // Below that row, frame 3 takes the right half down to the end, and a 2 by 2 grid of
            // cells W/4 by H/3 fills the left half (frames 4 and 5, then 6 and 7).
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 1;
            mAuxX = mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 2;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 2;
            // The height is one third times two, 800 for H 1200, so frame 3 runs from y 400 to
            // exactly 1200.
            mHeight = mLayoutHeight / 3 * 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = mLayoutWidth / 4;
            mAuxY = mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = 0.0f;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth / 4;
            mAuxY = mLayoutHeight - mLayoutHeight / 3;
            mWidth = mLayoutWidth / 4;
            mHeight = mLayoutHeight / 3;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 12) { //Collage 12

            // Template 12 stacks two wide frames (0 and 1) in the left two thirds, each three
            // eighths of the height. A row of two thirds-width cells (2 and 3) of height H/4 sits
            // under them, and the last third of the width holds four cells of height H/4 (4 to 7).
            // With W 600 and H 1200, frames 0 and 1 are 400 by 450, and every other cell is 200 by
            // 300.
            nWidth = 0.0f;
            nHeight = 0.0f;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3 * 2;
            // This height is taken from the layout height: three eighths of it.
            // With a height of 800 the frame is 300 high. Frame 1 then starts at y 300 with the
            // same height, because nHeight becomes 200 and 3 * 200 / 2 = 300.
            mHeight = mLayoutHeight / 4 * 3 / 2;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            // nHeight is assigned only after frame 0 is built, because frame 0 takes its height
            // straight from the layout height. From here on nHeight holds H/4 (300 for H 1200),
            // and that value outlives the call.
            nHeight = mLayoutHeight / 4;
            mCount = 1;
            mAuxX = 0.0f;
            mAuxY = 3 * nHeight / 2;
            mWidth = mLayoutWidth / 3 * 2;
            mHeight = 3 * nHeight / 2;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 2;
            mAuxX = 0.0f;
            // The two stacked frames end at 450 + 450 = 900 for H 1200, which is exactly where
            // this row starts at H minus one quarter.
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 4;
            // The right column is numbered from y 0 onward: frame 4 at 0, then 300, 600 and 900
            // for H 1200, each 300 high.
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = 0.0f;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight / 2;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = mLayoutWidth - mLayoutWidth / 3;
            mAuxY = mLayoutHeight - mLayoutHeight / 4;
            mWidth = mLayoutWidth / 3;
            mHeight = mLayoutHeight / 4;

            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);

        } else if (nType == 13) { //Collage 13

            // Template 13 uses the four quadrants of W/2 by H/2 and gives each quadrant to two
            // consecutive frames with an identical rectangle (0 and 1, 2 and 3, 4 and 5, 6 and 7).
            // Only the FrameShape mode tells the two frames of a pair apart, from PATH_8_1 to
            // PATH_8_8 in index order. This is the only branch that calls setMode; the frames of
            // templates 1 to 12 keep whatever mode a new ViewTransform has.
            nWidth = mLayoutWidth / 2;
            nHeight = mLayoutHeight / 2;

            mCount = 0;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            // setMode runs before the frame is added, so each frame of this template already
            // carries its mode when it enters the list.
            mFrame.setMode(FrameShape.PATH_8_1);
            mFrameList.add(mFrame);

            // Same rectangle as frame 0; only the mode PATH_8_2 differs.
            mCount = 1;
            mAuxX = 0.0f;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_2);
            mFrameList.add(mFrame);

            mCount = 2;
            // The second pair starts at x nWidth, 300 for W 600, covering the quadrant next to the
            // first pair.
            mAuxX = nWidth;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_3);
            mFrameList.add(mFrame);

            mCount = 3;
            mAuxX = nWidth;
            mAuxY = 0.0f;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_4);
            mFrameList.add(mFrame);

            mCount = 4;
            mAuxX = 0.0f;
            // The last two pairs start at y nHeight, 600 for H 1200.
            mAuxY = nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_5);
            mFrameList.add(mFrame);

            mCount = 5;
            mAuxX = 0.0f;
            mAuxY = nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_6);
            mFrameList.add(mFrame);

            mCount = 6;
            mAuxX = nWidth;
            mAuxY = nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            mFrame.setMode(FrameShape.PATH_8_7);
            mFrameList.add(mFrame);

            mCount = 7;
            mAuxX = nWidth;
            mAuxY = nHeight;
            mWidth = nWidth;
            mHeight = nHeight;
            mFrame = new ViewTransform(mCount, mAuxX, mAuxY, mWidth, mHeight);
            // Frame 7 reaches the list only through the add after the branch chain, and it already
            // carries PATH_8_8 by then.
            mFrame.setMode(FrameShape.PATH_8_8);

        } else {
            // Any other number, including 0 and negative values, returns null. The shared list was
            // already cleared, so a caller still holding it sees it empty, while the scratch
            // fields keep the values of the previous call.
            return null;
        }

        // Appends the eighth frame of whichever template ran. Every branch builds frame 7 into
        // mFrame without adding it, so a new branch must follow the same pattern or its last frame
        // would be lost or appear twice.
        mFrameList.add(mFrame);

        // Returns the shared list with exactly eight frames for templates 1 to 13.
        return mFrameList;
    }
}
