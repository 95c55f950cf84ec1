package my.birthday.framesss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import my.birthday.framesss.Helper.Utils;
import my.birthday.framesss.tmp.ListItem;

@RunWith(RobolectricTestRunner.class)
public class NativeListTest {

    @Test
    public void pagesSearchAndTapsPlayTheVideoTapped() throws Exception {
        Api.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeWithVideoListActivity.class)
                .putExtra("catname", "Birthday Wishes").putExtra("catid", 1);
        NativeWithVideoListActivity activity = Robolectric.buildActivity(NativeWithVideoListActivity.class, intent).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rvCategory);
        Api.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 2);
        assertEquals(ListItem.TYPE_HEADER, grid.getAdapter().getItemViewType(2));
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("position", -1));

        Api.scrollUntil(grid, 26);
        assertEquals(4, activity.page);

        activity.findViewById(R.id.lv_search).performClick();
        SearchView searchView = activity.findViewById(R.id.searchView);
        searchView.setQuery("cake", false);
        Api.idleUntil(() -> grid.getAdapter().getItemCount() == 5);
        grid.scrollToPosition(4);
        Api.settle();
        TextView title = grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tvTitle);
        assertEquals("Wish 11 Cupcakes", title.getText().toString());
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();

        Open_Video_view player = Robolectric.buildActivity(Open_Video_view.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        Api.settle();
        TextView name = player.mFragmentList.get(0).getView().findViewById(R.id.tv_name);
        assertEquals("Wish 11 Cupcakes", name.getText().toString());
        assertEquals(3, player.mFragmentList.size());

        searchView.setQuery("", false);
        Api.idleUntil(() -> grid.getAdapter().getItemCount() == 26);
        activity.findViewById(R.id.iv_back).performClick();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedFirstPageClosesTheDialogAndSearchFindsNothing() throws Exception {
        Api.start();
        Utils.BASEURL += "missing/";
        NativeWithVideoListActivity activity = Robolectric.buildActivity(NativeWithVideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NativeWithVideoListActivity.class)).setup().get();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.lv_search).performClick();
        ((SearchView) activity.findViewById(R.id.searchView)).setQuery("cake", false);
        assertNull(((RecyclerView) activity.findViewById(R.id.rvCategory)).getAdapter());
    }
}
