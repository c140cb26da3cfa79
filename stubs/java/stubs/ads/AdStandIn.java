/*
 * STAND-IN: this view stands in for an AdMob ad view (play-services-ads is not served here, and
 * AdMob is an ad service). app.ads.AdLoader adds it to an ad container with the ad unit id it would
 * have asked AdMob to fill; it only holds that id and draws nothing.
 */
package stubs.ads;

import android.content.Context;
import android.view.View;

public class AdStandIn extends View {

    private final String adUnitId;

    public AdStandIn(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
