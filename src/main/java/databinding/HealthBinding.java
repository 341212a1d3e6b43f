/*
 * View holder for the health tab's layout: it keeps the views passed in, and getRoot returns the
 * outer layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of fragment_item1_health. */
public final class HealthBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout clBlood;
    public final ConstraintLayout clHeartRate;
    public final TextView ivExpectedHeartRate;
    /**
     * The tab's pull-to-refresh container.
     */
    public final SmartRefreshLayout layoutRefresh;
    public final TextView tvBloodO2;
    public final TextView tvExpectedBlood;
    public final TextView tvExpectedStep;
    public final TextView tvHeartRate;
    public final TextView tvStep;

    /**
     * Stores each argument without checks, so a null argument stays null in its field.
     */
    public HealthBinding(LinearLayout root, ConstraintLayout clBlood, ConstraintLayout clHeartRate,
            TextView ivExpectedHeartRate, SmartRefreshLayout layoutRefresh, TextView tvBloodO2,
            TextView tvExpectedBlood, TextView tvExpectedStep, TextView tvHeartRate, TextView tvStep) {
        this.root = root;
        this.clBlood = clBlood;
        this.clHeartRate = clHeartRate;
        this.ivExpectedHeartRate = ivExpectedHeartRate;
        this.layoutRefresh = layoutRefresh;
        this.tvBloodO2 = tvBloodO2;
        this.tvExpectedBlood = tvExpectedBlood;
        this.tvExpectedStep = tvExpectedStep;
        this.tvHeartRate = tvHeartRate;
        this.tvStep = tvStep;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
