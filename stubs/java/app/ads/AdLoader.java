package app.ads;

/** TEMPORARY (branch settings only, removed before merging main): compile stand-in. */
public class AdLoader {
    public static void load(android.app.Activity a, android.widget.RelativeLayout r) { }
    public static void loadNativeAd(android.app.Activity a, android.widget.RelativeLayout r) { }
}
