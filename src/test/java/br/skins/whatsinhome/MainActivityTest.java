/*
 * Drives MainActivity through Robolectric and checks the count shown in numeros against the int
 * kept in SharedPreferences. launch builds the activity. adsAnswer moves the paused main looper
 * forward by one stub delay, so each call releases one round of ad answers, and the tests place
 * their taps around those calls. store and stored write and read the same preference key.
 */
package br.skins.whatsinhome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Runs MainActivity in Robolectric, the phone's stand-in, with the ads stand-in from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as a phone does. The host's part: it tells the media player the doorbell's length. */
    static ActivityController<MainActivity> launch() {
        // Gives every media source a 300 ms length and no preparation delay, so the shadow player
        // has media info for whatever source the activity hands it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup runs create, start, postCreate, resume and visible, so the activity is already on
        // screen.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static void adsAnswer() {
        // Moving the clock by exactly one delay runs the answers already posted, but not the ones
        // those answers post in turn; the second call runs those.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MobileAds.ANSWER_DELAY_MS));
    }

    static int stored() {
        // Gives -1 when nothing is stored under the key.
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("your_prefs", Context.MODE_PRIVATE).getInt("your_int_key", -1);
    }

    static void store(int count) {
        // commit writes at once, so the value is in place before a launch reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("your_prefs", Context.MODE_PRIVATE)
                .edit().putInt("your_int_key", count).commit();
    }

    static String shown(MainActivity activity) {
        return activity.numeros.getText().toString();
    }

    @Test
    public void opens() {
        MainActivity activity = launch().get();
        assertEquals("1000000", shown(activity));
        assertEquals(View.VISIBLE, activity.imgCasa.getVisibility());
        assertEquals("Anúncio", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void tapOnHouseLowersCountByOneAndLoadsVideo() {
        List<ShadowMediaPlayer> doorbells = new ArrayList<>();
        // Records each player's shadow in the order the players are created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> doorbells.add(shadow));
        MainActivity activity = launch().get();
        activity.imgCasa.performClick();
        assertEquals("999999", shown(activity));
        assertEquals(999999, stored());
        assertEquals(View.INVISIBLE, activity.btanuncio.getVisibility());
        adsAnswer();
        assertEquals(View.VISIBLE, activity.btanuncio.getVisibility());
        activity.imgCasa.performClick();
        // END follows release, so the second tap has released the first player created.
        assertEquals(ShadowMediaPlayer.State.END, doorbells.get(0).getState());
    }

    @Test
    public void tapToZeroShowsSecondHouseAndStartsAgain() {
        store(1);
        MainActivity activity = launch().get();
        assertEquals("1", shown(activity));
        activity.imgCasa.performClick();
        // The count shows 0, but 1000000 is already stored and the second house is drawn; the next
        // tap counts down from the stored value.
        assertEquals("0", shown(activity));
        assertEquals(1000000, stored());
        assertEquals(R.drawable.casa_dois, shadowOf(activity.imgCasa.getBackground()).getCreatedFromResId());
        activity.imgCasa.performClick();
        assertEquals(999999, stored());
    }

    @Test
    public void loadedAdsShowOfferAndVideoButtonAndTheInterstitialCosts500() {
        MainActivity activity = launch().get();
        adsAnswer();
        // One answer shows only the offer; the second brings the video button, takes 500 off and
        // hides the offer.
        assertEquals(View.VISIBLE, activity.inter.getVisibility());
        adsAnswer();
        assertEquals(View.VISIBLE, activity.btanuncio.getVisibility());
        assertEquals("999500", shown(activity));
        assertEquals(999500, stored());
        assertEquals(View.INVISIBLE, activity.inter.getVisibility());
    }

    @Test
    public void videoButtonLowersCountBy1000() {
        MainActivity activity = launch().get();
        adsAnswer();
        adsAnswer();
        activity.btanuncio.performClick();
        // 998500 is 1000000, less the 500 taken at the second answer, less 1000 for the video.
        assertEquals("998500", shown(activity));
        assertEquals(998500, stored());
        assertEquals("-1000", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.btanuncio.getVisibility());
    }

    @Test
    public void videoButtonShowsOnlyWithAnUnwatchedVideo() {
        ActivityController<MainActivity> controller = launch();
        adsAnswer();
        // With one answer in, a pause and resume still leave the button hidden, and once the video
        // is watched it stays hidden.
        controller.pause().resume();
        assertEquals(View.INVISIBLE, controller.get().btanuncio.getVisibility());
        adsAnswer();
        controller.get().btanuncio.performClick();
        controller.pause().resume();
        assertEquals(View.INVISIBLE, controller.get().btanuncio.getVisibility());
    }

    @Test
    public void interstitialOfferWaitsForItsAdThenLowersCountBy500() {
        MainActivity activity = launch().get();
        activity.inter.performClick();
        // With no ad yet, the tap only shows a toast and leaves the count alone.
        assertEquals("Sem vídeo disponível no momento", ShadowToast.getTextOfLatestToast());
        assertEquals("1000000", shown(activity));
        adsAnswer();
        activity.inter.performClick();
        assertEquals("999500", shown(activity));
        assertEquals(999500, stored());
        assertEquals(View.INVISIBLE, activity.inter.getVisibility());
        adsAnswer();
        assertEquals("999500", shown(activity));
    }

    @Test
    public void countSurvivesClosingAndReopening() {
        ActivityController<MainActivity> controller = launch();
        controller.get().imgCasa.performClick();
        controller.pause().stop().destroy();
        // Clearing the static count means the reopened activity must read 999999 back from
        // SharedPreferences.
        MainActivity.milhao = 0;
        assertEquals("999999", shown(launch().get()));
    }
}
