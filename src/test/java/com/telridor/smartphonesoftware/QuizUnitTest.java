/*
 * Checks QuizUnitActivity's grid as reached by tapping home row 1: the row count with ad rows,
 * span sizes, row texts, the intent a unit sends, and the custom toast for a unit with no quizzes.
 * The second test installs an adapter over thirteen made-up units, so the last unit can be checked
 * after the final ad row.
 */
package com.telridor.smartphonesoftware;

import static com.telridor.smartphonesoftware.TestSupport.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telridor.smartphonesoftware.Adapter.QuizUnitAdapter;
import com.telridor.smartphonesoftware.Model.QuizUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 6: the quiz units, opened from the home grid. */
@RunWith(RobolectricTestRunner.class)
public class QuizUnitTest {

    private QuizUnitActivity openFromHome() {
        // Asserting the class here makes sure the build below uses the very extras the home grid
        // sends.
        Intent next = TestSupport.tap(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.MainRecyclerView, 1);
        assertEquals(QuizUnitActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QuizUnitActivity.class, next).setup().get();
    }

    private static View row(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void unitOpensItsQuizList() {
        QuizUnitActivity units = openFromHome();
        RecyclerView grid = units.findViewById(R.id.QuizUnitRecyclerView);
        TestSupport.layout(grid);
        // The default data gives twelve units with one ad row at 6, which makes 13 rows. Row 8 is
        // therefore unit 8, and row 12 is unit 12.
        assertEquals(13, grid.getAdapter().getItemCount());
        // The ad row spans both grid columns, while unit rows take one column each.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        assertEquals(2, spans.getSpanSize(6));
        assertEquals(1, spans.getSpanSize(7));
        assertNull(row(grid, 6).findViewById(R.id.quizunitname));
        // Row 8 comes after the ad row: it is the eighth unit, with 3 quizzes.
        View eighth = row(grid, 8);
        assertEquals("العمليات البرمجية لنظام Android", text(eighth, R.id.quizunitname));
        assertEquals("الوحدة الثامنة", text(eighth, R.id.quizUnit));
        assertEquals("3", text(eighth, R.id.quizCount));

        eighth.performClick();
        Intent list = shadowOf(units).getNextStartedActivity();
        assertEquals(QuizListActivity.class.getName(), list.getComponent().getClassName());
        // unit_index here is the unit number as an int, unlike the "unitN" string the quiz screens
        // pass on.
        assertEquals(8, list.getSerializableExtra("unit_index"));
        assertEquals("العمليات البرمجية لنظام Android", list.getSerializableExtra("unit_name"));
        assertEquals(3, list.getSerializableExtra("quiz_count"));
    }

    /** Thirteen units take fifteen rows, ads at 6 and 13: the thirteenth was lost behind a last ad row. */
    @Test
    public void thirteenUnitsKeepTheLastOneAfterTheSecondAdRow() {
        // Built without extras, and its default list is replaced by setAdapter below.
        QuizUnitActivity units = Robolectric.buildActivity(QuizUnitActivity.class).setup().get();
        ArrayList<QuizUnit> thirteen = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            thirteen.add(new QuizUnit("وحدة " + i, "الوحدة " + i, 1));
        }
        RecyclerView grid = units.findViewById(R.id.QuizUnitRecyclerView);
        grid.setAdapter(new QuizUnitAdapter(thirteen, units));
        TestSupport.layout(grid);
        // Thirteen units with ads at 6 and 13 give 15 rows. Row 14, minus two ad rows, is unit 13.
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals("وحدة 13", text(row(grid, 14), R.id.quizunitname));
    }

    @Test
    public void unitWithoutQuizzesShowsTheCustomToast() {
        QuizUnitActivity units = Robolectric.buildActivity(QuizUnitActivity.class).setup().get();
        RecyclerView grid = units.findViewById(R.id.QuizUnitRecyclerView);
        TestSupport.layout(grid);
        // The twelfth unit has 0 quizzes in the default list, so its tap must open nothing.
        assertEquals("0", text(row(grid, 12), R.id.quizCount));
        row(grid, 12).performClick();
        assertNull(shadowOf(units).getNextStartedActivity());
        // The toast has a custom view, so its text is read from the first child of the view with
        // id toast_root.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(R.id.toast_root, toast.getId());
        assertEquals("لا توجد اختبارات لهذه الوحدة حالياً", ((TextView) ((android.view.ViewGroup) toast).getChildAt(0)).getText().toString());
    }
}
