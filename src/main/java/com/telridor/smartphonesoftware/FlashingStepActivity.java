/*
 * Shows a two-column grid of five phone brands, each pairing Arabic and English names, a logo and
 * a target activity class, and places the shared navigation drawer and back arrow around it.
 * onCreate builds the item list first, then hands it to FlashingStepAdapter, wires the drawer
 * menu, and starts loading an interstitial ad whose reference is kept in a field. The
 * startActivity(Class) overload opens a brand screen only when Common reports an internet
 * connection; otherwise it shows a red right-to-left warning snackbar.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.FlashingStepAdapter;
import com.telridor.smartphonesoftware.Model.FlashingStep;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class FlashingStepActivity extends AppCompatActivity{

    /**
     * Filled once by getMainList and passed by reference to the adapter; it is not changed
     * afterwards, so no adapter notification is ever issued.
     */
    private ArrayList<FlashingStep> flashingStepList = new ArrayList<>();

    DrawerLayout drawerLayout;
    /**
     * Set by the load callback when an ad arrives and reset to null when loading fails; it stays
     * null until one of those callbacks runs.
     */
    private InterstitialAd mInterstitialAd;
    private GridLayoutManager layoutManager;


    /**
     * Number of entries getMainList builds; each of its four parallel arrays must hold at least
     * this many elements or the loop throws ArrayIndexOutOfBoundsException.
     */
    private static final int ITEM_FEED_COUNT = 5;


    private LinearLayout leftArrow;
    private FlashingStepAdapter flashingStepAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flashing_step);

        // The list must be filled before the adapter is built below, because nothing notifies the
        // adapter of later additions.
        getMainList();

        // Two columns laid out vertically, so the five items fill three rows and the last row
        // holds one item.
        layoutManager = new GridLayoutManager(FlashingStepActivity.this,2, GridLayoutManager.VERTICAL , false);

        drawerLayout = findViewById(R.id.flashing_steps_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.custom_toolbar_title);
        textView.setText("خطوات التفليش");
        setSupportActionBar(toolbar);

        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        RecyclerView flashingStepRecyclerView = findViewById(R.id.FlashingStepsRecyclerView);
        // The third argument 0 is passed to the adapter unchanged.
        flashingStepAdapter = new FlashingStepAdapter(FlashingStepActivity.this,flashingStepList, 0);
        flashingStepRecyclerView.setLayoutManager(layoutManager);
        flashingStepRecyclerView.setAdapter(flashingStepAdapter);
        // Declares that item changes never alter the RecyclerView's own size, which lets it skip
        // re-measuring itself.
        flashingStepRecyclerView.setHasFixedSize(true);

        setNavigationView(toolbar);

        setInterstitialAds();
    }

    private void setNavigationView(Toolbar toolbar) {
        NavigationView navigationView;
        LinearLayout menu_app_layout;

        menu_app_layout = findViewById(R.id.menu_grid_app);
        navigationView = findViewById(R.id.nav_view);
        // Raises the drawer panel above its siblings in the DrawerLayout so it draws on top and
        // receives touches.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                FlashingStepActivity.this,drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Hides the toggle's own hamburger icon, so the drawer is opened through the custom
        // menu_grid_app view below, while the toggle still follows drawer slide events.
        toggle.setDrawerIndicatorEnabled(false);

        menu_app_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.flashing_steps_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });



        drawerLayout.addDrawerListener(toggle);
        // Called after the toggle is registered so its state matches whether the drawer is already
        // open.
        toggle.syncState();

        // Every selection, including an unrecognised id that matches no case, ends by closing the
        // drawer and returning true so the item counts as handled.
        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.nav_home:
                    // Going home or to the about screen finishes this activity, so Back does not
                    // return here.
                    startActivity(new Intent(FlashingStepActivity.this,MainActivity.class));
                    finish();
                    break;
                case R.id.nav_facebook:
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/sample-page/"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    break;
                case R.id.nav_info:
                    Intent activity_info_intent = new Intent(FlashingStepActivity.this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // The about screen receives this activity's class under the key activityClass.
                    bundle.putSerializable("activityClass", FlashingStepActivity.class); // Key, value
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
                    // Sends the user to the launcher home screen; finish removes only this
                    // activity, not the rest of the task.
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
     * Builds the item list from parallel arrays, where index i of each array supplies one
     * FlashingStep. Entry 2, for example, pairs the Infinix names with InfinixActivity and the
     * infinix logo. Adding a brand means extending all four arrays and ITEM_FEED_COUNT together.
     */
    private void getMainList(){

        String[] names_Ar = {"هواتف سامسونج","هواتف تكنو","هواتف إنفينكس","هواتف فيفو","هواتف آيفون"};
        String[] names_En = {"Samsung Phones","Tecno Phones","Infinix Phones","VIVO Phones","IPhone Phones"};
        Class clases[] = {SamsungActivity.class,TecnoActivity.class,InfinixActivity.class,VivoActivity.class,AppleActivity.class};

        int picture[] = {R.drawable.samsung_logo,R.drawable.tecno_logo,R.drawable.infinix_logo,R.drawable.vivo_logo,R.drawable.apple_logo};
        FlashingStep flashingStep;

        for (int i=0;i<ITEM_FEED_COUNT;i++){
            flashingStep = new FlashingStep(names_Ar[i],names_En[i],clases[i],picture[i]);
            flashingStepList.add(flashingStep);
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }


    /**
     * Returns exactly what Common.isConnectedToInternet reports for this context.
     */
    private boolean CheckConnection() {
        if (!Common.isConnectedToInternet(this)){
            return false;
        }else {
            return true;
        }
    }

    private void showSnackbar(){
        Snackbar snackbar;

        // The snackbar is anchored to the DrawerLayout root and stays for Snackbar.LENGTH_LONG.
        snackbar = Snackbar.make(findViewById(R.id.flashing_steps_layout), "تحقق من الإتصال بالشبكة ...", Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        snackbar.setBackgroundTint(Color.parseColor("#ef5350"))
                .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE);
        // Forces right-to-left layout on the snackbar view to match its Arabic message.
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        snackbar.getView().setElevation(0);
        view.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_radio_button_unchecked_24));
        TextView textView = view.findViewById(R.id.snackbar_text);
        // Places the exclamation-mark icon on the right of the message, spaced by the
        // snackbar_icon_padding dimension and vertically centred with the text.
        textView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.exclamation_mark, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Sets the text size to 16 scaled pixels, the unit that setTextSize(float) uses.
        textView.setTextSize(16);
        snackbar.show();

    }

    public void setInterstitialAds(){
        // A default request with no extra targeting.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so onCreate returns before either callback runs; the ad unit id
        // comes from the admob_interstitialid string resource.
        InterstitialAd.load(this,getString(R.string.admob_interstitialid), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * An overload taking a class, distinct from the framework's startActivity(Intent); the calls
     * in this class that pass an Intent go to the framework method, not here. When the device is
     * offline, no activity starts and the warning snackbar appears instead.
     */
    public void startActivity(Class<?> aClass){
        if (CheckConnection()){
            Intent intent = new Intent(FlashingStepActivity.this,aClass);
            startActivity(intent);
        }else{
            showSnackbar();
        }
    }

}
