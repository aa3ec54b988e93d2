/*
 * Shows a two-column grid of twelve course units, each with a title, a label and a quiz count, and
 * opens the quiz list for a tapped unit. onCreate fills quizUnitList, hands it to QuizUnitAdapter,
 * wires the toolbar, back button and side drawer, and then starts loading an interstitial ad.
 * startActivity(int) looks up a unit by its zero-based position. A unit with no quizzes gets a
 * custom toast; any other unit opens QuizListActivity, behind the ad if one has loaded. The load
 * callbacks set or clear the shared field mInterstitialAd, and each shown ad is discarded and
 * replaced by a fresh load.
 */
package com.telridor.smartphonesoftware;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.QuizUnitAdapter;
import com.telridor.smartphonesoftware.Model.QuizUnit;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

public class QuizUnitActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    private GridLayoutManager layoutManager;
    private QuizUnitAdapter quizUnitAdapter;
    private static final int ITEM_FEED_COUNT = 7; // The number of items in a group
    /**
     * Filled once by getMainList and given to the adapter by reference, so its order is the grid
     * order and its positions are the keys that startActivity expects.
     */
    private ArrayList<QuizUnit> quizUnitList = new ArrayList<>();
    /**
     * Null until a load succeeds, and set back to null after a failed load or once an ad is
     * dismissed; while it is null, taps navigate without an ad.
     */
    private InterstitialAd mInterstitialAd;
    private LinearLayout leftArrow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_unit);
        // The list is filled before the adapter is built, so the grid has all twelve items on its
        // first layout without a change notice.
        getMainList();
        // Two spans per row. With the lookup below, position 6 gives (6+1)%7 == 0 and takes both
        // spans, so the seventh unit is the only one alone on a row; positions 0-5 and 7-11 share
        // rows in pairs.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Make it so that every 7-th item in the list takes two places.
                return (position + 1) % ITEM_FEED_COUNT == 0 ? 2: 1;
            }
        });
        // Forces right-to-left layout for the whole window, which also makes GravityCompat.START
        // the right edge for the drawer.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        drawerLayout = findViewById(R.id.quiz_unit_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView appNameTextView = findViewById(R.id.custom_toolbar_title);
        String appNameText = "\u0627\u0644\u0625\u062e\u062a\u0628\u0640\u0627\u0631\u0627\u062a \u0627\u0644\u0625\u0644\u0643\u062a\u0631\u0648\u0646\u064a\u0640\u0640\u0629";
        appNameTextView.setText(appNameText);
        setSupportActionBar(toolbar);
        leftArrow = findViewById(R.id.back_icon);

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.QuizUnitRecyclerView);
        quizUnitAdapter = new QuizUnitAdapter(quizUnitList, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(quizUnitAdapter);
        // Tells the RecyclerView that changes in adapter content do not change its own size, so it
        // can skip a full relayout of itself.
        recyclerView.setHasFixedSize(true);

        setNavigationView(toolbar);
        // The ad load starts last and its result arrives later on a callback, so a tap right after
        // launch may find mInterstitialAd still null.
        setInterstitialAds();
    }

    /**
     * Builds one QuizUnit per index from three parallel arrays, which must all keep twelve entries
     * in the same order, because the loop bound is fixed at 12 and a shorter array would throw.
     * For example, index 3 pairs the fourth title with the fourth label and a count of 2, and
     * index 11 gets a count of 0, which startActivity turns into a toast.
     */
    private void getMainList() {
        // Unit titles, unit labels and the number of quizzes in each unit
        String unitName[] = {"مقدمة عن برمجيات الهواتف الذكية",
                "المكونات المادية لنظام الأندرويد",
                "الهيكلة الهندسية لنظام الاندرويد",
                "إقلاع نظام أندرويد (Boot Process)",
                "الهيكلية الهندسية لبيئة نظام iOS",
                "\u0628\u0646\u064a\u0640\u0640\u0640\u0640\u0640\u0629 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0648 \u0623\u0646\u0648\u0627\u0639\u0647\u0627",
                "التعامل مع جهاز الحاسوب",
                "العمليات البرمجية لنظام Android",
                "العمليات البرمجية لنظام التشغيل iOS",
                "متطلبات تثبيت أنظمة التشغيل",
                "تثبيت أنظمة تشغيل الهواتف الذكية",
                "استخدام ادوات متقدمة"};
        String unitIndexName[] = {"الوحدة الأولى", "الوحدة الثانية", "الوحدة الثالثة", "الوحدة الرابعة", "الوحدة الخامسة", "الوحدة السادسة", "الوحدة السابعة", "الوحدة الثامنة", "الوحدة التاسعة", "الوحدة العاشرة", "الوحدة الحادية عشرة", "الوحدة الثانية عشرة"};
        int quizCount[];
        quizCount = new int[]{1, 1, 1, 2, 1, 2, 2, 3, 1, 1, 1, 0};
        for (int i = 0; i < 12; i++) {
            QuizUnit item = new QuizUnit(unitName[i], unitIndexName[i], quizCount[i]);
            quizUnitList.add(item);
        }
    }

    private void setNavigationView(Toolbar toolbar) {
        LinearLayout openDrawerButton = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Raises the navigation view above its siblings in drawing and touch order so that its
        // menu items receive taps.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Hides the toggle's own toolbar icon, so the custom button below is what opens the drawer
        // from the toolbar.
        toggle.setDrawerIndicatorEnabled(false);

        openDrawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = findViewById(R.id.quiz_unit_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        // The toggle is still registered and synced so it follows the drawer's open and close
        // state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                // Home and about both start a new screen and finish this one, so pressing back
                // does not return here.
                case R.id.nav_home:
                    Intent mainIntent = new Intent(QuizUnitActivity.this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                    break;
                case R.id.nav_info:
                    Intent infoIntent = new Intent(QuizUnitActivity.this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // Puts this class into the extras under "activityClass" so the about screen
                    // receives which screen opened it.
                    bundle.putSerializable("activityClass", QuizUnitActivity.class);
                    infoIntent.putExtras(bundle);
                    startActivity(infoIntent);
                    finish();
                    break;
                case R.id.nav_share:
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String shareBody = "https://link.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامر حداد\n" +
                            "الأردن\n" +
                            "E-mail: contact@developer.example";
                    intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Hands the text to a system chooser so the user picks the app that sends it.
                    startActivity(Intent.createChooser(intent, "مشاركة عبر"));
                    break;
                case R.id.nav_facebook:
                    Uri uri = Uri.parse("https://social.example/app-page/");
                    Intent openFacebook = new Intent(Intent.ACTION_VIEW, uri);
                    openFacebook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(openFacebook);
                    break;
                // Sends the user to the home screen by launching the HOME category and finishes
                // this activity; the process itself keeps running.
                case R.id.nav_exit:
                    Intent backIntent = new Intent(Intent.ACTION_MAIN);
                    backIntent.addCategory(Intent.CATEGORY_HOME);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(backIntent);
                    finish();
                    break;
            }
            // Runs for every item, including ids that match no case, and returning true marks the
            // item as handled.
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    /**
     * Overloads startActivity with an int. unit_key is a zero-based position, and a value outside
     * 0..11 makes quizUnitList.get throw before any navigation happens. The title array repeats
     * the one in getMainList and must stay in step with it, because the title that is sent comes
     * from here and not from the list item.
     */
    public void startActivity(int unit_key) {
        String unitName[] = {"مقدمة عن برمجيات الهواتف الذكية",
                "المكونات المادية لنظام الأندرويد",
                "الهيكلة الهندسية لنظام الاندرويد",
                "إقلاع نظام أندرويد (Boot Process)",
                "الهيكلية الهندسية لبيئة نظام iOS",
                "\u0628\u0646\u064a\u0640\u0640\u0640\u0640\u0640\u0629 \u0627\u0644\u0630\u0627\u0643\u0631\u0629 \u0648 \u0623\u0646\u0648\u0627\u0639\u0647\u0627",
                "التعامل مع جهاز الحاسوب",
                "العمليات البرمجية لنظام Android",
                "العمليات البرمجية لنظام التشغيل iOS",
                "متطلبات تثبيت أنظمة التشغيل",
                "تثبيت أنظمة تشغيل الهواتف الذكية",
                "استخدام ادوات متقدمة"};
        int count_activated = quizUnitList.get(unit_key).getQuizCount();
        if (count_activated != 0) {
            Intent intent = new Intent(QuizUnitActivity.this, QuizListActivity.class);
            Bundle bundle = new Bundle();
            // The unit number sent is one-based: unit_key 3 sends unit_index 4, the fourth title
            // and quiz_count 2.
            bundle.putSerializable("unit_index", unit_key + 1);
            bundle.putSerializable("unit_name", unitName[unit_key]);
            bundle.putSerializable("quiz_count", quizUnitList.get(unit_key).getQuizCount());
            intent.putExtras(bundle);
            
            // When an ad is loaded, navigation waits until the ad closes; the callback captures
            // the intent and starts it there.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(QuizUnitActivity.this);
                
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        
                        // The Intent argument selects Activity's own startActivity(Intent), not
                        // this int overload.
                        startActivity(intent);
                        
                        // Clearing the field drops the used ad so it is never shown twice, and the
                        // reload prepares a new one for a later tap.
                        mInterstitialAd = null;
                        setInterstitialAds();
                        
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // An ad that can't be shown is dropped as a dismissed one is, and the quiz
                        // list opens at once.
                        onAdDismissedFullScreenContent();
                    }
                });
            } else {
                // No ad is ready, either because it is still loading or because the load failed,
                // so the quiz list opens straight away.
                startActivity(intent);
            }
        } else {
            // Reached for units whose quiz count is 0, such as the last one.
            ShowCustomToast();
        }
    }

    private void ShowCustomToast() {

        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                findViewById(R.id.toast_root));

        // The padding is in raw pixels and is not scaled by density, so the spacing looks smaller
        // on dense screens.
        layout.setPadding(16, 16, 16, 16);

        Toast toast = new Toast(QuizUnitActivity.this.getApplicationContext());

        // Stretches the toast across the full screen width at the bottom, with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }
    
    /**
     * Starts an asynchronous load with the ad unit id from resources, and the field changes only
     * when a callback runs. It is called at creation and after each dismissed ad, so at most one
     * ad is held at a time.
     */
    public void setInterstitialAds(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.admob_interstitialid),adRequest, new InterstitialAdLoadCallback(){
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }
            
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
}
