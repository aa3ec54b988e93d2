/*
 * Builds the home screen: a two-column grid of five feature tiles and a side navigation drawer
 * opened from a toolbar icon. getMainList fills mainItemsList, which is handed to MainItemAdapter
 * along with this activity. The public startActivity(int) overload turns a tile position into a
 * target screen. It launches that screen only when Common reports a connection, and otherwise
 * shows a red right-to-left snackbar. The drawer's items open a web page, share text, return to
 * the home screen or open the about screen.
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

import com.telridor.smartphonesoftware.Adapter.MainItemAdapter;
import com.telridor.smartphonesoftware.Model.MainItemModel;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

	DrawerLayout drawerLayout;
	NavigationView navigationView;
	Toolbar mToolbar;
	MainItemAdapter mainItemAdapter;
	/**
	 * Tile models in display order. Index 0 is study materials and index 4 is websites, the same
	 * order as the cases in startActivity(int).
	 */
	private List<MainItemModel> mainItemsList = new ArrayList<>();
	private GridLayoutManager layoutManager;
	/**
	 * Number of tiles read from the three parallel arrays in getMainList. It must not exceed their
	 * length of 5, or the loop throws ArrayIndexOutOfBoundsException.
	 */
	private static final int ITEM_FEED_COUNT = 5;
	LinearLayout exit_icon , menu_grid_app;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		menu_grid_app = findViewById(R.id.menu_grid_app);
		drawerLayout = findViewById(R.id.main_activity_layout);
		navigationView = findViewById(R.id.nav_view);
		exit_icon = findViewById(R.id.exit_icon);
		mToolbar = findViewById(R.id.toolbar);

		// The toolbar is made the action bar before the drawer toggle is bound to it below.
		setSupportActionBar(mToolbar);

		// The list is filled before the adapter is constructed with it.
		getMainList();
		// Two columns laid out vertically, so the five tiles fall into rows of 2, 2 and 1.
		layoutManager = new GridLayoutManager(this, 2 ,GridLayoutManager.VERTICAL, false);
		RecyclerView recyclerView = findViewById(R.id.MainRecyclerView);
		mainItemAdapter = new MainItemAdapter(this, mainItemsList);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(mainItemAdapter);
		recyclerView.setHasFixedSize(true);

		// Raises the navigation view above the content so its items receive taps rather than the
		// views beneath it.
		navigationView.bringToFront();
		navigationView.setCheckedItem(R.id.nav_home);
		/* ActionBarDrawerToggle */
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,drawerLayout,mToolbar,R.string.navigation_drawer_open , R.string.navigation_drawer_close);
		// The toggle's hamburger icon is hidden. The drawer opens only through the menu_grid_app
		// click handler or a swipe.
		toggle.setDrawerIndicatorEnabled(false);
		menu_grid_app.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
          	       // Looks up the same drawer view that the drawerLayout field already holds.
          	       DrawerLayout drawerLayout = findViewById(R.id.main_activity_layout);
                   drawerLayout.openDrawer(GravityCompat.START);
			}
		});
		drawerLayout.addDrawerListener(toggle);
		// Aligns the toggle with the drawer's current open or closed state after the listener is
		// attached.
		toggle.syncState();

		// Every case falls through to closing the drawer and returning true, which marks the item
		// as selected. Unmatched ids only close the drawer.
		navigationView.setNavigationItemSelectedListener( item -> {
			switch (item.getItemId()){
				case R.id.nav_facebook:
                     Intent webIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://social.example/app-page/"));
						   // NEW_TASK lets the browser open in its own task.
						   webIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						   startActivity(webIntent);
					break;
				case R.id.nav_share:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,"https://short.example/app \n"+ "الرجاء اعطائنا ملاحظاتك على التطبيق\n"+"رايك يهمنا\n"+"اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n"+"فلان الفلاني\n"+"الأردن\nE-mail: developer@mail.example");
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        // createChooser always shows the app picker, even when one share target is
                        // the default.
                        startActivity(Intent.createChooser(intent,"مشاركة عبر"));
					break;
				case R.id.nav_exit:
                     // Sends the user to the launcher and finishes this activity. The app process
                     // itself is not ended.
                     Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				     homeIntent.addCategory(Intent.CATEGORY_HOME);
                     homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     startActivity(homeIntent);
                     finish();
					break;
				case R.id.nav_info:
                     Intent newIntent = new Intent(this , AboutUsActivity.class);
					 Bundle bundle = new Bundle();
                     // Passes this activity's class as a Serializable under "activityClass", so
                     // the about screen receives which screen opened it.
                     bundle.putSerializable("activityClass", MainActivity.class);
                     newIntent.putExtras(bundle);
                     startActivity(newIntent);
                     // Finishing removes this screen from the back stack.
                     finish();
					break;
			}
			drawerLayout.closeDrawer(Gravity.START);
			return true;
		});

	}//end method

	/* Initialation String Array */
	public void getMainList(){ 
		// Parallel arrays: the Arabic title, English title and drawable at the same index make up
		// one tile.
		String[] main_title = {"المادة التعليمية","الإختبارات الإلكترونية","خطوات التفليش","كودات الهواتف","المواقع الإلكترونية"}; 
		String[] english_main_title = {"Study Materials","Quizzes","Flashing Steps","Mobile Code","Software Website"}; 
		int[] image_code = {R.drawable.material_study,R.drawable.quiz_logo,R.drawable.people_phone ,R.drawable.mobile_codes , R.drawable.computer_website};
		MainItemModel itemsModel;
		for(int i=0 ; i<ITEM_FEED_COUNT ; i++){
			itemsModel = new MainItemModel(main_title[i],english_main_title[i], image_code[i]);
			mainItemsList.add(itemsModel);
		}
	}//end method

	@Override
	public void onBackPressed() {
		// The first back press only closes an open drawer. A back press with the drawer closed
		// leaves the activity.
		if(drawerLayout.isDrawerOpen(GravityCompat.START)){
			drawerLayout.closeDrawer(GravityCompat.START);
		}else{
			super.onBackPressed();
		}
	}//end method

	/**
	 * Same steps as the nav_exit drawer item. The View parameter matches the form Android requires
	 * for a layout android:onClick handler.
	 */
	public void appExit(View view){
		   Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		   homeIntent.addCategory(Intent.CATEGORY_HOME);
		   homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   startActivity(homeIntent);
		   finish();
	}//end method

	/* Check Device Connected AVALIABLE */
	private boolean CheckConnection() {
		// Returns the result of Common.isConnectedToInternet unchanged.
		if (!Common.isConnectedToInternet(this)) {
			return false;
		}
		return true;
	}//end method
/* Custom SnackBar Feedback */
	private void showSnackbar(){
		View parentLayout = findViewById(R.id.main_activity_layout);

		 Snackbar  snackbar_feed_back = Snackbar.make(parentLayout,"تحقق من الإتصال بالشبكة ...",Snackbar.LENGTH_LONG);
		 // Sets a red tint and a sliding entrance. The background drawable is then replaced on the
		 // snackbar view below.
		 snackbar_feed_back.setBackgroundTint(Color.parseColor("#ef5350")).setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
		 View snackbarView = snackbar_feed_back.getView();
		 // Right-to-left direction suits the Arabic message.
		 ViewCompat.setLayoutDirection(snackbar_feed_back.getView(),ViewCompat.LAYOUT_DIRECTION_RTL);
		 snackbarView.setElevation(0);
		 snackbarView.setBackground(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_baseline_radio_button_unchecked_24));
		 TextView textView =  snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
		 // The exclamation icon goes in the right-hand compound slot of the message text.
		 textView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.exclamation_mark,0);
		 textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
		 textView.setGravity(Gravity.CENTER_VERTICAL);
		 // setTextSize(float) reads its value in sp, so the text scales with the user's font
		 // setting.
		 textView.setTextSize(16);
		 snackbar_feed_back.show();
	}


	/* Opens the screen for the tapped grid item when online */
	public void startActivity(int course_item_pos){
   	 // Chooses the target class from the tile position. For example, position 2 gives
   	 // FlashingStepActivity.
   	 Class<?> activityClass = null; 
		switch (course_item_pos){
			case 0:
			activityClass = MaterialActivity.class;
			break;
            case 1:
			activityClass = QuizUnitActivity.class;
			break;
			case 2:
			activityClass = FlashingStepActivity.class;
			break; 
			case 3:
			activityClass = MobileCodeActivity.class;
			break;
			case 4:
			activityClass = MainUrlActivity.class;
			break;
		}
		// Connectivity is checked on each tap. When offline, no screen starts and only the
		// snackbar appears.
		if(CheckConnection()){ 
		 startActivity(new Intent(this,activityClass));
	 }else{ 
          showSnackbar();
	 }
   }//end method
}//end class
