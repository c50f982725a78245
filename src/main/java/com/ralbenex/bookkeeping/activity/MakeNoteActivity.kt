/*
 * Lets the user pick one bookkeeping category from five grids and then opens a bottom bill dialog
 * for it. Every category has a global index: catering 0–7, everyday 8–17, yourself 18–20,
 * intercourse 21–23 and make 24–27. onCreate binds the views and reads an optional preselected
 * category from the intent extras. It then opens that category's dialog on first creation, fills
 * the lists and builds the grid adapters. A grid click highlights that item, clears the other four
 * grids and calls showBillDialog with the global index; that call branches on Mem.checkMember
 * before the dialog is built.
 */
package com.ralbenex.bookkeeping.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenex.accountservices.logic.Mem
import com.ralbenex.bookkeeping.adapter.AccountingAdapter
import com.ralbenex.bookkeeping.dialog.ShowBottomDialogPaper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import model.CategoryItem

/**
 * Handles clicks only for the two tab labels and the close icon. Grid item clicks go through the
 * lambdas set in initRecyclerViews.
 */
class MakeNoteActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * One grid per category group. All are bound in init, so init must run before
     * initRecyclerViews touches them.
     */
    private lateinit var rvCatering: RecyclerView
    private lateinit var rvEveryday: RecyclerView
    private lateinit var rvYourself: RecyclerView
    private lateinit var rvIntercourse: RecyclerView
    private lateinit var rvMake: RecyclerView
    /**
     * Close icon; clicking it finishes the activity.
     */
    private lateinit var ivMakeNote: ImageView
    /**
     * Expense tab label. Its text color also serves as the tab state that onClick reads through
     * isColorEqual.
     */
    private lateinit var tvExpenditures: TextView
    /**
     * Indicator under the expense tab, visible only while that tab is active.
     */
    private lateinit var ivExpenditures: ImageView
    /**
     * Revenue tab label. Like tvExpenditures, its color marks whether this tab is active.
     */
    private lateinit var tvRevenue: TextView
    private lateinit var ivRevenue: ImageView
    /**
     * Panel for the expenditure tab. onClick swaps it with llMonth, and onCreate does the same for
     * indices above 23.
     */
    private lateinit var llWeek: ScrollView
    private lateinit var llMonth: LinearLayout

    /**
     * Reassigned on every showBillDialog call. As a lateinit, it throws if read before the first
     * dialog is built.
     */
    private lateinit var showBottomDialogPaper: ShowBottomDialogPaper

    /**
     * Backing lists for the grids. A list's order gives the in-group position, which the click
     * handlers add to the group's start index to get the global index.
     */
    private val cateringItems = ArrayList<CategoryItem>()
    private val everydayItems = ArrayList<CategoryItem>()
    private val yourselfItems = ArrayList<CategoryItem>()
    private val intercourseItems = ArrayList<CategoryItem>()
    private val makeItems = ArrayList<CategoryItem>()

    /**
     * Read from the lockInfo extra; -1 when the extras are absent. Passed to every dialog as its
     * record id.
     */
    private var source = -1

    /**
     * Read from the pattern extra as the global category index; -1 when none. It preselects grid
     * items, picks the tab and drives matchCategory. It is also sent to each dialog through
     * setPattern, even after the user clicks a different category.
     */
    private var selectedPosition = -1

    /**
     * Read from the type extra; empty when absent. Sent to each dialog through setRecordType.
     */
    private var accountType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_make_note)

        // White status bar with fitsSystemWindows, so the content is laid out below it. The
        // library's keyboard handling is also switched on.
        ImmersionBar.with(this)
            .statusBarColor(R.color.c_FFFFFF)
            .fitsSystemWindows(true)
            .keyboardEnable(true).init()

        // Views must be bound before the extras branch below changes their visibility and colors.
        init()

        val intent = intent
        // All three extras must be present and non-empty. Otherwise the fields keep -1, -1 and an
        // empty string, nothing is preselected and matchCategory finds no category.
        if (!intent.getStringExtra("lockInfo").isNullOrEmpty()
            && !intent.getStringExtra("pattern").isNullOrEmpty()
            && !intent.getStringExtra("type").isNullOrEmpty()
        ) {
            // The numeric extras arrive as strings and are parsed here.
            source = intent.getStringExtra("lockInfo")!!.toInt()
            selectedPosition = intent.getStringExtra("pattern")!!.toInt()
            accountType = intent.getStringExtra("type")!!
            val animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
            // Indices above 23 belong to the make group, so the revenue tab is shown at once,
            // using the same views and colors as a revenue tab click. Example: pattern 25 hides
            // llWeek and slides llMonth in from the left.
            if (selectedPosition > 23){
                ivExpenditures.visibility = View.GONE
                ivRevenue.visibility = View.VISIBLE
                tvExpenditures.setTextColor(ContextCompat.getColor(this, R.color.c_b0b0b0))
                tvRevenue.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                llWeek.visibility = View.GONE
                llMonth.startAnimation(animation)
                llMonth.visibility = View.VISIBLE
            }
        }

        // Runs after the extras are read because it keys off selectedPosition. With valid extras
        // it opens the bill dialog at once, on first creation only, since a recreated activity
        // restores its dialog. It does not read the category lists, so it may come before
        // initCategoryLists.
        if (savedInstanceState == null) {
            matchCategory()
        }
        // Lists are filled before the adapters are built, because each adapter takes its list in
        // initRecyclerViews.
        initCategoryLists()
        initRecyclerViews()
    }

    /**
     * Binds every lateinit view and registers this activity as the click listener for the two tabs
     * and the close icon.
     */
    private fun init() {
        rvCatering = findViewById(R.id.rv_catering)
        rvEveryday = findViewById(R.id.rv_everyday)
        rvYourself = findViewById(R.id.rv_yourself)
        ivMakeNote = findViewById(R.id.iv_make_note)
        rvIntercourse = findViewById(R.id.rv_intercourse)
        tvExpenditures = findViewById(R.id.tv_expenditures)
        ivExpenditures = findViewById(R.id.iv_expenditures)
        tvRevenue = findViewById(R.id.tv_revenue)
        ivRevenue = findViewById(R.id.iv_revenue)
        llMonth = findViewById(R.id.ll_month)
        llWeek = findViewById(R.id.ll_week)
        rvMake = findViewById(R.id.rv_make)

        tvExpenditures.setOnClickListener(this)
        tvRevenue.setOnClickListener(this)
        ivMakeNote.setOnClickListener(this)
    }

    /**
     * Appends the 28 categories to the five lists in global index order. It never clears them, so
     * a second call would add duplicates. The order here must match the when arms of the click
     * handlers and the ranges in matchCategory.
     */
    fun initCategoryLists() {
        val catering = CategoryItem("餐饮", R.drawable.note_dining)
        val fruit = CategoryItem("水果", R.drawable.note_fruit)
        val vegetables = CategoryItem("蔬菜", R.drawable.note_vegetables)
        val snacks = CategoryItem("零食", R.drawable.note_snacks)
        val breakfast = CategoryItem("早餐", R.drawable.note_breakfast)
        val lunch = CategoryItem("午餐", R.drawable.note_lunch)
        val supper = CategoryItem("晚餐", R.drawable.note_supper)
        val drinks = CategoryItem("烟酒", R.drawable.note_drinks)

        cateringItems.add(catering) // [0,7]
        cateringItems.add(fruit)
        cateringItems.add(vegetables)
        cateringItems.add(snacks)
        cateringItems.add(breakfast)
        cateringItems.add(lunch)
        cateringItems.add(supper)
        cateringItems.add(drinks)

        val daily = CategoryItem("日常", R.drawable.note_every)
        val shopping = CategoryItem("购物", R.drawable.note_shopping)
        val homes = CategoryItem("居家", R.drawable.note_homes)
        val vehicles = CategoryItem("汽车", R.drawable.note_vehicles)
        val rooms = CategoryItem("房子", R.drawable.note_rooms)
        val pets = CategoryItem("宠物", R.drawable.note_pets)
        val digital = CategoryItem("数码", R.drawable.note_digital)
        val medicals = CategoryItem("医疗", R.drawable.note_medical)
        val communicates = CategoryItem("通讯", R.drawable.note_communicates)
        val dresses = CategoryItem("服饰", R.drawable.note_dress)

        everydayItems.add(daily) // [8,17]
        everydayItems.add(shopping)
        everydayItems.add(homes)
        everydayItems.add(vehicles)
        everydayItems.add(rooms)
        everydayItems.add(pets)
        everydayItems.add(digital)
        everydayItems.add(medicals)
        everydayItems.add(communicates)
        everydayItems.add(dresses)

        val learning = CategoryItem("学习", R.drawable.note_learn)
        val travel = CategoryItem("旅游", R.drawable.note_travel)
        val entertainment = CategoryItem("娱乐", R.drawable.note_recreation)

        yourselfItems.add(learning) // [18,20]
        yourselfItems.add(travel)
        yourselfItems.add(entertainment)

        val friends = CategoryItem("朋友", R.drawable.note_friend)
        val social = CategoryItem("社交", R.drawable.note_social)
        val loan = CategoryItem("借款/通用", R.drawable.note_loan)

        intercourseItems.add(friends) // [21,23]
        intercourseItems.add(social)
        intercourseItems.add(loan)

        val wage = CategoryItem("工资", R.drawable.note_wage)
        val financial = CategoryItem("理财", R.drawable.note_financial)
        val redPacket = CategoryItem("红包", R.drawable.note_red_packet)
        val job = CategoryItem("兼职", R.drawable.note_job)

        makeItems.add(wage) // [24,27]
        makeItems.add(financial)
        makeItems.add(redPacket)
        makeItems.add(job)

    }

    /**
     * Builds one adapter per group, all using the same item layout, each in a four-column grid.
     * For each group it turns the preselected global index into an in-group position by
     * subtracting the group's start. Each click lambda passes all five adapters so the handler can
     * clear the grids that were not clicked.
     */
    fun initRecyclerViews() {

        val cateringAdapter = AccountingAdapter(R.layout.item_dialog_bill, this)
        val everydayAdapter = AccountingAdapter(R.layout.item_dialog_bill, this)
        val yourselfAdapter = AccountingAdapter(R.layout.item_dialog_bill, this)
        val intercourseAdapter = AccountingAdapter(R.layout.item_dialog_bill, this)
        val makeAdapter = AccountingAdapter(R.layout.item_dialog_bill, this)

        cateringAdapter.setList(cateringItems)
        cateringAdapter.notifyDataSetChanged()
        // Four columns: the eight catering items fill two rows, and the ten everyday items take
        // three rows (4, 4, 2).
        rvCatering.layoutManager = GridLayoutManager(this, 4)
        // Catering starts at global index 0, so the index is used unchanged.
        if (selectedPosition != -1 && selectedPosition <= 7) {
            cateringAdapter.setSelectedPosition(selectedPosition)
        }
        // The click library supplies adapter, view and position; position is the index within this
        // grid.
        cateringAdapter.setOnItemClickListener { adapter, view, position ->
            onCateringItemClick(cateringAdapter, everydayAdapter, yourselfAdapter, intercourseAdapter, makeAdapter, this, adapter, view, position)
        }
        rvCatering.adapter = cateringAdapter

        everydayAdapter.setList(everydayItems)
        everydayAdapter.notifyDataSetChanged()
        rvEveryday.layoutManager = GridLayoutManager(this, 4)
        if (selectedPosition != -1 && selectedPosition <= 17) {
            // 注意，日常分类是从 index 8 开始的
            val activeIndex = selectedPosition-8
            // Example: pattern 12 selects position 4, the fifth everyday item.
            everydayAdapter.setSelectedPosition(activeIndex)
        }
        everydayAdapter.setOnItemClickListener { adapter, view, position ->
            onEverydayItemClick(everydayAdapter, cateringAdapter, yourselfAdapter, intercourseAdapter, makeAdapter, this, adapter, view, position)
        }
        rvEveryday.adapter = everydayAdapter

        yourselfAdapter.setList(yourselfItems)
        yourselfAdapter.notifyDataSetChanged()
        rvYourself.layoutManager = GridLayoutManager(this, 4)
        if (selectedPosition != -1 && selectedPosition <= 20) {
            // 注意，该分类是从 index 18 开始的
            val activeIndex = selectedPosition-18
            // Example: pattern 19 selects position 1 in this grid.
            yourselfAdapter.setSelectedPosition(activeIndex)
        }
        yourselfAdapter.setOnItemClickListener { adapter, view, position ->
            onYourselfItemClick(yourselfAdapter, everydayAdapter, cateringAdapter, intercourseAdapter, makeAdapter, this, adapter, view, position)
        }
        rvYourself.adapter = yourselfAdapter

        intercourseAdapter.setList(intercourseItems)
        intercourseAdapter.notifyDataSetChanged()
        rvIntercourse.layoutManager = GridLayoutManager(this, 4)
        if (selectedPosition != -1 && selectedPosition <= 23) {
            // 注意，该分类是从 index 21 开始的
            val activeIndex = selectedPosition-21
            // Example: pattern 22 selects position 1 in this grid.
            intercourseAdapter.setSelectedPosition(activeIndex)
        }
        intercourseAdapter.setOnItemClickListener { adapter, view, position ->
            onIntercourseItemClick(intercourseAdapter, everydayAdapter, cateringAdapter, yourselfAdapter, makeAdapter, this, adapter, view, position)
        }
        rvIntercourse.adapter = intercourseAdapter

        makeAdapter.setList(makeItems)
        makeAdapter.notifyDataSetChanged()
        rvMake.layoutManager = GridLayoutManager(this, 4)
        if (selectedPosition != -1 && selectedPosition <= 27) {
            // 注意，该分类是从 index 24 开始的
            val activeIndex = selectedPosition-24
            // Example: pattern 26 selects position 2 in this grid.
            makeAdapter.setSelectedPosition(activeIndex)
        }
        makeAdapter.setOnItemClickListener { adapter, view, position ->
            onMakeItemClick(makeAdapter, everydayAdapter, cateringAdapter, yourselfAdapter, intercourseAdapter, this, adapter, view, position)
        }
        rvMake.adapter = makeAdapter
    }

    /**
     * The first adapter is the grid that was clicked and gets the highlight. The other four are
     * set to -1 so only one item stays selected across all grids. Catering starts at 0, so
     * position is already the global index. A position outside 0..7 opens nothing.
     */
    private fun onCateringItemClick(
        accountingAdapter: AccountingAdapter,
        everydayAdapter: AccountingAdapter,
        yourselfAdapter: AccountingAdapter,
        intercourseAdapter: AccountingAdapter,
        makeAdapter: AccountingAdapter,
        makeNoteActivity: MakeNoteActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        accountingAdapter.setSelectedPosition(position)
        everydayAdapter.setSelectedPosition(-1)
        yourselfAdapter.setSelectedPosition(-1)
        intercourseAdapter.setSelectedPosition(-1)
        makeAdapter.setSelectedPosition(-1)
        when (position) {
            0 -> makeNoteActivity.showBillDialog(position, "餐饮", makeNoteActivity.source)
            1 -> makeNoteActivity.showBillDialog(position, "水果", makeNoteActivity.source)
            2 -> makeNoteActivity.showBillDialog(position, "蔬菜", makeNoteActivity.source)
            3 -> makeNoteActivity.showBillDialog(position, "零食", makeNoteActivity.source)
            4 -> makeNoteActivity.showBillDialog(position, "早餐", makeNoteActivity.source)
            5 -> makeNoteActivity.showBillDialog(position, "午餐", makeNoteActivity.source)
            6 -> makeNoteActivity.showBillDialog(position, "晚餐", makeNoteActivity.source)
            7 -> makeNoteActivity.showBillDialog(position, "烟酒", makeNoteActivity.source)
        }
    }



    /**
     * Same flow as onCateringItemClick with an offset of 8. The call site passes the everyday
     * adapter first, so the catering adapter arrives as everydayAdapter and is cleared with the
     * rest. Example: position 3 opens the dialog with index 11 and the label 汽车.
     */
    private fun onEverydayItemClick(
        accountingAdapter: AccountingAdapter,
        everydayAdapter: AccountingAdapter,
        yourselfAdapter: AccountingAdapter,
        intercourseAdapter: AccountingAdapter,
        makeAdapter: AccountingAdapter,
        makeNoteActivity: MakeNoteActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        accountingAdapter.setSelectedPosition(position)
        everydayAdapter.setSelectedPosition(-1)
        yourselfAdapter.setSelectedPosition(-1)
        intercourseAdapter.setSelectedPosition(-1)
        makeAdapter.setSelectedPosition(-1)
        when (position) {
            0 -> makeNoteActivity.showBillDialog(position+8, "日常", makeNoteActivity.source)
            1 -> makeNoteActivity.showBillDialog(position+8, "购物", makeNoteActivity.source)
            2 -> makeNoteActivity.showBillDialog(position+8, "居家", makeNoteActivity.source)
            3 -> makeNoteActivity.showBillDialog(position+8, "汽车", makeNoteActivity.source)
            4 -> makeNoteActivity.showBillDialog(position+8, "房子", makeNoteActivity.source)
            5 -> makeNoteActivity.showBillDialog(position+8, "宠物", makeNoteActivity.source)
            6 -> makeNoteActivity.showBillDialog(position+8, "数码", makeNoteActivity.source)
            7 -> makeNoteActivity.showBillDialog(position+8, "医疗", makeNoteActivity.source)
            8 -> makeNoteActivity.showBillDialog(position+8, "通讯", makeNoteActivity.source)
            9 -> makeNoteActivity.showBillDialog(position+8, "服饰", makeNoteActivity.source)
        }
    }

    /**
     * Offset 18: the call site passes the yourself adapter first and the other four to be cleared.
     * Example: position 2 gives index 20 and the label 娱乐.
     */
    private fun onYourselfItemClick(
        accountingAdapter: AccountingAdapter,
        everydayAdapter: AccountingAdapter,
        yourselfAdapter: AccountingAdapter,
        intercourseAdapter: AccountingAdapter,
        makeAdapter: AccountingAdapter,
        makeNoteActivity: MakeNoteActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        accountingAdapter.setSelectedPosition(position)
        everydayAdapter.setSelectedPosition(-1)
        yourselfAdapter.setSelectedPosition(-1)
        intercourseAdapter.setSelectedPosition(-1)
        makeAdapter.setSelectedPosition(-1)
        when (position) {
            0 -> makeNoteActivity.showBillDialog(position+18, "学习", makeNoteActivity.source)
            1 -> makeNoteActivity.showBillDialog(position+18, "旅游", makeNoteActivity.source)
            2 -> makeNoteActivity.showBillDialog(position+18, "娱乐", makeNoteActivity.source)
        }
    }

    /**
     * Offset 21, with the intercourse adapter passed first. Example: position 1 gives index 22 and
     * the label 社交.
     */
    private fun onIntercourseItemClick(
        accountingAdapter: AccountingAdapter,
        everydayAdapter: AccountingAdapter,
        yourselfAdapter: AccountingAdapter,
        intercourseAdapter: AccountingAdapter,
        makeAdapter: AccountingAdapter,
        makeNoteActivity: MakeNoteActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        accountingAdapter.setSelectedPosition(position)
        everydayAdapter.setSelectedPosition(-1)
        yourselfAdapter.setSelectedPosition(-1)
        intercourseAdapter.setSelectedPosition(-1)
        makeAdapter.setSelectedPosition(-1)
        when (position) {
            0 -> makeNoteActivity.showBillDialog(position+21, "朋友", makeNoteActivity.source)
            1 -> makeNoteActivity.showBillDialog(position+21, "社交", makeNoteActivity.source)
            2 -> makeNoteActivity.showBillDialog(position+21, "借款/通用", makeNoteActivity.source)
        }
    }

    /**
     * Offset 24, with the make adapter passed first. Example: position 0 gives index 24 and the
     * label 工资.
     */
    private fun onMakeItemClick(
        accountingAdapter: AccountingAdapter,
        everydayAdapter: AccountingAdapter,
        yourselfAdapter: AccountingAdapter,
        intercourseAdapter: AccountingAdapter,
        makeAdapter: AccountingAdapter,
        makeNoteActivity: MakeNoteActivity,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        accountingAdapter.setSelectedPosition(position)
        everydayAdapter.setSelectedPosition(-1)
        yourselfAdapter.setSelectedPosition(-1)
        intercourseAdapter.setSelectedPosition(-1)
        makeAdapter.setSelectedPosition(-1)
        when (position) {
            0 -> makeNoteActivity.showBillDialog(position+24, "工资", makeNoteActivity.source)
            1 -> makeNoteActivity.showBillDialog(position+24, "理财", makeNoteActivity.source)
            2 -> makeNoteActivity.showBillDialog(position+24, "红包", makeNoteActivity.source)
            3 -> makeNoteActivity.showBillDialog(position+24, "兼职", makeNoteActivity.source)
        }
    }

    /**
     * Tab clicks swap the two panels, the indicators and the label colors. The active label's
     * color is the state being checked, so clicking the tab that is already active does nothing.
     */
    override fun onClick(v: View) {
        val animationRight = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        val animationLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
        when (v.id) {
            R.id.tv_expenditures -> {
                // The active label color is opaque 0x333333; isColorEqual compares it in its
                // lowercase eight-digit form.
                if (!isColorEqual(tvExpenditures, "ff333333")) {
                    ivExpenditures.visibility = View.VISIBLE
                    ivRevenue.visibility = View.GONE
                    tvExpenditures.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                    tvRevenue.setTextColor(ContextCompat.getColor(this, R.color.c_b0b0b0))
                    llMonth.visibility = View.GONE
                    // The expense panel slides in from the right, and the revenue panel slides in
                    // from the left.
                    llWeek.startAnimation(animationRight)
                    llWeek.visibility = View.VISIBLE
                }
            }

            R.id.tv_revenue -> {
                if (!isColorEqual(tvRevenue, "ff333333")) {
                    ivExpenditures.visibility = View.GONE
                    ivRevenue.visibility = View.VISIBLE
                    tvExpenditures.setTextColor(ContextCompat.getColor(this, R.color.c_b0b0b0))
                    tvRevenue.setTextColor(ContextCompat.getColor(this, R.color.c_333333))
                    llWeek.visibility = View.GONE
                    llMonth.startAnimation(animationLeft)
                    llMonth.visibility = View.VISIBLE
                }
            }

            R.id.iv_make_note -> {
              // Ends the activity without opening a dialog.
              finish()
            }
        }
    }

    /**
     * Opens the bill dialog for the category at selectedPosition (its global index, as the click
     * handlers pass it). Ranges inside a group overlap, so several keys can contain the same index.
     */
    fun matchCategory() {
        // 按 pattern 所在的区间查找分类，取第一个匹配项
        val matchCategory = mapOf(
            (0..7) to (0 to "餐饮"),
            (1..7) to (1 to "水果"),
            (2..7) to (2 to "蔬菜"),
            (3..7) to (3 to "零食"),
            (4..7) to (4 to "早餐"),
            (5..7) to (5 to "午餐"),
            (6..7) to (6 to "晚餐"),
            (7..7) to (7 to "烟酒"),

            (8..17) to (selectedPosition to "日常"),
            (9..17) to (selectedPosition to "购物"),
            (10..17) to (selectedPosition to "居家"),
            (11..17) to (selectedPosition to "汽车"),
            (12..17) to (selectedPosition to "房子"),
            (13..17) to (selectedPosition to "宠物"),
            (14..17) to (selectedPosition to "数码"),
            (15..17) to (selectedPosition to "医疗"),
            (16..17) to (selectedPosition to "通讯"),
            (17..17) to (selectedPosition to "服饰"),

            (18..20) to (selectedPosition to "学习"),
            (19..20) to (selectedPosition to "旅游"),
            (20..20) to (selectedPosition to "娱乐"),

            (21..23) to (selectedPosition to "朋友"),
            (22..23) to (selectedPosition to "社交"),
            (23..23) to (selectedPosition to "借款/通用"),

            (24..27) to (selectedPosition to "工资"),
            (25..27) to (selectedPosition to "理财"),
            (26..27) to (selectedPosition to "红包"),
            (27..27) to (selectedPosition to "兼职")

        )

        // mapOf keeps insertion order, so the last range that contains selectedPosition is the
        // narrowest one, the category itself. Nothing matches for -1, the value when no extras
        // were passed, or for anything above 27.
        val shouldMatch = matchCategory.filter { (k, _) ->
            k.contains(selectedPosition)
        }.values.lastOrNull()

        // The pair's first element becomes imageType. Catering entries hold fixed numbers equal to
        // their index, and the rest hold selectedPosition, so both give the global index. Example:
        // pattern 12 matches 8..17 through 12..17 and yields (12, 房子). Every key range is
        // distinct; a repeated range would replace the earlier entry in mapOf.
        shouldMatch?.let {
            showBillDialog(it.first, it.second, source)
        } ?: run {
            // A failed match only logs, and no dialog opens.
            com.blankj.utilcode.util.LogUtils.d("未匹配到pattern=${selectedPosition} 对应的分类")
        }

    }

    /**
     * Both paths fill the same setters with the same values. They differ only in the Boolean given
     * to the ShowBottomDialogPaper constructor (isVip): true for a member, false otherwise, so only
     * non-members spend the quota.
     */
    fun showBillDialog(imageType: Int, imageTypeText: String, source: Int) {
        // source here is the parameter, which every caller fills from the activity's own source
        // field.
        Mem.checkMember(this@MakeNoteActivity, onAuthorized = {
            showExpenseDialog(this@MakeNoteActivity, imageType, source, imageTypeText)
        }, onUnauthorized = {
            showIncomeDialog(this@MakeNoteActivity, imageType, source, imageTypeText)
        })
    }

    /**
     * Runs on the authorized path and builds a new dialog on each call. setPayType gets the
     * clicked global index, while setPattern gets the preselected selectedPosition. After a click
     * on another category, those two values differ.
     */
    private fun showExpenseDialog(makeNoteActivity: MakeNoteActivity, imageType: Int, source: Int, imageTypeText: String) {
        makeNoteActivity.showBottomDialogPaper = ShowBottomDialogPaper(true)
        makeNoteActivity.showBottomDialogPaper.setPayType(imageType)
        makeNoteActivity.showBottomDialogPaper.setRecordId(source)
        makeNoteActivity.showBottomDialogPaper.setRecordType(makeNoteActivity.accountType)
        makeNoteActivity.showBottomDialogPaper.setPattern(makeNoteActivity.selectedPosition)
        makeNoteActivity.showBottomDialogPaper.setRemark(imageTypeText)
        // Each dialog is shown under the same fragment tag.
        makeNoteActivity.showBottomDialogPaper.show(makeNoteActivity.supportFragmentManager, "ShowBottomDialogPaper")
    }

    /**
     * Runs on the unauthorized path. It differs from showExpenseDialog only in passing false to
     * the constructor.
     */
    private fun showIncomeDialog(makeNoteActivity: MakeNoteActivity, imageType: Int, source: Int, imageTypeText: String) {
        makeNoteActivity.showBottomDialogPaper = ShowBottomDialogPaper(false)
        makeNoteActivity.showBottomDialogPaper.setPayType(imageType)
        makeNoteActivity.showBottomDialogPaper.setRecordId(source)
        makeNoteActivity.showBottomDialogPaper.setRecordType(makeNoteActivity.accountType)
        makeNoteActivity.showBottomDialogPaper.setPattern(makeNoteActivity.selectedPosition)
        makeNoteActivity.showBottomDialogPaper.setRemark(imageTypeText)
        makeNoteActivity.showBottomDialogPaper.show(makeNoteActivity.supportFragmentManager, "ShowBottomDialogPaper")
    }

    /**
     * Compares the view's current ARGB color with a hex string. Integer.toHexString uses lowercase
     * and drops leading zeros, so opaque #333333 becomes "ff333333". An uppercase or #-prefixed
     * argument never matches.
     */
    fun isColorEqual(textView: TextView, expectedColorHex: String): Boolean {
        val currentColor = textView.currentTextColor
        return expectedColorHex == Integer.toHexString(currentColor)
    }
}
