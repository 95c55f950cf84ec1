/*
 * Inflates and binds category cells for TYPE_ITEM rows. Every other view type and holder goes to
 * MyRecyclerAdapter, which holds items and mContext.
 */
package my.birthday.framesss.tmp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import my.birthday.framesss.R;

/**
 * Home's grid: Header rows show a native ad as MyRecyclerAdapter does, CatImage rows a category's
 * name and image.
 */
public class VideoCatAdapter extends MyRecyclerAdapter {

    public VideoCatAdapter(Context context, ArrayList<ListItem> items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type, such as a header, falls through to the parent's holder.
        if (viewType == ListItem.TYPE_ITEM) {
            return new VHCategory(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch goes by holder class, so the cast below needs every TYPE_ITEM row in items to
        // be a CatImage. A Person in that position would throw ClassCastException.
        if (holder instanceof VHCategory) {
            CatImage catImage = (CatImage) items.get(position);
            VHCategory vhCategory = (VHCategory) holder;
            // Glide fetches and decodes the image in the background and fills the view when it
            // arrives, tied to mContext's lifecycle.
            Glide.with(mContext).load(catImage.getImage()).into(vhCategory.ivCategories);
            vhCategory.tvName.setText(catImage.getName());
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    static class VHCategory extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivCategories;

        VHCategory(View itemView) {
            super(itemView);
            // Views are looked up once per holder, not at each bind.
            tvName = itemView.findViewById(R.id.tv_name);
            ivCategories = itemView.findViewById(R.id.iv_categories);
        }
    }
}
