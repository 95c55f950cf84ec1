/*
 * Shows one category's videos in a two-column grid, fetched page by page with Volley POSTs and
 * extended by an endless scroll listener. onCreate wires the views, clears the static videoList
 * and requests page 1. The first non-empty page builds the adapter and its listeners, and later
 * pages go through addData while also collecting in videoList. A search row filters the grid by
 * title, and a side drawer links home, DownloadActivity and the app's Play Store page. Tapping an
 * item opens Open_Video_view with that item's index in videoList.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
import my.birthday.framesss.adapter.CategoryWiseVideoAdapter;
import my.birthday.framesss.model.VideoListResponse;

import org.json.JSONObject;

public class VideoListActivity extends AppCompatActivity {

    RecyclerView rvCategory;
    private DrawerLayout mDrawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle mDrawerToggle;
    CategoryWiseVideoAdapter mAdapter;
    VideoListResponse mResponse;

    /**
     * Static and shared: initView clears it, then every loaded page is appended in arrival order.
     * With two 10-item pages, the second page's items sit at indexes 10 to 19.
     */
    public static List<VideoListResponse.Datum> videoList = new ArrayList<>();

    /**
     * CategoryWiseVideoAdapter reads this as the subtitle of every row.
     */
    public static String catName;
    SearchView searchView;
    LinearLayout lv_search, ll_seac_menu;
    ImageView iv_back;
    /**
     * 0 until the first scroll load, then 1 from then on. The response handler uses it to choose
     * between building the adapter and appending to it.
     */
    int from = 0;

    Dialog mDialog;
    int firstPage = 1;
    RelativeLayout rl_manu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_list);

        // initView must run first because it creates the dialog and starts the page-1 request. The
        // response arrives asynchronously, after onCreate returns.
        initView();
        googleAds();
        initDrawer();
    }

    private void googleAds() {
        catName = getIntent().getStringExtra("catname");
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(catName);


        RelativeLayout rl_remove_ads = findViewById(R.id.rl_remove_ads);
        LinearLayout ll_my_ads_container = findViewById(R.id.ll_ads);

        Utils.bannerAdsLin(this, ll_my_ads_container, rl_remove_ads);
    }

    private void initDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);

        navigationView = findViewById(R.id.nav_view);
        LinearLayout lvHome = findViewById(R.id.lv_home);
        LinearLayout lvMyCreation = findViewById(R.id.lv_mycreation);
        LinearLayout lvRateUs = findViewById(R.id.lv_rate_us);

        ImageView imgMenu = findViewById(R.id.img_menu);
        imgMenu.setOnClickListener(v -> mDrawerLayout.openDrawer(GravityCompat.START));
        lvHome.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            // Home just closes this screen, returning to whatever started it.
            finish();
        });
        lvMyCreation.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            startActivity(new Intent(VideoListActivity.this, DownloadActivity.class));
        });
        lvRateUs.setOnClickListener(view -> {
            mDrawerLayout.closeDrawers();
            rateUs(getPackageName());
        });

        setupDrawerToggle();
    }

    private void rateUs(String packageName) {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store out of this back stack once left, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If nothing handles the flagged intent, this retries the same URL without the flags.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    private void initView() {
        // Cleared on every creation, so items from an earlier category don't mix with this one.
        videoList.clear();
        // Also set in googleAds; both read the same extra.
        catName = getIntent().getStringExtra("catname");
        rvCategory = findViewById(R.id.rvCategory);
        lv_search = findViewById(R.id.lv_search);
        searchView = findViewById(R.id.searchView);
        iv_back = findViewById(R.id.iv_back);
        ll_seac_menu = findViewById(R.id.ll_seac_menu);
        rl_manu = findViewById(R.id.rl_manu);

        // Entering search mode swaps the title bar (rl_manu, lv_search) for the search row;
        // iv_back reverses each change.
        lv_search.setOnClickListener(view -> {
            searchView.setVisibility(View.VISIBLE);
            searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
            iv_back.setVisibility(View.VISIBLE);
            ll_seac_menu.setVisibility(View.VISIBLE);
            rl_manu.setVisibility(View.GONE);
            lv_search.setVisibility(View.GONE);

        });
        iv_back.setOnClickListener(view -> {
            searchView.setVisibility(View.GONE);
            iv_back.setVisibility(View.GONE);
            ll_seac_menu.setVisibility(View.GONE);
            rl_manu.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.VISIBLE);

        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to SearchView's default handling, since filtering
                // already runs on every keystroke.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The adapter only exists once a non-empty page has been loaded
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });

        // The dialog must exist before loadVideos, which shows it right away.
        mDialog = new Dialog(this);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_pro_layout);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadVideos(firstPage);
    }

    /**
     * Last page asked for by scrolling. Starts equal to firstPage, so the first scroll load
     * asks for page 2.
     */
    int page = 1;
    RequestQueue queue;

    /**
     * Shows the progress dialog and POSTs for one page of the category's videos. The category id
     * comes from the "catid" extra. Page 1 (from == 0) creates the adapter; later pages are
     * appended to it. An error response closes the dialog; it and parse exceptions add nothing.
     */
    public void loadVideos(int pageNumber) {
        // The dialog is shown for every page, including scroll loads; both the response path and
        // the error path dismiss it.
        mDialog.show();

        // One Volley queue serves every page of this screen.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        Log.e("Tag", "Base--" + Utils.BASEURL + Utils.catApi + "/" + getIntent().getIntExtra("catid", 0));
        // The URL is BASEURL + catApi + "/" + category id, so category 7 posts to ".../7"; the
        // filters travel in the form body from getParams.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Utils.BASEURL + Utils.catApi + "/" + getIntent().getIntExtra("catid", 1), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // Dismissing before parsing means a parse failure still closes the dialog.
                    mDialog.dismiss();
                    JSONObject mJsonObject = new JSONObject(response);
                    Gson gson = new Gson();
                    mResponse = gson.fromJson(mJsonObject.toString(), VideoListResponse.class);

                    // Each page is added to videoList before the empty check. An empty page 1
                    // leaves no adapter and no scroll listener, so no more pages load.
                    videoList.addAll(mResponse.data);
                    if (mResponse.data != null && mResponse.data.size() > 0) {
                        if (from == 0) {
                            requestCompleted();
                        } else {
                            mAdapter.addData(mResponse.data);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }, error -> mDialog.dismiss()) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as form fields: newest first by created_at, with languages and content
                // included, for the requested page.
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Utils.token);
                params.put("with", "languages");
                params.put("with_content", "yes");
                params.put("order_by", "created_at");
                params.put("order_by_type", "desc");
                // pageNumber is the loadVideos argument, so each request keeps its own page even
                // after the page field moves on.
                params.put("page", String.valueOf(pageNumber));

                return params;
            }
        };

        queue.add(stringRequest);

    }

    /**
     * Runs once, on the first non-empty page. The adapter holds mResponse.data itself, so later
     * addData calls append to that page-1 list.
     */
    private void requestCompleted() {
        try {


            // The adapter keeps mResponse.data as its shown list, so search filtering and addData
            // both change this page-1 list object.
            mAdapter = new CategoryWiseVideoAdapter(mResponse.data, this);
            // GridLayoutManager extends LinearLayoutManager, which the scroll listener casts the
            // layout manager to.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2, RecyclerView.VERTICAL, false);
            rvCategory.setLayoutManager(gridLayoutManager);
            rvCategory.setItemAnimator(new DefaultItemAnimator());
            rvCategory.setAdapter(mAdapter);


            // The listener is added only here, so scroll paging starts only after a non-empty
            // first page.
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
            // The adapter shows this list, filtered while searching; Open_Video_view reads
            // videoList, so the tapped video's index there is passed.
            List<VideoListResponse.Datum> shown = mResponse.data;
            ItemClickSupport.addTo(rvCategory).setOnItemClickListener((recyclerView, position, v) -> {
                // indexOf matches with equals and takes the first match. For example, the third
                // row shown under a filter may be index 14 in videoList.
                int index = videoList.indexOf(shown.get(position));
                // The same index is sent under both extras.
                startActivity(new Intent(VideoListActivity.this, Open_Video_view.class).putExtra("videopath", index).putExtra("position", index));
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Tag", "Ex--" + e.getMessage());
        }
    }

    void setupDrawerToggle() {
        // Both accessibility descriptions use the app name.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name, R.string.app_name);
        mDrawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // While the search row shows, back hides that row and brings back the title bar and search
        // button instead of leaving the screen.
        if (ll_seac_menu.getVisibility() == View.VISIBLE) {
            lv_search.setVisibility(View.VISIBLE);
            rl_manu.setVisibility(View.VISIBLE);
            ll_seac_menu.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
