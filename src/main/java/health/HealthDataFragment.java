/*
 * Shows heart-rate, step or blood-oxygen history for a day, week, month or year around
 * selectedTime. It draws bars, or a line for steps over one day. initView reads the metric from
 * the fragment arguments, sets labels and units, configures both charts and draws a first chart of
 * zero slots. loadData computes the range bounds from timeRange and selectedTime, queries the
 * matching table, and posts the list into one of the three LiveData streams of the activity-scoped
 * HealthViewModel that observeData watches. buildEntries turns records into one slot per hour, day
 * or month, and updateChart must run after it because it draws exactly those slots.
 */
package health;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.melrolio.watch.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import app.health.CommandClickListener;

import permissions.PermissionUtils;

import database.DatabaseManager;

import databinding.FragmentHealthDataBinding;
import app.databinding.ToolbarBinding;

import heartrate.HeartRateObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import log.Logger;

import model.OxygenSample;

import navigation.PreviousClickListener;

import contacts.OxygenCallback;

import paging.NextClickListener;

import steps.StepObserver;

import app.common.TimeUtils;

import viewmodel.HealthViewModel;

import app.util.AppUtils;

/**
 * State lives in public fields: dataType and timeRange pick what is shown, selectedTime anchors
 * every range, and records, barEntries and lineEntries carry data from samples to the charts.
 * After timeRange or selectedTime changes, configureXAxis, buildEntries and updateChart all read
 * the new values, so all three must run again for the chart to match.
 */
public class HealthDataFragment extends BaseFragment {
    /**
     * Set from the arguments in initView and copied into the view model's healthType. A value
     * outside 1–3 keeps the heart-rate labels and leaves the label texts in the unit fields.
     */
    public int dataType = 1; // 1表示心率，2表示步数，3表示血氧
    /**
     * The default of 1 makes the first build cover one day. loadData, configureXAxis, buildEntries
     * and updateChart all switch on it, and none of them does range-specific work for other
     * values.
     */
    public int timeRange = 1; // 1表示天，2表示周，3表示月，4表示年
    public BarChart barChart;
    public LineChart lineChart;
    public ArrayList<BarEntry> barEntries;
    public ArrayList<Entry> lineEntries;
    /**
     * Samples that buildEntries sorts into slots by their time field. Created empty in initView,
     * so the first chart holds only zero placeholders.
     */
    public ArrayList<OxygenSample> records;
    public long startTime = 0;
    /**
     * Anchor for every range. loadData, configureXAxis and buildEntries each derive the day, week,
     * month or year from it at call time, so the query and the drawn slots agree only when they
     * read the same value.
     */
    public long selectedTime = 0;
    /**
     * Chosen per metric in initView before updateChart first runs. It stays 0 for an unsupported
     * dataType.
     */
    public int chartColor; // 用于存储图表颜色
    public String primaryLabel, secondaryLabel, tertiaryLabel, quaternaryLabel;
    /**
     * Used both as the fill for empty slots and as the test for one, so a real reading of exactly
     * 0 counts as missing in the interpolation and in updateChart.
     */
    public static final int ZERO_VALUE = 0;

    @Override
    public final ViewModel createViewModel() {
        // Scoped to the activity, so fragments of the same activity get the same HealthViewModel
        // instance and share its healthType.
        return new ViewModelProvider(requireActivity()).get(HealthViewModel.class);
    }

    @Override
    public final void loadData() {
        HealthViewModel model = (HealthViewModel) viewModel;
        long start = 0;
        // end stays 0 for day, month and year because only the week queries take an end bound.
        long end = 0;
        // A timeRange outside 1–4 leaves start at 0 and the list below empty, and that empty list
        // is still posted.
        switch (timeRange) {
            case 1: // 天
                start = TimeUtils.getStartOfDay(selectedTime);
                break;
            case 2: // 周：结束时间移到本周日的 23:59:59.999
                start = TimeUtils.getStartOfWeek(selectedTime);
                // Built from selectedTime and pushed to 23:59:59.999 so the week query includes
                // the last millisecond of Sunday.
                Calendar weekCal = Calendar.getInstance();
                weekCal.setTimeInMillis(selectedTime);
                weekCal.set(Calendar.HOUR_OF_DAY, 23);
                weekCal.set(Calendar.MINUTE, 59);
                weekCal.set(Calendar.SECOND, 59);
                weekCal.set(Calendar.MILLISECOND, 999);
                int dayOfWeek = weekCal.get(Calendar.DAY_OF_WEEK);
                // On a Sunday no days are added, so end is that same day's last millisecond.
                if (dayOfWeek != Calendar.SUNDAY) {
                    // Calendar.SUNDAY is 1 and SATURDAY is 7. On a Wednesday (4) this adds 4 days,
                    // reaching Sunday 23:59:59.999.
                    weekCal.add(Calendar.DATE, 8 - dayOfWeek);
                }
                end = weekCal.getTimeInMillis();
                break;
            case 3: // 月
                start = TimeUtils.getStartOfMonth(selectedTime);
                break;
            case 4: // 年
                start = TimeUtils.getStartOfYear(selectedTime);
                break;
        }

        // Raw List and MutableLiveData let the three DAOs' differently typed results share one
        // posting path. The list is only replaced when timeRange is 1–4.
        List list = new ArrayList<>();
        MutableLiveData liveData;
        // Switches on healthType, which initView sets from dataType. An unknown type returns
        // before posting, so no observer fires.
        switch (model.healthType) {
            case 1: // Heart Rate
                if (timeRange == 1) {
                    list = DatabaseManager.getInstance().heartRateDao().queryDay(start);
                } else if (timeRange == 2) {
                    list = DatabaseManager.getInstance().heartRateDao().queryWeek(start, end);
                } else if (timeRange == 3) {
                    list = DatabaseManager.getInstance().heartRateDao().queryMonth(start);
                } else if (timeRange == 4) {
                    list = DatabaseManager.getInstance().heartRateDao().queryYear(start);
                }
                // Each branch picks both the query and the stream, so a heart-rate list only
                // reaches the heart-rate observer.
                liveData = model.heartRateData;
                break;
            case 2: // Step Count
                if (timeRange == 1) {
                    list = DatabaseManager.getInstance().stepDao().queryDay(start);
                } else if (timeRange == 2) {
                    list = DatabaseManager.getInstance().stepDao().queryWeek(start, end);
                } else if (timeRange == 3) {
                    list = DatabaseManager.getInstance().stepDao().queryMonth(start);
                } else if (timeRange == 4) {
                    list = DatabaseManager.getInstance().stepDao().queryYear(start);
                }
                liveData = model.stepData;
                break;
            case 3: // Blood Oxygen Saturation
                if (timeRange == 1) {
                    list = DatabaseManager.getInstance().oxygenDao().queryDay(start);
                } else if (timeRange == 2) {
                    list = DatabaseManager.getInstance().oxygenDao().queryWeek(start, end);
                } else if (timeRange == 3) {
                    list = DatabaseManager.getInstance().oxygenDao().queryMonth(start);
                } else if (timeRange == 4) {
                    list = DatabaseManager.getInstance().oxygenDao().queryYear(start);
                }
                liveData = model.oxygenData;
                break;
            default:
                return;
        }
        // postValue hands the list to the main thread. If several posts arrive before delivery,
        // observers get only the latest one.
        liveData.postValue(list);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container, so the caller places the root. Each required
        // child is then looked up in a fixed order.
        View view = inflater.inflate(R.layout.fragment_health_data, container, false);
        int id;
        // 依次查找必需的子视图，缺少任何一个时跳出并抛出异常
        lookup:
        {
            // Every break inside this block skips the return and reaches the throw with id still
            // holding the view that was not found. For example, a layout without tv_unit3 fails
            // with that resource's name in the message.
            id = R.id.barChart;
            BarChart barChartView = (BarChart) AppUtils.findChildViewById(view, id);
            if (barChartView == null) break lookup;
            id = R.id.cl_register_topbar;
            View topbarView = AppUtils.findChildViewById(view, id);
            if (topbarView == null) break lookup;
            ToolbarBinding toolbar = ToolbarBinding.bind(topbarView);
            id = R.id.iv_next;
            ImageView nextView = (ImageView) AppUtils.findChildViewById(view, id);
            if (nextView == null) break lookup;
            id = R.id.iv_previous;
            ImageView previousView = (ImageView) AppUtils.findChildViewById(view, id);
            if (previousView == null) break lookup;
            id = R.id.lineChart;
            LineChart lineChartView = (LineChart) AppUtils.findChildViewById(view, id);
            if (lineChartView == null) break lookup;
            id = R.id.ll_average;
            LinearLayout averageLayout = (LinearLayout) AppUtils.findChildViewById(view, id);
            if (averageLayout == null) break lookup;
            id = R.id.tab_layout;
            DslTabLayout tabLayout = (DslTabLayout) AppUtils.findChildViewById(view, id);
            if (tabLayout == null) break lookup;
            id = R.id.tv_content_1;
            TextView content1 = (TextView) AppUtils.findChildViewById(view, id);
            if (content1 == null) break lookup;
            id = R.id.tv_content_2;
            TextView content2 = (TextView) AppUtils.findChildViewById(view, id);
            if (content2 == null) break lookup;
            id = R.id.tv_content_3;
            TextView content3 = (TextView) AppUtils.findChildViewById(view, id);
            if (content3 == null) break lookup;
            id = R.id.tv_content_4;
            TextView content4 = (TextView) AppUtils.findChildViewById(view, id);
            if (content4 == null) break lookup;
            id = R.id.tv_count1;
            TextView count1 = (TextView) AppUtils.findChildViewById(view, id);
            if (count1 == null) break lookup;
            id = R.id.tv_count2;
            TextView count2 = (TextView) AppUtils.findChildViewById(view, id);
            if (count2 == null) break lookup;
            id = R.id.tv_count3;
            TextView count3 = (TextView) AppUtils.findChildViewById(view, id);
            if (count3 == null) break lookup;
            id = R.id.tv_count4;
            TextView count4 = (TextView) AppUtils.findChildViewById(view, id);
            if (count4 == null) break lookup;
            id = R.id.tv_day;
            // tv_day, tv_month, tv_week and tv_year are only checked for presence. The binding
            // constructor takes no field for them.
            if ((TextView) AppUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.tv_month;
            if ((TextView) AppUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.tv_show_time;
            TextView showTimeView = (TextView) AppUtils.findChildViewById(view, id);
            if (showTimeView == null) break lookup;
            id = R.id.tv_unit1;
            TextView unit1 = (TextView) AppUtils.findChildViewById(view, id);
            if (unit1 == null) break lookup;
            id = R.id.tv_unit2;
            TextView unit2 = (TextView) AppUtils.findChildViewById(view, id);
            if (unit2 == null) break lookup;
            id = R.id.tv_unit3;
            TextView unit3 = (TextView) AppUtils.findChildViewById(view, id);
            if (unit3 == null) break lookup;
            id = R.id.tv_unit4;
            TextView unit4 = (TextView) AppUtils.findChildViewById(view, id);
            if (unit4 == null) break lookup;
            id = R.id.tv_week;
            if ((TextView) AppUtils.findChildViewById(view, id) == null) break lookup;
            id = R.id.tv_year;
            if ((TextView) AppUtils.findChildViewById(view, id) == null) break lookup;
            // The cast needs the inflated root to be a LinearLayout, and the argument order must
            // follow the binding constructor's parameters.
            return new FragmentHealthDataBinding((LinearLayout) view, barChartView, toolbar, nextView, previousView,
                    lineChartView, averageLayout, tabLayout, content1, content2, content3, content4,
                    count1, count2, count3, count4, showTimeView, unit1, unit2, unit3, unit4);
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // for the exception text.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Both start at the current time, so the first view covers today.
        startTime = selectedTime = System.currentTimeMillis();
        // The key is read exactly as spelled; it must match the key used by whoever fills the arguments.
        dataType =   getArguments().getInt("KYE_HEALTH_TYPE");
        ((HealthViewModel) viewModel).healthType = dataType;
        barChart = ((FragmentHealthDataBinding) binding).barChart;
        lineChart = ((FragmentHealthDataBinding) binding).lineChart;

        // Heart-rate texts are the defaults, and each case below overrides only what differs for
        // its metric.
        String range1Str = x(R.string.heart_rate_range_text);
        String avgStr = x(R.string.average_heart);
        String maxStr = x(R.string.max_heart);
        String minStr = x(R.string.min_heart);


        // Units start as the label texts and are replaced in each of the three handled cases. Only
        // an unknown dataType shows these texts as units.
        String aceUnitStr = x(R.string.heart_rate_range_text);
        String avgUnitStr= x(R.string.average_heart);
        String maxUnitStr= x(R.string.max_heart);
        String minUnitStr= x(R.string.min_heart);

        switch (dataType) {
            case 1: // Heart Rate
                chartColor = PermissionUtils.getColor(requireContext(), R.color.red_FE335A);
                aceUnitStr = x(R.string.heart_rate_range_unit_text);
                avgUnitStr = x(R.string.heart_rate_range_unit_text);
                maxUnitStr = x(R.string.heart_rate_range_unit_text);
                minUnitStr = x(R.string.heart_rate_range_unit_text);

                break;
            case 2: // Step Count
                // Steps switch the visible chart to the line chart. The other metrics leave both
                // charts' visibility as the layout sets it.
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                chartColor = PermissionUtils.getColor(requireContext(), R.color.green_00D18F);
                range1Str = x(R.string.total_step_text);
                avgStr = x(R.string.average_step);
                maxStr = x(R.string.mails);
                minStr = x(R.string.kaluli);
                aceUnitStr = x(R.string.step);
                avgUnitStr = x(R.string.step);
                // Plain literals rather than string resources, so these two units read the same in
                // every locale.
                maxUnitStr = "KM";
                minUnitStr = "kcal";
                break;

            case 3: // Blood Oxygen Saturation
                chartColor = PermissionUtils.getColor(requireContext(), R.color.purple_9B4AFF);
                range1Str = x(R.string.average_sleep_blood_oxygen_range);
                avgStr = x(R.string.average_sleep_blood_oxygen_text);
                maxStr = x(R.string.max_blood_oxygen);
                minStr = x(R.string.min_blood_oxygen);


                aceUnitStr = "%";
                avgUnitStr = "%";
                maxUnitStr = "%";
                minUnitStr = "%";
                break;
        }

        ((FragmentHealthDataBinding) binding).tvContent1.setText(range1Str);
        ((FragmentHealthDataBinding) binding).tvContent2.setText(avgStr);
        ((FragmentHealthDataBinding) binding).tvContent3.setText(maxStr);
        ((FragmentHealthDataBinding) binding).tvContent4.setText(minStr);

        ((FragmentHealthDataBinding) binding).tvUnit1.setText(aceUnitStr);
        ((FragmentHealthDataBinding) binding).tvUnit2.setText(avgUnitStr);
        ((FragmentHealthDataBinding) binding).tvUnit3.setText(maxUnitStr);
        ((FragmentHealthDataBinding) binding).tvUnit4.setText(minUnitStr);

        // New lists on each call, so entries from an earlier view are not carried over.
        barEntries = new ArrayList<>();
        lineEntries = new ArrayList<>();
        ArrayList<Float> points = new ArrayList<>();
        records = new ArrayList<>();
        // The heart-rate title also serves as the fallback for an unknown dataType.
        String title = x(R.string.heart_rate);
        // 设置标题
        if (dataType == 1) {
            title = x(R.string.heart_rate);
        } else if (dataType == 2) {
            title = x(R.string.step_text);
            ((FragmentHealthDataBinding) binding).llAverage.setVisibility(View.GONE);
        } else if (dataType == 3) {
            title = x(R.string.blood_oxygen_saturation);
        }

        // 使用视图绑定设置标题文本
        ((FragmentHealthDataBinding) binding).clRegisterTopbar.titleView.setText(title);
        ((FragmentHealthDataBinding) binding).clRegisterTopbar.backView.setOnClickListener(new CommandClickListener(this,4));
        ((FragmentHealthDataBinding) binding).tvShowTime.setText(TimeUtils.formatDate(selectedTime));

        // The Function1 installs TabSelectCallback as the handler for tab index changes. The
        // config is created first if the layout has none, so the handler is applied, and
        // updateStyle then redraws the tabs.
        DslTabLayout tabLayout = ((FragmentHealthDataBinding) binding).tabLayout;
        Function1<DslTabLayoutConfig, Unit> dsl = new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig it) {
                it.setOnSelectIndexChange(new TabSelectCallback(HealthDataFragment.this));
                return Unit.INSTANCE;
            }
        };

        if (tabLayout.getTabLayoutConfig() == null) {
            tabLayout.setTabLayoutConfig(new DslTabLayoutConfig(tabLayout));
        }
        DslTabLayoutConfig config = tabLayout.getTabLayoutConfig();

        if (config != null) {
            dsl.invoke(config);
        }

        tabLayout.getDslSelector().updateStyle();



        ((FragmentHealthDataBinding) binding).ivPrevious.setOnClickListener(new PreviousClickListener(this,3));
        ((FragmentHealthDataBinding) binding).ivNext.setOnClickListener(new NextClickListener(this,6));
        // Touch is off, so the bar chart is display-only and never highlights a bar.
        barChart.getDescription().setEnabled(false);
        barChart.setTouchEnabled(false); // 禁用触摸交互
        barChart.setMaxVisibleValueCount(31);
        barChart.getDescription().setEnabled(false);
        barChart.setPinchZoom(false);
        barChart.setSelected(false);
        barChart.setDrawBarShadow(false);
        barChart.setDrawGridBackground(false);

        barChart.setDrawValueAboveBar(true);
        barChart.getAxisLeft().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setExtraBottomOffset(20f);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(13f);
        xAxis.setTextColor(PermissionUtils.getColor(requireContext(), R.color.text_color_999));

        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        // -0.5 with granularity 1 centres slot 0 inside the axis. configureXAxis sets the matching
        // upper bound, for example 23.5 for the 24 hourly slots.
        xAxis.setAxisMinimum(-0.5f);
        configureXAxis();
// 设置 Y 轴
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.resetAxisMaximum();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        // The left axis is disabled above, so the right axis carries the visible scale. Both axes
        // start at 0 with 15 percent headroom on top.
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.resetAxisMaximum();
        rightAxis.setDrawZeroLine(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setSpaceBottom(0f);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setZeroLineWidth(0f);
        rightAxis.setTextSize(11f);
// 设置图例
        Legend l = barChart.getLegend();
        // The legend is disabled above, so these settings only show if it is enabled again.
        l.h = 3;
        l.g = 1;
        l.i = 1;
        l.j = false;
        l.l = 4;
        l.m = 9f;
        l.setTextSize(11f);
        l.o = 4f;

// 配置折线图
        lineChart.setDrawGridBackground(false);
        lineChart.getDescription().setEnabled(false);
        lineChart.setMaxVisibleValueCount(24);
        lineChart.setPinchZoom(false);
        lineChart.setSelected(false);

        lineChart.setDrawBorders(false);

// 配置折线图的图例
        lineChart.getLegend().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setDrawGridLines(false) ;
        // Touch, drag and scale are all off, so the fitScreen call in updateChart always leaves
        // the line chart showing its full range.
        lineChart.setTouchEnabled(false); // 禁用触摸交互
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);

        lineChart.setExtraBottomOffset(20f);

// 配置折线图的 X 轴
        XAxis lineXAxis = lineChart.getXAxis();
        lineXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        lineXAxis.setDrawGridLines(false);
        lineXAxis.setTextSize(13f);
        lineXAxis.setTextColor(PermissionUtils.getColor(requireContext(), R.color.text_color_999));

        lineXAxis.setGranularity(1f);
        lineXAxis.setGranularityEnabled(true);
        // Fixed to hours 0–23 whatever the timeRange, because updateChart fills the line chart
        // only for the one-day step view.
        lineXAxis.setAxisMinimum(-0.5f);
        lineXAxis.setAxisMaximum(23.5f);
        lineXAxis.setLabelCount(10);
        lineXAxis.setValueFormatter(new HourLabelFormatter());

// 配置折线图的 Y 轴
        lineChart.getAxisLeft().setAxisMinimum(0f);
        YAxis lineRightAxis = lineChart.getAxisRight();
        lineRightAxis.setDrawGridLines(false);
        lineRightAxis.resetAxisMaximum();
        lineRightAxis.setAxisMinimum(0f);
        lineRightAxis.setSpaceBottom(0f);
        lineRightAxis.setSpaceTop(15f);
        lineRightAxis.setAxisMinimum(0f);
        lineRightAxis.setZeroLineWidth(0f);
        lineRightAxis.setDrawZeroLine(false);
        lineRightAxis.setTextSize(11f);
// 配置折线图的图例
        Legend lineL = lineChart.getLegend();
        lineL.h = 3;
        lineL.g = 3;
        lineL.i = 2;
        lineL.j = false;
        lineL.l = 4;
        lineL.m = 9f;
        lineL.setTextSize(11f);
        lineL.o = 4f;

        // Runs while records is still empty, so the first draw shows only zero slots.
        buildEntries();
        updateChart();
    }

    /**
     * Configures the X-axis based on the current timeRange (1=Day, 2=Week, 3=Month, 4=Year).
     */
    public final void configureXAxis() {
        // Only the bar chart's axis changes. The line chart keeps the fixed hour axis set in
        // initView.
        AxisBase xAxis = barChart.getXAxis();

        switch (timeRange) {
            case 1: // Day
                // 24 hourly slots. Labels print the index as is, so the 13:00 slot shows 13.
                xAxis.setAxisMaximum(23.5f);
                xAxis.setLabelCount(10);
                xAxis.setValueFormatter(new IndexLabelFormatter());
                break;
            case 2: // Week
                // Seven slots. buildEntries puts day i after the week start at index i, and the
                // formatter labels index 0 as Monday and 6 as Sunday.
                xAxis.setAxisMaximum(6.5f);
                xAxis.setLabelCount(7);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        switch ((int) value) {
                            case 1: return context.getString(R.string.tuesday_text);
                            case 2: return context.getString(R.string.wednesday_text);
                            case 3: return context.getString(R.string.thursday_text);
                            case 4: return context.getString(R.string.friday_text);
                            case 5: return context.getString(R.string.saturday_text);
                            case 6: return context.getString(R.string.sunday_text);
                            // Any index outside 0–6 falls through to the Monday label as well.
                            case 0:
                            default: return context.getString(R.string.monday_text);
                        }
                    }
                });
                break;
            case 3: // Month
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(selectedTime);
                // Uses the real month length. February in a leap year gives 29 slots and an upper
                // bound of 28.5.
                int daysInMonth = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

                xAxis.setAxisMaximum((float)(daysInMonth - 0.5));
                xAxis.setLabelCount(10);

                // Slot i is day i+1, so labels start at 1.
                xAxis.setValueFormatter(new OneBasedLabelFormatter());
                break;
            case 4: // Year
                // Twelve month slots labelled 1 to 12.
                xAxis.setAxisMaximum(11.5f);
                xAxis.setLabelCount(12);
                xAxis.setValueFormatter(new OneBasedIntLabelFormatter());
                break;
        }
    }

// Helper formatter for days (1, 2, 3...)
    public static final class OneBasedLabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Casts before adding, so 4.0 shows as 5 and a fractional position is truncated first.
            int day = (int) value + 1;
            return "" + day;
        }
    }

// Helper formatter for months (1, 2, 3...)
    public static final class OneBasedIntLabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // The same mapping for months: slot 0 is labelled 1 and slot 11 is labelled 12.
            int month = (int) value + 1;
            return "" + month;
        }
    }

    /**
     * Rebuilds the slot lists from records for the current timeRange, with each slot starting at 0
     * and overwritten by any sample inside its interval. Only the day case fills lineEntries, and
     * the other ranges leave it empty.
     */
    public final void buildEntries() {
        // Clearing first keeps slots from an earlier range out. The day case later replaces
        // lineEntries with a new list object.
        barEntries.clear();
        lineEntries.clear();
        long startOfDay;
        long startOfWeek;
        int daysInMonth;
        switch ((int) timeRange) {
            case 1: // 天（显示小时 0 到 23）
                // Hour i covers startOfDay plus i·3,600,000 ms up to, but not including,
                // (i+1)·3,600,000 ms. A sample 2.5 hours after startOfDay lands in slot 2.
                startOfDay = TimeUtils.getStartOfDay(selectedTime);
                for (int i = 0; i < 24; i++) {
                    float hour = (float) i;
                    barEntries.add(new BarEntry(hour, ZERO_VALUE)); // 默认值 0
                    lineEntries.add(new Entry(hour, ZERO_VALUE)); // 默认值 0
                    // Every record is tested against every slot, so when several samples share an
                    // hour the last one in list order wins, not the largest.
                    for (int j = 0; j < records.size(); j++) {
                        if (records.get(j).time >= startOfDay + i * 60 * 60 * 1000L &&
                                records.get(j).time < startOfDay + (i + 1) * 60 * 60 * 1000L) {
                            barEntries.set(i, new BarEntry(hour, records.get(j).value));
                            lineEntries.set(i, new Entry(hour, records.get(j).value));
                        }
                    }
                }

                // 对 lineEntries 中的 0 值做插值
                ArrayList<Entry> newEntries = new ArrayList<>(lineEntries.size());
                // Placeholders are (i, 0). Hours before the first non-zero reading are never
                // touched below, because lastIndex is still -1 there, so they stay at 0 in their hour.
                for (int i = 0; i < lineEntries.size(); i++) {
                    newEntries.add(new Entry((float) i, ZERO_VALUE)); // 默认值 (i, 0)
                }

                // lastValue and lastIndex hold the most recent non-zero slot to the left of i.
                double lastValue = ZERO_VALUE; // 初始化为 0
                int lastIndex = -1;

// 遍历lineEntries
                for (int i = 0; i < lineEntries.size(); i++) {
                    // For example, readings of 100 at hour 2 and 400 at hour 5 with zeros between
                    // give hour 3 = 100 + (400 − 100) / (5 − 2) · 1 = 200, and hour 4 = 300.
                    if (lineEntries.get(i).j() != ZERO_VALUE) {
                        // 更新newEntries并设置最后一个有效值
                        newEntries.set(i, lineEntries.get(i));
                        lastValue = lineEntries.get(i).j(); // 更新为实际值
                        lastIndex = i;
                    } else {
                        // 如果当前值是 0，查找下一个非 0 值
                        if (lastIndex != -1) {
                            // Scans right for the next reading. The scan repeats for each zero in
                            // a gap, which stays cheap because there are only 24 slots.
                            int nextIndex = i + 1;
                            while (nextIndex < lineEntries.size() && lineEntries.get(nextIndex).j() == 0) {
                                nextIndex++;
                            }
                            // Zeros after the final reading become 0, so the line is not extended
                            // past real data.
                            if (nextIndex < lineEntries.size()) {
                                // 计算插值
                                float nextValue = lineEntries.get(nextIndex).j();
                                float interpolatedValue = (float) lastValue +
                                        (nextValue - (float) lastValue) / (nextIndex - lastIndex) * (i - lastIndex);
                                // The x value is the slot index, so each interpolated point stays
                                // on its own hour.
                                newEntries.set(i, new Entry(i, interpolatedValue));
                            } else {
                                // 如果没有下一个非 0 值，则为 0
                                newEntries.set(i, new Entry(i, 0f));
                            }
                        }
                    }
                }

// 更新原来的 lineEntries
                lineEntries = newEntries;

                // Only lineEntries is smoothed. barEntries keep their zero slots, so bars show the
                // gaps.
                break;
            case 2: // 周（显示星期一到星期日）
                // Day i covers startOfWeek plus i·86,400,000 ms up to (i+1)·86,400,000 ms, seven
                // slots in all. A sample 3.2 days after startOfWeek goes to slot 3.
                startOfWeek = TimeUtils.getStartOfWeek(selectedTime);
                for (int i = 0; i < 7; i++) {
                    barEntries.add(new BarEntry((float) i, ZERO_VALUE)); // 默认值 0
                    for (int j = 0; j < records.size(); j++) {
                        if (records.get(j).time >= startOfWeek + i * 24 * 60 * 60 * 1000L &&
                                records.get(j).time < startOfWeek + (i + 1) * 24 * 60 * 60 * 1000L) {
                            barEntries.set(i, new BarEntry((float) i, records.get(j).value));
                        }
                    }
                }
                // Logs the built week slots under a fixed tag.
                Logger.log("WeekineValues", "" + barEntries.toString());
                break;
            case 3: // 月（显示该月的每一天）
                java.util.Calendar cal = java.util.Calendar.getInstance();
                cal.setTimeInMillis(selectedTime); // Set the calendar to the selected time

                // The slot count follows the month of selectedTime, for example 30 for April.
                daysInMonth = cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);

                long startOfMonth = TimeUtils.getStartOfMonth(selectedTime);
                for (int i = 0; i < daysInMonth; i++) {
                    barEntries.add(new BarEntry((float) i, ZERO_VALUE)); // 默认值 0
                    for (int j = 0; j < records.size(); j++) {
                        // Uses the same 86,400,000 ms per slot as the week case, counted from
                        // startOfMonth.
                        if (records.get(j).time >= startOfMonth + i * 24 * 60 * 60 * 1000L &&
                                records.get(j).time < startOfMonth + (i + 1) * 24 * 60 * 60 * 1000L) {
                            barEntries.set(i, new BarEntry((float) i, records.get(j).value));
                        }
                    }
                }
                break;
            case 4: // 年（显示12个月）
                java.util.Calendar yearCal = java.util.Calendar.getInstance();
                yearCal.setTimeInMillis(selectedTime); // Set the calendar to the selected time

                int currentYear = yearCal.get(java.util.Calendar.YEAR);

// Get the number of days in each month
                int[] daysInEachMonth = new int[12];
                for (int month = 0; month < 12; month++) {
                    // set keeps the calendar's time of day, which does not matter because only the
                    // month's day count is read.
                    yearCal.set(currentYear, month, 1); // Set the date to the first day of each month
                    // For example, 31 for January, and 28 or 29 for February depending on the
                    // year.
                    daysInEachMonth[month] = yearCal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
                }

                long startOfYear = TimeUtils.getStartOfYear(selectedTime);
                for (int i = 0; i < 12; i++) {
                    float month = (float) i;
                    barEntries.add(new BarEntry(month, ZERO_VALUE)); // 默认值 0

                    for (int j = 0; j < records.size(); j++) {
                        // startOfYear moves forward each month below, so this tests from the start
                        // of month i up to the start of month i+1.
                        if (records.get(j).time >= startOfYear &&
                                records.get(j).time < startOfYear + daysInEachMonth[i] * 24 * 60 * 60 * 1000L) {
                            barEntries.set(i, new BarEntry(month, records.get(j).value));
                        }
                    }

                    // After January, startOfYear grows by 31·86,400,000 = 2,678,400,000 ms. The
                    // int product 31·86,400 fits before the multiplication by 1000L widens it to
                    // long.
                    startOfYear += daysInEachMonth[i] * 24 * 60 * 60 * 1000L; // Update to the next month
                }
                break;
        }
    }

    /**
     * Updates the chart appearance and data based on the current dataType and timeRange.
     */
    public final void updateChart() {
        // Draws one chart per call: the line chart for steps over a day, otherwise the bar chart.
        // The chart not chosen keeps its previous data.
        DataSet barDataSet;
        BarData barData;

        // --- 步骤 1: 检查是否需要显示步数图（线图） ---
        // 只有当类型为步数(2)且时间范围为天(1)时，才显示线图
        if (dataType == 2 && timeRange == 1) {
            // 找到最后一个有效数据点的索引
            int lastValidIndex = 0;
            // lastValidIndex stays 0 when there are no readings, so then only slot 0 is plotted.
            for (int i = 0; i < lineEntries.size(); i++) {
                if (lineEntries.get(i).j() != ZERO_VALUE) {
                    lastValidIndex = i;
                }
            }

            // 创建一个只包含到最后一个有效值的新列表用于绘图
            ArrayList<ILineDataSet> sets = new ArrayList<>();
            // After a day build lineEntries holds 24 entries, so this branch is skipped only if
            // buildEntries last ran for another range.
            if (lineEntries.size() > 0) {
                // Keeps slots 0 through lastValidIndex. Readings up to hour 14 give 15 points, so
                // the line ends at the last reading instead of falling to zero for later hours.
                ArrayList<Entry> limitedEntries = new ArrayList<>();
                for (int i = 0; i < lineEntries.size(); i++) {
                    if (i <= lastValidIndex) {
                        limitedEntries.add(lineEntries.get(i));
                    }
                }

                LineDataSet lineDataSet = new LineDataSet(limitedEntries);
                lineDataSet.setLineWidth(1f);
                // Circles are hidden when there are no records at all.
                lineDataSet.setDrawCircles(!records.isEmpty());

                lineDataSet.setColor(chartColor);
                lineDataSet.setValueTextSize(12f);
                // Point labels print as whole numbers through IntegerLabelFormatter.
                lineDataSet.setValueFormatter(new IntegerLabelFormatter());

                // 只有最后一个有效数据点为黑色，其余为透明
                ArrayList<Integer> colors = new ArrayList<>();
                // One color per slot, built over all of lineEntries. Only the last reading's label
                // is black and every other label is transparent, so just that one value is
                // printed.
                for (int i = 0; i < lineEntries.size(); i++) {
                    if (lineEntries.get(i).j() != ZERO_VALUE && i == lastValidIndex) {
                        colors.add(Integer.valueOf(Color.BLACK)); // 在最后一个有效值上显示黑色
                    } else {
                        colors.add(Integer.valueOf(Color.TRANSPARENT)); // 其他所有点透明
                    }
                }

                // Circles use the app's main color, while the line itself uses chartColor.
                int dataPointColor = getResources().getColor(R.color.main_color);
                lineDataSet.setCircleColor(dataPointColor);
                lineDataSet.setValueTextColors(colors);

                lineDataSet.setDrawValues(true);
                sets.add(lineDataSet);
            }

            LineData data = new LineData(sets);
            lineChart.setData(data);
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
            // fitScreen resets any zoom so the whole plotted range is shown.
            lineChart.fitScreen();

        } else {
            // --- 步骤 2: 如果不满足步数图的显示条件，则正常显示条形图 ---
            barDataSet = new BarDataSet(barEntries);
            barDataSet.setColor(chartColor);
            // Value labels are drawn only for the week range, which has seven bars.
            barDataSet.setDrawValues((timeRange ==2));
            barDataSet.setValueTextSize(12f);
            // Zero slots print no label, so empty days or hours show nothing above the bar
            // position.
            barDataSet.setValueFormatter(new BlankZeroFormatter());

            ArrayList sets = new ArrayList<>();
            sets.add(barDataSet);

            barData = new BarData(sets);

            // Widths are fractions of one x unit. 0.4 leaves wide gaps between the seven week
            // bars, while 0.85 packs the 24 hourly or up to 31 daily bars.
            switch (timeRange) {
                case 2: // 周
                    barData.setBarWidth(0.4f);
                    break;
                case 3: // 月
                    barData.setBarWidth(0.85f);
                    break;
                case 4: // 年
                    barData.setBarWidth(0.65f);
                    break;
                case 1: // 天
                    barData.setBarWidth(0.85f);
                    break;
            }

            barChart.setData(barData);
            // setFitBars pads the x range by half a bar width on each side so the outer bars are
            // drawn in full.
            barChart.setFitBars(true);
            barChart.notifyDataSetChanged();
            barChart.invalidate();
            barChart.fitScreen();
        }
    }

    /**
     * Observes all three metric streams with this fragment as lifecycle owner, so delivery stops
     * when it is destroyed. loadData posts to only one stream per call.
     */
    @Override
    public final void observeData() {
        ((HealthViewModel) viewModel).heartRateData.observe(this, new HeartRateObserver(this, 6));
        ((HealthViewModel) viewModel).stepData.observe(this, new StepObserver(this, 2));
        ((HealthViewModel) viewModel).oxygenData.observe(this, new OxygenCallback(this, 2));
    }

    public static final class IndexLabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Truncates toward zero, so 12.9 shows as 12. Used for the hourly labels of the day
            // axis.
            return "" + (int) value;
        }
    }

    // Helper formatter that shows integers
    public static final class IntegerLabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Truncates in the same way, so a step count of 1234.7 prints as 1234.
            return "" + (int) value;
        }
    }

// Helper formatter that shows blank for zero values
    public static final class BlankZeroFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // Only an exact 0 gives an empty label. Any other value is truncated, so 0.4 prints as
            // 0.
            if (value == 0) {
                return "";
            }
            return "" + (int)value;
        }
    }

}
