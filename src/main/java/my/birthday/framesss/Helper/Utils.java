package my.birthday.framesss.Helper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import my.birthday.framesss.R;

/**
 * The API server's address, its endpoints and token, and the AdMob banner and interstitial.
 */
public class Utils {
    /**
     * The API server. The system property framesss.baseurl points it elsewhere; by default it is
     * the server replacement of stubs/ on this machine.
     */
    public static String BASEURL = System.getProperty("framesss.baseurl", "http://127.0.0.1:8080/");
    public static final String catApi = "categories";
    public static final String token = "birthday-frames-token";

    /**
     * Loads an interstitial and shows it as soon as it has loaded. The caller goes on at once.
     */
    public static void setAdMobInterstitial(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a banner into container. When it fails to load, the whole ad area rlRemove is hidden.
     */
    public static void bannerAdsLin(Activity activity, LinearLayout container, final RelativeLayout rlRemove) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                rlRemove.setVisibility(View.GONE);
            }
        });
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
