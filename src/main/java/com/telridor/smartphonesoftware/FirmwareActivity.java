/*
 * Lists phone brands in a two-column grid and opens a firmware-site screen for a chosen brand.
 * onCreate fills flashingStepList from three parallel arrays before the adapter is built, so the
 * adapter sees a full list from the start. The drawer and toolbar are set up the same way as on
 * the other guide screens. startUrlActivity packs the brand key and source screen into extras and
 * starts the URL screen only when Common reports a connection, otherwise showing a right-to-left
 * warning snackbar.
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
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class FirmwareActivity extends AppCompatActivity {
    /**
     * Filled once by getMainList and handed to the adapter, which then holds this same list.
     */
    private final ArrayList<FlashingStep> flashingStepList = new ArrayList<>();
    private FlashingStepAdapter flashingStepAdapter;
    DrawerLayout drawerLayout;
    private LinearLayout leftArrow;
    private GridLayoutManager layoutManager;
    /**
     * The loop in getMainList runs ITEM_FEED_COUNT + 2 times, so it decides how many array entries
     * are read.
     */
    private static final int ITEM_FEED_COUNT = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_firmware);
        // Has to come before the adapter is built on flashingStepList further down.
        getMainList();

        // Two columns, scrolling vertically, not reversed.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);

        drawerLayout = findViewById(R.id.firmware_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = findViewById(R.id.custom_toolbar_title);
        textView.setText("المواقع الإلكترونية لفلاشات الهواتف");
        setSupportActionBar(toolbar);
        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.FirmwareRecyclerView);
        // The adapter gets this activity, the filled list and the mode value 1.
        flashingStepAdapter = new FlashingStepAdapter(this, flashingStepList, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(flashingStepAdapter);
        // Tells the RecyclerView that item changes will not alter its own size, so it can skip
        // relayouts.
        recyclerView.setHasFixedSize(true);
        setNavigationView(toolbar);

    }

    private void setNavigationView(Toolbar toolbar) {
        NavigationView navigationView = findViewById(R.id.nav_view);
        LinearLayout menu = findViewById(R.id.menu_grid_app);
        navigationView.bringToFront();
        // The toggle's own icon is hidden; the custom menu view opens the drawer, and the toggle
        // only follows its state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        toggle.setDrawerIndicatorEnabled(false);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.firmware_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener((item) -> {
            switch (item.getItemId()) {
                case R.id.nav_home: {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                    finish();
                    break;
                }
                case R.id.nav_share: {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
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
                }
                case R.id.nav_info:
                    Intent intent = new Intent(this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // Gives the about screen this class so it knows which screen opened it.
                    bundle.putSerializable("activityClass", FirmwareActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.nav_facebook: {
                    Intent facebook_link = new Intent(Intent.ACTION_VIEW);
                    facebook_link.setData(Uri.parse("https://social.example/app-page/"));
                    facebook_link.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(facebook_link);
                    break;
                }
                case R.id.nav_exit:
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                    break;
            }

            // Runs after every item so the drawer never stays open after a selection.
            drawerLayout.closeDrawer(GravityCompat.START);

            return true;
        });
    }

    private void getMainList() {
        // names_Ar, names_En and images are parallel arrays. Index i gives one brand's Arabic
        // label, English label and logo, so they must stay in the same order.
        String[] names_Ar = new String[]{"هواتف سامسونج", "هواتف تكنو", "هواتف إنفينكس", "هواتف فيفو", "هواتف آيفون", "هواتف أوبو", "هواتف شاومي"};
        String[] names_En = new String[]{"Samsung Phones", "Tecno Phones", "Infinix Phones", "VIVO Phones", "IPhone Phones", "Oppo Phones", "Xiaomi Phones"};

        int[] images = new int[]{R.drawable.samsung_logo, R.drawable.tecno_logo, R.drawable.infinix_logo, R.drawable.vivo_logo, R.drawable.apple_logo,
                R.drawable.oppo_logo, R.drawable.xiaomi_logo};
// set list items in recyclerView
        for (int i = 0; i < ITEM_FEED_COUNT + 2; i++) {
            FlashingStep flashingStep = new FlashingStep(names_Ar[i], names_En[i], images[i]);
            flashingStepList.add(flashingStep);
        }
    }

    @Override
    public void onBackPressed() {

        // The back key first closes an open drawer and only leaves the screen when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Called by startUrlActivity to decide between launching the URL screen and showing the
     * snackbar.
     */
    private boolean CheckConnection() {
        //Check connection
        return Common.isConnectedToInternet(this);
    }
    private void showSnackbar() {
// show a "check your connection" snackbar
        Snackbar snackbar = Snackbar.make(findViewById(R.id.firmware_layout),
                "تحقق من الإتصال بالشبكة ..."
                , Snackbar.LENGTH_LONG);
        snackbar.setBackgroundTint(Color.parseColor("#ef5350"))
                .setAnimationMode(Snackbar.ANIMATION_MODE_FADE);
        View view = snackbar.getView();

        // Lays the snackbar out right to left to suit its Arabic message.
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        view.setElevation(0);
        view.setBackground(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.ic_baseline_radio_button_unchecked_24));

        TextView snackbarText = view.findViewById(R.id.snackbar_text);
        // Puts the warning icon at the end of the text, which is the left side under the RTL
        // direction.
        snackbarText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark, 0);
        snackbarText.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        snackbarText.setGravity(Gravity.CENTER_VERTICAL);
        snackbarText.setTextSize(16);
        snackbar.show();
    }
    public void startUrlActivity(String website) {
        Intent intent = new Intent(this, UrlActivity.class);
        Bundle bundle = new Bundle();
        // Takes the first space-separated word and adds a suffix, which is then lowercased; for
        // example "Samsung Phones" becomes "Samsung_firmware" and then "samsung_firmware".
        String brand = website.split(" ")[0] + "_firmware";
        bundle.putSerializable("website", "Firmware SITES");
        bundle.putSerializable("mobile_brand", brand.toLowerCase());
        bundle.putSerializable("urlActivityClass", FirmwareActivity.class);
        intent.putExtras(bundle);
        // The intent is fully built first, but it is only started when there is a connection;
        // otherwise the snackbar is shown and nothing is launched.
        if (CheckConnection()) {
            startActivity(intent);
        } else {
            showSnackbar();
        }
    }
}
