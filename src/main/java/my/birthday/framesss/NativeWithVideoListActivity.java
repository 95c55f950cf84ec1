/*
 * Lists the videos of one category in a two-column grid that loads further pages as the user
 * scrolls, with a search bar and the same side drawer. initView resets the static videoList, reads
 * the category name from the intent, wires the search controls and requests page 1 through
 * loadVideos. Every reply is parsed with Gson into mResponse and appended to videoList; the first
 * page goes to requestCompleted, which builds the adapter, layout, scroll and click listeners,
 * while later pages, flagged by from, are added to items and passed to the adapter's addData.
 * videoList is static so Open_Video_view can read the same list when a video is tapped.
 */
package my.birthday.framesss;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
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
import java.util.List;
import java.util.Map;

import my.birthday.framesss.Helper.EndlessRecyclerOnScrollListener;
import my.birthday.framesss.Helper.Utils;
import my.birthday.framesss.model.VideoListResponse;
import my.birthday.framesss.tmp.Header;
import my.birthday.framesss.tmp.ListItem;
import my.birthday.framesss.tmp.VideoCatWiseVideoAdapter;
import my.birthday.framesss.tmp.VideoImage;

import org.json.JSONObject;

    public class NativeWithVideoListActivity extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    NavigationView navigationView;
    RecyclerView rvCategory;
    VideoListResponse mResponse;
    /**
     * Static, and overwritten from the catname extra each time this screen is created.
     */
    public static String catName;


    /**
     * Shared with Open_Video_view, which takes it by reference; cleared in initView and afterwards
     * only appended to, so its order follows the order in which pages arrive.
     */
    public static List<VideoListResponse.Datum> videoList = new ArrayList<>();
    LinearLayout lv_search;
    Dialog mDialog;
    /**
     * from stays 0 until the first load-more, which makes later responses append instead of
     * rebuilding. page counts pages requested; the first request uses firstPage, which is 1.
     */
    int from = 0, firstPage = 1, page = 1;
    RelativeLayout rl_manu;

    SearchView searchView;
    ImageView iv_back;
    LinearLayout ll_seac_menu;
    VideoCatWiseVideoAdapter mAdapter;
    /**
     * Created on the first load and reused for every later page.
     */
    RequestQueue queue;

    /**
     * Grid rows, one Header plus VideoImage entries, in display order; the click handler reads it
     * by adapter position.
     */
    private ArrayList<ListItem> items = new ArrayList<ListItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);

        initView();
        initDrawer();
    }

    /**
     * Same drawer wiring as MainActivity, except that Home finishes this activity and there is no
     * album icon.
     */
    private void initDrawer() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        LinearLayout home = findViewById(R.id.lv_home);
        LinearLayout mycreation = findViewById(R.id.lv_mycreation);
        LinearLayout rateus = findViewById(R.id.lv_rate_us);

        ImageView drawermenu = findViewById(R.id.img_menu);


        drawermenu.setOnClickListener(view -> mDrawerLayout.openDrawer(Gravity.START));
        home.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            finish();
        });

        rateus.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            rateUs(getPackageName());
        });

        mycreation.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            startActivity(new Intent(this, DownloadActivity.class));

        });


        setupDrawerToggle();
    }
/**
 * Same store-page intent as MainActivity: it opens in its own task with no history, and if nothing
 * resolves it the same URL is started again without flags.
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
    private void initView() {

        // Cleared first because the list is static and would still hold the previous category's
        // videos, which would shift the indexes handed to Open_Video_view.
        videoList.clear();
        Intent intent = getIntent();
        catName = intent.getStringExtra("catname");
        rvCategory = findViewById(R.id.rvCategory);

        lv_search = findViewById(R.id.lv_search);
        searchView = findViewById(R.id.searchView);
        iv_back = findViewById(R.id.iv_back);
        ll_seac_menu = findViewById(R.id.ll_seac_menu);
        rl_manu = findViewById(R.id.rl_manu);

        // Enters search mode by showing the SearchView, the back arrow and the search bar and
        // hiding the menu row and search button; iv_back reverses exactly these five changes.
        lv_search.setOnClickListener(v -> {
            searchView.setVisibility(View.VISIBLE);
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            iv_back.setVisibility(View.VISIBLE);
            ll_seac_menu.setVisibility(View.VISIBLE);
            rl_manu.setVisibility(View.GONE);
            lv_search.setVisibility(View.GONE);


        });
        iv_back.setOnClickListener(v -> {
            searchView.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            ll_seac_menu.setVisibility(View.GONE);
            rl_manu.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.VISIBLE);


        });
        // Filtering runs on every keystroke through the adapter's Filter; submit returns false so
        // the SearchView keeps its default handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // mAdapter is assigned only when the first page renders; before that there is
                // nothing to filter.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });


        mDialog = new Dialog(NativeWithVideoListActivity.this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mDialog.setContentView(R.layout.dialog_pro_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // firstPage is 1, so the initial request asks for page 1 while from is still 0.
        loadVideos(firstPage);
    }

    /**
     * Shows the dialog and POSTs to BASEURL + catApi + "/" + the catid extra, which defaults to 1
     * in the request URL. Volley calls both listeners on the main thread.
     */
    public void loadVideos(int pageNumber) {

        mDialog.show();


        if (queue == null) {
            queue = Volley.newRequestQueue(NativeWithVideoListActivity.this);
        }
        Log.e("Tag", "Base--" + Utils.BASEURL + Utils.catApi + "/" + getIntent().getIntExtra("catid", 0));
        StringRequest sr = new StringRequest(Request.Method.POST, Utils.BASEURL + Utils.catApi + "/" + getIntent().getIntExtra("catid", 1), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    mDialog.dismiss();
                    JSONObject object = new JSONObject(response);
                    Gson gson = new Gson();


                    mResponse = gson.fromJson(object.toString(), VideoListResponse.class);
                    // Appended before the size check, so videoList receives every page in arrival
                    // order; a null data list throws here and the catch below swallows it, with
                    // the dialog already dismissed.
                    videoList.addAll(mResponse.data);

                    if (mResponse.data != null && mResponse.data.size() > 0) {

                        // from is 0 only before the first onLoadMore, so only the first page
                        // builds the adapter; later pages add no Header and are handed to the
                        // existing adapter through addData.
                        if (from == 0) {
                            requestCompleted();

                        } else {
                            for (int i = 0; i < mResponse.data.size(); i++) {
                                items.add(new VideoImage(mResponse.data.get(i).title, mResponse.data.get(i).videoThumb.folderPath + mResponse.data.get(i).videoThumb.name, mResponse.data.get(i).video.folderPath + mResponse.data.get(i).video.name, mResponse.data.get(i).id.intValue(), true));
                            }


                            mAdapter.addData(items);

                        }
                    }

                } catch (Exception e) {
                }
            }

        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mDialog.dismiss();
            }
        }) {
            // Form fields: the token, the languages and content inclusion flags, newest-first
            // ordering on created_at, and the page. The anonymous request captures pageNumber, so
            // each request keeps the page it was built for.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Utils.token);
                params.put("with", "languages");
                params.put("with_content", "yes");
                params.put("order_by", "created_at");
                params.put("order_by_type", "desc");
                params.put("page", String.valueOf(pageNumber));

                return params;
            }
        };
        queue.add(sr);

    }

    /**
     * First page only. A Header goes in before the third video, so the adapter positions of later
     * videos are one ahead of their videoList indexes.
     */
    private void requestCompleted() {

        try {


            // Example: five videos give v0, v1, Header, v2, v3, v4; in the two-column grid the
            // Header fills the second row alone.
            for (int i = 0; i < mResponse.data.size(); i++) {
                if (i == 2)
                    items.add(new Header("Header 1"));

                items.add(new VideoImage(mResponse.data.get(i).title, mResponse.data.get(i).videoThumb.folderPath + mResponse.data.get(i).videoThumb.name, mResponse.data.get(i).video.folderPath + mResponse.data.get(i).video.name, mResponse.data.get(i).id.intValue(), true));
            }
            // Assigning mAdapter here enables the search filter and gives later pages an adapter
            // for addData.
            mAdapter = new VideoCatWiseVideoAdapter(this, items);


            rvCategory.setAdapter(mAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // headers span the full row
                    return mAdapter.getItemViewType(position) == ListItem.TYPE_HEADER ? 2 : 1;
                }
            });
            rvCategory.setLayoutManager(gridLayoutManager);

            // Each onLoadMore call from EndlessRecyclerOnScrollListener bumps page and sets from
            // to 1 so the reply appends instead of rebuilding. Example: the first call requests
            // page 2, the next page 3.
            rvCategory.addOnScrollListener(new EndlessRecyclerOnScrollListener(gridLayoutManager) {
                @Override
                public void onLoadMore() {

                    Log.e("Tag", "onLoadMore: aaa");
                    page = page + 1;
                    from = 1;
                    Log.e("Tag", "Pst--" + page);
                    loadVideos(page);


                }
            });


            ItemClickSupport.addTo(rvCategory).setOnItemClickListener((recyclerView, position, v) -> {

                // A tap on the Header does nothing. Open_Video_view indexes this screen's
                // videoList, which has no Header and is not filtered, with "position", so the
                // tapped video's index there is passed as both extras.
                if (!(items.get(position) instanceof VideoImage)) {
                    return;
                }
                // Maps the tapped row back to its videoList index by id, because the Header shifts
                // adapter positions. Example: tapping position 3, with the Header at 2, finds the
                // video at videoList index 2; the scan stops at the first matching id.
                int id = ((VideoImage) items.get(position)).getId();
                int index = 0;
                while (videoList.get(index).id != id) {
                    index++;
                }
                startActivity(new Intent(this, Open_Video_view.class).putExtra("videopath", index).putExtra("position", index).putExtra("native", true));
            });


        } catch (
                Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
    }
    void setupDrawerToggle(){
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name,R.string.app_name);
        //This is necessary to change the icon of the Drawer Toggle upon state change.
        mDrawerToggle.syncState();
    }


    /**
     * While the search bar is shown, Back restores the menu row and search button and hides the
     * bar; otherwise the default handling runs.
     */
    @Override
    public void onBackPressed() {
        if (ll_seac_menu.getVisibility() == View.VISIBLE) {
            lv_search.setVisibility(View.VISIBLE);
            rl_manu.setVisibility(View.VISIBLE);
            ll_seac_menu.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }}
