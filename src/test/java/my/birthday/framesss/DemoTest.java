/*
 * Checks DemoActiivty's tap handling on its grid. Also checks that CategoryAdapter binds the
 * categories Gson parses from an inline JSON reply, including one that has no name.
 */
package my.birthday.framesss;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import my.birthday.framesss.adapter.CategoryAdapter;
import my.birthday.framesss.model.CategoryResponse;
import my.birthday.framesss.tmp.DemoActiivty;

@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Test
    public void tapOnAPersonToastsItsNameAndTapOnTheHeaderDoesNothing() throws Exception {
        DemoActiivty activity = Robolectric.buildActivity(DemoActiivty.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.my_recycler_view);
        // Lets pending main-looper work run so rows are laid out before their holders are looked
        // up.
        Api.settle();
        // The header at position 2 must show no toast when tapped.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        View second = grid.findViewHolderForAdapterPosition(1).itemView;
        // This cast needs the person row's itemView to be a TextView itself.
        assertEquals("Item 2", ((TextView) second).getText().toString());
        second.performClick();
        // The toast joins "item---" with the row's name.
        assertEquals("item---Item 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryAdapterBindsTheListItIsHanded() {
        Context context = RuntimeEnvironment.getApplication();
        // The second category has no "name" key, so its name parses as null.
        CategoryResponse response = new Gson().fromJson("{\"data\":[{\"id\":1,\"name\":\"Cakes\",\"image\":{\"folder_path\":\"file:///none/\",\"name\":\"a.png\"}},"
                + "{\"id\":2,\"image\":{\"folder_path\":\"file:///none/\",\"name\":\"b.png\"}}]}", CategoryResponse.class);
        CategoryAdapter adapter = new CategoryAdapter(response.data, context);
        assertEquals(2, adapter.getItemCount());
        // The FrameLayout parent is only something to inflate into; viewType 0 is passed straight
        // through.
        CategoryAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Cakes", holder.title.getText().toString());
        adapter.onBindViewHolder(holder, 1);
        // Rebinding the same holder to position 1 replaces the first row's text. The missing name
        // is expected to show as the text "null".
        assertEquals("null", holder.title.getText().toString());
    }
}
