/*
 * A countdown counter starting at 1000000 that each tap on the house image lowers by one while a
 * bell sound plays, and that ads lower in bigger steps: 1000 for an earned rewarded-interstitial
 * reward and 500 each time an interstitial is shown. The value lives in the static field milhao,
 * is written to the private preferences "your_prefs" under "your_int_key" after every change, and
 * is read back in onResume. Ad loads are asynchronous, and their callbacks store the loaded ad in
 * a field and show or hide the matching button. A successful rewarded-interstitial load also calls
 * mostrarInter, which shows any interstitial already loaded.
 */
package br.skins.whatsinhome;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity implements OnUserEarnedRewardListener {

    TextView numeros;
    ImageView imgCasa;
    ImageView btanuncio;
    TextView inter;

    private RewardedInterstitialAd rewardedInterstitialAd;


private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private MediaPlayer mediaPlayer;
    private RewardedAd mRewardedAd;
    /**
     * Static, so the value is shared across activity instances in the same process, and it is 0
     * until onResume sets or loads it.
     */
    public static int milhao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        numeros = findViewById(R.id.numeros);
        imgCasa = findViewById(R.id.imgcasa);
        btanuncio = findViewById(R.id.btanuncio);
        inter = findViewById(R.id.inter);

        // The first rewarded-interstitial load waits for SDK initialization; later loads are
        // started from clicoucasa.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                loadAd();

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // A successful load is kept in mRewardedAd, and a failed one clears it.
        RewardedAd.load(this, "ca-app-pub-3940256099942544/5224354917",
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error.
                        Log.d("TAG", loadAdError.getMessage());
                        mRewardedAd = null;
                    }
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;

                        Log.d("TAG", "onAdFailedToLoad");
                    }
                });


    // The interstitial is requested once per onCreate. The "inter" view becomes visible only while
    // one is loaded, and clickinter and mostrarInter consume it.
    InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
            // The mInterstitialAd reference will be null until
            // an ad is loaded.
            mInterstitialAd = interstitialAd;
            Log.i("TAG", "onAdLoaded");
            inter.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Handle the error
            Log.i("TAG", loadAdError.getMessage());
            mInterstitialAd = null;
            inter.setVisibility(View.INVISIBLE);
        }
    });

    }

    /**
     * Example: with milhao at 5, a tap stores 4 and displays "4".
     */
    public void clicoucasa(View view) {
        milhao--;
        // Every tap starts a new rewarded-interstitial request, whose success overwrites the
        // stored ad and may immediately show a pending interstitial.
        loadAd();
        playSound();
        // Salve o novo valor para o milhao variável
        SharedPreferences prefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("your_int_key", milhao);
        editor.apply();

        numeros.setText(String.valueOf(milhao));

        // The reset runs after the save and the text update. Reaching 0 shows 0 while the field
        // and the stored value become 1000000, and the next tap stores 999999.
        if (milhao <= 0){
            imgCasa.setBackgroundResource(R.drawable.casa_dois);
            milhao = 1000000;
            editor.putInt("your_int_key", milhao);
            editor.apply();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * commit is used here so the final value is written synchronously while the activity is being
     * torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Aqui você persiste o valor da variável milhao para usar na próxima vez que o app for aberto
        SharedPreferences prefs = getSharedPreferences("your_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("your_int_key", milhao);
        editor.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first-run flag sits in the default preferences, separate from "your_prefs", so
        // clearing one does not reset the other.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean isFirstRun = sharedPreferences.getBoolean("firstRun", true);

        if (isFirstRun) {
            // Executar a lógica para o primeiro uso do aplicativo
            sharedPreferences.edit().putBoolean("firstRun", false).apply();
            // On first run, 1000000 becomes the fallback for the getInt below, so a fresh install
            // with no stored key shows 1000000.
            milhao=1000000;
            numeros.setText(String.valueOf(milhao));
        } else {
            // Não é o primeiro uso do aplicativo
            Log.i("TAG", "milhao salvo: " +milhao);
            }
        // Aqui você deve carregar o valor da variável milhao a partir do armazenamento
        SharedPreferences prefs = getSharedPreferences("your_prefs", MODE_PRIVATE);
        // A stored value always wins over the current field. Without a stored key, the fallback is
        // the field itself, which holds 1000000 on first run and otherwise whatever milhao held (0
        // in a new process).
        milhao = prefs.getInt("your_int_key", milhao);
       numeros.setText(String.valueOf(milhao));

        // clicouads shows the rewarded interstitial, so the button needs one that is not yet shown.
        if(rewardedInterstitialAd != null) {
            btanuncio.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * Passing this as the listener routes the reward to onUserEarnedReward. Nulling the field
     * right after show keeps the same ad from being shown twice, and the button stays hidden until
     * loadAd succeeds again.
     */
    public void clicouads(View view) {

        rewardedInterstitialAd.show(MainActivity.this, this);
        rewardedInterstitialAd = null;
        btanuncio.setVisibility(View.INVISIBLE);

    }
    /**
     * Any earlier player is released first, so only the newest player holds the sound.
     */
    private void playSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, R.raw.campainha);
        mediaPlayer.start();

        if (mediaPlayer == null){

            Log.d("TAG", "MEDIA PLAYER RELEASE");
            mediaPlayer.start();
        }
    }
    /**
     * Each call issues a fresh request. On success the field is replaced, the button is shown, a
     * toast offers the 1000 discount, and mostrarInter runs, so an interstitial loaded earlier is
     * shown right after.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedInterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd loadedAd) {
                rewardedInterstitialAd = loadedAd;
                Log.e("TAG", "onAdLoaded");
                btanuncio.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.this, "Assista um video e desconte -1000", Toast.LENGTH_LONG).show();
                mostrarInter();
            }
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("TAG", "onAdFailedToLoad");
                btanuncio.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Example: 999999 becomes 998999, which is displayed and committed. The reset to 1000000 when
     * milhao is at or below 0 exists only in clicoucasa, so it takes effect on the next house tap.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem)
    {
        Log.i("TAG", "onUserEarnedReward");
        milhao-=1000;
        numeros.setText(String.valueOf(milhao));
        Toast.makeText(MainActivity.this, "-1000", Toast.LENGTH_LONG).show();

        SharedPreferences prefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("your_int_key", milhao);
        editor.commit();
        btanuncio.setVisibility(View.INVISIBLE);
    }

    /**
     * The 500 is subtracted, displayed and committed as soon as show is called, without waiting
     * for the ad to close. Clearing the field and hiding "inter" stop a second discount from the
     * same ad.
     */
    public void clickinter(View view) {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
            mInterstitialAd = null;
            Toast.makeText(MainActivity.this, "o desconto de 500 será aplicado após o anúncio", Toast.LENGTH_LONG).show();
            milhao-=500;
            numeros.setText(String.valueOf(milhao));
            Toast.makeText(MainActivity.this, "-500", Toast.LENGTH_LONG).show();

            SharedPreferences prefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("your_int_key", milhao);
            editor.commit();

            inter.setVisibility(View.INVISIBLE);

        } else {
            Toast.makeText(MainActivity.this, "Sem vídeo disponível no momento", Toast.LENGTH_LONG).show();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Same steps as clickinter but triggered from a successful rewarded-interstitial load. When no
     * interstitial is loaded, the "no video" toast appears on each such load.
     */
    public void mostrarInter() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(MainActivity.this);
            mInterstitialAd = null;
            Toast.makeText(MainActivity.this, "o desconto de 500 será aplicado após o anúncio", Toast.LENGTH_LONG).show();
            milhao-=500;
            numeros.setText(String.valueOf(milhao));
            Toast.makeText(MainActivity.this, "-500", Toast.LENGTH_LONG).show();

            SharedPreferences prefs = getSharedPreferences("your_prefs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("your_int_key", milhao);
            editor.commit();

            inter.setVisibility(View.INVISIBLE);

        } else {
            Toast.makeText(MainActivity.this, "Sem vídeo disponível no momento", Toast.LENGTH_LONG).show();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
}
