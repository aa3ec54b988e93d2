/*
 * Exercises MainActivity: the five home tiles with their titles and images, the screen each tile
 * starts, the offline snackbar, the exit icon, and the drawer and its menu items. Every test gets
 * a fresh activity from the field initialiser, and grid lays out the RecyclerView so children
 * exist. Intents are read with getNextStartedActivity, which removes each one as it is read, so
 * every check sees the intent of the action just before it. A last test only checks that
 * MainToolsActivity inflates its layout.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 to 3: the home grid, opening a section, the exit icon and the drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Built before each test body, since JUnit 4 makes one instance per test.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private RecyclerView grid() {
        RecyclerView grid = activity.findViewById(R.id.MainRecyclerView);
        TestSupport.layout(grid);
        return grid;
    }

    @Test
    public void homeGridShowsFiveSectionsWithTitlesAndImages() {
        RecyclerView grid = grid();
        // Expected titles and images in grid order, from position 0 to 4.
        String[] english = {"Study Materials", "Quizzes", "Flashing Steps", "Mobile Code", "Software Website"};
        int[] images = {R.drawable.material_study, R.drawable.quiz_logo, R.drawable.people_phone, R.drawable.mobile_codes, R.drawable.computer_website};
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            View item = grid.getChildAt(i);
            assertEquals(english[i], ((TextView) item.findViewById(R.id.english_main_title)).getText().toString());
            ImageView image = item.findViewById(R.id.main_image);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        // Only the first tile's Arabic title is checked.
        assertEquals("المادة التعليمية", ((TextView) grid.getChildAt(0).findViewById(R.id.arabic_main_title)).getText().toString());
    }

    @Test
    public void eachSectionOpensItsScreenWhenOnline() {
        RecyclerView grid = grid();
        // Tile position i must start screens[i]; e.g. position 3 must start MobileCodeActivity.
        Class<?>[] screens = {MaterialActivity.class, QuizUnitActivity.class, FlashingStepActivity.class, MobileCodeActivity.class, MainUrlActivity.class};
        for (int i = 0; i < 5; i++) {
            grid.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void offlineTapShowsTheRedSnackbarAndOpensNothing() {
        TestSupport.setOnline(false);
        // Tile 1 (Quizzes) is clicked after the network is turned off, so no screen may start.
        grid().getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        TestSupport.assertOfflineSnackbar(activity);
    }

    @Test
    public void exitIconGoesToTheLauncher() {
        activity.findViewById(R.id.exit_icon).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        // Exit starts a HOME-category intent, which returns to the launcher, and it also finishes
        // the activity.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuIconOpensTheDrawerAndBackClosesItFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.main_activity_layout);
        // The drawer is laid out first so it has a size to open to, and settle lets its animation
        // finish before the state is read.
        TestSupport.layout(drawer);
        activity.findViewById(R.id.menu_grid_app).performClick();
        TestSupport.settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The first Back must only close the open drawer, and the second then finishes the
        // activity, so the order of these checks matters.
        activity.onBackPressed();
        TestSupport.settle(drawer);
        assertFalse(activity.isFinishing());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerItemsShareOpenThePageAboutAndExit() {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Menu items are triggered through the menu, and each check reads the single intent that
        // item started.
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent comes wrapped in a chooser, under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("رايك يهمنا"));

        nav.getMenu().performIdentifierAction(R.id.nav_facebook, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the presence of a URI is checked, not its value.
        assertNotNull(page.getData());

        nav.getMenu().performIdentifierAction(R.id.nav_info, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The About screen is told that MainActivity called it, and MainActivity finishes.
        assertEquals(MainActivity.class, about.getSerializableExtra("activityClass"));
        assertTrue(activity.isFinishing());

        nav.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void mainToolsScreenOpensWithItsLayout() {
        MainToolsActivity tools = Robolectric.buildActivity(MainToolsActivity.class).setup().get();
        ViewGroup content = tools.findViewById(android.R.id.content);
        // One child under the content view means a single root layout was inflated.
        assertEquals(1, content.getChildCount());
    }
}
