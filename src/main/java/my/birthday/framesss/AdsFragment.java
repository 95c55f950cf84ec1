package my.birthday.framesss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import my.birthday.framesss.tmp.MyRecyclerAdapter;

/**
 * A pager page that shows a native ad, loaded as the Header rows load theirs.
 */
public class AdsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header, container, false);
        new MyRecyclerAdapter(requireContext(), new ArrayList<>())
                .loadNativeAd(requireContext(), view.findViewById(R.id.native_ad_containerss), view.findViewById(R.id.rl_remove_ads));
        return view;
    }
}
