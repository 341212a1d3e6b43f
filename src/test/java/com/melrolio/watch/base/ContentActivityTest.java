/*
 * Tests ContentActivity as a host for a fragment named by tag. startFragment records an intent on
 * the launcher, and the test builds the activity from that intent. The named fragment must be
 * found by its tag, receive the data bundle as its arguments, and sit inside cl_content. A second
 * start within one second is dropped, and an intent with no tag makes the activity finish during
 * onCreate. An RxBus post on the finish key closes only open activities whose tag matches.
 */
package com.melrolio.watch.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.device.HelpFragment;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContentActivityTest {
    private static final String TAG = HelpFragment.class.getCanonicalName();
    private Activity launcher;

    @Before
    public void setUp() {
        // startFragment remembers start times in a static map. It is cleared before each test so a
        // start from an earlier test cannot block this one.
        ContentActivity.fragmentStartTimes.clear();
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private ActivityController<ContentActivity> start(Bundle data) {
        ContentActivity.startFragment(launcher, TAG, data);
        // Robolectric records started intents but does not launch them, so the recorded intent is
        // replayed into a real ContentActivity.
        return Robolectric.buildActivity(ContentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    @Test
    public void showsTheNamedFragmentInTheContentWithTheDataAsArguments() {
        Bundle data = new Bundle();
        data.putString("KYE_DATA", "x");
        ContentActivity activity = start(data).get();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
        assertTrue(fragment instanceof HelpFragment);
        assertEquals("x", fragment.getArguments().getString("KYE_DATA"));
        ViewGroup content = activity.findViewById(R.id.cl_content);
        assertEquals(1, content.getChildCount());
        // rv_question comes from HelpFragment's layout, so finding it shows the fragment's view
        // was inflated into cl_content.
        assertNotNull(content.getChildAt(0).findViewById(R.id.rv_question));
    }

    @Test
    public void aSecondStartWithinOneSecondIsIgnored() {
        ContentActivity.startFragment(launcher, TAG, null);
        ContentActivity.startFragment(launcher, TAG, null);
        assertNotNull(shadowOf(launcher).getNextStartedActivity());
        // Only one intent was recorded, because the second call came within the one-second window.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void withoutATagItFinishesAtOnce() {
        Intent intent = new Intent(launcher, ContentActivity.class);
        // Only create is run, and the activity is already finishing, so it gives up during
        // onCreate when the fragment_tag extra is missing.
        assertTrue(Robolectric.buildActivity(ContentActivity.class, intent).create().get().isFinishing());
    }

    @Test
    public void itsTagOnTheFinishKeyClosesItOnceItIsLeftNoMore() {
        ActivityController<ContentActivity> left = start(null);
        // A post carrying a different tag is ignored.
        RxBus.getDefault().post("other", "KYE_FINISH_ACTIVITY_BY_FRAGMENT");
        assertFalse(left.get().isFinishing());
        left.destroy();

        ContentActivity open = start(null).get();
        RxBus.getDefault().post(TAG, "KYE_FINISH_ACTIVITY_BY_FRAGMENT");
        assertTrue(open.isFinishing());
        // The first activity was destroyed before the matching post and does not react to it, so a
        // destroyed host no longer listens on the finish key.
        assertFalse(left.get().isFinishing());
    }
}
