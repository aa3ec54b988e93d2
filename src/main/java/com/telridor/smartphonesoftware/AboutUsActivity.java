/*
 * Shows an about screen with a navigation drawer, then returns the user to whichever screen opened
 * it. onCreate reads the caller's class from the launching intent, along with the extras that
 * caller needs to rebuild its state, and keeps them in fields. The back icon later packs those
 * same fields into a new intent for that class before finishing. Drawer items go home, share a
 * text, open a web page, or send the user to the home launcher.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public class AboutUsActivity extends AppCompatActivity {
    Toolbar mToolbar;
    String unit_name;
    DrawerLayout drawerLayout;
    NavigationView navigationView;
    TextView custom_toolbar_title;
    LinearLayout exit_icon;
    LinearLayout menu_grid_app;
    Class<?> activityClass;
    private int unit_index;
    private int quiz_count;
    private String Mobile_Name;
    private String Mobile_Phones;
    Class<?> urlActivityClass;
    private String website;
    private String mobile_brand;

    @SuppressLint({"NonConstantResourceId", "QueryPermissionsNeeded"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // activityClass must be supplied, because every branch below and the back icon compare
        // against it directly. urlActivityClass is only consulted when the caller is UrlActivity.
        activityClass = (Class<?>) getIntent().getSerializableExtra("activityClass");
        urlActivityClass = (Class<?>) getIntent().getSerializableExtra("urlActivityClass");

        // Each caller passes its own set of extras, which are stored only so the back icon can
        // hand them back unchanged. For a quiz list, unit_index and quiz_count are unboxed from
        // Integer, so both extras must be present.
        if (activityClass.equals(QuizListActivity.class)) {
            unit_name = (String) getIntent().getSerializableExtra("unit_name");
            unit_index = (Integer) getIntent().getSerializableExtra("unit_index");
            quiz_count = (Integer) getIntent().getSerializableExtra("quiz_count");
        } else if (activityClass.equals(SecretCodeActivity.class)) {
            Mobile_Phones = (String) getIntent().getSerializableExtra("Mobile_Phones");
            Mobile_Name = (String) getIntent().getSerializableExtra("Mobile_Name");
        } else if (activityClass.equals(UrlActivity.class)) {
            // mobile_brand is expected only when the URL screen was itself opened from the
            // firmware screen. website is read for any URL caller.
            if (urlActivityClass.equals(FirmwareActivity.class)) {
                mobile_brand = (String) getIntent().getSerializableExtra("mobile_brand");
            }
            website = (String) getIntent().getSerializableExtra("website");
        }

        menu_grid_app = findViewById(R.id.menu_grid_app);
        drawerLayout = findViewById(R.id.about_us_layout);
        navigationView = findViewById(R.id.nav_view);
        exit_icon=findViewById(R.id.exit_icon);
        mToolbar=findViewById(R.id.toolbar);
        custom_toolbar_title=findViewById(R.id.custom_toolbar_title);

        custom_toolbar_title.setText("معلومات عن التطبيق");
        setSupportActionBar(mToolbar);

        navigationView.bringToFront();
        navigationView.setCheckedItem(R.id.nav_info);

        ActionBarDrawerToggle drawerToggle=new ActionBarDrawerToggle(this,drawerLayout,mToolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        // With the indicator disabled, the toolbar shows no drawer icon, and the menu_grid_app
        // view opens the drawer instead.
        drawerToggle.setDrawerIndicatorEnabled(false);

        menu_grid_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawerLayout=findViewById(R.id.about_us_layout);
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        // The toggle is still registered and synced so its state follows the drawer opening and
        // closing.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.nav_home:
                    // Going home finishes this screen so it does not stay on the back stack.
                    startActivity(new Intent(AboutUsActivity.this,MainActivity.class));
                    finish();
                    break;
                case R.id.nav_share:
                    Intent share_intent=new Intent(Intent.ACTION_SEND);
                    share_intent.setType("text/plain");
                    share_intent.putExtra(Intent.EXTRA_TEXT,"https://link.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامي خالد\n" +
                            "الأردن\n" +
                            "E-mail: developer@mail.example");
                    // The share and page intents are sent through startActivity without finishing,
                    // so this screen remains when the user returns.
                    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(Intent.createChooser(share_intent,"مشاركة عبر"));
                    break;
                case R.id.nav_facebook:
                    Intent fb_intent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/app-page/"));
                    fb_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(fb_intent);
                    break;
                case R.id.nav_exit:
                    // ACTION_MAIN with CATEGORY_HOME brings up the launcher, and finish then
                    // removes this screen.
                    Intent exit_intent=new Intent(Intent.ACTION_MAIN);
                    exit_intent.addCategory(Intent.CATEGORY_HOME);
                    exit_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(exit_intent);
                    finish();
                    break;
            }
            // This runs after every item, including any id the switch does not match. Returning
            // true marks the selection as handled.
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        });

        LinearLayout back_icon = findViewById(R.id.back_icon);

        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's intent is rebuilt rather than simply finishing, so the caller
                // receives the same extras it passed in. For example, coming from
                // SecretCodeActivity, Mobile_Name and Mobile_Phones are copied back under the same
                // keys.
                Intent about_us_intent = new Intent(AboutUsActivity.this, activityClass);
                if(activityClass.equals(QuizListActivity.class)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("unit_name", unit_name);
                bundle.putSerializable("unit_index", unit_index);
                bundle.putSerializable("quiz_count", quiz_count);
                about_us_intent.putExtras(bundle);
                }
                else if(activityClass.equals(SecretCodeActivity.class)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Mobile_Name", Mobile_Name);
                    bundle.putSerializable("Mobile_Phones", Mobile_Phones);
                    about_us_intent.putExtras(bundle);
                }
                else if(activityClass.equals(UrlActivity.class)) {
                    Bundle bundle = new Bundle();
                    // urlActivityClass is put back so the URL screen again knows its own origin.
                    // If it is neither FirmwareActivity nor MainUrlActivity, an empty bundle is
                    // attached.
                    if(urlActivityClass.equals(FirmwareActivity.class)){
                        bundle.putSerializable("website", website);
                        bundle.putSerializable("mobile_brand", mobile_brand);
                        bundle.putSerializable("urlActivityClass", FirmwareActivity.class);
                    }
                    else if(urlActivityClass.equals(MainUrlActivity.class)){
                        bundle.putSerializable("website", website);
                        bundle.putSerializable("urlActivityClass", MainUrlActivity.class);
                    }
                    about_us_intent.putExtras(bundle);
                }
                startActivity(about_us_intent);
                // Finishing keeps the about screen from remaining beneath the relaunched caller.
                finish();

            }
        });
    }
    @Override
    public void onBackPressed(){
        // Back closes an open drawer first. Only with the drawer closed does the default back
        // behaviour leave this screen, and unlike the back icon it does not relaunch the caller
        // with its extras.
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else super.onBackPressed();
    }
}
