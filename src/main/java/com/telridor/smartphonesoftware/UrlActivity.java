/*
 * Shows a list of web links for one category of site, chosen by the "website" extra and loaded
 * from Firebase Realtime Database. onCreate reads the launch extras, and getWebsiteData maps the
 * label to a database child. It then calls one of three loaders, each of which binds an adapter to
 * the shared urlItemsList and attaches a value listener that rebuilds that list whenever the node
 * changes. A wait dialog is shown before each listener is attached and dismissed on its first
 * result or error. A side drawer offers home, a social page, sharing the app, an about screen and
 * exit.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.SpecificationAdapter;
import com.telridor.smartphonesoftware.Adapter.UrlListAdapter;
import com.telridor.smartphonesoftware.Model.UrlListModel;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tashila.pleasewait.PleaseWaitDialog;

import java.util.ArrayList;
import java.util.List;

public class UrlActivity extends AppCompatActivity {
    /**
     * Root of the database; getWebsiteData derives the child path for the chosen category from it.
     */
    final private DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();
    /**
     * Backing list handed to whichever adapter is bound; the listeners clear and refill it in
     * place, so the adapter sees the new rows after a notify call.
     */
    ArrayList<UrlListModel> urlItemsList = new ArrayList<>();
    UrlListAdapter adapter;
    SpecificationAdapter specificationAdapter;
    private LinearLayout leftArrow;
    DatabaseReference itemsRef;
    /**
     * Class of the screen that launched this one, read from the "urlActivityClass" extra; it
     * decides which extras are read here and which are passed on to the about screen.
     */
    Class<?> urlActivityClass;
    /**
     * Set to null in onStop, which is why HideACProgressFlower checks for null before dismissing.
     */
    PleaseWaitDialog progressFlower;
    private String website, mobile_brand;
    TextView custom_toolbar_title;
    DrawerLayout drawerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);



        // Created before getWebsiteData runs, because every loader shows this dialog straight
        // away.
        progressFlower = new PleaseWaitDialog(this);

        drawerLayout = findViewById(R.id.url_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        custom_toolbar_title = findViewById(R.id.custom_toolbar_title);

        // A label matching none of the three cases in getWebsiteData attaches no listener, so the
        // list stays empty and the title stays blank.
        website = (String) getIntent().getSerializableExtra("website");
        getWebsiteData(website, toolbar);

        leftArrow = findViewById(R.id.back_icon);
        // The screen is finished first, and then any dialog still showing is dismissed so it does
        // not outlive the activity window.
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                HideACProgressFlower();
            }
        });

        setNavigationView(toolbar);

    }
    private void setNavigationView(Toolbar toolbar){
        NavigationView navigationView = findViewById(R.id.nav_view);
        LinearLayout navigationSideMenu = findViewById(R.id.menu_grid_app);

        // Draws the navigation view above its sibling views so its menu items receive taps.
        navigationView.bringToFront();

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Hides the toggle's own icon; the drawer is opened instead by the custom menu_grid_app
        // layout below.
        toggle.setDrawerIndicatorEnabled(false);
        navigationSideMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawerLayout = findViewById(R.id.url_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        // The listener and syncState keep the toggle's state in step with whether the drawer is
        // open.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(item -> {
            Intent webIntent;

            switch (item.getItemId()) {
                case R.id.nav_home:
                    Intent intentHome  = new Intent(this, MainActivity.class);
                    startActivity(intentHome);
                    finish();
                    break;

                case R.id.nav_facebook:
                    String facebookUrl = "https://social.example/app-page/";
                    webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                    // The link opens in whatever app handles it, such as a browser, as a new task.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP) ;
                    startActivity(webIntent);
                    break;

                case R.id.nav_share:
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    String shareText = "https://short.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامر الأحمد\n" +
                            "الأردن\n" +
                            "E-mail: dev@mail.example";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP) ;
                    // Arabic text sent through a chooser so the user picks the app to share with;
                    // the chooser title is also Arabic.
                    startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));
                    break;

                case R.id.nav_info:
                    Intent intentAbout  = new Intent(this, AboutUsActivity.class);
                    Bundle bundleAbout = new Bundle();
                    // Passes on the same extras this activity reads in getWebsiteData, plus its
                    // own class under "activityClass". For a firmware launch that means brand,
                    // label and class; for a MainUrlActivity launch it means label and class only.
                    if (urlActivityClass.equals(FirmwareActivity.class)){
                        bundleAbout.putSerializable("mobile_brand", mobile_brand);
                        bundleAbout.putSerializable("website", website);
                        bundleAbout.putSerializable("urlActivityClass", FirmwareActivity.class);

                    }else if (urlActivityClass.equals(MainUrlActivity.class)){
                        bundleAbout.putSerializable("website", website);
                        bundleAbout.putSerializable("urlActivityClass", MainUrlActivity.class);
                    }
                    bundleAbout.putSerializable("activityClass", UrlActivity.class);
                    intentAbout.putExtras(bundleAbout);
                    startActivity(intentAbout);
                    finish();
                    break;

                case R.id.nav_exit:
                    // Shows the home screen and finishes this activity; other activities in the
                    // task are not finished here.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    finish();
                    break;



            }
            // Runs for every item, including ones that finish the activity, and the true result
            // marks the item as handled.
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }

    private void getWebsiteData(String website, Toolbar toolbar){
        // Must be read before the switch, since the firmware case needs mobile_brand, which is
        // read only when the launcher was FirmwareActivity.
        urlActivityClass = (Class<?>)getIntent().getSerializableExtra("urlActivityClass");
        if (urlActivityClass.equals(FirmwareActivity.class)){
            mobile_brand = (String) getIntent().getSerializableExtra("mobile_brand");
        }
        String title = "";
        // Database node names are built from the site label, e.g. "usb_drivers_sites"
        switch (website){
            case "Firmware SITES":
                // The brand string itself is the database child name for the firmware case.
                itemsRef = databaseReference.child(mobile_brand);
                getFirmware(itemsRef);
                // Only the part before the first underscore goes into the title, so a brand value
                // of "abc_def" shows "abc".
                title = "مواقع فلاشات هواتف " + mobile_brand.split("_")[0];
                break;



            case "USB Drivers SITES":
                String[] web1 = website.split(" ");

                // For example, "USB Drivers SITES" splits into three words, giving
                // "USB_Drivers_sites" and then "usb_drivers_sites" after lowercasing.
                String str = web1[0]+ "_"+ web1[1] + "_sites";
                itemsRef = databaseReference.child(str.toLowerCase());
                getUSBDrivers(itemsRef);
                title = "مواقع تعريفات USB للهواتف";
                break;

            case "Specification SITES":
                String[] web = website.split(" ");

                // For example, "Specification SITES" gives "Specification_sites", which becomes
                // "specification_sites".
                String str1 = web[0] + "_sites";
                itemsRef = databaseReference.child(str1.toLowerCase());
                getSpecification(itemsRef);
                title = "مواقع مواصفات الهواتف";
                break;
        }
        // A title of 27 or more characters keeps its first 26 characters and gains "...", so the
        // longest shown title is 29 characters.
        if (title.length() >= 27){
             title = title.substring(0, 26) + "...";
         }
         custom_toolbar_title.setText(title);
        // Installs the toolbar as the action bar after the custom title text has been set.
        setSupportActionBar(toolbar);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getFirmware(DatabaseReference databaseReference){
        List<String> url_title = new ArrayList<>();
        List<String> url_link = new ArrayList<>();
        RecyclerView urlViewRV = findViewById(R.id.urlViewRV);

        adapter = new UrlListAdapter(this, urlItemsList, 2);
        urlViewRV.setLayoutManager(new LinearLayoutManager(this));
        urlViewRV.setAdapter(adapter);
        urlViewRV.setHasFixedSize(true);

        ShowACProgressFlower();

        // A value listener fires once with the current node and then again on every later change
        // until it is removed, so the list tracks the database live.
        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // The dialog is dismissed even when the node is missing. Each delivery holds the
                // whole node, so the lists start again from empty.
                HideACProgressFlower();
                url_title.clear();
                url_link.clear();
                urlItemsList.clear();

                // Titles and links are read in two separate passes over the same children, in the
                // same order. The two lists therefore have equal length, and index i in both comes
                // from the same child. A missing key gives null at that index.
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    String title = ds.child("url_title").getValue(String.class);
                    url_title.add(title);
                }
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    String link = ds.child("url_link").getValue(String.class);
                    url_link.add(link);
                }

                for (int i=0; i<url_title.size();i++){
                    UrlListModel firmware = new UrlListModel(url_title.get(i),url_link.get(i));
                    urlItemsList.add(firmware);
                }
                // Tells the adapter the whole list changed, since rows are replaced rather than
                // edited one by one.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                HideACProgressFlower();
                Toast.makeText(UrlActivity.this, "أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @SuppressLint("NotifyDataSetChanged")
    private void getUSBDrivers(DatabaseReference databaseReference){
        List<String> url_title = new ArrayList<>();
        List<String> url_link = new ArrayList<>();

        RecyclerView urlViewRV = findViewById(R.id.urlViewRV);

        adapter = new UrlListAdapter(this, urlItemsList, 2);
        urlViewRV.setLayoutManager(new LinearLayoutManager(this));
        urlViewRV.setAdapter(adapter);
        urlViewRV.setHasFixedSize(true);

        ShowACProgressFlower();


        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                HideACProgressFlower();
                url_title.clear();
                url_link.clear();
                urlItemsList.clear();
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    String title = ds.child("url_title").getValue(String.class);
                    url_title.add(title);
                }
                for (DataSnapshot ds: dataSnapshot.getChildren()){
                    String link = ds.child("url_link").getValue(String.class);
                    url_link.add(link);
                }

                for (int i=0; i<url_title.size();i++){
                    UrlListModel drivers = new UrlListModel(url_title.get(i),url_link.get(i));

                    urlItemsList.add(drivers);
                }
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                HideACProgressFlower();
                Toast.makeText(UrlActivity.this, "أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Specification rows carry four fields per child and use a different adapter from the other
     * two categories.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getSpecification(DatabaseReference databaseReference){

        RecyclerView urlViewRV = findViewById(R.id.urlViewRV);
        urlViewRV.setHasFixedSize(true);
        urlViewRV.setLayoutManager(new LinearLayoutManager(this));

        specificationAdapter = new SpecificationAdapter(this, urlItemsList, 1);
        urlViewRV.setAdapter(specificationAdapter);

        ShowACProgressFlower();

        databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                HideACProgressFlower();
                // The list is cleared here too, so each delivery of the whole node replaces the
                // old rows rather than adding to them.
                urlItemsList.clear();
                for (DataSnapshot ds: dataSnapshot.getChildren()){

                    String titleSet = ds.child("url_title").getValue(String.class);
                    String arabicTxt = ds.child("arabic_text").getValue(String.class);
                    // Keys are looked up exactly as spelled in these calls; a child without one
                    // gets null for that field.
                    String lanType= ds.child("url_lanuage").getValue(String.class);
                    String link = ds.child("url_link").getValue(String.class);

                    UrlListModel specification = new UrlListModel(titleSet, arabicTxt, lanType, link);
                    urlItemsList.add(specification);

                }
                specificationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                HideACProgressFlower();
                Toast.makeText(UrlActivity.this, "أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Skipped while the activity is finishing, so that no dialog is opened on a window that is
     * going away.
     */
    private void ShowACProgressFlower()
    {
        if (!isFinishing())
        {
            progressFlower.show();
        }
    }

    /**
     * The null check lets a listener callback that arrives after onStop run without touching the
     * cleared dialog.
     */
    private void HideACProgressFlower()
    {
        if (progressFlower != null)
        {
            progressFlower.dismiss();
        }
    }

    /**
     * Public so other code can open a row's link; the URL is passed to Uri.parse as given and
     * opened in a new task.
     */
    public void visitWebsite(String url_link){
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url_link));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP) ;
        startActivity(i);

    }

    /**
     * Sends the bare link as text through a chooser, using the same Arabic chooser title as the
     * drawer's share item.
     */
    public void shareWebsite(String url_link){

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/html");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url_link);
        startActivity(Intent.createChooser(shareIntent, "مشاركة عبر"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing and dropping the dialog here keeps it from lingering over a stopped activity;
        // later hide calls become no-ops because of the null check.
        if (progressFlower != null)
        {
            progressFlower.dismiss();
            progressFlower = null;
        }
    }


}
