/*
 * Extends the ad-aware grid with video cells and a title search. Filtering reads itemsFull and
 * writes its result into items, and addData keeps itemsFull in step as pages load.
 */
package my.birthday.framesss.tmp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import my.birthday.framesss.NativeWithVideoListActivity;
import my.birthday.framesss.R;

/**
 * NativeWithVideoListActivity's grid: Header rows show a native ad as MyRecyclerAdapter does,
 * VideoImage rows a video's thumbnail and title. Search filters the videos by title, as
 * CategoryWiseVideoAdapter does. items is the shown list and the caller's own list object;
 * itemsFull holds every row loaded so far.
 */
public class VideoCatWiseVideoAdapter extends MyRecyclerAdapter implements Filterable {

    private final List<ListItem> itemsFull;

    public VideoCatWiseVideoAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
        // A copy, so that clearing items in publishResults does not empty the search source.
        itemsFull = new ArrayList<>(items);
    }

    /**
     * Takes the rows loaded so far. The caller has already added them to the shown list, so only
     * those new to the search source are added there.
     */
    public void addData(List<ListItem> mData) {
        for (ListItem item : mData) {
            // contains uses equals, which VideoImage and Header as shown do not override, so only
            // the very same object is skipped. The scan makes each call cost roughly the rows
            // loaded times the rows added.
            if (!itemsFull.contains(item)) {
                itemsFull.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ListItem.TYPE_ITEM) {
            return new VHVideo(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datalist, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHVideo) {
            // Same rule as in VideoCatAdapter: every TYPE_ITEM row here must be a VideoImage, or
            // the cast throws.
            VideoImage videoImage = (VideoImage) items.get(position);
            VHVideo vhVideo = (VHVideo) holder;
            Glide.with(mContext).load(videoImage.getThumb()).into(vhVideo.imgThumbnail);
            // Concatenating with "" turns a null catName or title into the text "null".
            vhVideo.tvsubtitle.setText("" + NativeWithVideoListActivity.catName);
            vhVideo.tvTitle.setText("" + videoImage.getTitle());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread.
     */
    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<ListItem> filteredList = new ArrayList<>();
            // An empty or null query restores every row, Header rows included.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(itemsFull);
            } else {
                // Lower-cased and trimmed, so the query " CAKE " becomes "cake" and matches a
                // title such as "Birthday Cake Song". toLowerCase uses the default locale.
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (ListItem item : itemsFull) {
                    // Any other query keeps only VideoImage rows, so ads drop out of the results.
                    // A VideoImage with a null title would throw here.
                    if (item instanceof VideoImage && ((VideoImage) item).getTitle().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling in place, rather than replacing the list, keeps the caller's
            // list and the adapter showing the same rows.
            items.clear();
            items.addAll((List<ListItem>) filterResults.values);
            notifyDataSetChanged();
        }
    };

    static class VHVideo extends RecyclerView.ViewHolder {
        TextView tvsubtitle, tvTitle;
        ImageView imgThumbnail;

        VHVideo(View itemView) {
            super(itemView);
            tvsubtitle = itemView.findViewById(R.id.tvsubtitle);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            imgThumbnail = itemView.findViewById(R.id.imgThumbnail);
        }
    }
}
