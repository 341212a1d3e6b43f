/*
 * Drives the help screen end to end under Robolectric. A plain launcher activity asks
 * ContentActivity to host HelpFragment, and the intent it records is replayed into a real
 * ContentActivity. The test then checks the five question rows and the answer view that one of
 * them opens. It also checks that the toolbar back button works in two steps: the first press
 * leaves the answer for the list, and only the second press finishes the activity.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrolio.watch.R;
import com.melrolio.watch.base.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    @Test
    public void aTappedQuestionShowsItsAnswerAndBackReturnsToTheListThenCloses() {
        // The start-time map is static and shared by all tests. Clearing it first stops a start
        // made by an earlier test from blocking this one inside the one-second window that
        // ContentActivityTest checks.
        ContentActivity.fragmentStartTimes.clear();
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        ContentActivity.startFragment(launcher, HelpFragment.class.getCanonicalName(), null);
        // startFragment only records an intent on the launcher's shadow, and Robolectric does not
        // launch it. The fragment exists only once ContentActivity is built from that intent.
        ContentActivity activity = Robolectric.buildActivity(ContentActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        ViewGroup rows = activity.findViewById(R.id.rv_question);
        assertEquals(5, rows.getChildCount());
        int[] questions = {R.string.question1, R.string.question2, R.string.question3, R.string.question4,
                R.string.question5};
        for (int i = 0; i < 5; i++) {
            assertEquals(activity.getString(questions[i]), text(rows.getChildAt(i)));
        }

        // Index 2 is the third row, so the answer view must carry question3 as its title and
        // answer3 as its text.
        rows.getChildAt(2).performClick();
        View answer = activity.findViewById(R.id.cl_answer);
        assertTrue(answer.isShown());
        assertFalse(rows.isShown());
        assertEquals(activity.getString(R.string.question3), text(activity.findViewById(R.id.tv_title)));
        assertEquals(activity.getString(R.string.answer3), text(activity.findViewById(R.id.tv_content)));

        View back = activity.findViewById(R.id.toolbar_back);
        back.performClick();
        assertFalse(answer.isShown());
        assertTrue(rows.isShown());
        assertFalse(activity.isFinishing());

        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * The cast is unchecked, so a view that is not a TextView throws ClassCastException here.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
