/*
 * Activity that only shows the activity_main_tools layout.
 */
package com.telridor.smartphonesoftware;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainToolsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_tools);
	}

}//end class
