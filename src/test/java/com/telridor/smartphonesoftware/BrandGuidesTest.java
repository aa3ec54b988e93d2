/*
 * Drives each brand guide only through the buttons its layout binds with android:onClick. start
 * fills the shared buttons map, from method name to views. guide checks the title, the empty ad
 * frame, and that the class's View handlers match the map keys exactly. walk then plays the steps:
 * inOpenPanel picks the button among those with that method, reach flips ViewFlipper pages until
 * it is visible, and a stack of opening buttons checks where each Home button returns. start has
 * to run before walk, because walk finds its buttons only in the map that start fills.
 */
package com.telridor.smartphonesoftware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Job 11: each guide is walked with its layout's own android:onClick buttons. A step is
 * "method:panel" (the button opens that panel) or "method" (a Home button, which must bring back
 * the page of the button that opened its panel). The walk runs twice: the first time every opened
 * panel is scrolled down, the second time it must open at the top again.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandGuidesTest {
    /**
     * Keys are onClick method names, and one key can hold several views, such as a Next button on
     * each flipper page; JUnit 4 makes a new test instance per test, so the map never mixes two
     * guides.
     */
    private final Map<String, List<View>> buttons = new HashMap<>();

    private void collect(View view) {
        // Only listeners that come from an android:onClick attribute are kept, recognised by the
        // framework class name; the method name is read by reflection from mMethodName, and
        // listeners set in code are ignored.
        View.OnClickListener listener = shadowOf(view).getOnClickListener();
        if (listener != null && listener.getClass().getName().endsWith("DeclaredOnClickListener"))
            buttons.computeIfAbsent(ReflectionHelpers.getField(listener, "mMethodName"), k -> new ArrayList<>()).add(view);
        // Depth first, so each list keeps the order of the layout.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i));
    }

    /** The shown button whose method ends with "NextView" or "PreviousView". */
    private View shown(String suffix) {
        // Returns the first visible match in HashMap order, so with two visible buttons of the
        // same suffix the pick is not fixed.
        for (Map.Entry<String, List<View>> e : buttons.entrySet())
            for (View b : e.getValue()) if (e.getKey().endsWith(suffix) && b.isShown()) return b;
        throw new AssertionError("no " + suffix);
    }

    /** Inside the open panel: nothing above it hidden but the flipper pages. */
    private static boolean inOpenPanel(View v) {
        // Climbs from the view itself and returns false at the first view that is not VISIBLE,
        // unless that view is a flipper page, since reach can flip to it; the topmost view is not
        // checked.
        for (; v.getParent() instanceof View; v = (View) v.getParent())
            if (v.getVisibility() != View.VISIBLE && !(v.getParent() instanceof ViewFlipper)) return false;
        return true;
    }

    /** Flips the button's pages until it shows: Previous, Next, Next, one page on, wrapping. */
    private void reach(View button) {
        // Climbs to the direct child of the nearest ViewFlipper, which is the page holding the
        // button.
        View page = button;
        while (!(page.getParent() instanceof ViewFlipper) && page.getParent() instanceof View) page = (View) page.getParent();
        // Each round moves one page forward and also checks wrapping. With n 3 and at 0, Previous
        // shows 2 and two Nexts show 1. Four rounds are allowed, so the button may be at most four
        // pages ahead.
        for (int i = 0; !button.isShown(); i++) {
            assertTrue(i < 4);
            ViewFlipper flipper = (ViewFlipper) page.getParent();
            int n = flipper.getChildCount(), at = flipper.getDisplayedChild();
            shown("PreviousView").performClick();
            assertEquals((at + n - 1) % n, flipper.getDisplayedChild());
            shown("NextView").performClick();
            shown("NextView").performClick();
            assertEquals((at + 1) % n, flipper.getDisplayedChild());
        }
    }

    /**
     * Depth-first search for the first visible ScrollView that has an id; ScrollViews without an
     * id are passed over.
     */
    private static ScrollView shownScroll(View view) {
        if (view instanceof ScrollView && view.getId() != View.NO_ID && view.isShown()) return (ScrollView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ScrollView found = shownScroll(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Builds the screen through resume and collects the onClick buttons under its content view.
     */
    private Activity start(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        collect(activity.findViewById(android.R.id.content));
        return activity;
    }

    private void walk(Activity activity, String steps) {
        View root = activity.findViewById(android.R.id.content);
        // Both passes reuse the same activity. Pass 0 scrolls each panel it opens, and pass 1
        // expects each to open at the top again.
        for (int pass = 0; pass < 2; pass++) {
            // Each "method:panel" step pushes its button and each Home step pops the latest.
            // Nested panels, as in Apple and Vivo, must therefore be closed in reverse order.
            Deque<View> openers = new ArrayDeque<>();
            for (String step : steps.split(" ")) {
                String[] s = step.split(":");
                View button = null;
                // If several buttons with this method sit in the open panel, the last one in
                // layout order is used.
                for (View b : buttons.getOrDefault(s[0], List.of())) if (inOpenPanel(b)) button = b;
                assertNotNull(step, button);
                reach(button);
                button.performClick();
                // Every click must hide its own button, whether it opens a panel or goes back
                // home.
                assertFalse(step, button.isShown());
                if (s.length == 1) {
                    assertTrue(step, openers.pop().isShown());
                    continue;
                }
                openers.push(button);
                // The panel id is looked up from its name; an unknown name gives 0, and no view is
                // found.
                View panel = activity.findViewById(activity.getResources().getIdentifier(s[1], "id", activity.getPackageName()));
                assertTrue(step, panel.isShown());
                ScrollView scroll = shownScroll(panel);
                if (scroll != null && pass == 0) {
                    // An exact 120 by 120 pixel layout lets taller content overflow the
                    // ScrollView. ScrollView.scrollTo clamps to the content height, so without
                    // this layout the scroll would stay at 0.
                    int spec = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
                    root.measure(spec, spec);
                    root.layout(0, 0, 120, 120);
                    scroll.scrollTo(0, 40);
                    assertTrue(step, scroll.getScrollY() > 0);
                } else if (scroll != null) {
                    // On the second pass the same panel must show scrollY 0, so the screen has to
                    // reset the scroll between openings.
                    assertEquals(step, 0, scroll.getScrollY());
                }
            }
        }
    }

    /** Title, empty ad frame (the ads stand-in never fills), every public x(View) bound to a button, then the walk. */
    private void guide(Class<? extends Activity> screen, String title, int adFrame, String steps) {
        Activity activity = start(screen);
        assertEquals(title, ((TextView) activity.findViewById(R.id.custom_toolbar_title)).getText().toString());
        // No child views means the ad frame was left empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(adFrame)).getChildCount());
        TreeSet<String> handlers = new TreeSet<>();
        // getDeclaredMethods skips inherited methods. Each public method of the screen with one
        // View parameter counts as a handler.
        for (Method m : screen.getDeclaredMethods())
            if (Modifier.isPublic(m.getModifiers()) && m.getParameterTypes().length == 1 && m.getParameterTypes()[0] == View.class)
                handlers.add(m.getName());
        // The sets must be equal: every handler needs a button, and every button's method must be
        // declared on this screen.
        assertEquals(handlers, new TreeSet<>(buttons.keySet()));
        walk(activity, steps);
    }

    @Test
    public void samsung() {
        // Each guide's steps open a panel and close it with its Home button before the next one,
        // except where panels nest.
        guide(SamsungActivity.class, "خطوات تفليش هواتف Samsung", R.id.samsung_native_ad_home,
                "samsungDrivers:samsung_install_drivers samsungDriversHome updateFirmware:samsung_update_firmware samsungUpdateFirmwareHome"
                + " repairFirmware:samsung_repair_firmware samsungRepairFirmwareHome installUpdateFirmware:samsung_install_update_firmware"
                + " InstallUpdateFirmwareHome installRepairFirmware:samsung_install_repair_firmware InstallRepairFirmwareHome"
                + " installPitFirmware:samsung_install_pit_firmware InstallPitFirmwareHome");
    }

    @Test
    public void tecno() {
        guide(TecnoActivity.class, "خطوات تفليش هواتف TECNO", R.id.tecno_native_ad_home, "tecnoMtkDrivers:tecno_install_drivers"
                + " tecnoMtkDriversHome tecnoSPFlashTool:tecno_sp_flash_tool tecnoSPFlashToolHome tecnoSecureBoot:tecno_secure_boot tecnoSecureBootHome");
    }

    @Test
    public void infinix() {
        guide(InfinixActivity.class, "خطوات تفليش هواتف Infinix", R.id.infinix_native_ad_home, "infinixMtkDrivers:infinix_install_drivers"
                + " infinixMtkDriversHome infinixSPFlashTool:infinix_sp_flash_tool infinixSPFlashToolHome infinixSecureBoot:infinix_secure_boot infinixSecureBootHome");
    }

    @Test
    public void apple() {
        guide(AppleActivity.class, "خطوات تفليش هواتف Apple", R.id.apple_native_ad_home, "appleDownloadMode:apple_download_mode"
                + " appleDFUDownloadMode:apple_dfu_download_mode appleDFUDownloadModeHome appleRecoveryDownloadMode:apple_recovery_download_mode"
                + " appleRecoveryDownloadModeHome appleDownloadModeHome");
    }

    @Test
    public void vivo() {
        // Vivo nests up to four panels deep, e.g. new_vivo, then the flashing tools, then
        // mediatek_flashing, then a driver panel, and each Home must land on its opener.
        guide(VivoActivity.class, "خطوات تفليش هواتف ViVO", R.id.vivo_native_ad_home, "openNewVivoInfo:new_vivo flashingUsingSDCard:install_rom_by_sd"
                + " vivoWipeData:vivo_wipe_data vivoWipeDataHome sdCardHome flashingUsingFlashTool:vivo_flashing_tools mediatekflashing:mediatek_flashing"
                + " installMtkDrivers:vivo_install_drivers vivoInstallMtkDriversHome vivoSPFlashTool:vivo_sp_flash_tool vivoSPFlashToolHome"
                + " vivoSecureBoot:vivo_secure_boot vivoSecureBootHome mediatekHome qualcommFlashing:vivo_qualcomm_flash qualcommHome"
                + " vivoFlashtoolHome newVivoHome openOldVivoInfo:old_vivo oldVivoHome");
    }

    /** The SD-card and flash-tool panels go back to the old or the new panel, whichever was opened last (FLAG). */
    @Test
    public void vivoReturnsToTheOldOrTheNewPanel() {
        // The SD-card and flash-tool panels are opened once from old_vivo and once from new_vivo.
        // The openers stack checks that their Home buttons return to the panel that opened them
        // each time.
        walk(start(VivoActivity.class), "openOldVivoInfo:old_vivo flashingUsingSDCard:install_rom_by_sd"
                + " sdCardHome flashingUsingFlashTool:vivo_flashing_tools vivoFlashtoolHome oldVivoHome openNewVivoInfo:new_vivo"
                + " flashingUsingSDCard:install_rom_by_sd sdCardHome flashingUsingFlashTool:vivo_flashing_tools vivoFlashtoolHome newVivoHome");
    }
}
