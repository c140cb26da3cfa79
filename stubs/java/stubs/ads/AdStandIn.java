/*
 * STAND-IN: this view stands in for an AdMob ad view (play-services-ads is not served here, and
 * AdMob is an ad service). app.ads.AdLoader adds it to an ad container with the ad unit id it would
 * have asked AdMob to fill; it only holds that id, draws nothing and measures as a banner does.
 */
package stubs.ads;

import android.content.Context;
import android.view.View;

public class AdStandIn extends View {

    /** A banner's height, in dp. */
    private static final int BANNER_HEIGHT = 50;

    private final String adUnitId;

    public AdStandIn(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    /** The width on offer; a banner's height, or less where less is on offer. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(BANNER_HEIGHT * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }
}
