/*
 * Shows a full-screen two-column grid of categories fetched from a server, with a side drawer for
 * navigation. onCreate runs initView, which builds a progress dialog and starts the POST request,
 * then initDrawer, which wires the drawer entries and the album icon. When the reply arrives,
 * requestCompleted parses it with Gson into CategoryResponse, fills items, installs a
 * VideoCatAdapter and a GridLayoutManager, and hooks up taps that open VideoListActivity for the
 * chosen category. The dialog is closed on either a reply or an error.
 */
package my.birthday.framesss;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import my.birthday.framesss.Helper.Utils;
import my.birthday.framesss.model.CategoryResponse;
import my.birthday.framesss.tmp.CatImage;
import my.birthday.framesss.tmp.Header;
import my.birthday.framesss.tmp.ListItem;
import my.birthday.framesss.tmp.VideoCatAdapter;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity{
    ActionBarDrawerToggle mDrawerToggle;
    NavigationView navigationView;
    private DrawerLayout mDrawerLayout;
    ImageView img_album;
    /**
     * Reference to this instance, set in initDrawer on every creation.
     */
    public Activity mActivity;
    RelativeLayout rl_ads,rl_mo;

    RecyclerView rvCategory;
    Dialog mDialog;

    /**
     * Grid rows in display order, mixing one Header with CatImage entries; the click handler
     * indexes this same list by adapter position, so its order must match what the adapter shows.
     */
    private ArrayList<ListItem> items =new ArrayList<ListItem>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; set before setContentView so the layout is
        // inflated into the full-screen window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // initView must run first because initDrawer sets a click listener on img_album, which
        // initView assigns; reversing the order throws a NullPointerException.
        initView();
        initDrawer();
    }

    /**
     * Wires the drawer: the menu icon opens it from the start edge, Home only closes it, Rate Us
     * opens the store page, and both My Creation and img_album open DownloadActivity.
     */
    private void initDrawer() {
        mActivity = this;
        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        LinearLayout home = findViewById(R.id.lv_home);
        LinearLayout mycreation = findViewById(R.id.lv_mycreation);
        LinearLayout rateus = findViewById(R.id.lv_rate_us);

        ImageView drawermenu = findViewById(R.id.img_menu);


        drawermenu.setOnClickListener(view -> mDrawerLayout.openDrawer(Gravity.START));
        home.setOnClickListener(view -> mDrawerLayout.closeDrawers());
        rateus.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            rateUs(getPackageName());
        });

        mycreation.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            startActivity(new Intent(this, DownloadActivity.class));

        });

        img_album.setOnClickListener(view -> {
            // Only this path calls the interstitial helper before DownloadActivity starts; the
            // drawer entry to the same screen does not.
            Utils.setAdMobInterstitial(MainActivity.this);
            startActivity(new Intent(this, DownloadActivity.class));
        });

        setupDrawerToggle();
    }
/**
 * Opens the store details page for packageName as an ACTION_VIEW; NO_HISTORY keeps it off the back
 * stack and NEW_DOCUMENT with MULTIPLE_TASK opens it in its own task. If nothing resolves the
 * intent, ActivityNotFoundException is caught and the same URL is started again with no flags.
 */
private void rateUs(String packageName) {
    Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
        startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
    }
}
    /**
     * Both the open and close description strings of the toggle are the app name.
     */
    void setupDrawerToggle(){
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name,R.string.app_name);
        //This is necessary to change the icon of the Drawer Toggle upon state change.
        mDrawerToggle.syncState();
    }

    private void initView() {
        rvCategory = findViewById(R.id.rvCategory);
        img_album = findViewById(R.id.img_album);

        // Progress dialog shown for the whole category request. Both listeners dismiss it.
        mDialog = new Dialog(MainActivity.this);

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(R.layout.dialog_pro_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must come after the dialog is built, since loadCategories shows mDialog.
        loadCategories();

    }
    /**
     * Shows mDialog, then POSTs the token as a form field to BASEURL + catApi on a new Volley
     * queue, one queue per call. Volley delivers both listeners on the main thread, so
     * requestCompleted can touch views directly.
     */
    public void loadCategories() {

        mDialog.show();


        RequestQueue queue = Volley.newRequestQueue(MainActivity.this);
        StringRequest sr = new StringRequest(Request.Method.POST, Utils.BASEURL + Utils.catApi, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mDialog.dismiss();
                requestCompleted(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Utils.token);
                return params;
            }
        };
        queue.add(sr);
    }

    private void requestCompleted(String jsonString) {


        try {

            Gson gson = new Gson();
            Log.e("Tag", "Respo---" + jsonString);
            // Parsing into JSONObject first makes malformed text throw into the catch below before
            // Gson runs; Gson then reads the re-serialized JSON.
            JSONObject obj = new JSONObject(jsonString);
            CategoryResponse categoryResponse = gson.fromJson(obj.toString(), CategoryResponse.class);

            // A Header goes in before the third category. Example: four categories give cat0,
            // cat1, Header, cat2, cat3, so adapter position 3 is cat2; with fewer than three
            // categories no Header appears. Each image path is folderPath followed by name.
            for (int i = 0; i < categoryResponse.data.size(); i++) {
                if (i == 2)
                items.add (new Header( "Header 1"));

                items.add(new CatImage(categoryResponse.data.get(i).name, categoryResponse.data.get(i).image.folderPath+categoryResponse.data.get(i).image.name,categoryResponse.data.get(i).id.intValue(), true));
            }
        final  VideoCatAdapter    mAdapter = new VideoCatAdapter(this, items);



            rvCategory.setAdapter(mAdapter);



            // Two columns: in the four-category example cat0 and cat1 share the first row, the
            // Header fills the second alone, and cat2 and cat3 share the third.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(MainActivity.this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // headers span the full row
                    return mAdapter.getItemViewType(position) == ListItem.TYPE_HEADER ? 2 : 1;
                }
            });



            rvCategory.setLayoutManager(gridLayoutManager



            );
            // The tapped row is looked up in items by position; a Header is ignored, and a
            // category opens VideoListActivity with its name and id as the catname and catid
            // extras.
            ItemClickSupport.addTo(rvCategory).setOnItemClickListener((recyclerView, position, v) -> {
                if (!(items.get(position) instanceof CatImage)) {
                    return;
                }
                CatImage catImage = (CatImage) items.get(position);
                Intent i = new Intent(getApplicationContext(), VideoListActivity.class);
                i.putExtra("catname", catImage.getName());
                i.putExtra("catid", catImage.getId());
                startActivity(i);
            });
        } catch (
                Exception e) {
            // Any parse failure, such as a missing data or image field, ends here and is only
            // logged, so no adapter is set and the grid stays empty.
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());


        }
    }

}
