/*
 * Runs a step-by-step guide screen made of RelativeLayout panels, with the navigation drawer and a
 * native ad on top. Only one panel is meant to be visible at a time: each public method taking a
 * View hides one panel, shows another and scrolls the new one to the top, and that signature is
 * the one Android requires of onClick handlers declared in layout XML. Panels with several pages
 * hold a ViewFlipper whose pages are ScrollViews. FLAG is the only state shared between handlers:
 * it records which of the two entry branches (new_vivo or old_vivo) was opened, so the shared
 * SD-card and flash-tool panels know where to return. onCreate must set the content view before
 * LoadViews and before setNavigationView, which also starts the ad load that onDestroy cleans up.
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

public class VivoActivity extends AppCompatActivity {
    /**
     * The ad currently shown in the ad frame, kept so it can be destroyed when a newer ad replaces
     * it and when the activity is destroyed.
     */
    private NativeAd nativeAd;

    private AdLoader adLoader;
    /**
     * The two entry branches; flashingUsingSDCard and flashingUsingFlashTool read their visibility
     * to find which one is open.
     */
    private RelativeLayout new_vivo, old_vivo;

    private ScrollView new_vivo_scroll_view_1, new_vivo_scroll_view_2;
    private ScrollView old_vivo_scroll_view_1, old_vivo_scroll_view_2;
    private ScrollView mediatek_scroll_view_1, mediatek_scroll_view_2, mediatek_scroll_view_3;


    /**
     * Each flipper holds the pages of one multi-page panel; handlers reset them to page 0 on entry
     * and step them with showNext and showPrevious.
     */
    private ViewFlipper new_vivo_view_flipper, old_vivo_view_flipper, install_rom_by_sd_view_flipper;
    private ViewFlipper mediatek_flashing_view_flipper;

    // Scroll View of SD card and wipe data Panel
    private ScrollView sd_card_scroll_view_1, sd_card_scroll_view_2, sd_card_scroll_view_3, wipe_data_scroll_view;

    // Scroll View of qualcomm and mediatek Panel
    private ScrollView flashing_tool_scroll_view, install_mediatek_drivers_scroll_view, sp_flash_tool_scroll_view, vivo_secure_boot_scroll_view;


    private RelativeLayout install_rom_by_sd, vivo_flashing_tools, vivo_qualcomm_flash, mediatek_flashing, vivo_wipe_data, vivo_install_drivers, vivo_secure_boot;
    private RelativeLayout vivo_sp_flash_tool;
    /**
     * The starting panel, hidden while either entry branch is shown and restored by newVivoHome
     * and oldVivoHome.
     */
    private LinearLayout vivo_read_info_step;

    DrawerLayout drawerLayout;

    /**
     * 1 after openNewVivoInfo, 0 after openOldVivoInfo; the int default of 0 matches the old
     * branch, and the SD-card and flash-tool panels can only be opened while a branch is visible,
     * so one of the two calls has already run by then.
     */
    private int FLAG;
    private LinearLayout leftArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vivo);

        // Must follow setContentView, because findViewById looks up the layout just set and would
        // otherwise return null for every field.
        LoadViews();

        // Assigned before setNavigationView, which passes this field to the drawer toggle and
        // registers the toggle on it.
        drawerLayout = findViewById(R.id.vivo_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);

        TextView customTitle = findViewById(R.id.custom_toolbar_title);
        customTitle.setText("خطوات تفليش هواتف ViVO");

        setSupportActionBar(toolbar);

        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Besides wiring the drawer, setNavigationView ends by starting the native ad load.
        setNavigationView(toolbar);
    }

    private void setNavigationView(Toolbar toolbar) {

        LinearLayout menuGridApp = findViewById(R.id.menu_grid_app);

        NavigationView nav_view = findViewById(R.id.nav_view);
        // Moves the navigation view to the end of its parent's child order, so it is drawn last
        // and receives touches before the content beneath it.
        nav_view.bringToFront();
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // The toolbar's own drawer icon is turned off; the drawer is opened only through the
        // menuGridApp click handler below.
        toggle.setDrawerIndicatorEnabled(false);

        menuGridApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DrawerLayout drawerLayout = findViewById(R.id.vivo_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // The toggle still listens to drawer events and is synced so its state matches whether the
        // drawer is open.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Every branch falls through to closing the drawer, including nav_exit, which is the last
        // case and so needs no break. Returning true marks the tapped item as selected.
        nav_view.setNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {

                case R.id.nav_home: {
                    Intent i = new Intent(VivoActivity.this, MainActivity.class);
                    startActivity(i);
                    // Finishing here keeps this screen out of the back stack once the main screen
                    // is open.
                    finish();
                    break;
                }

                case R.id.nav_facebook: {
                    String address = "https://www.facebook.com/ExamplePage/";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                    // The external page opens in whatever app handles ACTION_VIEW for the URL;
                    // this screen stays open underneath.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                }

                case R.id.nav_share: {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareMessage = "https://link.example/app " + "\n" + "الرجاء اعطائنا ملاحظاتك على التطبيق" + "\n" + "رايك يهمنا" + "\n" + "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا" + "\n" + "فلان الفلاني" + "\n" + "الأردن" + "\nE-mail: developer@mail.example";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The chooser wrapper shows the app picker on every share instead of letting a
                    // saved default app take the text.
                    startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));
                    break;
                }

                case R.id.nav_info: {

                    Intent i = new Intent(VivoActivity.this, AboutUsActivity.class);
                    Bundle b = new Bundle();
                    // Class implements Serializable, so this activity's Class object can travel in
                    // the bundle under the "activityClass" key.
                    b.putSerializable("activityClass", VivoActivity.class);
                    i.putExtras(b);
                    startActivity(i);
                    finish();
                    break;
                }

                case R.id.nav_exit: {
                    // ACTION_MAIN with CATEGORY_HOME brings up the device home screen, and finish
                    // then closes this activity.
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                }
            }
            DrawerLayout drawerLayout = findViewById(R.id.vivo_layout);
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        refreshAd();
    }


    /**
     * Builds an AdLoader for the native ad unit named in resources and requests one ad; each
     * delivered ad replaces the content of the vivo_native_ad_home frame.
     */
    private void refreshAd() {

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.admob_nativeAds));
        adLoader = builder.forNativeAd(ad -> {

            // If this callback occurs after the activity is destroyed, you must call
            // destroy and return or you may get a memory leak.
            if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                ad.destroy();
                return;
            }

            // The earlier ad is released before the field is overwritten, so only one ad object is
            // held at a time.
            if (nativeAd != null) {
                nativeAd.destroy();
            }

            nativeAd = ad;
            FrameLayout frameLayout =
                    findViewById(R.id.vivo_native_ad_home);
            // Inflated with a null root, so the view receives layout params from the FrameLayout
            // when it is added below.
            View adView = getLayoutInflater().inflate(R.layout.native_ad_template, null);
            populateNativeAdView(ad, adView);
            // Clearing the frame first keeps exactly one ad view in it, however many ads arrive.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);

        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad in the TemplateView of the inflated template using default styles; setStyles is
     * called before setNativeAd.
     */
    private void populateNativeAdView(NativeAd nativeAd, View adView) {
        TemplateView templateView = adView.findViewById(R.id.id_ad_template_view);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();

        templateView.setStyles(styles);
        templateView.setNativeAd(nativeAd);
    }

    @Override
    protected void onDestroy() {
        // Releases the last shown ad. A late ad callback does not reach this field, because the
        // callback destroys the ad itself once the activity is destroyed or finishing.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Caches every panel, flipper and scroll view the click handlers use. Each id must exist in
     * activity_vivo; a missing one leaves its field null and the handler that uses it fails with a
     * NullPointerException.
     */
    private void LoadViews() {
        new_vivo_view_flipper = findViewById(R.id.new_vivo_view_flipper);
        old_vivo_view_flipper = findViewById(R.id.old_vivo_view_flipper);
        install_rom_by_sd_view_flipper = findViewById(R.id.install_rom_by_sd_view_flipper);
        mediatek_flashing_view_flipper = findViewById(R.id.mediatek_flashing_view_flipper);

        vivo_read_info_step = findViewById(R.id.vivo_read_info_step);
        install_rom_by_sd = findViewById(R.id.install_rom_by_sd);
        vivo_flashing_tools = findViewById(R.id.vivo_flashing_tools);
        vivo_qualcomm_flash = findViewById(R.id.vivo_qualcomm_flash);
        mediatek_flashing = findViewById(R.id.mediatek_flashing);
        vivo_install_drivers = findViewById(R.id.vivo_install_drivers);
        vivo_sp_flash_tool = findViewById(R.id.vivo_sp_flash_tool);
        vivo_secure_boot = findViewById(R.id.vivo_secure_boot);

        new_vivo = findViewById(R.id.new_vivo);
        old_vivo = findViewById(R.id.old_vivo);
        vivo_wipe_data = findViewById(R.id.vivo_wipe_data);

        new_vivo_scroll_view_1 = findViewById(R.id.new_vivo_scroll_view_1);
        new_vivo_scroll_view_2 = findViewById(R.id.new_vivo_scroll_view_2);

        old_vivo_scroll_view_1 = findViewById(R.id.old_vivo_scroll_view_1);
        old_vivo_scroll_view_2 = findViewById(R.id.old_vivo_scroll_view_2);

        sd_card_scroll_view_1 = findViewById(R.id.sd_card_scroll_view_1);
        sd_card_scroll_view_2 = findViewById(R.id.sd_card_scroll_view_2);
        sd_card_scroll_view_3 = findViewById(R.id.sd_card_scroll_view_3);

        wipe_data_scroll_view = findViewById(R.id.wipe_data_scroll_view);

        flashing_tool_scroll_view = findViewById(R.id.flashing_tool_scroll_view);

        mediatek_scroll_view_1 = findViewById(R.id.mediatek_scroll_view_1);
        mediatek_scroll_view_2 = findViewById(R.id.mediatek_scroll_view_2);
        mediatek_scroll_view_3 = findViewById(R.id.mediatek_scroll_view_3);

        install_mediatek_drivers_scroll_view = findViewById(R.id.install_mediatek_drivers_scroll_view);
        sp_flash_tool_scroll_view = findViewById(R.id.sp_flash_tool_scroll_view);
        vivo_secure_boot_scroll_view = findViewById(R.id.vivo_secure_boot_scroll_view);
    }

    // 1. هذه الخطوة خاصة بالاجهزة الجديدة ؟_1
    public void openNewVivoInfo(View view) {
        // Swaps the start panel for the new branch, rewinds its flipper to page 0 and scrolls that
        // page to the top, so a re-entry never resumes mid-guide, and sets FLAG to 1 for the
        // shared panels.
        vivo_read_info_step.setVisibility(View.GONE);
        new_vivo.setVisibility(View.VISIBLE);
        new_vivo_view_flipper.setDisplayedChild(0);
        new_vivo_scroll_view_1.scrollTo(0, 0);
        FLAG = 1;
    }

    // 2. هذه الخطوة خاصة بالأجهزة القديمة؟_2
    public void openOldVivoInfo(View view) {
        // Same as openNewVivoInfo for the old branch, and sets FLAG to 0.
        vivo_read_info_step.setVisibility(View.GONE);
        old_vivo.setVisibility(View.VISIBLE);
        old_vivo_view_flipper.setDisplayedChild(0);
        old_vivo_scroll_view_1.scrollTo(0, 0);
        FLAG = 0;
    }

    public void newVivoNextView(View view) {
        // ViewFlipper wraps around: showNext on the last page goes back to page 0, and
        // showPrevious on page 0 goes to the last page.
        new_vivo_view_flipper.showNext();
        // Both pages are scrolled to the top because the handler does not track which page is now
        // showing.
        new_vivo_scroll_view_1.scrollTo(0, 0);
        new_vivo_scroll_view_2.scrollTo(0, 0);
    }

    public void newVivoPreviousView(View view) {
        new_vivo_view_flipper.showPrevious();
        new_vivo_scroll_view_1.scrollTo(0, 0);
        new_vivo_scroll_view_2.scrollTo(0, 0);
    }

    public void newVivoHome(View view) {
        // The flipper page is left as is; openNewVivoInfo rewinds it to page 0 on the next entry.
        new_vivo.setVisibility(View.GONE);
        vivo_read_info_step.setVisibility(View.VISIBLE);
    }

    public void oldVivoNextView(View view) {
        old_vivo_view_flipper.showNext();
        old_vivo_scroll_view_1.scrollTo(0, 0);
        old_vivo_scroll_view_2.scrollTo(0, 0);
    }

    public void oldVivoPreviousView(View view) {
        old_vivo_view_flipper.showPrevious();
        old_vivo_scroll_view_1.scrollTo(0, 0);
        old_vivo_scroll_view_2.scrollTo(0, 0);
    }

    public void oldVivoHome(View view) {
        old_vivo.setVisibility(View.GONE);
        vivo_read_info_step.setVisibility(View.VISIBLE);
    }

    public void flashingUsingSDCard(View view) {

        // The branch that is visible is the one replaced by the SD-card panel. If neither branch
        // is visible, the call does nothing.
        if (new_vivo.getVisibility() == View.VISIBLE) {
            new_vivo.setVisibility(View.GONE);
            install_rom_by_sd.setVisibility(View.VISIBLE);
            install_rom_by_sd_view_flipper.setDisplayedChild(0);
            sd_card_scroll_view_1.scrollTo(0, 0);
        } else if (old_vivo.getVisibility() == View.VISIBLE) {
            old_vivo.setVisibility(View.GONE);
            install_rom_by_sd.setVisibility(View.VISIBLE);
            install_rom_by_sd_view_flipper.setDisplayedChild(0);
            sd_card_scroll_view_1.scrollTo(0, 0);
        }
    }

    public void installSDNextView(View view) {
        install_rom_by_sd_view_flipper.showNext();
        sd_card_scroll_view_1.scrollTo(0, 0);
        sd_card_scroll_view_2.scrollTo(0, 0);
        sd_card_scroll_view_3.scrollTo(0, 0);
    }

    public void installSDPreviousView(View view) {
        install_rom_by_sd_view_flipper.showPrevious();
        sd_card_scroll_view_1.scrollTo(0, 0);
        sd_card_scroll_view_2.scrollTo(0, 0);
        sd_card_scroll_view_3.scrollTo(0, 0);
    }

    public void sdCardHome(View view) {
        // Visibility cannot be used here, because both branch panels were set to GONE when this
        // panel opened; FLAG is what remembers the branch. The branch's flipper was not changed,
        // so it reopens on the page the user left, with that second page scrolled to the top.
        if (FLAG == 1) {
            new_vivo.setVisibility(View.VISIBLE);
            install_rom_by_sd.setVisibility(View.GONE);
            new_vivo_scroll_view_2.scrollTo(0, 0);
        } else if (FLAG == 0) {
            old_vivo.setVisibility(View.VISIBLE);
            install_rom_by_sd.setVisibility(View.GONE);
            old_vivo_scroll_view_2.scrollTo(0, 0);
        }
    }

    /**
     * Opened from the SD-card panel; vivoWipeDataHome returns there and resets the third SD-card
     * page's scroll, while that panel's flipper keeps its page.
     */
    public void vivoWipeData(View view) {
        install_rom_by_sd.setVisibility(View.GONE);
        vivo_wipe_data.setVisibility(View.VISIBLE);
        wipe_data_scroll_view.scrollTo(0, 0);
    }

    public void vivoWipeDataHome(View view) {
        vivo_wipe_data.setVisibility(View.GONE);
        install_rom_by_sd.setVisibility(View.VISIBLE);
        sd_card_scroll_view_3.scrollTo(0, 0);
    }

    //قسم تفليش الهواتف من خلال الكمبيوتر
    public void flashingUsingFlashTool(View view) {

        // Same choice as flashingUsingSDCard: the visible branch is swapped for the flash-tool
        // panel, and nothing happens if neither branch is visible.
        if (new_vivo.getVisibility() == View.VISIBLE) {
            new_vivo.setVisibility(View.GONE);
            vivo_flashing_tools.setVisibility(View.VISIBLE);
            flashing_tool_scroll_view.scrollTo(0, 0);
        } else if (old_vivo.getVisibility() == View.VISIBLE) {
            old_vivo.setVisibility(View.GONE);
            vivo_flashing_tools.setVisibility(View.VISIBLE);
            flashing_tool_scroll_view.scrollTo(0, 0);
        }
    }

    public void vivoFlashtoolHome(View view) {

        // Like sdCardHome, FLAG decides which branch to restore, since both are GONE while the
        // flash-tool panel is shown.
        if (FLAG == 1) {
            new_vivo.setVisibility(View.VISIBLE);
            vivo_flashing_tools.setVisibility(View.GONE);
            new_vivo_scroll_view_2.scrollTo(0, 0);
        } else if (FLAG == 0) {
            old_vivo.setVisibility(View.VISIBLE);
            vivo_flashing_tools.setVisibility(View.GONE);
            old_vivo_scroll_view_2.scrollTo(0, 0);
        }
    }

    /**
     * Opened from the flash-tool panel; starts the mediatek_flashing flipper at page 0 with its
     * first page at the top.
     */
    public void mediatekflashing(View view) {
        vivo_flashing_tools.setVisibility(View.GONE);
        mediatek_flashing.setVisibility(View.VISIBLE);
        mediatek_flashing_view_flipper.setDisplayedChild(0);
        mediatek_scroll_view_1.scrollTo(0, 0);
    }

    public void mediatekPreviousView(View view) {
        mediatek_flashing_view_flipper.showPrevious();
        mediatek_scroll_view_1.scrollTo(0, 0);
        mediatek_scroll_view_2.scrollTo(0, 0);
        mediatek_scroll_view_3.scrollTo(0, 0);
    }

    /**
     * All three pages are reset to the top because the page now shown is not tracked; past the
     * last page the flipper wraps to page 0.
     */
    public void mediatekNextView(View view) {
        mediatek_flashing_view_flipper.showNext();
        mediatek_scroll_view_1.scrollTo(0, 0);
        mediatek_scroll_view_2.scrollTo(0, 0);
        mediatek_scroll_view_3.scrollTo(0, 0);
    }

    /**
     * Returns to the flash-tool panel without touching the mediatek_flashing flipper, so the next
     * entry through mediatekflashing rewinds it to page 0.
     */
    public void mediatekHome(View view) {
        vivo_flashing_tools.setVisibility(View.VISIBLE);
        mediatek_flashing.setVisibility(View.GONE);
        flashing_tool_scroll_view.scrollTo(0, 0);
    }

    /**
     * Unlike the other panels, this one has no flipper and no scroll view held in a field, so
     * nothing is reset on entry.
     */
    public void qualcommFlashing(View view) {
        vivo_flashing_tools.setVisibility(View.GONE);
        vivo_qualcomm_flash.setVisibility(View.VISIBLE);
    }

    public void qualcommHome(View view) {
        vivo_flashing_tools.setVisibility(View.VISIBLE);
        vivo_qualcomm_flash.setVisibility(View.GONE);
        flashing_tool_scroll_view.scrollTo(0, 0);
    }


    // Mediatek File
    public void installMtkDrivers(View view) {
        // Covers the mediatek_flashing panel without changing its flipper;
        // vivoInstallMtkDriversHome later reshows it on the same page with the second page
        // scrolled to the top.
        vivo_install_drivers.setVisibility(View.VISIBLE);
        mediatek_flashing.setVisibility(View.GONE);
        install_mediatek_drivers_scroll_view.scrollTo(0, 0);
    }

    public void vivoInstallMtkDriversHome(View view) {
        vivo_install_drivers.setVisibility(View.GONE);
        mediatek_flashing.setVisibility(View.VISIBLE);
        mediatek_scroll_view_2.scrollTo(0, 0);
    }

    /**
     * Like installMtkDrivers; vivoSPFlashToolHome returns to mediatek_flashing and resets its
     * third page's scroll.
     */
    public void vivoSPFlashTool(View view) {
        mediatek_flashing.setVisibility(View.GONE);
        vivo_sp_flash_tool.setVisibility(View.VISIBLE);
        sp_flash_tool_scroll_view.scrollTo(0, 0);
    }

    public void vivoSPFlashToolHome(View view) {
        mediatek_flashing.setVisibility(View.VISIBLE);
        vivo_sp_flash_tool.setVisibility(View.GONE);
        mediatek_scroll_view_3.scrollTo(0, 0);
    }

    /**
     * Like vivoSPFlashTool; vivoSecureBootHome also returns to mediatek_flashing with the third
     * page scrolled to the top.
     */
    public void vivoSecureBoot(View view) {
        mediatek_flashing.setVisibility(View.GONE);
        vivo_secure_boot.setVisibility(View.VISIBLE);
        vivo_secure_boot_scroll_view.scrollTo(0, 0);
    }

    public void vivoSecureBootHome(View view) {
        mediatek_flashing.setVisibility(View.VISIBLE);
        vivo_secure_boot.setVisibility(View.GONE);
        mediatek_scroll_view_3.scrollTo(0, 0);
    }
}
