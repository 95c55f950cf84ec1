package my.birthday.framesss;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * One page of Open_Video_view: the video's title and the video itself, with a button that saves
 * it to My Creations. The first page plays at once, a later one when the pager shows it.
 */
public class PlayerFragment extends Fragment {

    private VideoView videoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_name)).setText(args.getString("name"));
        videoView = view.findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(args.getString("videourl")));
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        view.findViewById(R.id.btn_download).setOnClickListener(v -> download(args.getString("videourl"), args.getString("name")));
        if (args.getBoolean("first")) {
            videoView.start();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoView == null) {
            return;
        }
        if (isVisibleToUser) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    /**
     * Stops playback and leaves the player.
     */
    public void onBackPressed() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        requireActivity().finish();
    }

    /**
     * Fetches the video off the main thread into DownloadActivity's folder, named after its title,
     * and says how it went.
     */
    private void download(String videoUrl, String name) {
        Context context = requireContext().getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int message = R.string.saved;
            try (InputStream in = new URL(videoUrl).openStream();
                 OutputStream out = new FileOutputStream(new File(DownloadActivity.folder(context), name + ".mp4"))) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                message = R.string.save_failed;
            }
            int shown = message;
            handler.post(() -> Toast.makeText(context, shown, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
