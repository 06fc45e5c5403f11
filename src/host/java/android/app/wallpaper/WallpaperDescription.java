package android.app.wallpaper;

/**
 * Host stand-in, not part of the app: Robolectric 4.18.1's ShadowWallpaperManager names this
 * SDK 36 class in its methods, and the SDK 35 android-all jar lacks it, so every use of
 * WallpaperManager failed with NoClassDefFoundError. The shadow only touches it when a wallpaper
 * is set with a description, which the app never does.
 */
public final class WallpaperDescription {
}
