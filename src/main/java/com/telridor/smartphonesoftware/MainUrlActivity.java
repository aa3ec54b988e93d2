/*
 * Shows three website categories as a two-column grid with the same navigation drawer as the home
 * screen, plus a back arrow. getMainList fills urlItemsList before it is handed to MainUrlAdapter.
 * The drawer is wired in setNavigationView, which relies on the drawerLayout field assigned
 * earlier in onCreate. The public startActivity(int) overload opens FirmwareActivity for position
 * 0 and UrlActivity for any other position. UrlActivity receives the English site title and this
 * class as extras. Each launch is gated on Common's connection check, and a red snackbar appears
 * when offline.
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

import com.telridor.smartphonesoftware.Adapter.MainUrlAdapter;
import com.telridor.smartphonesoftware.Model.MainItemModel;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class MainUrlActivity extends AppCompatActivity {

	/**
	 * Tile models in display order, matched by index with english_main_title for the "website"
	 * extra.
	 */
	private final List<MainItemModel> urlItemsList = new ArrayList<>();
	private GridLayoutManager layoutManager;
	private LinearLayout leftArrow;
	/**
	 * Must not exceed the length of the three arrays in getMainList, which is 3.
	 */
	private static final int ITEM_FEED_COUNT = 3;
	DrawerLayout drawerLayout;
	/**
	 * Read by startActivity(int) to fill the "website" extra. Its order must match the local array
	 * in getMainList, since the tile position indexes both.
	 */
	String[] english_main_title = {"Firmware SITES","Specification SITES","USB Drivers SITES"};

	 MainUrlAdapter mainUrlAdapter;


	   @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_url);

        getMainList();
        // Two vertical columns give rows of 2 and 1 for three tiles.
        layoutManager =  new GridLayoutManager(this, 2 , RecyclerView.VERTICAL, false);
		drawerLayout = findViewById(R.id.main_url_layout);

		Toolbar toolbar = findViewById(R.id.toolbar);
		((TextView)findViewById(R.id.custom_toolbar_title)).setText("المواقع الإلكترونية");
		setSupportActionBar(toolbar);
		leftArrow = findViewById(R.id.back_icon);

		leftArrow.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                 // Closing returns to whatever activity lies beneath in the back stack.
                 MainUrlActivity.this.finish();
			}
		});

		RecyclerView recyclerView = findViewById(R.id.MainUrlRecyclerView);
		mainUrlAdapter = new MainUrlAdapter(this, urlItemsList);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(mainUrlAdapter);
		recyclerView.setHasFixedSize(true);


		// Must run after drawerLayout is assigned above, because setNavigationView uses that
		// field.
		setNavigationView(toolbar);

	}//end method


   private void setNavigationView(Toolbar toolbar){
	   NavigationView navigationView = findViewById(R.id.nav_view);
	   LinearLayout menu_grid_iconApp = findViewById(R.id.menu_grid_app);
	   navigationView.bringToFront();
	   ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
	   // The hamburger icon is hidden, and menu_grid_app opens the drawer instead.
	   toggle.setDrawerIndicatorEnabled(false);
	   menu_grid_iconApp.setOnClickListener(new View.OnClickListener(){
		   @Override
		   public void onClick(View v) {
			   // Same drawer view that the drawerLayout field holds.
			   DrawerLayout drawerLayout = MainUrlActivity.this.findViewById(R.id.main_url_layout);
			   drawerLayout.openDrawer(GravityCompat.START);
		   }
	   });
	   drawerLayout.addDrawerListener(toggle);
	   toggle.syncState();

	   navigationView.setNavigationItemSelectedListener( item -> {
		   switch (item.getItemId()){
			   // Starts a new MainActivity and finishes this screen, so back does not return here.
			   case R.id.nav_home:
				   startActivity(new Intent(this , MainActivity.class));
				   finish();
				   break;
			   case R.id.nav_facebook:
				   Intent webIntent = new Intent(Intent.ACTION_VIEW,
						   Uri.parse("https://social.example/app-page/"));
				   webIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				   startActivity(webIntent);
				   break;

			   case R.id.nav_share:
				   Intent intent = new Intent(Intent.ACTION_SEND);
				   intent.setType("text/plain");
				   intent.putExtra(Intent.EXTRA_TEXT,"https://short.example/app \n"+ "الرجاء اعطائنا ملاحظاتك على التطبيق\n"+"رايك يهمنا\n"+"اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n"+"فلان الفلاني\n"+"الأردن\nE-mail: developer@mail.example");
				   intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				   // createChooser always shows the app picker.
				   startActivity(Intent.createChooser(intent,"مشاركة عبر"));
				   break;
			   case R.id.nav_exit:
				   // Moves to the launcher and finishes this screen. The process keeps running.
				   Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				   homeIntent.addCategory(Intent.CATEGORY_HOME);
				   homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				   startActivity(homeIntent);
				   finish();
				   break;
			   case R.id.nav_info:
				   Intent newIntent = new Intent(this , AboutUsActivity.class);
				   Bundle bundle = new Bundle();
				   // The about screen receives this class under "activityClass" as the screen that
				   // opened it.
				   bundle.putSerializable("activityClass", MainUrlActivity.class);
				   newIntent.putExtras(bundle);
				   startActivity(newIntent);
				   finish();
				   break;
		   }
		   // Each selection closes the drawer, and returning true marks the item as selected.
		   drawerLayout.closeDrawer(Gravity.START);
		   return true;
	   });


   }//end method

	/**
	 * Builds three tiles from parallel arrays. Index i of each array describes one tile.
	 */
	private void getMainList(){
		String[] main_title = {"مواقع الفلاشات","مواصفات الهواتف","تعريفات USB"};
		String[] english_main_title = {"Firmware SITES","Specification SITES","USB Drivers SITES"};
		int[] image_code = {R.drawable.firmware,R.drawable.specification,R.drawable.usb_drivers};
		MainItemModel itemsModel;
		for(int i=0 ; i<ITEM_FEED_COUNT ; i++){
			itemsModel = new MainItemModel(main_title[i],english_main_title[i], image_code[i]);
			urlItemsList.add(itemsModel);
		}
	}//end method

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer, and only a back press with the drawer closed leaves
		// the screen.
		if(drawerLayout.isDrawerOpen(GravityCompat.START)){
			drawerLayout.closeDrawer(GravityCompat.START);
		}else{
			super.onBackPressed();
		}
	}//end method

	private boolean CheckConnection() {
		return Common.isConnectedToInternet(this);
	}//end method

	/**
	 * Same styling as the home screen's offline snackbar, anchored on this screen's root layout.
	 */
	private void showSnackbar(){
		View parentLayout = findViewById(R.id.main_url_layout);

		Snackbar  snackbar_feed_back = Snackbar.make(parentLayout,"تحقق من الإتصال بالشبكة ...",Snackbar.LENGTH_LONG);
		snackbar_feed_back.setBackgroundTint(Color.parseColor("#ef5350")).setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
		View snackbarView = snackbar_feed_back.getView();
		ViewCompat.setLayoutDirection(snackbar_feed_back.getView(),ViewCompat.LAYOUT_DIRECTION_RTL);
		snackbarView.setElevation(0);
		snackbarView.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_radio_button_unchecked_24));
		TextView textView =  snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
		textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.exclamation_mark,0);
		textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setTextSize(16);
		snackbar_feed_back.show();
	}


	/* Firmware opens its own screen; the other sites open UrlActivity with the site title */
	public void startActivity(int main_url_item_pos){

		Intent webIntent;
		// For example, position 0 opens FirmwareActivity with no extras. Position 1 opens
		// UrlActivity with "website" set to "Specification SITES".
		if(main_url_item_pos == 0){
			webIntent = new Intent(this, FirmwareActivity.class);
		}else{
			webIntent = new Intent(this, UrlActivity.class); 
			Bundle bundle = new Bundle();
			bundle.putSerializable("website",english_main_title[main_url_item_pos]);
			// Tells UrlActivity which class opened it, using the key "urlActivityClass".
			bundle.putSerializable("urlActivityClass", MainUrlActivity.class);
			webIntent.putExtras(bundle);
		}
        // The intent is built first, but it is started only when a connection is reported.
        // Otherwise the snackbar is shown.
        if(CheckConnection()){
			startActivity(webIntent);
		}else {
			showSnackbar();
		}

	}//end method


}//end class
