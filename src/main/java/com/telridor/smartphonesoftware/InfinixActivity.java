/*
 * Presents step-by-step Infinix flashing instructions as pages in a ViewFlipper, plus three detail
 * panels for driver installation, SP Flash Tool and secure boot that temporarily replace the main
 * instructions view. LoadViews caches every view the click handlers touch, so it must run before
 * any handler fires. The handlers swap visibility and reset scroll positions so each page or panel
 * opens at its top. The class also loads one native ad into a frame, keeps only the newest ad and
 * destroys it with the activity, and hosts the same navigation drawer and back arrow as
 * FlashingStepActivity.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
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

public class InfinixActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;

    private LinearLayout leftArrow;

    /**
     * The main instructions container; each detail panel is shown by hiding it, and returning from
     * a panel makes it visible again.
     */
    private RelativeLayout infinix_view;
    private RelativeLayout infinix_install_drivers;
    private RelativeLayout infinix_sp_flash_tool;
    private RelativeLayout infinix_secure_boot;

    private ViewFlipper infinix_view_flipper;

    /**
     * Scroll views of the flipper pages; every flip in either direction resets all four to the
     * top.
     */
    private ScrollView infinix_mediatek_scroll_view_1;
    private ScrollView infinix_mediatek_scroll_view_2;
    private ScrollView infinix_mediatek_scroll_view_3;
    private ScrollView infinix_mediatek_scroll_view_4;

    private ScrollView infinix_install_drivers_scroll_view;
    private ScrollView infinix_sp_flash_tool_scroll_view;
    private ScrollView infinix_secure_boot_scroll_view;

    private AdLoader adLoader;
    /**
     * The ad currently displayed, held so it can be destroyed when a newer ad replaces it or when
     * the activity is destroyed.
     */
    private NativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infinix);

        // Runs first so the cached fields are set before the user can trigger any click handler.
        LoadViews();

        drawerLayout = findViewById(R.id.infinix_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.custom_toolbar_title);
        textView.setText("خطوات تفليش هواتف Infinix");
        setSupportActionBar(toolbar);

        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setNavigationView(toolbar);
        // Only starts the request; the ad is placed into its frame later, when the load callback
        // fires.
        refreshAd();

    }

    private void refreshAd() {
        // Video in the native ad begins with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.admob_nativeAds));

        adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // An ad that arrives after the activity has started finishing, has been destroyed,
                // or is mid configuration change is destroyed at once instead of shown, since its
                // views would be discarded.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Destroys any earlier ad before keeping the new reference, so only one ad is held
                // at a time.
                if (InfinixActivity.this.nativeAd != null) {
                    InfinixActivity.this.nativeAd.destroy();
                }

                InfinixActivity.this.nativeAd = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.infinix_native_ad_home);
                // Inflated with no parent and attached to the frame below; the lint warning about
                // a null root is suppressed for this.
                @SuppressLint("InflateParams") View adView = getLayoutInflater()
                        .inflate(R.layout.native_ad_template, null);

                populateNativeAdView(nativeAd, adView);
                // Clearing the frame first keeps a single ad view in it when a new ad replaces an
                // older one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }
        }).withAdListener(new AdListener() {
            // A failed load leaves the frame and any previously shown ad as they were.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void populateNativeAdView(NativeAd nativeAd, View adView) {
        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);

        // Uses the default template style, so the template layout's own defaults decide the ad's
        // look.
        NativeTemplateStyle templateStyle = new NativeTemplateStyle.Builder().build();
        templateView.setStyles(templateStyle);
        templateView.setNativeAd(nativeAd);

    }

    @Override
    protected void onDestroy() {
        // Releases the held ad; nativeAd is still null if no ad ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void setNavigationView(Toolbar toolbar) {
        NavigationView navigationView;
        LinearLayout menu_app_layout;

        menu_app_layout = findViewById(R.id.menu_grid_app);
        navigationView = findViewById(R.id.nav_view);
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                InfinixActivity.this,drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Hides the toggle's icon, so the custom menu_grid_app view below is what opens the
        // drawer.
        toggle.setDrawerIndicatorEnabled(false);

        menu_app_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.infinix_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });



        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Same menu handling as the brand list screen: home and about finish this activity, exit
        // goes to the launcher, and the drawer always closes afterwards.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.nav_home:
                    startActivity(new Intent(InfinixActivity.this,MainActivity.class));
                    finish();
                    break;
                case R.id.nav_facebook:
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/sample-page/"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                case R.id.nav_info:
                    Intent activity_info_intent = new Intent(InfinixActivity.this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // The about screen receives InfinixActivity.class under the key activityClass.
                    bundle.putSerializable("activityClass", InfinixActivity.class); // Key, value
                    activity_info_intent.putExtras(bundle);
                    startActivity(activity_info_intent);
                    finish();
                    break;
                case R.id.nav_share:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT,"https://link.example/app \nالرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\nاذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "فلان الفلاني\nالأردن\nE-mail: developer@mail.example");
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(Intent.createChooser(sendIntent ,"مشاركة عبر"));
                    break;
                case R.id.nav_exit:
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    finish();
                    break;
            }

            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Caches views from activity_infinix; if an id were absent from that layout, the field would
     * be null and the handler using it would throw NullPointerException.
     */
    private void LoadViews() {
        infinix_view = findViewById(R.id.infinix_view);
        infinix_install_drivers = findViewById(R.id.infinix_install_drivers);
        infinix_sp_flash_tool = findViewById(R.id.infinix_sp_flash_tool);
        infinix_secure_boot = findViewById(R.id.infinix_secure_boot);

        infinix_view_flipper = findViewById(R.id.infinix_view_flipper);

        infinix_mediatek_scroll_view_1 = findViewById(R.id.infinix_mediatek_scroll_view_1);
        infinix_mediatek_scroll_view_2 = findViewById(R.id.infinix_mediatek_scroll_view_2);
        infinix_mediatek_scroll_view_3 = findViewById(R.id.infinix_mediatek_scroll_view_3);
        infinix_mediatek_scroll_view_4 = findViewById(R.id.infinix_mediatek_scroll_view_4);

        infinix_install_drivers_scroll_view = findViewById(R.id.infinix_install_drivers_scroll_view);
        infinix_sp_flash_tool_scroll_view = findViewById(R.id.infinix_sp_flash_tool_scroll_view);
        infinix_secure_boot_scroll_view = findViewById(R.id.infinix_secure_boot_scroll_view);


    }

    /**
     * Public with a single View parameter, the signature that a layout's android:onClick handler
     * needs; the argument is unused. showNext wraps from the last page to the first, and every
     * page's scroll view is reset, so whichever page appears starts at its top.
     */
    public void infinixNextView(View view) {
        infinix_view_flipper.showNext();
        infinix_mediatek_scroll_view_1.scrollTo(0, 0);
        infinix_mediatek_scroll_view_2.scrollTo(0, 0);
        infinix_mediatek_scroll_view_3.scrollTo(0, 0);
        infinix_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    /**
     * showPrevious wraps from the first page to the last; all four pages are reset to the top as
     * in infinixNextView.
     */
    public void infinixPreviousView(View view) {
        infinix_view_flipper.showPrevious();
        infinix_mediatek_scroll_view_1.scrollTo(0, 0);
        infinix_mediatek_scroll_view_2.scrollTo(0, 0);
        infinix_mediatek_scroll_view_3.scrollTo(0, 0);
        infinix_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    /**
     * Swaps the main view for the driver installation panel and scrolls the panel to its top.
     */
    public void infinixMtkDrivers(View view) {
        infinix_install_drivers.setVisibility(View.VISIBLE);
        infinix_view.setVisibility(View.GONE);
        infinix_install_drivers_scroll_view.scrollTo(0, 0 );
    }

    /**
     * Restores the main view and resets only the third page's scroll; the other pages keep their
     * positions.
     */
    public void infinixMtkDriversHome(View view) {
        infinix_install_drivers.setVisibility(View.GONE);
        infinix_view.setVisibility(View.VISIBLE);
        infinix_mediatek_scroll_view_3.scrollTo(0, 0);
    }

    /**
     * Swaps the main view for the SP Flash Tool panel and scrolls that panel to its top.
     */
    public void infinixSPFlashTool(View view) {
        infinix_sp_flash_tool.setVisibility(View.VISIBLE);
        infinix_view.setVisibility(View.GONE);
        infinix_sp_flash_tool_scroll_view.scrollTo(0, 0);
    }

    /**
     * Returning from the SP Flash Tool panel resets the fourth page's scroll.
     */
    public void infinixSPFlashToolHome(View view) {
        infinix_sp_flash_tool.setVisibility(View.GONE);
        infinix_view.setVisibility(View.VISIBLE);
        infinix_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    /**
     * Swaps the main view for the secure boot panel and scrolls that panel to its top.
     */
    public void infinixSecureBoot(View view) {
        infinix_secure_boot.setVisibility(View.VISIBLE);
        infinix_view.setVisibility(View.GONE);
        infinix_secure_boot_scroll_view.scrollTo(0, 0);
    }

    /**
     * Returning from the secure boot panel also resets the fourth page, the same page the SP Flash
     * Tool return resets.
     */
    public void infinixSecureBootHome(View view) {
        infinix_secure_boot.setVisibility(View.GONE);
        infinix_view.setVisibility(View.VISIBLE);
        infinix_mediatek_scroll_view_4.scrollTo(0, 0);
    }


}
