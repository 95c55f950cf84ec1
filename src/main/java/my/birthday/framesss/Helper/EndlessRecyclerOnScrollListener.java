/*
 * Calls the subclass's onLoadMore when scrolling nears the end of a linear or grid list, at most
 * once each time the item count grows. mLoading and mPreviousTotal keep that state between scroll
 * events.
 */
package my.birthday.framesss.Helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private int mPreviousTotal = 0;
    private boolean mLoading = true;
    RecyclerView.LayoutManager mLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {

        this.mLayoutManager = layoutManager;
    }


    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        int visibleItemCount = view.getChildCount();

        int totalItemCount = view.getLayoutManager().getItemCount();

        int firstVisibleItem = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
        if (mLoading && (totalItemCount > mPreviousTotal)) {

            mLoading = false;
            mPreviousTotal = totalItemCount;

        }
        // With 20 items, 6 on screen and the first visible at 9, 20 - 6 = 14 <= 9 + 5, so a load
        // fires. If that load adds nothing, mLoading stays true and no later load fires.
        if (!mLoading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + 5))) {
            onLoadMore();

            mLoading = true;
        }

    }

    public abstract void onLoadMore();
}
