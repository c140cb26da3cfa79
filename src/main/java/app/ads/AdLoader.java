package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import app.util.AppPreferences;
import stubs.ads.AdStandIn;

/**
 * Fills the screens' ad containers from the ad settings that SplashActivity stores. With "custom"
 * on, a house ad is shown: the stored image, opening the stored link on a tap. Otherwise the stored
 * ad unit id goes to the ad view (here the stand-in, as AdMob is not served). Each call first
 * empties the container, so calling again replaces the ad instead of adding a second one.
 */
public class AdLoader {

    /** Same as loadSmallNative: the small native ad. */
    public static void load(Activity activity, RelativeLayout container) {
        loadSmallNative(activity, container);
    }

    /** The medium native ad: image "custommediumnative", link "custommediumnativeurl", unit "native". */
    public static void loadNativeAd(Activity activity, RelativeLayout container) {
        show(activity, container, "custommediumnative", "custommediumnativeurl", "native");
    }

    /** The small native ad: image "customsmallnative", link "customsmallnativeurl", unit "native". */
    public static void loadSmallNative(Activity activity, RelativeLayout container) {
        show(activity, container, "customsmallnative", "customsmallnativeurl", "native");
    }

    /** The banner: image "custombanner", link "custombannerurl", unit "banner". */
    public static void loadBannerAd(Activity activity, RelativeLayout container) {
        show(activity, container, "custombanner", "custombannerurl", "banner");
    }

    /** Same as loadBannerAd. */
    public static void showBanner(Activity activity, RelativeLayout container) {
        loadBannerAd(activity, container);
    }

    /**
     * Must run on the main thread. A missing container, or an activity that is already going away,
     * is left alone. Without an image (house ad) or a unit id (network ad) the container is hidden.
     */
    private static void show(Activity activity, RelativeLayout container, String imageKey, String linkKey, String unitKey) {
        // Glide.with throws for a destroyed activity, so this check has to come before any view or
        // image work.
        if (activity == null || container == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Emptying first makes a repeat call replace the ad. It also drops a house ad when the
        // settings switch to the network ad, and the reverse.
        container.removeAllViews();
        // The flag is read on every call, so a changed setting takes effect at the next load
        // without recreating the screen.
        if (AppPreferences.getBoolean(activity, "custom")) {
            String image = AppPreferences.getString(activity, imageKey);
            String link = AppPreferences.getString(activity, linkKey);
            if (image == null || image.isEmpty()) {
                // GONE rather than INVISIBLE, so an empty slot takes no room in the layout.
                container.setVisibility(View.GONE);
                return;
            }
            ImageView imageView = new ImageView(activity);
            // Adjusting bounds with FIT_CENTER lets the height under WRAP_CONTENT follow the
            // image's aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Glide ties the load to the activity's lifecycle, so it stops when the screen goes.
            Glide.with(activity).load(image).into(imageView);
            // With no link, or an empty one, the image gets no click listener and taps do nothing.
            if (link != null && !link.isEmpty()) {
                imageView.setOnClickListener(view -> {
                    try {
                        // If no installed app can open the link, the tap is only logged and the
                        // screen keeps running.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                });
            }
            container.setVisibility(View.VISIBLE);
        } else {
            String adUnitId = AppPreferences.getString(activity, unitKey);
            if (adUnitId == null || adUnitId.isEmpty()) {
                container.setVisibility(View.GONE);
                return;
            }
            // Both native sizes use the same "native" unit id; only the house-ad keys differ
            // between them.
            container.addView(new AdStandIn(activity, adUnitId), new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setVisibility(View.VISIBLE);
        }
    }
}
