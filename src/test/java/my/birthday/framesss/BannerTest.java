package my.birthday.framesss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * AdMob keeps static state from test to test: a banner in a sandbox where an earlier test already
 * used AdMob never ends (seen here). The graphics mode gives this test a sandbox, and so an
 * AdMob, of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerTest {

    @Test
    public void bannerAreaHidesWhenNoBannerLoads() throws Exception {
        View adArea = VideoListTest.start(1).findViewById(R.id.rl_remove_ads);
        // AdMob gives up after about a minute of the looper's clock.
        for (int second = 0; second < 100 && adArea.getVisibility() != View.GONE; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, adArea.getVisibility());
    }
}
