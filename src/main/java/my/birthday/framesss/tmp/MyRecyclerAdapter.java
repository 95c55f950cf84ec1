/*
 * Binds a mixed list of ListItem entries to a RecyclerView, choosing a header or a text row from
 * each entry's getItemType. getItemViewType feeds onCreateViewHolder, which inflates the matching
 * layout, and onBindViewHolder then fills it: text rows show the Person name, while header rows
 * start a native ad load. The success callback of loadNativeAd shows the header's ad area and
 * calls inflateAd, which puts a fresh ad view into that header's container and registers it for
 * clicks; a failure hides the area. The fields adView and nativeAd keep the values from the latest
 * load and inflation.
 */
package my.birthday.framesss.tmp;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import my.birthday.framesss.R;

public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the caller's list object itself, not a copy, so the caller's later adds show here
     * after a notify call.
     */
    ArrayList<ListItem> items;
    public LinearLayout adView;
    public NativeAd nativeAd;
    Context mContext;

    public MyRecyclerAdapter(Context context, ArrayList<ListItem> items) {
        this.items = items;
        this.mContext = context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Only TYPE_HEADER and TYPE_ITEM have layouts, and any other view type throws, so a new
        // ListItem type needs its own case here.
        View v;
        switch (viewType) {
            case ListItem.TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header, parent, false);
                return new VHHeader(v);
            case ListItem.TYPE_ITEM:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, parent, false);
                return new VHItem(v);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the item's type at
        // this position.
        if (holder instanceof VHHeader) {
            VHHeader vhHeader = (VHHeader) holder;
            // A new ad load starts every time a header is bound, including after scrolling
            // recycles it. Each success replaces the ad view in that header's container.
            loadNativeAd(mContext,vhHeader.mNativeAdLayout,vhHeader.rlAds);

        } else if (holder instanceof VHItem) {
            // Any entry reporting TYPE_ITEM must be a Person, since a TYPE_ITEM row is cast here
            // without a check.
            Person currentItem = (Person) items.get(position);

            VHItem vhItem = (VHItem) holder;
            vhItem.tvName.setText(currentItem.getName());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the entry, so the entry's own TYPE_HEADER or TYPE_ITEM value picks the
        // holder.
        return items.get(position).getItemType();
    }

    class VHHeader extends RecyclerView.ViewHolder {
        RelativeLayout rlAds;
        NativeAdLayout mNativeAdLayout;

        public VHHeader(View itemView) {
            super(itemView);
            // Views are found once per holder and reused on every rebind of that header.
            mNativeAdLayout = itemView.findViewById(R.id.native_ad_containerss);
            rlAds = itemView.findViewById(R.id.rl_remove_ads);
        }
    }

    class VHItem extends RecyclerView.ViewHolder {
        TextView tvName;

        public VHItem(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.text);
        }
    }

    public void loadNativeAd(final Context context, final NativeAdLayout nativeAdLayout, final RelativeLayout rlRemove) {
        // Each load replaces the field; the callback inflates the ad that it reports, into the
        // layout of the bind that asked for it.
        nativeAd = new NativeAd(context, context.getString(R.string.FB_Native));
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("Tag", "onAdLoaded---" + ad.getPlacementId() + "---  --" + nativeAd);
                // Shown again on success, so an area hidden by an earlier failed load reappears
                // once a later bind loads an ad.
                rlRemove.setVisibility(View.VISIBLE);
                // The ad reported here is cast back to NativeAd and inflated into the layout
                // captured from this call.
                inflateAd((NativeAd) ad, context, nativeAdLayout);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Tag", "onMediaDownloaded---");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load hides this header's whole ad area.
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

    private void inflateAd(NativeAd nativeAd, Context context, NativeAdLayout nativeAdLayout) {

        // Clears any view registration this ad already has before registerViewForInteraction runs
        // below.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so the parent only supplies layout params and the
        // addView below attaches the view.
        adView = (LinearLayout) mInflater.inflate(R.layout.native_ad_layout_1, nativeAdLayout, false);
        // The container is emptied first, so a rebind replaces its ad view instead of stacking one.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);

        // Add the AdChoices view.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to both the ad and its NativeAdLayout container.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Empties the AdChoices slot so index 0 holds only the new options view.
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
        // INVISIBLE keeps the button's space when the ad has no call to action, so the card's
        // layout stays the same.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button are clickable; the media and icon views go to
        // registerViewForInteraction as separate arguments.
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
