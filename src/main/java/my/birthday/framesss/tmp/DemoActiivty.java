/*
 * Shows a two-column grid of sample Person rows with one full-width header, and can load a native
 * ad into a given container. onCreate fills the same ArrayList that MyRecyclerAdapter holds and
 * then notifies the adapter. A span lookup makes header rows take both columns, and a click
 * listener shows a toast only for Person rows. loadNativeAd starts an ad request whose success
 * callback calls inflateAd, which fills a layout with the ad's text, icon and media and registers
 * the title and button for clicks. The ad and its view live in static fields, so every instance of
 * this activity shares them.
 */
package my.birthday.framesss.tmp;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import my.birthday.framesss.ItemClickSupport;
import my.birthday.framesss.R;

public class DemoActiivty extends AppCompatActivity {

    /**
     * Set only by loadNativeAd and read by inflateAd, so inflateAd depends on an earlier
     * loadNativeAd call having supplied a container.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Static, so each inflateAd overwrites it for all instances, and it stays reachable after the
     * activity ends until it is overwritten.
     */
    public static LinearLayout adView;
    private RecyclerView recyclerView;
    private ArrayList<ListItem> items = new ArrayList<>();
    public static NativeAd nativeAd;
    private MyRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindd);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        // The adapter keeps this same list object, so the items added below appear once
        // notifyDataSetChanged runs.
        adapter = new MyRecyclerAdapter(DemoActiivty.this, items);
        recyclerView.setAdapter(adapter);
        // Two spans per row, and an item takes one span, so two item cells share a row.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        ((GridLayoutManager) mLayoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // A header takes both spans and sits alone on its row. For example, with a header
                // at index 2, indices 0 and 1 fill row one, index 2 fills row two, and indices 3
                // and 4 start row three.
                return adapter.getItemViewType(position) == ListItem.TYPE_HEADER ? 2 : 1;
            }
        });

        ItemClickSupport.addTo(recyclerView).setOnItemClickListener((recyclerView, position, v) -> {
            // Headers and any other non-Person entries ignore clicks; position indexes the same
            // items list the adapter draws.
            if (items.get(position) instanceof Person) {
                Toast.makeText(DemoActiivty.this,"item---"+ ((Person) items.get(position)).name,Toast.LENGTH_SHORT).show();
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);

        // add some sample values to the list
        for (int i = 0; i < 2; i++) {
            // Two passes give Item 1 and Item 2 ahead of the header.
            items.add(new Person("Item " + (i + 1),true));
        }

        items.add(new Header("Header 1"));
        items.add(new Person("Item 3", true));
        items.add(new Person("Item 3", true));
        items.add(new Person("Item 4", false));
        items.add(new Person("Item 5", false));
        items.add(new Person("Item 6", false));
        items.add(new Person("Item 7", false));
        items.add(new Person("Item 8", false));
        items.add(new Person("Item 8", false));
        items.add(new Person("Item 3", true));
        items.add(new Person("Item 3", true));
        items.add(new Person("Item 4", false));
        items.add(new Person("Item 5", false));
        items.add(new Person("Item 6", false));
        items.add(new Person("Item 7", false));
        items.add(new Person("Item 8", false));
        items.add(new Person("Item 8", false));

        // list has changed
        adapter.notifyDataSetChanged();

    }


    public void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout, final RelativeLayout rlRemove) {
        this.nativeAdLayout = nativeAdLayout;
        // Each call replaces the static nativeAd and takes the placement id from the FB_Native
        // string resource.
        nativeAd = new NativeAd(context, context.getString(R.string.FB_Native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Tag", "onAdLoaded---" + ad.getPlacementId() + "---  --" + nativeAd);
                // Inflates the instance held in the static field when the callback runs, not the
                // callback's ad argument.
                inflateAd(nativeAd, context);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Tag", "onMediaDownloaded---");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load hides the whole ad area that was passed in.
                rlRemove.setVisibility(View.GONE);
                Log.e("Tag", "onError---" + adError.getErrorMessage());
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    private void inflateAd(NativeAd nativeAd, Context context) {

        // Drops any views registered for this ad before new ones are registered below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so it joins the container only through the addView
        // call that follows.
        adView = (LinearLayout) mInflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices view.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Empties the AdChoices slot so the options view added at index 0 is its only child.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button go in this list; the media and icon views
        // are passed to the registration call separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);


    }
}
