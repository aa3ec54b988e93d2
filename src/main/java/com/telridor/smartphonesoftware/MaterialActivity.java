/*
 * Shows course material in a full-screen WebView. On creation it reads the "url" value under the
 * "material" node of the Realtime Database once, keeps a wait dialog up until that read ends, then
 * loads the address it got. Drawer items call Home or one of the OpenUnit methods, which load a
 * page bundled in the app's assets and close the drawer. Back steps through the WebView's history
 * before leaving. Separately, one native ad is requested and placed in a frame, and the ad on
 * screen is kept in a field so it can be destroyed when replaced or when the activity ends.
 */
package com.telridor.smartphonesoftware;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tashila.pleasewait.PleaseWaitDialog;

public class MaterialActivity extends AppCompatActivity {

    RelativeLayout materialHome;
    WebView myWebView;
    LinearLayout menu_grid_app;
    DrawerLayout drawerLayout;
    TextView custom_toolbar_title;
    Toolbar mToolbar;
    private LinearLayout leftArrow;
    private AdView mAdView;
    PleaseWaitDialog progressFlower;
    /**
     * Root of the Realtime Database, built during field initialization, so it exists before
     * onCreate runs.
     */
    private final DatabaseReference databaseReference = FirebaseDatabase.getInstance().
            getReferenceFromUrl("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/");
    private DatabaseReference itemsRef;
    /**
     * The native ad now on screen. This activity owns it and destroys it when a newer ad replaces
     * it or in onDestroy.
     */
    private NativeAd nativeAd;
    private AdLoader adLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.material_drawer_layout);
        // Created here but shown only when the database read starts; onStop later sets this field
        // to null.
        progressFlower = new PleaseWaitDialog(this);
        //Mapping Toolbar Object
        menu_grid_app = findViewById(R.id.menu_grid_app);
        drawerLayout = findViewById(R.id.materialdrawerLayout);
        mToolbar = findViewById(R.id.toolbar);
        custom_toolbar_title = findViewById(R.id.custom_toolbar_title);
        custom_toolbar_title.setText("المادة التعليمية");
        setSupportActionBar(mToolbar);
        //Show Nav Drawer
        menu_grid_app.setOnClickListener(view -> {
            // Opens the drawer only when it is closed, so repeated taps do nothing extra.
            if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                drawerLayout.openDrawer(Gravity.START);
            }
        });
        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(view -> finish());
        myWebView = findViewById(R.id.webview);
        // JavaScript and DOM storage are turned on so that pages relying on scripts or local
        // storage can run in the view.
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.getSettings().setBuiltInZoomControls(true);
        myWebView.getSettings().setSupportZoom(true);
        // Pinch zoom still works, but no on-screen zoom buttons are drawn.
        myWebView.getSettings().setDisplayZoomControls(false);
        itemsRef = databaseReference.child("material");
        // The dialog is shown before the listener is attached, so it covers the whole read.
        ShowACProgressFlower();
        // A single-value listener fires once with the current data and is then removed, so later
        // database changes do not reload the page.
        itemsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The dialog is dismissed whether or not the node exists, and the value of "url"
                // is loaded in both cases.
                HideACProgressFlower();
                // getValue gives null when the "url" child is absent.
                String url = snapshot.child("url").getValue(String.class);
                myWebView.loadUrl(url);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a cancelled read no page is loaded; the dialog closes and the error message
                // is shown briefly.
                HideACProgressFlower();
                Toast.makeText(MaterialActivity.this, error.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The ad request does not depend on the database read, so either may finish first.
        refreshAd();
    }


    private void refreshAd() {

        // Video ads in the native format start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();

        adLoader = new AdLoader.Builder(this, getString(R.string.admob_nativeAds))
                .forNativeAd(nativeAd -> {
                    // Show the ad.
                    // If this callback occurs after the activity is destroyed, you must call
                    // destroy and return or you may get a memory leak.

                    if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                        nativeAd.destroy();
                        return;
                    }
                    // You must call destroy on old ads when you are done with them,
                    // otherwise you will have a memory leak.
                    if (MaterialActivity.this.nativeAd != null) {
                        MaterialActivity.this.nativeAd.destroy();
                    }
                    MaterialActivity.this.nativeAd = nativeAd;
                    // The frame is emptied before the new view is added, so it never holds more
                    // than one ad view.
                    FrameLayout frameLayout = findViewById(R.id.material_native_ad_home);
                    View adView = getLayoutInflater()
                            .inflate(R.layout.native_ad_template, null);
                    populateNativeAdView(nativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Load failures are ignored.
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .setVideoOptions(videoOptions)
                        .build())
                .build();

        // Each call sends one request; onCreate is the only caller here, so one ad is requested
        // per activity instance.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Wraps the ad in the template view from the inflated layout, applying the default style
     * before the ad is attached.
     */
    private void populateNativeAdView(NativeAd nativeAd, View adView) {
        TemplateView topTemplateView = adView.findViewById(R.id.id_ad_template_view);
        // Set the custom template styles for the top template views.
        NativeTemplateStyle topStyles =
                new NativeTemplateStyle.Builder().build();
        topTemplateView.setStyles(topStyles);
        topTemplateView.setNativeAd(nativeAd);
    }


    @Override
    protected void onDestroy() {
        // Releases the last displayed ad before the activity is torn down.
        if (null != nativeAd) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    private void ShowACProgressFlower() {
        // Skips showing the dialog over an activity that is already closing.
        if (!this.isFinishing()) {
            progressFlower.show();
        }
    }

    private void HideACProgressFlower() {
        // Checked because onStop sets the field to null, after which this method does nothing.
        if (progressFlower != null) {
            progressFlower.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // Back first walks the WebView's page history and only leaves the activity when no earlier
        // page remains.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The public (View) signature is the form an android:onClick layout attribute requires. The
     * android_asset scheme reads from the app's bundled assets folder.
     */
    public void Home(View view) {
        myWebView.loadUrl("file:///android_asset/index.html");
        // Looks up the same view that the drawerLayout field already holds.
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Each OpenUnitN handler loads units/unit_N.html from the assets and closes the drawer, the
     * same as Home; 1 through 12 exist.
     */
    public void OpenUnit1(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_1.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit2(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_2.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit3(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_3.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit4(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_4.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit5(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_5.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit6(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_6.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit7(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_7.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit8(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_8.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit9(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_9.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit10(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_10.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit11(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_11.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    public void OpenUnit12(View view) {
        myWebView.loadUrl("file:///android_asset/units/unit_12.html");
        DrawerLayout drawer = findViewById(R.id.materialdrawerLayout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Dismisses the dialog and drops it on stop so that no dialog stays attached to a hidden
     * window. Calls after this point do not show a dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (progressFlower != null) {
            progressFlower.dismiss();
            progressFlower = null;
        }
    }

}
