/*
 * Shows the names of the files in the app's external Movies folder, sorted, in a plain list that
 * has an empty-state view. folder is the one place that decides this path, and PlayerFragment
 * writes its downloads there.
 */
package my.birthday.framesss;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * My Creations: lists, by name, the videos that the user saved from the player.
 */
public class DownloadActivity extends AppCompatActivity {

    /**
     * The folder that PlayerFragment saves videos into.
     */
    public static File folder(Context context) {
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        List<String> names = new ArrayList<>();
        // listFiles returns null rather than an empty array when the path is not a readable
        // directory, hence the check. In that case the list stays empty and the empty view shows.
        File[] files = folder(this).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        // Natural String order is case-sensitive, so "Zoo.mp4" sorts before "apple.mp4".
        Collections.sort(names);
        ListView lvCreations = findViewById(R.id.lv_creations);
        lvCreations.setEmptyView(findViewById(R.id.tv_empty));
        lvCreations.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
