/*
 * Plays a category's videos in a vertical pager, one PlayerFragment per page, starting at the
 * video the user tapped. onCreate picks the static videoList of NativeWithVideoListActivity or
 * VideoListActivity by the native extra, adds a fragment for the video at the position extra, then
 * one for each later video, so earlier videos cannot be paged to. The fragments live in
 * mFragmentList, which the inner ViewPagerAdapter reads by position. Back is handed to the current
 * page when it is a PlayerFragment.
 */
package my.birthday.framesss;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import my.birthday.framesss.model.VideoListResponse;

public class Open_Video_view extends AppCompatActivity {
    private ViewPagerAdapter adapter;

    VerticalViewPager pagerview;
    SharedPreferences sharedPreferences;
    CardView skip;
    List<VideoListResponse.Datum> list = new ArrayList<>();
    /**
     * Backing list for ViewPagerAdapter; page i is element i, so page 0 is the tapped video.
     */
    public final List<Fragment> mFragmentList = new ArrayList<>();
    public final List<String> mFragmentTitleList = new ArrayList<>();

    RelativeLayout swipe_up;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_open__video_view);

        pagerview=findViewById(R.id.pagerview);
        swipe_up=findViewById(R.id.swipe_up);
        skip=findViewById(R.id.skip);


        // On the first opening, first is stored as false in the Data preferences, so later
        // openings take the else branch.
        sharedPreferences = getSharedPreferences("Data", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("first", true)) {
            swipe_up.setVisibility(View.GONE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("first", false);
            editor.apply();
        }else{
            swipe_up.setVisibility(View.GONE);
        }

        swipe_up.setVisibility(View.GONE);
        skip.setOnClickListener(v -> swipe_up.setVisibility(View.GONE));


        // Index of the starting video in the chosen list, as sent by the list screen; defaults to
        // 0.
        int position = getIntent().getIntExtra("position",0);

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        pagerview.setAdapter(adapter);
        // This is a plain reference to the static list of the screen that opened it; nothing is
        // copied.
        list  = getIntent().getBooleanExtra("native", false) ? NativeWithVideoListActivity.videoList : VideoListActivity.videoList;
        // The pager is shown 500 ms after onCreate; the fragments below are added synchronously
        // before then.
        new Handler().postDelayed(() -> pagerview.setVisibility(View.VISIBLE), 500);

        // Example: with 10 videos and position 7, the pages are videos 7, 8 and 9, with video 7 at
        // page 0. A position outside the list throws here.
        addVideo(list.get(position),true);

        Log.e("Checking",list.size()+" total size ");
        // Each later video gets a fragment whose first argument is false; the notifyDataSetChanged
        // after the loop publishes them all at once.
        for (int i = position + 1; i < list.size(); i++) {

            Log.e("Checking"," position addd =  "+ i);
            addVideos(list.get(i),true);
            if (i == list.size()) {
                adapter.notifyDataSetChanged();
            }
        }
        adapter.notifyDataSetChanged();


    }
    /**
     * Builds a PlayerFragment whose arguments carry the id as text, the title, and thumbnail and
     * video paths made of folderPath plus name, with first set to true, and notifies the adapter
     * at once.
     */
    public void addVideo(VideoListResponse.Datum model,Boolean first) {

        Log.e("Checking","adda video ");
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(model.id));
        bundle.putString("name", model.title);
        bundle.putString("imgurl", model.videoThumb.folderPath +model.videoThumb.name);
        bundle.putString("videourl", model.video.folderPath +model.video.name);
        bundle.putBoolean("first", true);

        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(bundle);

        adapter.addFragment(fragment);
        adapter.notifyDataSetChanged();

    }


    /**
     * Same arguments as addVideo but with first false and no notify, so a caller adding many must
     * call notifyDataSetChanged itself, as onCreate does.
     */
    public void addVideos(VideoListResponse.Datum model,Boolean first) {

        Log.e("Checking","adda video ");
        Bundle bundle = new Bundle();
        bundle.putString("id", String.valueOf(model.id));
        bundle.putString("name", model.title);
        bundle.putString("imgurl", model.videoThumb.folderPath +model.videoThumb.name);
        bundle.putString("videourl", model.video.folderPath +model.video.name);
        bundle.putBoolean("first", false);

        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(bundle);

        adapter.addFragment(fragment);
    }


    /**
     * Appends an AdsFragment page with no arguments, without notifying the adapter.
     */
    public void addFacebook(Boolean first){

            AdsFragment fragment1 = new AdsFragment();
            adapter.addFragment(fragment1);
    }

    /**
     * When the current page is a PlayerFragment, Back goes only to that fragment's onBackPressed
     * and the activity is not finished here; any other page gets the default handling.
     */
    @Override
    public void onBackPressed() {

        if (adapter.getItem(pagerview.getCurrentItem()) instanceof PlayerFragment) {
            ( (PlayerFragment)  adapter.getItem(pagerview.getCurrentItem())).onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * Pages come straight from mFragmentList by position; fragments are only ever appended, so a
     * given position keeps its fragment.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
