/*
 * Builds a FocusTextView with a null AttributeSet and no window or focus request, and checks that
 * isFocused() is still true.
 */
package com.melrolio.watch.ui.widget;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FocusTextViewTest {
    @Test
    public void reportsFocusAlways() {
        FocusTextView view = new FocusTextView(RuntimeEnvironment.getApplication(), null);
        assertTrue(view.isFocused());
    }
}
