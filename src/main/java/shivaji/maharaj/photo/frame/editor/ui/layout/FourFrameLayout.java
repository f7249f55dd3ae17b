/*
 * Computes the frame rectangles of a four-photo collage. createFrames picks one of 22 arrangements
 * by id and returns four ViewTransform frames, each with a layer index, an x and y offset, a width
 * and a height in the same units as the canvas size. Each branch divides the canvas into equal
 * cells and places every frame as a whole multiple of those cells, so frame edges fall on cell
 * lines. Ids 1 to 12 give plain rectangles that tile the canvas exactly, while ids 13 to 22 give
 * frames FrameShape modes and let some of their bounding rectangles overlap. All work goes through
 * fields inherited from BaseLayout: the frames list plus scratch values for cell size, layer,
 * offset, size and the frame under construction.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;

import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Adds only createFrames on top of BaseLayout and declares no fields of its own; every value it
 * reads or writes lives in the inherited fields.
 */
public class FourFrameLayout extends BaseLayout {
	/**
	 * Passes the canvas size up to BaseLayout; nothing here checks it for zero or negative values,
	 * and a zero size simply yields zero-sized frames.
	 */
	public FourFrameLayout(float totalW, float totalH) {
        super(totalW, totalH);
    }

    // Builds the four frames of the given layout; returns null for an unknown layout id.
    public ArrayList<ViewTransform> createFrames(int id) {
        // Reuses the one inherited list: it is emptied here and returned at the end, so a list
        // returned by an earlier call is cleared and refilled by this call, and callers that keep
        // an older layout must copy it first. The clear runs even for an unknown id, so that call
        // leaves the list empty while returning null.
        frames.clear();

        // Four equal columns, each full height. For a 1000 x 600 canvas, cellWidth is 250 and the
        // frames start at x = 0, 250, 500 and 750, each 250 wide and 600 tall.
        if (id == 1) {
            cellWidth = totalWidth / 4.0f;
            // cellHeight is assigned but not read in this branch; every frame takes totalHeight
            // directly.
            cellHeight = 0;

            // In every branch the layer numbers run 0 to 3 in the order the frames are added, so a
            // frame's layer equals its index in the returned list.
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            // A new ViewTransform is built from the scratch fields right before each add, so each
            // list entry is a separate object and reassigning the fields for the next frame leaves
            // earlier entries unchanged.
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 3;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 2) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 2.0f;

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
            offsetX = 0;
            offsetY = cellHeight;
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
        }
        else if (id == 3) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 3.0f;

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
            offsetY = cellHeight * 2;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

        }
        else if(id == 4) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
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
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 5) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = totalWidth;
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
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 2;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 6) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = cellHeight;
            width = totalWidth;
            height = cellHeight;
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
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 7) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = totalWidth;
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
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            width = totalWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 8) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight * 2;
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
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            width = totalWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 9) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 3.0f;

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
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 10) {
            // Float division keeps fractional cells, so a width not divisible by three gives
            // fractional offsets: 1000 / 3 is about 333.33, and frame 1 starts near x = 666.67.
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if(id == 11) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            width = cellWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if (id == 12) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 3.0f;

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
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if (id == 13) {
            cellWidth = totalWidth / 8.0f;
            cellHeight = totalHeight / 8.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 4;
            height = cellHeight * 5;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            // The mode is set on the new object before it is added, and each of the four frames in
            // this branch receives a different PATH_4 constant.
            frame.setMode(FrameShape.PATH_4_1);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 3;
            offsetY = 0;
            width = cellWidth * 5;
            height = cellHeight * 4;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_2);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 4;
            offsetY = cellHeight * 3;
            width = cellWidth * 4;
            height = cellHeight * 5;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_3);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 4;
            width = cellWidth * 5;
            height = cellHeight * 4;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_4);
            frames.add(frame);
        }
        else if (id == 14) {
            cellWidth = totalWidth / 6.0f;
            cellHeight = totalHeight / 6.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 4;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_5);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 3;
            offsetY = 0;
            width = cellWidth * 3;
            height = cellHeight * 4;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_6);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 3;
            width = cellWidth * 4;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_7);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            width = cellWidth * 3;
            height = cellHeight * 4;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_8);
            frames.add(frame);
        }
        else if (id == 15) {
            cellWidth = totalWidth / 5.0f;
            cellHeight = totalHeight / 5.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 3;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_9);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 3;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 2;
            offsetY = cellHeight * 2;
            width = cellWidth * 3;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_11);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 3;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);
        }
        else if (id == 16) {
            cellWidth = totalWidth / 5.0f;
            cellHeight = totalHeight / 5.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 2;
            offsetY = 0;
            width = cellWidth * 3;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_14);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 3;
            offsetY = cellHeight * 3;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            width = cellWidth * 3;
            height = cellHeight * 3;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_16);
            frames.add(frame);
        }
        else if (id == 17) {
            cellWidth = totalWidth / 2.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_17);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            width = totalWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_18);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_19);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = totalWidth;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_20);
            frames.add(frame);
        }
        else if (id == 18) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_21);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_22);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth * 2;
            height = cellHeight * 2;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_23);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 2;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_24);
            frames.add(frame);
        }
        else if (id == 19) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_25);
            frames.add(frame);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_26);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth * 2;
            height = totalHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_27);
            frames.add(frame);

            layer = 3;
            offsetX = cellWidth;
            offsetY = cellHeight * 2;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_28);
            frames.add(frame);
        }
        else if (id == 20) {
            cellWidth = totalWidth / 10.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 5;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_29);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 4;
            offsetY = 0;
            width = cellWidth * 6;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_30);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 5;
            offsetY = cellHeight;
            width = cellWidth * 5;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_31);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth * 6;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_32);
            frames.add(frame);
        }
        else if (id == 21) {
            cellWidth = totalWidth / 3.0f;
            cellHeight = totalHeight / 2.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_33);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth;
            offsetY = 0;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_34);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth;
            offsetY = cellHeight;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_35);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight;
            width = cellWidth * 2;
            height = cellHeight;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_36);
            frames.add(frame);
        }
        else if (id == 22) {
            cellWidth = totalWidth / 10.0f;
            cellHeight = totalHeight / 11.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            width = cellWidth * 5;
            height = cellHeight * 7;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_37);
            // Each of the four frames in this branch is created with visibility turned off; this
            // is the only branch in the method that calls setVisible.
            frame.setVisible(false);
            frames.add(frame);

            layer = 1;
            offsetX = cellWidth * 4;
            offsetY = 0;
            width = cellWidth * 6;
            height = cellHeight * 6;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_38);
            frame.setVisible(false);
            frames.add(frame);

            layer = 2;
            offsetX = cellWidth * 5;
            offsetY = cellHeight * 4;
            width = cellWidth * 5;
            height = cellHeight * 7;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_39);
            frame.setVisible(false);
            frames.add(frame);

            layer = 3;
            offsetX = 0;
            offsetY = cellHeight * 6;
            width = cellWidth * 6;
            height = cellHeight * 5;
            frame = new ViewTransform(layer, offsetX, offsetY, width, height);
            frame.setMode(FrameShape.PATH_4_40);
            frame.setVisible(false);
            frames.add(frame);
        }
        else {
            // Any id outside 1 to 22, including zero and negatives, returns null rather than an
            // empty list, so callers must check for null; the shared list has already been cleared
            // at this point.
            return null;
        }

        // Returns the inherited list itself rather than a copy, and for every known id it holds
        // exactly four frames.
        return frames;
    }
 
}
