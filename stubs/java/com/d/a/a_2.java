// Stand-in for an animation library that the first commit names only by its obfuscated names
// (com.d.a.a_2 and its builder a_3), which can't be identified or had here. ToolsMasterBottom builds
// one with new a_2.a_3().a(1).e(0).f(0).d(2000).b(1).c(1).a() and starts it on its tool icons: a
// looping Animation that makes a view pulse, growing by a tenth and back once per cycle. What each
// builder value means is taken from the values passed and said at its setter.
package com.d.a;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class a_2 extends Animation {
    private final int pivotXType;
    private final int pivotYType;
    // The part of each cycle that pulses; the rest is the pause.
    private final float active;
    private float pivotX;
    private float pivotY;

    private a_2(a_3 builder) {
        pivotXType = builder.pivotXType;
        pivotYType = builder.pivotYType;
        active = (float) builder.duration / (builder.duration + builder.pause);
        setRepeatMode(builder.repeatMode);
        setRepeatCount(INFINITE);
        setStartOffset(builder.startOffset);
        setDuration(builder.duration + builder.pause);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = resolveSize(pivotXType, 0.5f, width, parentWidth);
        pivotY = resolveSize(pivotYType, 0.5f, height, parentHeight);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (interpolatedTime < active) {
            float scale = 1 + 0.1f * (float) Math.sin(Math.PI * interpolatedTime / active);
            t.getMatrix().setScale(scale, scale, pivotX, pivotY);
        }
    }

    public static class a_3 {
        private int repeatMode = RESTART;
        private int startOffset;
        private int pause;
        private int duration = 1000;
        private int pivotXType = RELATIVE_TO_SELF;
        private int pivotYType = RELATIVE_TO_SELF;

        // Taken as the repeat mode: 1 is Animation.RESTART.
        public a_3 a(int repeatMode) {
            this.repeatMode = repeatMode;
            return this;
        }

        // Taken as the pivot's x type: 1 is Animation.RELATIVE_TO_SELF, pivot at the centre.
        public a_3 b(int pivotXType) {
            this.pivotXType = pivotXType;
            return this;
        }

        // Taken as the pivot's y type, as b.
        public a_3 c(int pivotYType) {
            this.pivotYType = pivotYType;
            return this;
        }

        // Taken as the duration of one pulse in ms (2000).
        public a_3 d(int duration) {
            this.duration = duration;
            return this;
        }

        // Taken as the delay before the first pulse in ms.
        public a_3 e(int startOffset) {
            this.startOffset = startOffset;
            return this;
        }

        // Taken as the pause after each pulse in ms.
        public a_3 f(int pause) {
            this.pause = pause;
            return this;
        }

        public a_2 a() {
            return new a_2(this);
        }
    }
}
