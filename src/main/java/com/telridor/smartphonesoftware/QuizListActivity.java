/*
 * Shows the quizzes of one unit as a list read once from the Firebase Realtime Database, and
 * starts a chosen quiz. onCreate reads the unit extras from the launching intent and builds the
 * path quizzes/unit<index>. It wires the RecyclerView to the shared quizLists, shows the wait
 * dialog, and then calls getMainList, whose callback refills the list, hides the dialog and
 * notifies the adapter. startQuiz checks connectivity and hands the unit and quiz identifiers to
 * ViewQuizActivity, or shows a styled snackbar when offline. A side drawer offers home, about, an
 * external page, share and exit.
 */
package com.telridor.smartphonesoftware;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.QuizListAdapter;
import com.telridor.smartphonesoftware.Model.QuizList;
import com.telridor.smartphonesoftware.Utility.Common;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tashila.pleasewait.PleaseWaitDialog;

import java.util.ArrayList;
import java.util.Objects;

public class QuizListActivity extends AppCompatActivity {
    /**
     * Root drawer of the layout; the drawer toggle listens to it and every navigation pick closes
     * it.
     */
    DrawerLayout drawerLayout;
    /**
     * Shared with the adapter by reference: getMainList clears and refills this same list before
     * notifying, so replacing it with a new list would leave the adapter showing the old one.
     */
    private final ArrayList<QuizList> quizLists = new ArrayList<>();
    private QuizListAdapter quizListAdapter;
    /**
     * Database root; only the child path built in onCreate is ever read from it.
     */
    private final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID-default-rtdb.firebaseio.com/");

    private String unit_name;
    private int unit_index;
    private DatabaseReference itemsRef;
    /**
     * Not used here beyond being passed on unchanged to the about screen and the quiz screen.
     */
    private int quiz_count;
    private TextView noQuizzes;
    private LinearLayout leftArrow;
    /**
     * Created in onCreate and set to null in onStop, which is why the show and hide helpers check
     * for null.
     */
    PleaseWaitDialog progressFlower;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);

        progressFlower = new PleaseWaitDialog(QuizListActivity.this);
        drawerLayout = findViewById(R.id.quiz_list_layout);
        // Forces right-to-left layout on the whole window, so the toolbar and drawer mirror their
        // positions.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // unit_name must be present and a String: the length check below dereferences it straight
        // away.
        unit_name = (String) getIntent().getSerializableExtra("unit_name");
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView custom_toolbar_title = findViewById(R.id.custom_toolbar_title);
        // Names of 30 characters or more are cut to their first 26 plus "...", so a 35-character
        // name shows as 29 characters, while a 29-character name shows whole.
        custom_toolbar_title.setText(unit_name.length() >= 30 ? unit_name.substring(0, 26) + "..." : unit_name);
        setSupportActionBar(toolbar);
        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(v -> {
            finish();
        });

        // Both extras must be stored as Integer; a missing one makes the unboxing throw a
        // NullPointerException.
        unit_index = (Integer) getIntent().getSerializableExtra("unit_index");
        quiz_count = (Integer) getIntent().getSerializableExtra("quiz_count");
        // For example unit_index 3 gives "unit3" and the path quizzes/unit3; the same key is
        // passed to getMainList and stored in each QuizList.
        String unitKey = "unit" + unit_index;
        itemsRef = databaseReference.child("quizzes").child(unitKey);

        RecyclerView recyclerView = findViewById(R.id.QuizListRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(QuizListActivity.this));
        // The adapter receives this activity alongside the list.
        quizListAdapter = new QuizListAdapter(quizLists, QuizListActivity.this);
        recyclerView.setAdapter(quizListAdapter);
        // The wait dialog stays up until the read is answered.
        ShowACProgressFlower();

        setNavigationView(toolbar, unit_name);

        getMainList(unitKey);

    }

    /**
     * Reads the unit's node once, with no later live updates. Each child must hold "counter" and
     * "time" as numeric strings: a missing value throws a NullPointerException from
     * requireNonNull, and a non-numeric one throws a NumberFormatException from parseInt. The list
     * keeps the order in which the snapshot returns the children.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getMainList(String _unit_index) {

        itemsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Clearing first keeps entries from doubling if the list is ever loaded again.
                quizLists.clear();

                // Any result hides the dialog. With no children, the list stays empty.
                HideACProgressFlower();
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {


                    int counter = Integer.parseInt(Objects.requireNonNull(dataSnapshot.child("counter")
                            .getValue(String.class)));


                    int time = Integer.parseInt(Objects.requireNonNull(dataSnapshot.child("time")
                            .getValue(String.class)));

                    QuizList quizList = new QuizList(unit_name, _unit_index, counter, time);
                    quizLists.add(quizList);
                }
                // A single notify after the loop redraws the whole list at once.
                quizListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

                // Hides the dialog and reports the database error text.
                HideACProgressFlower();

                Toast.makeText(QuizListActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The unit_name parameter hides the field, but onCreate passes the field's own value, so both
     * are the same.
     */
    private void setNavigationView(Toolbar toolbar, String unit_name) {
        LinearLayout menu_grid_app = findViewById(R.id.menu_grid_app);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.bringToFront();
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(QuizListActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toolbar's drawer icon is turned off; the menu_grid_app view opens the drawer
        // instead, while the toggle still follows the drawer's open and close events.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        menu_grid_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = findViewById(R.id.quiz_list_layout);
                drawer.openDrawer(GravityCompat.START);
            }
        });
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Called after the listener is added, so the toggle matches the drawer's current open or
        // closed state.
        actionBarDrawerToggle.syncState();

        // Every selection, including an id that matches no case, closes the drawer and returns
        // true, which marks the item as handled.
        navigationView.setNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {
                case R.id.nav_home: {
                    startActivity(new Intent(QuizListActivity.this, MainActivity.class));
                    finish();
                    break;
                }
                case R.id.nav_info: {
                    Intent intent = new Intent(QuizListActivity.this, AboutUsActivity.class);
                    Bundle bundle = new Bundle();
                    // Carries this activity's class together with the unit extras read in onCreate
                    // to the about screen.
                    bundle.putSerializable("activityClass", QuizListActivity.class);
                    bundle.putSerializable("unit_name", unit_name);
                    bundle.putSerializable("unit_index", unit_index);
                    bundle.putSerializable("quiz_count", quiz_count);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;

                }
                case R.id.nav_facebook: {

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/app-page/"));
                    // NEW_TASK opens the external page in a task of its own rather than on top of
                    // this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);

                    break;

                }
                case R.id.nav_share: {
                    //share app with friends
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, "https://short.example/app \n" +
                            "الرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامي الخطيب\n" +
                            "الأردن\n" +
                            "E-mail: developer@mail.example"
                    );
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The chooser makes the user pick the receiving app on each share.
                    startActivity(Intent.createChooser(share, "مشاركة عبر"));
                    break;
                }
                case R.id.nav_exit: {
                    // Brings the home screen to the front and finishes only this activity; the
                    // rest of the app's back stack is left as it is.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                    break;
                }

            }
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;

        });
    }

    /**
     * Takes a zero-based list position: position 0 becomes the key "quiz1" and the quiz_number 0.
     * Without a network connection it shows the snackbar and starts nothing.
     */
    public void startQuiz(int position, String _unit_index) {

        position++;

        String quiz_name = "quiz" + position;

        if (CheckNetConnection()) {
            Intent intent = new Intent(QuizListActivity.this, ViewQuizActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("unit_index", _unit_index);
            bundle.putSerializable("unit_name", unit_name);
            bundle.putSerializable("quiz_name", quiz_name);
            bundle.putSerializable("quiz_count", quiz_count);
            // Sends the position back as zero-based, the unit key string under "unit_index" and
            // the int index under "quiz_data".
            bundle.putSerializable("quiz_number", position - 1);
            bundle.putSerializable("quiz_data", unit_index);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            showSnackbar();
        }

    }

    private boolean CheckNetConnection() {
        return Common.isConnectedToInternet(QuizListActivity.this);
    }

    /**
     * Builds a long right-to-left snackbar with a warning icon and the app font, anchored to the
     * drawer layout, to report a missing network connection.
     */
    private void showSnackbar() {

        Snackbar snackbar = Snackbar
                .make(findViewById(R.id.quiz_list_layout), "تحقق من الإتصال بالشبكة ...", Snackbar.LENGTH_LONG);

        snackbar.setBackgroundTint(Color.parseColor("#ef5350"));
        snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);

        View view = snackbar.getView();
        ViewCompat.setLayoutDirection(snackbar.getView(), ViewCompat.LAYOUT_DIRECTION_RTL);
        view.setElevation(0);
        // The drawable set here replaces the background view, after the red tint set above.
        Drawable background = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_baseline_radio_button_unchecked_24);
        view.setBackground(background);
        TextView textView = view.findViewById(R.id.snackbar_text);
        // Puts the warning icon to the right of the message text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.exclamation_mark, 0);
        textView.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.snackbar_icon_padding));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTypeface(ResourcesCompat.getFont(QuizListActivity.this, R.font.almarai_regular));
        textView.setTextSize(15);
        snackbar.show();

    }

    /**
     * Does nothing while the activity is finishing, or once onStop has set the dialog to null.
     */
    private void ShowACProgressFlower() {
        // the dialog is released in onStop
        if (!isFinishing() && progressFlower != null) {
            progressFlower.show();
        }

    }

    /**
     * Becomes a no-op after onStop, so a database answer that arrives late doesn't touch a
     * released dialog.
     */
    private void HideACProgressFlower() {
        if (progressFlower != null) {
            progressFlower.dismiss();
        }

    }

    /**
     * Nothing creates the dialog again for this instance, so after the first stop neither showing
     * nor hiding has any effect.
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
