package shivaji.maharaj.photo.frame.editor.ui.components.effect;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;

import shivaji.maharaj.photo.frame.editor.R;

/**
 * The effects of the effects screen: each one's GPUImage filter, title, starting adjuster value
 * and unlock type. The title without spaces names the thumbnail in assets/effects.
 */
public class EffectRepository {

    public enum FilterType {
        LOOKUP_AMATORKA,
        COLOR_BALANCE,
        SHARPEN,
        MONOCHROME,
        SKETCH,
        TOON,
        SMOOTH_TOON
    }

    /**
     * Parallel lists: index i of each list belongs to the same effect. defaultAdjusters holds
     * the value the adjuster seek bar starts at, -1 for an effect without an adjuster.
     */
    public static class EffectData {
        public List<FilterType> filters = new ArrayList<>();
        public List<String> titles = new ArrayList<>();
        public List<Integer> defaultAdjusters = new ArrayList<>();
        public List<LayoutEffects.UnlockType> unlockTypes = new ArrayList<>();

        private void add(FilterType filter, String title, int defaultAdjuster, LayoutEffects.UnlockType unlockType) {
            filters.add(filter);
            titles.add(title);
            defaultAdjusters.add(defaultAdjuster);
            unlockTypes.add(unlockType);
        }
    }

    /**
     * The unlock types are those of the first run. Later runs read them from the EFFECTS_LOCK
     * preference, which keeps the unlocks.
     */
    public static EffectData loadData() {
        EffectData data = new EffectData();
        data.add(FilterType.LOOKUP_AMATORKA, "Amatorka", 100, LayoutEffects.UnlockType.NONE);
        data.add(FilterType.COLOR_BALANCE, "Color Balance", 30, LayoutEffects.UnlockType.NONE);
        data.add(FilterType.SHARPEN, "Sharpen", 75, LayoutEffects.UnlockType.NONE);
        data.add(FilterType.MONOCHROME, "Monochrome", 100, LayoutEffects.UnlockType.RATE);
        data.add(FilterType.SKETCH, "Sketch", -1, LayoutEffects.UnlockType.ADS);
        data.add(FilterType.TOON, "Toon", -1, LayoutEffects.UnlockType.RATE);
        data.add(FilterType.SMOOTH_TOON, "Smooth Toon", -1, LayoutEffects.UnlockType.ADS);
        return data;
    }

    /**
     * Each filter starts at the setting its starting adjuster value gives, so the seek bar and the
     * picture agree before the bar is moved.
     */
    public static GPUImageFilter createFilter(Context context, FilterType type) {
        switch (type) {
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                lookup.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.img_effect_lookup));
                return lookup;
            case COLOR_BALANCE:
                GPUImageColorBalanceFilter colorBalance = new GPUImageColorBalanceFilter();
                colorBalance.setMidtones(new float[]{0.3f, 0.15f, 0.1f});
                return colorBalance;
            case SHARPEN:
                return new GPUImageSharpenFilter(2.0f);
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case SKETCH:
                return new GPUImageSketchFilter();
            case TOON:
                return new GPUImageToonFilter();
            case SMOOTH_TOON:
                return new GPUImageSmoothToonFilter();
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Maps a seek bar value of 0-100 onto the one parameter a filter has. Other filters have no
     * adjuster, and setAdjustment leaves them as they are.
     */
    public static class EffectAdjuster {
        private final GPUImageFilter filter;

        public EffectAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public boolean hasAdjuster() {
            return filter instanceof GPUImageLookupFilter || filter instanceof GPUImageColorBalanceFilter
                    || filter instanceof GPUImageSharpenFilter || filter instanceof GPUImageMonochromeFilter;
        }

        public void setAdjustment(int percentage) {
            if (filter instanceof GPUImageLookupFilter) {
                ((GPUImageLookupFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{range(percentage, 0.0f, 1.0f),
                        range(percentage / 2, 0.0f, 1.0f), range(percentage / 3, 0.0f, 1.0f)});
            } else if (filter instanceof GPUImageSharpenFilter) {
                // 50 is no sharpening, 75 gives 2.0.
                ((GPUImageSharpenFilter) filter).setSharpness(range(percentage, -4.0f, 4.0f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                ((GPUImageMonochromeFilter) filter).setIntensity(range(percentage, 0.0f, 1.0f));
            }
        }

        private float range(int percentage, float start, float end) {
            return (end - start) * percentage / 100.0f + start;
        }
    }
}
