package my.birthday.framesss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import my.birthday.framesss.Helper.Utils;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    private VideoListActivity activity;
    private RecyclerView grid;

    static VideoListActivity start(int catid) throws Exception {
        Api.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("catname", "Birthday Wishes").putExtra("catid", catid);
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    private void open(int catid) throws Exception {
        activity = start(catid);
        grid = activity.findViewById(R.id.rvCategory);
    }

    /**
     * Opens category 1 and scrolls to the end until its three pages (10, 10 and 5 videos) and the
     * empty fourth are loaded.
     */
    private void openAllPages() throws Exception {
        open(1);
        Api.idleUntil(() -> grid.getAdapter() != null);
        Api.scrollUntil(grid, 25);
    }

    private String text(int position, int id) {
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void gridLoadsPagesAsItScrollsUntilAnEmptyPage() throws Exception {
        openAllPages();
        assertEquals("Birthday Wishes", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(25, grid.getAdapter().getItemCount());
        assertEquals(4, activity.page);
        grid.scrollToPosition(0);
        Api.settle();
        assertEquals("Wish 07 Chocolate Cake", text(0, R.id.tvTitle));
        assertEquals("Birthday Wishes", text(0, R.id.tvsubtitle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFindsVideosOfEveryPageAndATapPlaysTheVideoTapped() throws Exception {
        openAllPages();
        View bar = activity.findViewById(R.id.ll_seac_menu);
        activity.findViewById(R.id.lv_search).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        SearchView searchView = activity.findViewById(R.id.searchView);
        searchView.setQuery(" CAKE ", false);
        Api.idleUntil(() -> grid.getAdapter().getItemCount() == 5);
        grid.scrollToPosition(4);
        Api.settle();
        assertEquals("Wish 11 Cupcakes", text(4, R.id.tvTitle));

        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        Open_Video_view player = Robolectric.buildActivity(Open_Video_view.class, play).setup().get();
        Api.settle();
        // Wish 11 is the third video of page 3: its page and the two after it, to the last.
        assertEquals(3, player.mFragmentList.size());
        View page = player.mFragmentList.get(0).getView();
        assertEquals("Wish 11 Cupcakes", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        ShadowVideoView video = shadowOf((VideoView) page.findViewById(R.id.video_view));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(video.getVideoURIString().endsWith("/media/clip2.mp4"));

        // Saving fills My Creations, which shows a plain text while it is empty.
        ListView creations = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_creations);
        assertEquals(View.VISIBLE, creations.getEmptyView().getVisibility());
        page.findViewById(R.id.btn_download).performClick();
        File saved = new File(DownloadActivity.folder(player), "Wish 11 Cupcakes.mp4");
        Api.idleUntil(saved::exists);
        creations = Robolectric.buildActivity(DownloadActivity.class).setup().get().findViewById(R.id.lv_creations);
        assertEquals("Wish 11 Cupcakes.mp4", creations.getAdapter().getItem(0));

        // The next page plays once it is shown, and the one left pauses.
        ((ViewPager) player.findViewById(R.id.pagerview)).setCurrentItem(1);
        Api.settle();
        VideoView next = player.mFragmentList.get(1).getView().findViewById(R.id.video_view);
        assertEquals(ShadowVideoView.START, shadowOf(next).getCurrentVideoState());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        searchView.setQuery("", false);
        Api.idleUntil(() -> grid.getAdapter().getItemCount() == 25);
        activity.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCategoryShowsNoGridAndHomeInTheDrawerLeaves() throws Exception {
        open(99);
        Api.settle();
        assertNull(grid.getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.lv_home).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedPageClosesTheDialog() throws Exception {
        Api.start();
        Utils.BASEURL += "missing/";
        Robolectric.buildActivity(VideoListActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)).setup();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
