/*
 * Shows a gold price screen with a current-price header and a line chart of prices over a
 * selectable range. On creation the fragment binds a GoldPriceViewModel, fetches prices with an
 * empty request, stores today's Au9999 price and change percent in SettingsStore, and redraws the
 * header from that store. The range radio group calls loadPricesForDays, which requests a date
 * range and rebuilds the chart from viewModel.price in its callback. The header always reads from
 * SettingsStore, not the view model, so it shows the last stored values until a fetch completes.
 */
package com.ralbenex.bookkeeping.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ralbenex.bookkeeping.bean.GoldPriceItemNew
import com.ralbenex.bookkeeping.bean.ReqPrice
import com.ralbenex.bookkeeping.databinding.FragmentGoldpriceBinding
import com.ralbenex.bookkeeping.user_center.NewPersonalCenterActivity
import com.ralbenex.bookkeeping.utils.DateRange
import com.ralbenex.bookkeeping.viewmodel.GoldPriceViewModel
import com.ralbenex.commonbase.base.frg.BaseDBFragment
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import app.common.rangeLast180Days
import app.common.rangeLast30Days
import app.common.rangeLast7Days
import app.common.rangeLast90Days
import app.common.SettingsStore
import app.ui.widget.ChartMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@SuppressLint("SetTextI18n", "SimpleDateFormat")
class GoldPriceFragment : BaseDBFragment<FragmentGoldpriceBinding>(), View.OnClickListener {

    /**
     * Assigned in onViewCreated, so setupChart and updateChart must not run before then.
     */
    lateinit var lineChart: LineChart
    private var viewModel: GoldPriceViewModel? = null


    override fun onClick(v: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[GoldPriceViewModel::class.java]
        binding?.lifecycleOwner = this
        binding?.setViewModel(viewModel)
        // The callback formats today's date as yyyy-MM-dd and uses it as a key into the first map
        // of the response. If there is no entry for today, null price and rate are passed to
        // SettingsStore.
        viewModel?.loadPrice(ReqPrice("", "")) {
            val instance = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val currentDate = sdf.format(instance.time)
            val price = viewModel?.price?.data?.firstOrNull()?.get(currentDate)?.Au9999?.price
            val rate = viewModel?.price?.data?.firstOrNull()?.get(currentDate)?.Au9999?.changepercent
            SettingsStore.setDataValue(price)
            SettingsStore.setDataRate(rate)
            updatePriceViews()
        }

        // Runs before the fetch returns, so the header first shows whatever values were stored
        // earlier.
        updatePriceViews()
        onFragmentResumed()
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

        // 页面恢复时，重新设置金价信息
        updatePriceViews()

        // 页面恢复时，根据选中的范围加载金价数据
        val selectedId = binding?.rangeRadioGroup?.checkedRadioButtonId ?: R.id.rt_onemonth
        // Falls back to the one-month id when the group is missing. Any checked id outside these
        // four cases loads nothing.
        when (selectedId) {
            R.id.rt_oneweek -> loadPricesForDays(7)
            R.id.rt_onemonth -> loadPricesForDays(30)
            R.id.rt_threemonth -> loadPricesForDays(90)
            R.id.rt_halfyear -> loadPricesForDays(180)
        }
    }

    fun updatePriceViews(){
        val price = SettingsStore.getDataValue()
        val rate =  SettingsStore.getDataRate()

        binding?.currentPriceView?.setText("$price￥")
        // The minus sign is removed, so "-0.52%" shows as "0.52%". Direction is shown instead by
        // the color and icon chosen in updateRateColor.
        binding?.highPriceView?.setText(rate?.replace("-",""))
        updateRateColor(rate)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Assumes the base class has already set the binding by this point.
        lineChart = binding!!.priceChart
        setupChart()

        // 范围选择监听
        binding?.rangeRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rt_oneweek -> loadPricesForDays(7)
                R.id.rt_onemonth -> loadPricesForDays(30)
                R.id.rt_threemonth -> loadPricesForDays(90)
                R.id.rt_halfyear -> loadPricesForDays(180)
            }
        }
        // 默认选择靠近的区间
        binding?.rangeRadioGroup?.check(R.id.rt_oneweek)
    }

    fun setupChart() {
        val desc = Description()
        desc.text = ""
        lineChart.description = desc

        lineChart.legend.isEnabled = false
        lineChart.setScaleEnabled(false)
        lineChart.isDragEnabled = true
        lineChart.setTouchEnabled(true)
        lineChart.setDrawGridBackground(false)

        // 启动点击高亮（显示Marker）
        lineChart.isHighlightPerTapEnabled = true

        // 去掉x轴与y轴的标记
        val xAxis = lineChart.xAxis
        xAxis.isEnabled = false

        val leftAxis = lineChart.axisLeft
        leftAxis.isEnabled = false

        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false

        // 绑定Marker
        val marker = ChartMarkerView(requireContext())
        lineChart.marker = marker

        lineChart.invalidate()
    }

    fun loadPricesForDays(days: Int){
        // Any day count other than 7, 30, 90 or 180 falls back to the 180-day range.
        val range: DateRange = when (days) {
            7 -> rangeLast7Days()
            30 -> rangeLast30Days()
            90 -> rangeLast90Days()
            180 -> rangeLast180Days()
            else -> rangeLast180Days()
        }
        val req = ReqPrice(range.startDate, range.endDate)
        viewModel?.loadPrice(req){
            updateChart()
        }
    }

    /**
     * Flattens every map in the response and keeps only the Au9999 items, in map iteration order.
     * Chart x values are list positions, not dates.
     */
    private fun updateChart() {
        val list = mutableListOf<GoldPriceItemNew>()
        viewModel?.price?.data?.forEach { item ->
            item.forEach { (key, value) ->
                value.Au9999?.let { item ->
                    list.add(item)
                }

            }
        }
        // 无法解析价格的条目被跳过，但索引仍然递增
        val entries = list.mapIndexedNotNull { index, it ->
            val value = it.price?.toFloatOrNull() ?: return@mapIndexedNotNull null
            // For example, if the item at index 1 has an unparsable price, the x values become 0,
            // 2, 3, leaving a gap. updatetime is attached to each entry's data field.
            Entry(index.toFloat(), value).apply { data = it.updatetime }
        }

        val dataSet = LineDataSet(entries, "金价").apply {
            color = ContextCompat.getColor(requireContext(), R.color.galaxy_blue)
            circleRadius = 4f
            setCircleColor(ContextCompat.getColor(requireContext(), R.color.galaxy_blue))
            lineWidth = 2f
            // Point labels are hidden. Values appear through the tap-highlight marker set in
            // setupChart.
            setDrawValues(false)
            valueTextSize = 10f
            valueTextColor = ContextCompat.getColor(requireContext(), R.color.black)
        }

        val data = LineData(dataSet)
        lineChart.data = data
        lineChart.invalidate()
    }

    fun updateRateColor(rate: String?){
        // When parsePercent returns true, the rate is shown red with icon226; otherwise it is
        // green with icon228. A null viewModel also gives green, because the comparison with true
        // fails.
        binding?.highPriceView?.setTextColor(if (viewModel?.parsePercent(rate) == true) resources.getColor(R.color.galaxy_red) else resources.getColor(R.color.soft_green))
        binding?.backIconImage?.setImageDrawable(if (viewModel?.parsePercent(rate) == true) ContextCompat.getDrawable(requireContext(),R.drawable.icon226) else ContextCompat.getDrawable(requireContext(),R.drawable.icon228))
    }

    /**
     * Also called directly at the end of onCreate. It colors the rate from the stored value and
     * sets the share icon to open NewPersonalCenterActivity.
     */
    override fun onFragmentResumed() {
        // 初始化时更新颜色
        val rate = SettingsStore.getDataRate()
        updateRateColor(rate)

        // 设置分享按钮点击事件，跳转到个人中心页面
        binding?.shareIconImage?.setOnClickListener {
            Log.i("TAG", "onCreate: 1111111111")
            val intent = Intent(activity, NewPersonalCenterActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Supplies the layout resource the base class binds to FragmentGoldpriceBinding.
     */
    override val layoutRes: Int = R.layout.fragment_goldprice

    override val isDataBindingEnabled: Boolean = true
}
