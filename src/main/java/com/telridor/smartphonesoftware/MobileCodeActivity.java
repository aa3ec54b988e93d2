/*
 * Lists phone brands, each leading to a screen of secret codes. onCreate fills secretCodesList
 * from three parallel arrays, hands it to MobileCodeAdapter with this activity, then sets up the
 * back arrow and the navigation drawer and starts loading an interstitial ad. The public
 * startActivity(int) turns a list position into extras for SecretCodeActivity. It repeats the same
 * arrays, so both copies must stay in the same order. Drawer items can go to the main screen, open
 * an external page, open the about screen with this class as an extra, share text, or send the
 * user to the launcher.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.MobileCodeAdapter;
import com.telridor.smartphonesoftware.Model.MobileSecretCode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class MobileCodeActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    /**
     * Holds the last interstitial that loaded, or null if the last load failed or none has
     * finished yet.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Final, so the adapter keeps a reference to this same list object.
     */
    private final ArrayList<MobileSecretCode> secretCodesList = new ArrayList<>();
    private MobileCodeAdapter mobileCodeAdapter;
    private LinearLayout leftArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_code);
        // Fills the list before the adapter and RecyclerView are created, so the first layout
        // already has all seven entries.
        getMainList();
        drawerLayout = findViewById(R.id.mobile_code_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView custom_toolbar_title = findViewById(R.id.custom_toolbar_title);
        custom_toolbar_title.setText("الكودات السرية للهواتف");
        setSupportActionBar(toolbar);
        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(view -> finish());
        RecyclerView recyclerView = findViewById(R.id.MobileCodeRecyclerView);
        mobileCodeAdapter = new MobileCodeAdapter(secretCodesList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mobileCodeAdapter);
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
        setInterstitialAds();
        setNavigationView(toolbar);
    }

    private void setNavigationView(Toolbar toolbar) {
        LinearLayout linearLayout = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Raised above sibling views so its items get the touches.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toolbar's hamburger indicator is turned off; the drawer opens from the custom menu
        // view set up just below.
        toggle.setDrawerIndicatorEnabled(false);
        linearLayout.setOnClickListener(view -> {
            DrawerLayout drawer = findViewById(R.id.mobile_code_layout);
            drawer.openDrawer(GravityCompat.START);
        });
        // The toggle still tracks drawer open and close events, and syncState matches it to the
        // drawer's current state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                    // Going home or to the about screen finishes this activity, so it is not left
                    // on the back stack.
                    finish();
                    break;
                case R.id.nav_facebook:
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/example.page/"));
                    facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(facebookIntent);
                    break;
                case R.id.nav_info:
                    Intent aboutIntent = new Intent(this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // A Class object is Serializable, so it can travel in the Bundle under
                    // "activityClass".
                    bundle.putSerializable("activityClass", MobileCodeActivity.class);
                    aboutIntent.putExtras(bundle);
                    startActivity(aboutIntent);
                    finish();
                    break;
                case R.id.nav_share:
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://app.example/share \n" +
                                    "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                                    "رايك يهمنا\n" +
                                    "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد" +
                                    " فلا تتردد بمراسلتنا\n" +
                                    "فلان الفلاني\n" +
                                    "الأردن\n" +
                                    "E-mail: developer@mail.example");
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // A chooser makes the user pick the target app each time instead of using a
                    // saved default.
                    startActivity(Intent.createChooser(sendIntent, "مشاركة عبر"));
                    break;
                case R.id.nav_exit:
                    // Exit opens the launcher's home screen and finishes this activity; the
                    // process itself keeps running.
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    finish();
                    break;
            }
            // Runs after every item, including those that have just called finish.
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Index i across the three arrays forms one entry. The loop bound of 7 matches the array
     * lengths, so adding a brand means changing all three arrays, this bound and the copies in
     * startActivity(int).
     */
    private void getMainList() {
        String[] phoneName = {"سامسونج", "تكنو", "إنفينكس", "شاومي", "فيفو", "ون بلس", "أوبو"};
        String[] phones = {"Samsung Phones", "Tecno Phones", "Infinix Phones",
                "Xiaomi Phones", "VIVO Phones", "OnePlus Phones", "Oppo Phones"};
        int[] mobileLogo = {R.drawable.samsung_logo, R.drawable.tecno_logo, R.drawable.infinix_logo,
                R.drawable.xiaomi_logo, R.drawable.vivo_logo, R.drawable.oneplus_logo,
                R.drawable.oppo_logo
        };
        for (int i = 0; i < 7; i++) {
            MobileSecretCode mobileSecretCode = new MobileSecretCode(phoneName[i], phones[i], mobileLogo[i]);
            secretCodesList.add(mobileSecretCode);
        }
    }

    /**
     * Expects a position from 0 to 6. A larger one throws ArrayIndexOutOfBoundsException when the
     * arrays are indexed.
     */
    public void startActivity(int position) {
        String[] phoneName = {"سامسونج", "تكنو", "إنفينكس", "شاومي", "فيفو", "ون بلس", "أوبو"};
        String[] phones = {"Samsung Phones", "Tecno Phones", "Infinix Phones",
                "Xiaomi Phones", "VIVO Phones", "OnePlus Phones", "Oppo Phones"};
        Intent intent = new Intent(this, SecretCodeActivity.class);
        Bundle bundle = new Bundle();
        // Splitting "<Brand> Phones" on a space and taking index 0 leaves only the brand word. A
        // brand written as several words would be cut to its first word.
        String[] separatedNames = phones[position].split(" ");
        bundle.putSerializable("Mobile_Name", phoneName[position]);
        bundle.putSerializable("Mobile_Phones", separatedNames[0]);
        intent.putExtras(bundle);
        // The argument is an Intent, so this calls Activity.startActivity(Intent) and does not
        // recurse into this overload.
        startActivity(intent);
    }

    public void setInterstitialAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load runs asynchronously, and only the callbacks below change mInterstitialAd.
        InterstitialAd.load(this, getString(R.string.admob_interstitialid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Reset on failure so an ad from an earlier load is not kept.
                        mInterstitialAd = null;
                    }
                });
    }
}
