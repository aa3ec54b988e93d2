/*
 * Shows the Samsung flashing guide screen. It sets up a toolbar, a side navigation drawer and one
 * native ad slot, and provides click handlers for the guide. The guide is a paged ViewFlipper
 * inside the main view, plus six detail sections. Each detail section has a pair of handlers: one
 * shows the section and hides the main view, the other does the reverse. Only nativeAd is shared
 * across the ad callbacks. It is replaced on each load and released in onDestroy.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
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

/**
 * Switching on R.id values triggers the NonConstantResourceId lint warning, so it is suppressed
 * for the whole class, including the drawer menu switch.
 */
@SuppressLint("NonConstantResourceId")
public class SamsungActivity extends AppCompatActivity {
    //Global components
    DrawerLayout drawerLayout;

    // View Flipper
    private RelativeLayout samsung_view;
    /**
     * Pages of the guide, stepped through by samsungPreviousView and samsungNextView; the four
     * scroll views below are that flipper's scrollable pages.
     */
    private ViewFlipper samsung_view_flipper;
    private ScrollView samsung_scroll_view_1;
    private ScrollView samsung_scroll_view_2;
    private ScrollView samsung_scroll_view_3;
    private ScrollView samsung_scroll_view_4;

    //install drivers
    private RelativeLayout samsung_install_drivers;
    /**
     * Each detail section is a RelativeLayout paired with its own scroll view, which is reset to
     * the top whenever the section is opened.
     */
    private ScrollView samsung_install_drivers_scroll_view;
    //update firmware
    private RelativeLayout samsung_update_firmware;
    private ScrollView samsung_update_firmware_scroll_view;
    //repair firmware
    private RelativeLayout samsung_repair_firmware;
    private ScrollView samsung_repair_firmware_scroll_view;
    //install update firmware
    private RelativeLayout samsung_install_update_firmware;
    private ScrollView samsung_install_update_firmware_scroll_view;
    //install repair firmware
    private RelativeLayout samsung_install_repair_firmware;
    private ScrollView samsung_install_Repair_firmware_scroll_view;
    //install pit firmware
    private RelativeLayout samsung_install_pit_firmware;
    private ScrollView samsung_install_pit_firmware_scroll_view;

    private LinearLayout leftArrow;
    private AdLoader adLoader;
    /**
     * The ad currently on screen, or null before the first load; it is destroyed when replaced and
     * when the activity is destroyed.
     */
    private NativeAd nativeAd;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because loadViews and every findViewById below look up
        // views in it.
        setContentView(R.layout.activity_samsung);
        //samsung view components
        loadViews();
        //Menu
        drawerLayout = findViewById(R.id.samsung_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView custom_toolbar_title = findViewById(R.id.custom_toolbar_title);
        //set title
        custom_toolbar_title.setText("خطوات تفليش هواتف Samsung");
        setSupportActionBar(toolbar);
        //Actions
        //leftArrow
        leftArrow = findViewById(R.id.back_icon);
        // The back arrow closes this screen rather than moving within the guide.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //navigation view
        setNavigationView(toolbar);
        // Requested last, because the load callback looks up the ad frame in the layout set above.
        refreshAd();
    }

    /**
     * Builds an AdLoader for the unit id held in string resources and issues one request; the
     * result arrives later through the callbacks below.
     */
    private void refreshAd() {

        // Video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        adLoader = new AdLoader.Builder(SamsungActivity.this, SamsungActivity.this.getString(R.string.admob_nativeAds))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                    @SuppressLint("InflateParams")
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                        // The ad can arrive after the user has left or during a rotation, when
                        // this instance is going away; the ad is then released and no views are
                        // touched.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            unifiedNativeAd.destroy();
                            return;
                        }
                        // Only one ad is kept: the previous one is destroyed before the reference
                        // moves to the new ad.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        nativeAd = unifiedNativeAd;

                        FrameLayout frameLayout = findViewById(R.id.samsung_native_ad_home);
                        LayoutInflater inflater = getLayoutInflater();
                        // Inflated with no parent because it is attached to the frame by hand a
                        // few lines below.
                        @SuppressLint("InflateParams") View adView = inflater.inflate(R.layout.native_ad_template, null);
                        populateNativeAdView(unifiedNativeAd, adView);
                        // Clearing the frame first keeps at most one ad view in it even if loads
                        // repeat.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }

                }).withAdListener(new AdListener() {
                    // A failed load leaves the ad frame and nativeAd as they were.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .build();

        // Load ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Applies the default template style, then binds the ad to the TemplateView inside the
     * inflated layout.
     */
    private void populateNativeAdView(NativeAd nativeAd, View adView) {

        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        // Releases the last loaded ad before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Wires the drawer: the toggle tracks drawer state but its own icon is hidden, so the custom
     * menu_grid view opens the drawer instead.
     */
    private void setNavigationView(Toolbar toolbar) {

        LinearLayout menu_grid = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Raises the navigation view in its parent's drawing and touch order so its items receive
        // taps.
        navigationView.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        //Hide default Drawable
        toggle.setDrawerIndicatorEnabled(false);
        menu_grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawerLayout) findViewById(R.id.samsung_layout)).openDrawer(GravityCompat.START);
            }
        });


        // The toggle must listen to the drawer and sync once so its state matches whether the
        // drawer starts open or closed.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Every branch, including unknown ids, falls through to closing the drawer, and returning
        // true marks the tapped item as selected.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.nav_home:
                    // Opens the main screen and finishes this one so it does not stay on the back
                    // stack.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    break;
                case R.id.nav_facebook:
                    // Opens an external page in a new task, leaving this screen where it is.
                    Intent intent_link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/example-page/"));
                    intent_link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    //Intent.FLAG_ACTIVITY_SINGLE_TOP - If set, the activity will not be launched if it is already running at the top of the history stack.
                    //Intent.FLAG_ACTIVITY_NEW_TASK - If set, this activity will become the start of a new task on this history stack.
                    startActivity(intent_link);
                    break;
                case R.id.nav_info:
                    // The about screen receives this activity's class under the key activityClass,
                    // and this screen then finishes.
                    Intent aboutUsIntent = new Intent(this, AboutUsActivity.class);
                    // set the activity class name:
                    Bundle args = new Bundle();
                    args.putSerializable("activityClass", SamsungActivity.class);
                    aboutUsIntent.putExtras(args);
                    // call the activity of about us
                    startActivity(aboutUsIntent);
                    finish();
                    break;
                case R.id.nav_share:
                    // Plain text is shared through a system chooser, so the user picks the target
                    // app each time.
                    Intent intent_message = new Intent(Intent.ACTION_SEND);
                    intent_message.setType("text/plain");
                    //put extra description
                    String shareBody = "https://short.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامر الخطيب\n" +
                            "الأردن\n" +
                            "E-mail: developer@example.com";
                    intent_message.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent_message.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(Intent.createChooser(intent_message, "مشاركة عبر"));
                    break;
                case R.id.nav_exit:
                    // Sends the user to the home screen and finishes this activity; the app
                    // process itself is not ended.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                    break;
                default:
                    break;
            }
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Caches every view the click handlers use; it must run after setContentView, or these lookups
     * find nothing.
     */
    private void loadViews() {
        //samsung view
        samsung_view = findViewById(R.id.samsung_view);
        //viewFlipper
        samsung_view_flipper = findViewById(R.id.samsung_view_flipper);
        samsung_scroll_view_1 = findViewById(R.id.samsung_scroll_view_1);
        samsung_scroll_view_2 = findViewById(R.id.samsung_scroll_view_2);
        samsung_scroll_view_3 = findViewById(R.id.samsung_scroll_view_3);
        samsung_scroll_view_4 = findViewById(R.id.samsung_scroll_view_4);
        //install drivers
        samsung_install_drivers = findViewById(R.id.samsung_install_drivers);
        samsung_install_drivers_scroll_view = findViewById(R.id.samsung_install_drivers_scroll_view);
        //update firmware
        samsung_update_firmware = findViewById(R.id.samsung_update_firmware);
        samsung_update_firmware_scroll_view = findViewById(R.id.samsung_update_firmware_scroll_view);
        //repair firmware
        samsung_repair_firmware = findViewById(R.id.samsung_repair_firmware);
        samsung_repair_firmware_scroll_view = findViewById(R.id.samsung_repair_firmware_scroll_view);
        //install update firmware
        samsung_install_update_firmware = findViewById(R.id.samsung_install_update_firmware);
        samsung_install_update_firmware_scroll_view = findViewById(R.id.samsung_install_update_firmware_scroll_view);
        //install repair firmware
        samsung_install_repair_firmware = findViewById(R.id.samsung_install_repair_firmware);
        samsung_install_Repair_firmware_scroll_view = findViewById(R.id.samsung_install_Repair_firmware_scroll_view);
        //install pit firmware
        samsung_install_pit_firmware = findViewById(R.id.samsung_install_pit_firmware);
        samsung_install_pit_firmware_scroll_view = findViewById(R.id.samsung_install_pit_firmware_scroll_view);
    }

    /**
     * The View argument matches the signature Android expects for click handlers named in layout
     * XML, and it is not read. ViewFlipper wraps around, so from the first page this goes to the
     * last.
     */
    public void samsungPreviousView(View view) {
        //The method showPrevious() is used to move back to the previous view.
        samsung_view_flipper.showPrevious();
        // All four pages are reset to the top, not just the new one, so whichever page comes up
        // starts at its beginning.
        samsung_scroll_view_1.scrollTo(0, 0);
        samsung_scroll_view_2.scrollTo(0, 0);
        samsung_scroll_view_3.scrollTo(0, 0);
        samsung_scroll_view_4.scrollTo(0, 0);
    }

    /**
     * Mirror of samsungPreviousView; from the last page showNext wraps to the first.
     */
    public void samsungNextView(View view) {
        //The method showNext() shows the next view.
        samsung_view_flipper.showNext();
        samsung_scroll_view_1.scrollTo(0, 0);
        samsung_scroll_view_2.scrollTo(0, 0);
        samsung_scroll_view_3.scrollTo(0, 0);
        samsung_scroll_view_4.scrollTo(0, 0);
    }

    /**
     * Swaps the main guide for the drivers section and starts it at the top; samsungDriversHome
     * undoes the swap.
     */
    public void samsungDrivers(View view) {
        samsung_install_drivers.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_install_drivers_scroll_view.scrollTo(0, 0);
    }

    /**
     * Brings back the main guide as it was left, with the same flipper page and scroll position.
     */
    public void samsungDriversHome(View view) {
        samsung_install_drivers.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }

    /**
     * Same swap pattern for the update firmware section.
     */
    public void updateFirmware(View view) {
        samsung_update_firmware.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_update_firmware_scroll_view.scrollTo(0, 0);
    }

    /**
     * Returns from the update firmware section to the main guide.
     */
    public void samsungUpdateFirmwareHome(View view) {
        samsung_update_firmware.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the repair firmware section from its top and hides the main guide.
     */
    public void repairFirmware(View view) {
        samsung_repair_firmware.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_repair_firmware_scroll_view.scrollTo(0, 0);
    }

    /**
     * Hides the repair firmware section and shows the main guide again.
     */
    public void samsungRepairFirmwareHome(View view) {
        samsung_repair_firmware.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the install-update section, resetting its scroll so it always starts at the first
     * step.
     */
    public void installUpdateFirmware(View view) {
        samsung_install_update_firmware.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_install_update_firmware_scroll_view.scrollTo(0, 0);
    }

    /**
     * Closes the install-update section back to the main guide.
     */
    public void InstallUpdateFirmwareHome(View view) {
        samsung_install_update_firmware.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the install-repair section at its top, in place of the main guide.
     */
    public void installRepairFirmware(View view) {
        samsung_install_repair_firmware.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_install_Repair_firmware_scroll_view.scrollTo(0, 0);
    }

    /**
     * Closes the install-repair section back to the main guide.
     */
    public void InstallRepairFirmwareHome(View view) {
        samsung_install_repair_firmware.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the PIT section at its top, in place of the main guide.
     */
    public void installPitFirmware(View view) {
        samsung_install_pit_firmware.setVisibility(View.VISIBLE);
        samsung_view.setVisibility(View.GONE);
        samsung_install_pit_firmware_scroll_view.scrollTo(0, 0);
    }

    /**
     * Closes the PIT section; the section's scroll position is kept until it is opened again.
     */
    public void InstallPitFirmwareHome(View view) {
        samsung_install_pit_firmware.setVisibility(View.GONE);
        samsung_view.setVisibility(View.VISIBLE);
    }
}
