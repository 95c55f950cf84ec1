package my.birthday.framesss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import my.birthday.framesss.tmp.ListItem;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void openHome() throws Exception {
        Api.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grid = activity.findViewById(R.id.rvCategory);
        Api.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
    }

    @Test
    public void gridShowsCategoriesWithAHeaderBeforeTheThird() {
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(ListItem.TYPE_HEADER, grid.getAdapter().getItemViewType(2));
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Birthday Wishes", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        View third = grid.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Birthday Quotes", ((TextView) third.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void tapOnACategoryOpensItsVideosAndTapOnTheHeaderDoesNothing() {
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Happy Birthday Songs", intent.getStringExtra("catname"));
        assertEquals(2, intent.getIntExtra("catid", 0));
    }
}
