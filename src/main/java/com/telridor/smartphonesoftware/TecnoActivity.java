/*
 * Shows a step-by-step guide for flashing TECNO phones: a main view with a flipper of pages, plus
 * three detail panels (drivers, SP Flash Tool, secure boot) that each replace the main view while
 * open. onCreate sets the layout, caches the views in fields, wires the toolbar, back arrow and
 * navigation drawer, then requests a native AdMob ad. The public methods that take a View have the
 * signature Android uses for onClick handlers named in layout XML. They rely on LoadViews having
 * filled the fields, so they only work after onCreate has run.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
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

public class TecnoActivity extends AppCompatActivity {

    /**
     * The main guide container; each of the next three panels is shown with it hidden, and hidden
     * again when it is restored.
     */
    private RelativeLayout tecno_view;
    private RelativeLayout tecno_install_drivers;
    private RelativeLayout tecno_sp_flash_tool;
    private RelativeLayout tecno_secure_boot;

    private ViewFlipper tecno_view_flipper;

    /**
     * Page scroll views that are reset to the top whenever the flipper changes page, so each page
     * opens at its start.
     */
    private ScrollView tecno_mediatek_scroll_view_1;
    private ScrollView tecno_mediatek_scroll_view_2;
    private ScrollView tecno_mediatek_scroll_view_3;
    private ScrollView tecno_mediatek_scroll_view_4;

    private ScrollView tecno_install_drivers_scroll_view;
    private ScrollView tecno_sp_flash_tool_scroll_view;
    private ScrollView tecno_secure_boot_scroll_view;

    //Google AdMob
    private NativeAd nativeAd;
    /**
     * nativeAd holds the ad currently on screen so it can be destroyed when a newer ad replaces it
     * or when the activity is destroyed.
     */
    private AdLoader adLoader;

    DrawerLayout drawerLayout;
    private LinearLayout leftArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before LoadViews and every findViewById below, which find nothing until the
        // content view is set.
        setContentView(R.layout.activity_tecno);

        LoadViews();

        drawerLayout = findViewById(R.id.tecno_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView toolbar_Title = findViewById(R.id.custom_toolbar_title);
        toolbar_Title.setText("خطوات تفليش هواتف TECNO");
        // The toolbar has to be installed as the action bar before the drawer toggle is built from
        // it.
        setSupportActionBar(toolbar);

        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });


        setNavigationView(toolbar);

        // Called last so the ad callback can find the ad container in the already inflated layout.
        refreshAd();
    }

    //Start Google AdMob --

    private void refreshAd() {
        final VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();

        // The ad unit id comes from a string resource; loading is asynchronous and results arrive
        // in the listener below.
        adLoader = new AdLoader.Builder(this, getString(R.string.admob_nativeAds))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    // OnNativeAdLoadedListener implementation.
                public void onNativeAdLoaded(NativeAd ad) {
                    // If the activity is going away, don't inflate the ad; destroy it instead.
                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        ad.destroy();
                        return;
                    }
                    // Destroy the previous ad before replacing it.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }

                    // From here this activity owns the ad and is responsible for destroying it.
                    nativeAd = ad;

                    FrameLayout frameLayout = findViewById(R.id.tecno_native_ad_home);
                    // Inflated with no parent and attached below; removeAllViews first keeps
                    // exactly one ad view in the container after each load.
                    View adView = getLayoutInflater().inflate(R.layout.native_ad_template, null);
                    populateNativeAdView(ad, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }).withAdListener(new AdListener() {
                    @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build())
                .build();

        // Fires the request; nothing is shown until onNativeAdLoaded runs.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Populates a {@link View} object with data from a {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, View adView) {

        TemplateView template =  adView.findViewById(R.id.id_ad_template_view);
        // A style built with no options, so the template keeps its default look.
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        template.setStyles(styles);
        template.setNativeAd(nativeAd);

    }

    @Override
    protected void onDestroy() {
        // Releases the ad before the activity's own teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
    //END Google AdMob --




    private void setNavigationView(Toolbar toolbar){

        LinearLayout menu_button = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        //bring the NavigationView above the scrim (dark layer that appears when the drawer is open):
        navigationView.bringToFront();

        // The toggle only syncs drawer state here; its indicator is disabled, so the custom menu
        // button below opens the drawer instead.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(TecnoActivity.this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);

        menu_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                DrawerLayout mDrawerLayout = findViewById(R.id.tecno_layout);
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });

        drawerLayout.addDrawerListener(toggle);
        // Syncs the toggle with the drawer's current open or closed state after the listener is
        // added.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(item -> {

            // Item ids that match no case do nothing, but the drawer still closes and the
            // selection is still reported as handled.
            switch (item.getItemId()){

                case R.id.nav_home:
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    // Replaces this screen with MainActivity rather than stacking it on top.
                    finish();
                    break;

                case R.id.nav_facebook:
                    String link = "https://www.facebook.com/example-page/";
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    // NEW_TASK lets the viewer open in its own task; the link opens in whichever
                    // app handles it.
                    facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(facebookIntent);
                    break;

                case R.id.nav_share:
                    String subject = "https://bit.ly/example \n" +"الرجاء اعطائنا ملاحظاتك على التطبيق"+"\n"+ "رايك يهمنا" +"\n"+
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا"+"\n"+ "سامي حداد" +"\n"+
                            "الأردن"+"\n" + "E-mail: contact@example.com";
                    Intent send_intent = new Intent(Intent.ACTION_SEND);
                    send_intent.setType("text/plain");
                    send_intent.putExtra(Intent.EXTRA_TEXT, subject);
                    send_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The chooser lets the user pick the sharing app and shows its title instead
                    // of using a default app.
                    startActivity(Intent.createChooser(send_intent, "مشاركة عبر"));
                    break;

                case R.id.nav_info:
                    Intent aboutIntent = new Intent(this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // Class objects are Serializable, so this activity's class can travel in the
                    // bundle under the key "activityClass".
                    bundle.putSerializable("activityClass", TecnoActivity.class);
                    aboutIntent.putExtras(bundle);
                    startActivity(aboutIntent);
                    finish();
                    break;

                case R.id.nav_exit:
                    // Starting the home screen sends the app to the background; finish closes only
                    // this activity.
                    Intent exitIntent = new Intent(Intent.ACTION_MAIN);
                    exitIntent.addCategory(Intent.CATEGORY_HOME);
                    exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(exitIntent);
                    finish();
                    break;
            }

            // Runs for every item, even after finish(), which closes the drawer on a screen that
            // is already closing.
            drawerLayout.closeDrawer(Gravity.START);
            // Returning true marks the item as selected.
            return true;
        });
    }


    private void LoadViews(){

        tecno_view = findViewById(R.id.tecno_view);
        tecno_install_drivers = findViewById(R.id.tecno_install_drivers);
        tecno_sp_flash_tool = findViewById(R.id.tecno_sp_flash_tool);
        tecno_secure_boot = findViewById(R.id.tecno_secure_boot);

        tecno_view_flipper = findViewById(R.id.tecno_view_flipper);

        tecno_mediatek_scroll_view_1 = findViewById(R.id.tecno_mediatek_scroll_view_1);
        tecno_mediatek_scroll_view_2 = findViewById(R.id.tecno_mediatek_scroll_view_2);
        tecno_mediatek_scroll_view_3 = findViewById(R.id.tecno_mediatek_scroll_view_3);
        tecno_mediatek_scroll_view_4 = findViewById(R.id.tecno_mediatek_scroll_view_4);

        tecno_install_drivers_scroll_view = findViewById(R.id.tecno_install_drivers_scroll_view);
        tecno_sp_flash_tool_scroll_view = findViewById(R.id.tecno_sp_flash_tool_scroll_view);
        tecno_secure_boot_scroll_view = findViewById(R.id.tecno_secure_boot_scroll_view);
    }

    public void tecnoNextView(View view){
        // ViewFlipper wraps around: with four children and the fourth shown, showNext moves to the
        // first.
        tecno_view_flipper.showNext();

        // All four are reset because the code does not track which page was left.
        tecno_mediatek_scroll_view_1.scrollTo(0, 0);
        tecno_mediatek_scroll_view_2.scrollTo(0, 0);
        tecno_mediatek_scroll_view_3.scrollTo(0, 0);
        tecno_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    public void tecnoPreviousView(View view){
        // Wraps the other way, so from the first page it goes to the last.
        tecno_view_flipper.showPrevious();

        tecno_mediatek_scroll_view_1.scrollTo(0, 0);
        tecno_mediatek_scroll_view_2.scrollTo(0, 0);
        tecno_mediatek_scroll_view_3.scrollTo(0, 0);
        tecno_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    public void tecnoMtkDrivers(View view){
        // Shows the drivers panel in place of the main view and opens it at the top.
        tecno_install_drivers.setVisibility(View.VISIBLE);
        tecno_view.setVisibility(View.GONE);
        tecno_install_drivers_scroll_view.scrollTo(0, 0);
    }

    public void tecnoMtkDriversHome(View view){
        tecno_install_drivers.setVisibility(View.GONE);
        tecno_view.setVisibility(View.VISIBLE);
        // Resets only the third page's scroll on return, while the two Home handlers below reset
        // the fourth.
        tecno_mediatek_scroll_view_3.scrollTo(0, 0);
    }

    public void tecnoSPFlashTool(View view){
        tecno_sp_flash_tool.setVisibility(View.VISIBLE);
        tecno_view.setVisibility(View.GONE);
        // Opens the flash tool instructions at their top, whatever position was left from an
        // earlier visit.
        tecno_sp_flash_tool_scroll_view.scrollTo(0, 0);
    }

    public void tecnoSPFlashToolHome(View view){
        tecno_sp_flash_tool.setVisibility(View.GONE);
        tecno_view.setVisibility(View.VISIBLE);
        // Hides the flash tool panel, restores the main view and scrolls the fourth page back to
        // its start.
        tecno_mediatek_scroll_view_4.scrollTo(0, 0);
    }

    public void tecnoSecureBoot(View view){
        tecno_secure_boot.setVisibility(View.VISIBLE);
        tecno_view.setVisibility(View.GONE);
        // Same panel swap as the drivers handler, for the secure boot instructions.
        tecno_secure_boot_scroll_view.scrollTo(0, 0);
    }

    public void tecnoSecureBootHome(View view){
        tecno_secure_boot.setVisibility(View.GONE);
        tecno_view.setVisibility(View.VISIBLE);
        // Restores the main view and resets the fourth page, like the flash tool return handler.
        tecno_mediatek_scroll_view_4.scrollTo(0, 0);
    }
}
