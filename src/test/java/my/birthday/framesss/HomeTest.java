/*
 * Runs MainActivity against the API server replacement. Checks the category grid and its header
 * row, tap navigation, the drawer and album buttons, and an empty grid when the server refuses the
 * token or the request fails. Most tests begin with openHome, which fills activity and grid.
 */
package my.birthday.framesss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.ApiServer;
import my.birthday.framesss.Helper.Utils;
import my.birthday.framesss.tmp.ListItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private RecyclerView grid;

    /**
     * Api.start keeps one server for the whole test run and only resets BASEURL, so a test may
     * change BASEURL freely.
     */
    private void openHome() throws Exception {
        Api.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.rvCategory);
        // Waits until the adapter is set and at least one row is laid out, so that
        // findViewHolderForAdapterPosition has holders to return.
        Api.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    }

    private String name(int position) {
        // This returns null for a position that is not laid out, so name only works for rows on
        // screen.
        View cell = grid.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void gridShowsCategoriesWithAHeaderBeforeTheThird() throws Exception {
        openHome();
        // The dialog must already be closed once the grid is filled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Five rows with the header at position 2, so position 3 holds the third category.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(ListItem.TYPE_HEADER, grid.getAdapter().getItemViewType(2));
        assertEquals("Birthday Wishes", name(0));
        assertEquals("Birthday Quotes", name(3));
    }

    @Test
    public void tapOnACategoryOpensItsVideosAndTapOnTheHeaderDoesNothing() throws Exception {
        openHome();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The header row has no navigation, so no activity starts.
        assertNull(shadowOf(activity).getNextStartedActivity());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        // Position 1 is the second category. Its name and id travel as the catname and catid
        // extras; if catid were missing, getIntExtra would return the default 0.
        assertEquals("Happy Birthday Songs", intent.getStringExtra("catname"));
        assertEquals(2, intent.getIntExtra("catid", 0));
    }

    @Test
    public void headerRowHidesItsAdAreaWhenTheAdFails() throws Exception {
        openHome();
        View header = grid.findViewHolderForAdapterPosition(2).itemView;
        // Two seconds of looper clock are enough here for the header's ad request to fail and hide
        // its area.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, header.findViewById(R.id.rl_remove_ads).getVisibility());
    }

    @Test
    public void drawerAndAlbumOpenTheirScreens() throws Exception {
        openHome();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        activity.findViewById(R.id.img_menu).performClick();
        // Thirty frames of 16 ms each, about half a second of looper clock, give the drawer's open
        // animation time to finish.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll(); // what drawing does on a device: moves the drawer on
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        activity.findViewById(R.id.lv_mycreation).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.lv_rate_us).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the suffix is checked, not the host in front of it.
        assertTrue(store.getDataString().endsWith("details?id=my.birthday.framesss"));

        activity.findViewById(R.id.img_album).performClick();
        assertEquals(DownloadActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongTokenOrAFailedRequestLeavesTheGridEmptyAndClosesTheDialog() throws Exception {
        // The property is set only around starting this second server and cleared in finally, so
        // it cannot reach later servers even if start throws.
        System.setProperty("token", "another-token");
        try {
            // This test starts a new server of its own rather than using Api's shared one.
            Utils.BASEURL = "http://127.0.0.1:" + ApiServer.start(0).getAddress().getPort() + "/";
        } finally {
            System.clearProperty("token");
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The adapter is never set, which is how an empty grid shows here.
        assertNull(((RecyclerView) activity.findViewById(R.id.rvCategory)).getAdapter());

        // BASEURL stays changed after this test; the next openHome resets it through Api.start.
        Utils.BASEURL += "missing/";
        Robolectric.buildActivity(MainActivity.class).setup();
        // For the failed request, only the closing of the dialog is checked.
        Api.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
