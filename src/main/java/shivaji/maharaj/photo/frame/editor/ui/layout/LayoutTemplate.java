/*
 * Turns a template id into three rectangles on the canvas for a three-photo collage. buildLayout
 * empties the shared frames list first. One branch of an if-else chain then fills the scratch
 * fields (unitW, unitH, layer, offsetX, offsetY, w, h) and builds one ViewTransform per box. Each
 * branch adds its first two boxes itself and leaves the third in current, which is added once
 * after the chain, so the list order always matches layers 0, 1 and 2. Ids 13 to 17 give only the
 * third box a FrameShape through setMode, and ids 18 to 38 give all three boxes a shape. Any id
 * outside 1 to 38 returns null after the list has already been cleared.
 */
package shivaji.maharaj.photo.frame.editor.ui.layout;

import java.util.ArrayList;
import shivaji.maharaj.photo.frame.editor.model.ViewTransform;
import shivaji.maharaj.photo.frame.editor.ui.options.FrameShape;

/**
 * Collage templates with three frame areas each. Boxes are in canvas coordinates and carry layer
 * numbers 0, 1 and 2. The id argument picks the arrangement by template id; it is not the
 * number of frames.
 */
public class LayoutTemplate extends BaseLayout {

    /**
     * Width and height are the canvas size and use the same units as the boxes. Every branch below
     * derives its boxes from these two values, so a zero-sized canvas gives zero-sized boxes.
     */
    public LayoutTemplate(float width, float height) {
        super(width, height);
    }

    // Builds the three frame areas of the given template; unknown templates give null.
    @Override
    public ArrayList<ViewTransform> buildLayout(int id) {
        // The list is cleared first, so it holds only this call's boxes. The method returns this
        // same list object on every call. A list kept by a caller from an earlier call is
        // therefore emptied and refilled by the next call, and an unknown id leaves it empty.
        frames.clear();
        if (id == 1) {
            // Three equal columns, each the full canvas height. With a 900 by 600 canvas, unitW is
            // 300, which gives boxes (0,0,300,600), (300,0,300,600) and (600,0,300,600). unitH is
            // set to zero here because no box in this branch uses it.
            unitW = width / 3.0f;
            unitH = 0;

            layer = 0;  //layer
            offsetX = 0;  //x
            offsetY = 0;  //y
            w = unitW;  //width
            h = height;  //height
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = unitW * 2;
            offsetY = 0;
            w = unitW;
            h = height;
            // The third box is only built here and is not added yet. The single add after the
            // chain appends it, so it always ends up last in the list.
            current = new ViewTransform(layer, offsetX, offsetY, w, h);


        } else if (id == 2) {
            unitW = 0;
            // Three full-width bands stacked from top to bottom. With a 900 by 600 canvas, unitH
            // is 200, so the bands start at y 0, 200 and 400, and each is 200 tall.
            unitH = height / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH * 2;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);

        } else if (id == 3) {
            unitW = width / 3.0f;
            // Three columns, each 90 percent of the canvas height, stepped downward from left to
            // right. With a 900 by 600 canvas, unitW is 300 and unitH is 6 * 90 = 540.
            unitH = (height / 100.0f) * 90;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            // This centres the middle column vertically: 600 / 2 - 540 / 2 = 30, so it runs from y
            // 30 to y 570.
            offsetY = (height / 2.0f) - (unitH / 2);
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 2;
            offsetX = unitW * 2;
            // The right column sits against the bottom edge: 600 - 540 = 60. Together with the two
            // columns before it, this gives y offsets of 0, 30 and 60.
            offsetY = height - unitH;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
        } else if (id == 4) {
            unitW = width / 3.0f;
            // Here unitH is one percent of the canvas height, so unitH * 95 below means 95
            // percent. The left column keeps the full height.
            unitH = height / 100.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            w = unitW;
            h = unitH * 95;
            // offsetY is computed after h because it depends on it, which keeps the column flush
            // with the bottom edge. On a 600-tall canvas, h is 570 and offsetY is 30.
            offsetY = height - h;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 2;
            offsetX = unitW * 2;
            w = unitW;
            h = unitH * 85;
            // The right column is 85 percent tall and also bottom-aligned. On a 600-tall canvas,
            // that is h 510 at y 90, so the column tops step down 0, 30, 90 from left to right.
            offsetY = height - h;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
        } else if (id == 5) {
            // The left half is split into a top quarter and a bottom quarter, and the right half
            // is one full-height box. No box here uses units, so unitW and unitH are zeroed. With
            // a 900 by 600 canvas, the boxes are (0,0,450,300), (0,300,450,300) and
            // (450,0,450,600).
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 2;
            offsetY = 0;
            w = width / 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);

        } else if (id == 6) {
            // This is the previous arrangement mirrored: a full-height left half, with the right
            // half split into top and bottom quarters at y 0 and y height / 2.
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 2;
            h = height;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = width / 2;
            offsetY = 0;
            w = width / 2;
            h = height / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 2;
            offsetY = height / 2;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);

        } else if (id == 7) {
            // A full-width top half, with two quarters side by side under it. On a 900 by 600
            // canvas, the quarters are at x 0 and x 450, both at y 300.
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 2;
            offsetY = height / 2;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);

        } else if (id == 8) {
            // This flips the previous arrangement vertically: two quarters across the top and one
            // full-width band over the bottom half.
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = width / 2;
            offsetY = 0;
            w = width / 2;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = height / 2;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);


        } else if (id == 9) {
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            // width / 3 * 2 is two thirds of the width. On a 900-wide canvas, this is 600, so the
            // large box covers x 0 to 600 and the two stacked boxes share the remaining 300-wide
            // strip.
            w = width / 3 * 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = width / 3 * 2;
            offsetY = 0;
            w = width / 3;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 3 * 2;
            offsetY = height / 2;
            w = width / 3;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);


        } else if (id == 10) {
            // This mirrors the previous arrangement: two stacked one-third-wide boxes on the left,
            // then a two-thirds-wide full-height box starting at width / 3.
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 3;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width / 3;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 3;
            offsetY = 0;
            w = width / 3 * 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);


        } else if (id == 11) {
            // A full-height left half, with the right half cut into one upper part two thirds tall
            // and one lower part one third tall. With a 900 by 600 canvas, unitW is 450 and unitH
            // is 200, so the right boxes are (450,0,450,400) and (450,400,450,200).
            unitW = width / 2.0f;
            unitH = height / 3.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = unitH * 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = unitH * 2;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);

        } else if (id == 12) {
            // A one-third-wide left strip cut at one third of its height, next to a
            // two-thirds-wide full-height box. On a 900 by 600 canvas, the left boxes are
            // (0,0,300,200) and (0,200,300,400), and the big box is (300,0,600,600).
            unitW = 0;
            unitH = 0;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 3;
            h = height / 3;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 3;
            w = width / 3;
            h = (height / 3) * 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            offsetX = width / 3;
            offsetY = 0;
            w = width / 3 * 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);


        } else if (id == 13) {
            // unitW and unitH are not written here, so they keep whatever an earlier call left. No
            // box in this branch reads them.
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            // The third box is four fifths of each side and is centred by splitting the leftover
            // space equally. On a 900 by 600 canvas, w is 720 and h is 480, which puts it at x
            // (900 - 720) / 2 = 90 and y (600 - 480) / 2 = 60, on top of both halves.
            w = (width / 5) * 4;
            h = (height / 5) * 4;
            offsetX = (width - w) / 2;
            offsetY = (height - h) / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            // Only the overlaid third box gets a shape here. The two halves have no setMode call
            // and keep whatever mode the ViewTransform constructor gives.
            current.setMode(FrameShape.HEART);

        } else if (id == 14) {
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            // This uses the same two full-width halves, with a centred overlay three fifths of
            // each side. On a 900 by 600 canvas, the overlay is 540 by 360 at (180, 120).
            w = (width / 5) * 3;
            h = (height / 5) * 3;
            offsetX = (width - w) / 2;
            offsetY = (height - h) / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.CIRCLE);
        } else if (id == 15) {
            // Left and right halves with the same centred three-fifths overlay as the previous
            // template. The two templates differ only in how the canvas is halved underneath.
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = width / 2;
            offsetY = 0;
            w = width / 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            w = (width / 5) * 3;
            h = (height / 5) * 3;
            offsetX = (width - w) / 2;
            offsetY = (height - h) / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.CIRCLE);
        } else if (id == 16) {
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = height / 2;
            w = width;
            h = height / 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            // The centred overlay here is half of each side. On a 900 by 600 canvas, it is 450 by
            // 300 at (225, 150), and it straddles the line between the two halves.
            w = (width / 2);
            h = (height / 2);
            offsetX = (width - w) / 2;
            offsetY = (height - h) / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.RECT);
        } else if (id == 17) {
            // Left and right halves with the same half-size centred overlay as the previous
            // template.
            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width / 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);

            layer = 1;
            offsetX = width / 2;
            offsetY = 0;
            w = width / 2;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            frames.add(current);


            layer = 2;
            w = (width / 2);
            h = (height / 2);
            offsetX = (width - w) / 2;
            offsetY = (height - h) / 2;

            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.RECT);

        } else if (id == 18) {
            // From this template on, all three boxes get a path shape, and the boxes may overlap.
            // Here the lower full-width band covers the bottom half of both columns, so the shapes
            // decide which part of each box is shown. unitW and unitH are the canvas halves.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_1);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_2);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_3);
        } else if (id == 19) {
            // The top band (layer 0) covers the same area as the upper half of both columns
            // (layers 1 and 2). Layer 1 starts at the origin, like layer 0.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_4);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_5);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_6);
        } else if (id == 20) {
            // Two full-width halves stacked from top to bottom, plus a full-height right half that
            // overlaps both as layer 2.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_7);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_8);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_9);
        } else if (id == 21) {
            // A full-height left half, overlapped by a top band as layer 1 and a bottom band as
            // layer 2.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_10);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_11);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_12);
        } else if (id == 22) {
            // Sixths of each side. On a 900 by 600 canvas, unitW is 150 and unitH is 100, which
            // gives (0,0,900,400), (0,300,600,300) and (450,200,450,400). The second box overlaps
            // the first between y 300 and y 400.
            unitW = width / 6.0f;
            unitH = height / 6.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH * 4;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_13);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = unitH * 3;
            w = unitW * 4;
            h = unitH * 3;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_14);
            frames.add(current);


            layer = 2;
            offsetX = unitW * 3;
            offsetY = unitH * 2;
            w = unitW * 3;
            h = unitH * 4;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_15);
        } else if (id == 23) {
            // The last box covers the whole canvas and is layer 2, above a left half and a top
            // half that both start at the origin.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_16);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_17);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_18);
        } else if (id == 24) {
            // Here the full-canvas box is layer 0, under a top band and a right half.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_19);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_20);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_21);


        } else if (id == 25) {
            // A full-canvas layer 0 box, with a right half and then a bottom band drawn over it.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_22);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_23);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_24);


        } else if (id == 26) {
            // The full-canvas box sits in the middle as layer 1, between a left half below it and
            // a bottom band above it.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_25);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_26);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_27);
        } else if (id == 27) {
            // A full-height left half, a top-right quarter, and a full-width bottom band. The band
            // overlaps the lower parts of the left half.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_28);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_29);

            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_30);

        } else if (id == 28) {
            // A full-height left half and a top band both start at the origin, and a bottom-right
            // quarter at (unitW, unitH) is layer 2.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_31);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_32);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = unitH;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_33);

        } else if (id == 29) {
            // A top band, a full-height right half, and a bottom-left quarter. Between them they
            // cover all four quarters of the canvas.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_34);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_35);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_36);

        } else if (id == 30) {
            // A top-left quarter, a full-height right half, and a bottom band across the full
            // width.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_37);
            frames.add(current);

            layer = 1;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_38);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_39);

        } else if (id == 31) {
            // Two half-height bands with a full-canvas box between them in layer order. Only the
            // path shapes tell the three apart.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_40);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_41);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_42);

        } else if (id == 32) {
            // This template uses the same three boxes as the previous one. Only the shapes differ.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_43);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_44);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_45);

        } else if (id == 33) {
            // A left half and a right half, with a full-canvas box as layer 1 between them in
            // layer order.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_46);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_47);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_48);

        } else if (id == 34) {
            // This template uses the same three boxes as the previous one, with different shapes.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_49);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_50);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_51);

        } else if (id == 35) {
            // This template again uses the same left-half, full-canvas and right-half boxes, with
            // another set of shapes.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_52);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_53);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_54);

        } else if (id == 36) {
            // This is the last template with the same left-half, full-canvas and right-half boxes,
            // each with its own shape.
            unitW = width / 2;
            unitH = height / 2;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_55);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_56);
            frames.add(current);


            layer = 2;
            offsetX = unitW;
            offsetY = 0;
            w = unitW;
            h = height;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_57);

        } else if (id == 37) {
            // Fifths of the width and sixths of the height. On a 900 by 600 canvas, unitW is 180
            // and unitH is 100, which gives (0,0,540,500), (360,0,540,500) and (0,400,900,200).
            // The two upper boxes overlap between x 360 and x 540, and the bottom band overlaps
            // both from y 400.
            unitW = width / 5.0f;
            unitH = height / 6.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = unitW * 3;
            h = unitH * 5;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_58);
            frames.add(current);

            layer = 1;
            offsetX = unitW * 2;
            offsetY = 0;
            w = unitW * 3;
            h = unitH * 5;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_59);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH * 4;
            w = width;
            h = unitH * 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_60);

        } else if (id == 38) {
            // unitW takes the full width, but no box in this branch reads it. With unitH 100 on a
            // 600-tall canvas, the bands are (0,0,900,200), (0,100,900,400) and (0,400,900,200),
            // so the middle band overlaps both outer ones by 100.
            unitW = width;
            unitH = height / 6.0f;

            layer = 0;
            offsetX = 0;
            offsetY = 0;
            w = width;
            h = unitH * 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_61);
            frames.add(current);

            layer = 1;
            offsetX = 0;
            offsetY = unitH;
            w = width;
            h = unitH * 4;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_62);
            frames.add(current);


            layer = 2;
            offsetX = 0;
            offsetY = unitH * 4;
            w = width;
            h = unitH * 2;
            current = new ViewTransform(layer, offsetX, offsetY, w, h);
            current.setMode(FrameShape.PATH_3_63);

        } else {
            // This returns before the shared add below, so nothing is appended. The list was
            // already cleared at the start, though.
            return null;
        }

        // This appends the third box that every branch left in current, which keeps the layer 2
        // box last in the list.
        frames.add(current);
        return frames;
    }
}
