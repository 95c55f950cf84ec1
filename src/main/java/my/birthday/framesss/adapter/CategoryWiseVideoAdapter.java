/*
 * Fills a grid of item_datalist rows with each video's thumbnail, the screen's category name and
 * the video title, and narrows the rows by title on search. Filtering builds a new list from
 * videoListFull on Filter's worker thread. publishResults then replaces the shown list's contents
 * on the main thread, so the caller's list changes with it.
 */
package my.birthday.framesss.adapter;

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

import my.birthday.framesss.R;
import my.birthday.framesss.VideoListActivity;
import my.birthday.framesss.model.VideoListResponse;

/**
 * Video grid adapter with title search. videoList is the shown list and the caller's own list
 * object. videoListFull is the search source, copied at construction and grown by addData.
 */
public class CategoryWiseVideoAdapter extends RecyclerView.Adapter<CategoryWiseVideoAdapter.MyViewHolder>
        implements Filterable {

    private List<VideoListResponse.Datum> videoList;
    private List<VideoListResponse.Datum> videoListFull;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvsubtitle, tvTitle;
        public ImageView imgThumbnail;


        public MyViewHolder(View view) {
            super(view);
            tvsubtitle = view.findViewById(R.id.tvsubtitle);
            tvTitle = view.findViewById(R.id.tvTitle);
            imgThumbnail = view.findViewById(R.id.imgThumbnail);
        }
    }

    /**
     * Appends a later page to the shown list and to the search source. Null or empty input is
     * ignored.
     */
    public void addData(List<VideoListResponse.Datum> mData) {
        try {
            if (mData != null && mData.size() > 0) {
                videoList.addAll(mData);
                videoListFull.addAll(mData);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public CategoryWiseVideoAdapter(List<VideoListResponse.Datum> videoList, Context mContext) {
        this.videoList = videoList;

        this.mContext = mContext;
        // The copy keeps the unfiltered items after publishResults clears videoList.
        videoListFull = new ArrayList<>(videoList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_datalist, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VideoListResponse.Datum mData = videoList.get(position);

        Glide.with(mContext).load(mData.videoThumb.folderPath + mData.videoThumb.name).into(holder.imgThumbnail);
        // The subtitle is the static catName, the same for every row.
        holder.tvsubtitle.setText("" + VideoListActivity.catName);
        holder.tvTitle.setText("" + mData.title);
    }

    @Override
    public int getItemCount() {
        // This counts the shown list, so an active filter shrinks the grid.
        return videoList.size();
    }

    @Override
    public Filter getFilter() {
        return videoFilter;
    }

    private Filter videoFilter =new Filter(){


        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<VideoListResponse.Datum> filteredList = new ArrayList<>();

            // A null or empty query restores every loaded video, including pages added while
            // searching.
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(videoListFull);
            }else {
                // The empty check runs before trim, so a query of only spaces becomes "" here.
                // Every title contains "", so that query matches all videos.
                String filterPattern=charSequence.toString().toLowerCase().trim();

                for (VideoListResponse.Datum mdata : videoListFull) {
                    // Case-insensitive substring match: "cake" finds "Birthday CAKE".
                    if (mdata.title.toLowerCase().contains(filterPattern)) {
                        filteredList.add(mdata);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }



        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clearing and refilling in place keeps the same list object the caller holds, instead
            // of assigning a new one.
            videoList.clear();
            videoList.addAll((List<VideoListResponse.Datum>) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
