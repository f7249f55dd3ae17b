package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method
 * signatures, so WallpaperManager cannot load under the SDK 35 the tests run on. An empty class
 * with its name lets the shadow load; nothing on SDK 35 calls it.
 */
public final class WallpaperDescription {
}
