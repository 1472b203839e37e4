// Placeholder for a class that Robolectric 4.18.1's ShadowWallpaperManager names and android-all 15
// lacks; without it WallpaperManager cannot load in tests. Nothing calls it.
package android.app.wallpaper;

public class WallpaperDescription {
}
