/*
 * Shows a step-by-step guide screen: a ViewFlipper pages through the main steps, and a set of
 * RelativeLayout containers is toggled to move between a home view, a download-mode menu and its
 * two sub-pages. onCreate inflates the layout, caches every view in loadView, then builds the
 * toolbar and the side drawer; setNavigationView finishes by calling refreshAd, so one native ad
 * request is made per creation. The nativeAd field is shared by the ad callback and onDestroy, so
 * each loaded ad is destroyed once it is replaced or the activity ends. The public (View) methods
 * only flip visibility or pages and reset scroll positions.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.material.navigation.NavigationView;

public class AppleActivity extends AppCompatActivity {
    /**
     * Four sibling containers; the mode methods below keep moving which one is VISIBLE, so
     * apple_view leads to apple_download_mode, which leads to the DFU and recovery pages.
     */
    RelativeLayout apple_view, apple_download_mode, apple_recovery_download_mode, apple_dfu_download_mode;
    ScrollView apple_scroll_view_1, apple_scroll_view_2, apple_scroll_view_3, apple_download_mode_scroll_view,
            apple_recovery_download_mode_scroll_view, apple_dfu_download_mode_scroll_view;
    DrawerLayout drawerLayout;
    private LinearLayout leftArrow;
    ViewFlipper apple_view_flipper;
    private AdLoader adLoader;
    /**
     * The ad currently on screen, kept so it can be destroyed when a newer ad arrives or the
     * activity is destroyed.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple);

        // Must run after setContentView, because findViewById only finds views once the layout is
        // inflated; before that every cached field would be null.
        loadView();

        drawerLayout = findViewById(R.id.apple_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.custom_toolbar_title);
        textView.setText("خطوات تفليش هواتف Apple");
        setSupportActionBar(toolbar);
        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Besides the drawer, this call also starts the first ad load through refreshAd.
        setNavigationView(toolbar);
    }

    private void setNavigationView(Toolbar toolbar) {
        LinearLayout menu = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Raises the drawer above the content views so its items get the touches rather than the
        // views drawn over it.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle is kept only to track drawer state; its hamburger icon is hidden, and the
        // custom menu view below opens the drawer instead.
        toggle.setDrawerIndicatorEnabled(false);

        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.apple_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout.addDrawerListener(toggle);
        // Aligns the toggle with the drawer's current open or closed state after the listener is
        // attached.
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener((item) -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                    // The current screen is closed so home is not stacked on top of it.
                    finish();
                    break;
                case R.id.nav_share:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // Fixed plain-text body handed to whatever app the user picks from the
                    // chooser.
                    String SubMessage = "https://short.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامر الحداد\n" +
                            "الأردن\n" +
                            "E-mail: developer@mail.example";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, SubMessage);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));
                    break;
                case R.id.nav_info:
                    Intent intent = new Intent(this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes this class so the about screen can tell which screen opened it.
                    bundle.putSerializable("activityClass", AppleActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.nav_facebook:
                    Intent facebook_link = new Intent(Intent.ACTION_VIEW);
                    facebook_link.setData(Uri.parse("https://social.example/app-page/"));
                    facebook_link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(facebook_link);
                    break;
                case R.id.nav_exit:
                    // Launching the home category sends the user to the launcher; finish then
                    // closes only this activity, not the whole app.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                    break;
            }

            // Runs for every item, including ids not in the switch, so the drawer always closes
            // after a tap.
            drawerLayout.closeDrawer(GravityCompat.START);

            // Returning true marks the tapped item as handled and selected.
            return true;
        });
        refreshAd();
    }

    private void refreshAd() {
        // Video ads inside the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        adLoader = new AdLoader.Builder(this, getString(R.string.admob_nativeAds)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad can arrive after the user has left or while the activity is being
                // recreated; such an ad is destroyed at once instead of being attached to a dead
                // view tree.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.
                if (AppleActivity.this.nativeAd != null) {
                    AppleActivity.this.nativeAd.destroy();
                }
                // From here on the field owns this ad, and onDestroy or the next load will destroy
                // it.
                AppleActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout =
                        findViewById(R.id.apple_native_ad_home);
                View adView = getLayoutInflater()
                        .inflate(R.layout.native_ad_template, null);
                populateNativeAdView(nativeAd, adView);
                // Clears any previous ad view so the frame shows only the latest ad.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Populates the template view inside the given view with data from a given {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView the view holding the template to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, View adView) {
        // The template view takes the ad and draws its assets using a default style built fresh on
        // each call.
        TemplateView nativeAdView = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new
                NativeTemplateStyle.Builder().build();
        nativeAdView.setStyles(styles);
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        // Releases the last ad held by the field; a load that never succeeded leaves it null, so
        // the check is needed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Caches every view the navigation methods use, so those methods rely on this having run in
     * onCreate.
     */
    private void loadView() {
        apple_view = findViewById(R.id.apple_view);
        apple_download_mode = findViewById(R.id.apple_download_mode);
        apple_recovery_download_mode = findViewById(R.id.apple_recovery_download_mode);
        apple_dfu_download_mode = findViewById(R.id.apple_dfu_download_mode);
        apple_scroll_view_1 = findViewById(R.id.apple_scroll_view_1);
        apple_scroll_view_2 = findViewById(R.id.apple_scroll_view_2);
        apple_scroll_view_3 = findViewById(R.id.apple_scroll_view_3);
        apple_download_mode_scroll_view = findViewById(R.id.apple_download_mode_scroll_view);
        apple_recovery_download_mode_scroll_view = findViewById(R.id.apple_recovery_download_mode_scroll_view);
        apple_dfu_download_mode_scroll_view = findViewById(R.id.apple_dfu_download_mode_scroll_view);
        apple_view_flipper = findViewById(R.id.apple_view_flipper);


    }

    public void appleNextView(View view) {
        // ViewFlipper wraps around, so from the last page this returns to the first; all three
        // step scroll views go back to the top so the newly shown page starts at its beginning.
        apple_view_flipper.showNext();
        apple_scroll_view_1.scrollTo(0, 0);
        apple_scroll_view_2.scrollTo(0, 0);
        apple_scroll_view_3.scrollTo(0, 0);

    }

    public void applePreviousView(View view) {
        // Same as the forward case but in reverse; from the first page this wraps to the last.
        apple_view_flipper.showPrevious();
        apple_scroll_view_1.scrollTo(0, 0);
        apple_scroll_view_2.scrollTo(0, 0);
        apple_scroll_view_3.scrollTo(0, 0);

    }

    public void appleDownloadMode(View view) {
        // Leaves the home view for the download-mode menu, starting its scroll view at the top.
        apple_view.setVisibility(View.GONE);
        apple_download_mode.setVisibility(View.VISIBLE);
        apple_download_mode_scroll_view.scrollTo(0, 0);
    }

    /**
     * Reverses appleDownloadMode without touching the scroll position.
     */
    public void appleDownloadModeHome(View view) {
        apple_view.setVisibility(View.VISIBLE);
        apple_download_mode.setVisibility(View.GONE);
    }

    /**
     * Goes one level deeper, from the download-mode menu to the DFU page.
     */
    public void appleDFUDownloadMode(View view) {
        apple_dfu_download_mode.setVisibility(View.VISIBLE);
        apple_download_mode.setVisibility(View.GONE);
        apple_dfu_download_mode_scroll_view.scrollTo(0, 0);
    }

    /**
     * Same as the DFU case, but shows the recovery page.
     */
    public void appleRecoveryDownloadMode(View view) {
        apple_recovery_download_mode.setVisibility(View.VISIBLE);
        apple_download_mode.setVisibility(View.GONE);
        apple_recovery_download_mode_scroll_view.scrollTo(0, 0);
    }

    /**
     * Returns from the DFU page to the download-mode menu, not to the home view.
     */
    public void appleDFUDownloadModeHome(View view) {
        apple_dfu_download_mode.setVisibility(View.GONE);
        apple_download_mode.setVisibility(View.VISIBLE);
    }

    /**
     * Returns from the recovery page to the download-mode menu.
     */
    public void appleRecoveryDownloadModeHome(View view) {
        apple_recovery_download_mode.setVisibility(View.GONE);
        apple_download_mode.setVisibility(View.VISIBLE);
    }
}
