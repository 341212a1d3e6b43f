/*
 * View holder for the health history layout. The constructor takes every view already found and
 * keeps it, and getRoot returns the outer layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.angcyo.tablayout.DslTabLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import app.databinding.ToolbarBinding;

/** Binding of fragment_health_data. */
public final class FragmentHealthDataBinding implements ViewBinding {
    public final LinearLayout root;
    public final BarChart barChart;
    /**
     * The included toolbar's own binding, not a plain view.
     */
    public final ToolbarBinding clRegisterTopbar;
    public final ImageView ivNext, ivPrevious;
    public final LineChart lineChart;
    public final LinearLayout llAverage;
    public final DslTabLayout tabLayout;
    public final TextView tvContent1, tvContent2, tvContent3, tvContent4;
    public final TextView tvCount1, tvCount2, tvCount3, tvCount4;
    public final TextView tvShowTime;
    public final TextView tvUnit1, tvUnit2, tvUnit3, tvUnit4;

    /**
     * Stores each argument without checks, so a null argument stays null in its field.
     */
    public FragmentHealthDataBinding(LinearLayout root, BarChart barChart, ToolbarBinding clRegisterTopbar,
            ImageView ivNext, ImageView ivPrevious, LineChart lineChart, LinearLayout llAverage,
            DslTabLayout tabLayout, TextView tvContent1, TextView tvContent2, TextView tvContent3,
            TextView tvContent4, TextView tvCount1, TextView tvCount2, TextView tvCount3, TextView tvCount4,
            TextView tvShowTime, TextView tvUnit1, TextView tvUnit2, TextView tvUnit3, TextView tvUnit4) {
        this.root = root;
        this.barChart = barChart;
        this.clRegisterTopbar = clRegisterTopbar;
        this.ivNext = ivNext;
        this.ivPrevious = ivPrevious;
        this.lineChart = lineChart;
        this.llAverage = llAverage;
        this.tabLayout = tabLayout;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.tvCount3 = tvCount3;
        this.tvCount4 = tvCount4;
        this.tvShowTime = tvShowTime;
        this.tvUnit1 = tvUnit1;
        this.tvUnit2 = tvUnit2;
        this.tvUnit3 = tvUnit3;
        this.tvUnit4 = tvUnit4;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
