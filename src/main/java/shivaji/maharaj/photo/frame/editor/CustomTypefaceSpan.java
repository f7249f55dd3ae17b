/*
 * A text span that applies a given Typeface to both the drawing and measuring paints, so measured
 * widths match drawn text. When the paint's current style asks for bold or italic that the new
 * typeface lacks, it simulates them with fake bold and a skew.
 */
package shivaji.maharaj.photo.frame.editor;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan {
  private final Typeface typeface;

  public CustomTypefaceSpan(String family, Typeface type) {
    super(family);
    typeface = type;
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    applyTypeface(ds, typeface);
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    applyTypeface(paint, typeface);
  }

  private void applyTypeface(Paint paint, Typeface tf) {
    int oldStyle;
    Typeface old = paint.getTypeface();
    if (old == null) {
      oldStyle = Typeface.NORMAL;
    } else {
      oldStyle = old.getStyle();
    }

    // The fake bits are the styles the old paint had but the new typeface lacks. Example: old
    // BOLD_ITALIC (3) and new NORMAL (0) give 3, so both fake bold and the -0.25 skew apply. With
    // a new typeface that is BOLD, fake is 2 and only the skew applies.
    int fake = oldStyle & ~tf.getStyle();
    if ((fake & Typeface.BOLD) != 0) {
      paint.setFakeBoldText(true);
    }

    if ((fake & Typeface.ITALIC) != 0) {
      paint.setTextSkewX(-0.25f);
    }
    paint.setTypeface(tf);
  }
}
