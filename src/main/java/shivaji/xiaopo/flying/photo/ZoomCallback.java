/*
 * Hooks that ZoomLayout calls on touch down and up, on each scale step, at scale end and on zoom
 * change.
 */
package shivaji.xiaopo.flying.photo;

public interface ZoomCallback {
    void onTouchDown();

    void onScale(float lastScaleFactor);

    void onTouchUp();

    void onScaleEnd(float lastScaleFactor);

    void onZoomChanged(float lastScale);
}
