/*
 * Binds category entries to item_categories rows: each row loads its image with Glide and shows
 * the category name. The list is stored as passed, and its size is the item count.
 */
package my.birthday.framesss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import my.birthday.framesss.R;
import my.birthday.framesss.model.CategoryResponse;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    private List<CategoryResponse.Datum> categoryList;
    private Context mContext;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView iv_categories;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_name);
            iv_categories = view.findViewById(R.id.iv_categories);
        }
    }


    public CategoryAdapter(List<CategoryResponse.Datum> categoryList, Context mContext) {
        this.categoryList = categoryList;

        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CategoryResponse.Datum mData = categoryList.get(position);

        // The image URL is folderPath + name with no separator added, so the folder path must end
        // with one for the file name to follow it.
        Glide.with(mContext).load(mData.image.folderPath+mData.image.name).into(holder.iv_categories);
        // Prefixing "" turns a null name into the text "null" instead of passing null to setText.
        holder.title.setText(""+mData.name);

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

}
