/*
 * Shows the secret codes for one phone brand, read from the Firebase Realtime Database node
 * secret_code/<brand in lower case>, as a searchable list with a navigation drawer and two info
 * dialogs. onCreate reads the brand extras, builds the toolbar title, wires the RecyclerView to
 * secretCodesList through SecretCodeAdapter, attaches the search watcher, shows the wait dialog,
 * sets up the drawer and then calls getMainList. The database listener rebuilds secretCodesList in
 * place on every delivery and refreshes the adapter, while filter hands the adapter a matching
 * subset. onStop dismisses and drops the wait dialog.
 */
package com.telridor.smartphonesoftware;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.SecretCodeAdapter;
import com.telridor.smartphonesoftware.Model.SecretCode;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.tashila.pleasewait.PleaseWaitDialog;

import java.util.ArrayList;
import java.util.List;

public class SecretCodeActivity extends AppCompatActivity {
    /**
     * The same list instance is given to the adapter, so rebuilding it in place and calling
     * notifyDataSetChanged refreshes the rows; filter reads it as the full, unfiltered set.
     */
    ArrayList<SecretCode> secretCodesList = new ArrayList<SecretCode>();
    private RecyclerView SecretCodeView;
    /**
     * Mobile_Phones is lowercased to form the database key; Mobile_Name only feeds the title. Both
     * are passed on when the info screen is opened.
     */
    private String Mobile_Phones,Mobile_Name;
    PleaseWaitDialog progressFlower;
    DatabaseReference itemsRef;
    private SecretCodeAdapter secretCodeAdapter;
    TextInputEditText textInputEditText;
    DrawerLayout drawerLayout;
    AppCompatButton activity_dialog_start;

    /**
     * Root of the default Firebase database; itemsRef is derived from it once the brand is known.
     */
    private final DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference();

    /**
     * Three parallel lists holding the "function" values of the three child groups; entries are
     * joined by position when the rows are built.
     */
    private final List<String> arabic_code = new ArrayList<>();
    private final List<String> english_code = new ArrayList<>();
    private final List<String> code_list = new ArrayList<>();
    private LinearLayout leftArrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secret_code);

        progressFlower = new PleaseWaitDialog(this);
        drawerLayout = this.findViewById(R.id.secret_code_layout);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        textInputEditText = findViewById(R.id.searchTextInputEditText);
        activity_dialog_start = findViewById(R.id.activity_dialog_start);

        // The button opens the non-cancelable note dialog.
        activity_dialog_start.setOnClickListener(v -> StartNoteDialog());

        // Extras are read as Serializable and cast to String; Mobile_Phones must be present, since
        // the database path calls toLowerCase on it.
        Mobile_Phones = (String) getIntent().getSerializableExtra("Mobile_Phones");
        Mobile_Name = (String) getIntent().getSerializableExtra("Mobile_Name");

        TextView textView = findViewById(R.id.custom_toolbar_title);
        String title = "الأكواد السرية لهواتف "+ Mobile_Name;
        // Long titles are shortened to fit the toolbar
        if (title.length() >= 27){
            // A title of 27 or more characters keeps its first 26 and gains "...", 29 characters
            // in all; a 26-character title is left unchanged.
            title = title.substring(0, 26) + "...";
        }
        textView.setText(title);
        setSupportActionBar(toolbar);

        leftArrow = findViewById(R.id.back_icon);
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen started this one.
                SecretCodeActivity.this.finish();
            }
        });

        SecretCodeView = findViewById(R.id.SecretCodeView);
        // For example, a Mobile_Phones value of "Samsung" reads from secret_code/samsung.
        itemsRef = databaseReference.child("secret_code").child(Mobile_Phones.toLowerCase());
        // Tells the RecyclerView that adapter changes do not change its own size, so it skips
        // relayout of itself on updates.
        SecretCodeView.setHasFixedSize(true);

        SecretCodeView.setLayoutManager(new LinearLayoutManager(this));
        secretCodeAdapter = new SecretCodeAdapter(this, secretCodesList);
        SecretCodeView.setAdapter(secretCodeAdapter);


        textInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including deletions. An empty query matches every item,
                // because contains("") is true, so the full list comes back.
                filter(editable.toString());
            }
        });

        // Shown before the listener is attached and hidden once the read is answered, even when
        // the node is absent.
        ShowACProgressFlower();
        setNavigationView(toolbar);
        getMainList();

    }

    private void getMainList(){
        // addValueEventListener keeps firing on every later change to the node, not just once, and
        // each delivery goes through onDataChange.
        itemsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Hidden on the first delivery, so the wait dialog clears even when the node has
                // no children.
                HideACProgressFlower();
                // Each delivery holds the whole node, so the lists start again from empty.
                arabic_code.clear();
                english_code.clear();
                code_list.clear();
                secretCodesList.clear();

                for(DataSnapshot item : snapshot.child("arabic_code").getChildren()){
                    // getValue(String.class) yields null when a child has no "function" field, and
                    // that null is stored as it is.
                    String arabicCode = item.child("function").getValue(String.class);
                    arabic_code.add(arabicCode);
                }

                for(DataSnapshot latinNumber : snapshot.child("english_code").getChildren()){
                    String englishCode = latinNumber.child("function").getValue(String.class);
                    english_code.add(englishCode);
                }

                for(DataSnapshot code : snapshot.child("code").getChildren()){
                    String normalCode = code.child("function").getValue(String.class);
                    code_list.add(normalCode);
                }

                // Rows are built by index, joining the i-th Arabic, English and code entry. The
                // count follows arabic_code, so the other two groups need at least as many
                // children.
                for(int i = 0; i < arabic_code.size(); i++ ){
                    SecretCode secretCode = new SecretCode(arabic_code.get(i), english_code.get(i), code_list.get(i));
                    secretCodesList.add(secretCode);
                }
                // Full refresh, since the list was rebuilt from scratch rather than edited item by
                // item.
                secretCodeAdapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // On a failed or denied read, the dialog is hidden and a toast asks the user to
                // stay online.
                HideACProgressFlower();
                Toast.makeText(SecretCodeActivity.this, "أرجو ان تبقى متصلا بشبكة الانترنت حتى تظهر كودات الهواتف", Toast.LENGTH_SHORT).show();
            }
        });
    }




    private void setNavigationView(Toolbar toolbar) {
        LinearLayout menu_grid_app = this.findViewById(R.id.menu_grid_app);
        NavigationView navigationView = this.findViewById(R.id.nav_view);
        // Raised above the sibling views so the drawer receives touches over the content.
        navigationView.bringToFront();

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle's own indicator is turned off; the menu_grid_app view opens the drawer
        // instead, while the toggle still tracks drawer state.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        menu_grid_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawerLayout = findViewById(R.id.secret_code_layout);
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Called after the listener is added so the toggle matches the drawer's current open or
        // closed state.
        actionBarDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {

                case R.id.nav_home:
                    // Goes back to MainActivity and finishes this screen, so it is not left in the
                    // back stack.
                    startActivity(new Intent(SecretCodeActivity.this, MainActivity.class));
                    SecretCodeActivity.this.finish();
                    break;


                case R.id.nav_share:
                    Intent sendIntentShare = new Intent();
                    sendIntentShare.setAction(Intent.ACTION_SEND);
                    sendIntentShare.setType("text/plain");
                    // Plain text shared through a system chooser, so the user picks the receiving
                    // app.
                    sendIntentShare.putExtra(Intent.EXTRA_TEXT, "https://download.example/app " + "\nالرجاء اعطائنا ملاحظاتك على التطبيق\n" +
                            "رايك يهمنا\n" +
                            "اذا كان لديك استفسار أو ملاحظة او انتقاد او ترغب باضافة المزيد فلا تتردد بمراسلتنا\n" +
                            "سامر الخطيب\n" +
                            "الأردن\n" +
                            "E-mail: support@mail.example");

                    sendIntentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    SecretCodeActivity.this.startActivity(Intent.createChooser(sendIntentShare, "مشاركة عبر"));
                    break;



                case R.id.nav_info:
                    Intent intent = new Intent(SecretCodeActivity.this, AboutUsActivity.class);

                    Bundle bundle = new Bundle();
                    // The bundle carries this class and the same two extras that onCreate reads,
                    // under the same keys.
                    bundle.putSerializable("activityClass", SecretCodeActivity.class);
                    bundle.putSerializable("Mobile_Name", Mobile_Name);
                    bundle.putSerializable("Mobile_Phones", Mobile_Phones);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    SecretCodeActivity.this.finish();
                    break;


                case R.id.nav_facebook:
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.facebook.com/example.page/"));
                    // NEW_TASK and SINGLE_TOP are set on the view intent before it is started.
                    facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(facebookIntent);
                    break;


                case R.id.nav_exit:
                    // Brings up the home screen and finishes this activity; the process itself is
                    // not ended.
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                    SecretCodeActivity.this.finish();
                    break;

            }

            // Runs for every item, including ids no case matches; returning true marks the item as
            // handled.
            drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });
    }





    /**
     * The query is lowercased and trimmed; English text is lowercased before matching, while
     * Arabic text is matched as it is. For example, "  WiFi " becomes "wifi", which matches an
     * English entry "Check WiFi".
     */
    private void filter(String newText) {
        ArrayList<SecretCode> filteredList = new ArrayList<SecretCode>();
        for(SecretCode secretCodes : secretCodesList ){
            String nameWords = newText.toLowerCase().trim();
            if(secretCodes.getEnglishItem().toLowerCase().contains(nameWords) || secretCodes.getArabicItem().contains(nameWords)){
                filteredList.add(secretCodes);
            }
            // The adapter gets the match list built so far after each item is checked, so after
            // the last item it holds every match. With an empty secretCodesList it is never called
            // and the adapter keeps its previous list.
            secretCodeAdapter.filterList(filteredList);

        }
    }






    private void ShowACProgressFlower() {
        // Skips showing while the activity is finishing, since the window is going away.
        if (!this.isFinishing()) {
            progressFlower.show();
        }
    }

    private void HideACProgressFlower() {
        // The null check matters because onStop sets the field to null.
        if (progressFlower != null) {
            progressFlower.dismiss();
        }
    }


    private void StartNoteDialog() {
        // A fresh dialog is built on each click; it closes only through its own button.
        Dialog dialog_dialog = new Dialog(this);
        dialog_dialog.setContentView(R.layout.custom_dialog_secret_code_btn);
        AppCompatButton note_dialog_start = dialog_dialog.findViewById(R.id.note_dialog_start);

        dialog_dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.quiz_submit_dialog_background));
        dialog_dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // With cancelable off, neither the back key nor a touch outside the dialog closes it.
        dialog_dialog.setCancelable(false);
        // The dialog's enter and exit animation style is set before show so it applies to this
        // showing.
        dialog_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_dialog.show();


        note_dialog_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_dialog.dismiss();
            }
        });


    }



    /**
     * Same styling as the note dialog, but with two buttons: exit finishes the whole activity, and
     * start just closes the dialog.
     */
    public void GenerateStartDialog() {
        Dialog dialog_dialog = new Dialog(this);
        dialog_dialog.setContentView(R.layout.custom_dialog_secret_code);

        AppCompatButton note_dialog_exit = dialog_dialog.findViewById(R.id.note_dialog_exit);
        AppCompatButton note_dialog_start = dialog_dialog.findViewById(R.id.note_dialog_start);

        dialog_dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.quiz_submit_dialog_background));
        dialog_dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog_dialog.setCancelable(false);

        dialog_dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog_dialog.show();

        note_dialog_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecretCodeActivity.this.finish();
            }
        });

        note_dialog_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_dialog.dismiss();
            }
        });


    }




    // Copies the code to the clipboard and opens the dialer so it can be pasted
    public void startCallIntent(String number) {
        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
        // "label" is only the clip's description; the code text itself is what gets pasted.
        ClipData clip = ClipData.newPlainText("label",number);
        clipboard.setPrimaryClip(clip);

        // ACTION_DIAL with no number only opens the dialer and places no call, so the user pastes
        // the code there.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        startActivity(intent);
    }



    @Override
    public void onStop() {
        super.onStop();
        // Dismissed and dropped when the activity stops; a later database delivery then reaches
        // HideACProgressFlower with null, and its check skips the dismiss.
        if (progressFlower != null) {
            progressFlower.dismiss();
            progressFlower = null;
        }
    }

}
