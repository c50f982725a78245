/*
 * Hosts the main screen: a bottom bar of four tabs that swap fragments in one container, a pop-up
 * pair of shortcuts that open the add-gold and make-note screens, a side menu panel, an ad banner
 * and a draggable sync button. onCreate sets the layout, picks up any fragments the fragment
 * manager already holds, wires the views through init and then opens tab 3. Every tab switch goes
 * through showTab. showTab resets all icons, hides every known fragment and then shows or lazily
 * adds the chosen one in a single transaction. The sync button is throttled by lastSyncTime, which
 * only runManualSync updates.
 */
package com.ralbenex.bookkeeping.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.belroro.ads.AdsUtils
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.logic.AccountStatus
import com.ralbenex.accountservices.logic.openMemPage
import com.ralbenex.bookkeeping.date.LockDatabase
import com.ralbenex.bookkeeping.fragment.DataFragment
import com.ralbenex.bookkeeping.fragment.DetailsFragment
import com.ralbenex.bookkeeping.fragment.GoldPriceFragment
import com.ralbenex.bookkeeping.fragment.SaveMoneyFragment
import com.ralbenex.bookkeeping.view.DragFloatActionButton
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LogUtils
import app.account.AppConfigHolder
import app.grade.GradeHelper
import app.common.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : FragmentActivity(), View.OnClickListener {
    /**
     * Each fragment field stays null until its tab is first shown or it is recovered from the
     * fragment manager in onCreate. Once a field is non-null, showTab shows that instance instead
     * of adding a second copy.
     */
    private var goldPriceFragment: GoldPriceFragment? = null
    private var saveMoneyFragment: SaveMoneyFragment? = null
    private var detailsFragment: DetailsFragment? = null
    private var dataFragment: DataFragment? = null

    private var menuCloseLayout: ConstraintLayout? = null

    private var testIcon: ImageView? = null
    private var menuCloseIcon: ImageView? = null

    private var menuIcon: ImageView? = null

    private var menuPanel: ConstraintLayout? = null
    private var bottomBarLayout: ConstraintLayout? = null
    private var detailsTabLayout: ConstraintLayout? = null
    private var detailsTabIcon: ImageView? = null

    private var goldPriceTabLayout: ConstraintLayout? = null
    private var saveMoneyTabLayout: ConstraintLayout? = null

    private var dataTabLayout: ConstraintLayout? = null

    private var goldPriceTabIcon: ImageView? = null
    private var saveMoneyTabIcon: ImageView? = null
    private var dataTabIcon: ImageView? = null

    private var menuOpenIcon: ImageView? = null
    private var menuBarLayout: LinearLayout? = null

    private var fragmentManager: FragmentManager? = null

    private var lockDatabase: LockDatabase? = null

    private var makeNoteIcon: ImageView? = null
    private var addGoldIcon: ImageView? = null

    private var addGoldLabel: TextView? = null
    private var makeNoteLabel: TextView? = null
    /**
     * Wall-clock milliseconds when the last manual sync started. It stays 0 until then, so the
     * first click always passes the 10-second check.
     */
    private var lastSyncTime: Long = 0

    /**
     * Only fragments that already exist are hidden and null fields are skipped, so this also works
     * before any tab has been added.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        detailsFragment?.let { transaction.hide(it) }
        dataFragment?.let { transaction.hide(it) }
        goldPriceFragment?.let { transaction.hide(it) }
        saveMoneyFragment?.let { transaction.hide(it) }
    }

    /**
     * Puts every tab icon and the more icon back to its unselected image. The !! calls need init
     * to have run first, or they throw.
     */
    private fun resetTabIcons() {
        detailsTabIcon!!.setImageResource(R.mipmap.tab_details_nor);
        dataTabIcon!!.setImageResource(R.mipmap.tab_data_nor);
        goldPriceTabIcon!!.setImageResource(R.drawable.tab_goldprice_nor);
        saveMoneyTabIcon!!.setImageResource(R.drawable.tab_savemoney_nor);
        menuOpenIcon!!.setImageResource(R.mipmap.tab_more);
    }

    /**
     * Index 0 is details, 1 data, 2 save-money and 3 gold-price. Any other value still resets the
     * icons, but it commits no transaction, so the fragments stay as they were.
     */
    private fun showTab(index: Int) {
        val transaction = fragmentManager!!.beginTransaction()
        // 先重置Tab图标和隐藏所有Fragment
        resetTabIcons()
        hideAllFragments(transaction)

        // 根据参数显示Tab图标和Fragment
        when (index) {
            0 -> { // DetailsFragment
                detailsTabIcon!!.setImageResource(R.mipmap.tab_details_sel)
                detailsFragment?.let {
                    transaction.show(it)
                } ?: run {
                    detailsFragment = DetailsFragment()
                    transaction.add(R.id.fragmentview, detailsFragment!!)
                }
                // Each branch commits its own transaction, so the hide steps and the show or add
                // step take effect together.
                transaction.commit()
            }

            1 -> { // DataFragment
                dataTabIcon!!.setImageResource(R.mipmap.tab_data_sel)
                dataFragment?.let {
                    transaction.show(it)
                } ?: run {
                    dataFragment = DataFragment()
                    transaction.add(R.id.fragmentview, dataFragment!!)
                }
                transaction.commit()
            }

            2 -> { // SaveMoneyFragment
                saveMoneyTabIcon!!.setImageResource(R.drawable.tab_savemoney_sel)
                saveMoneyFragment?.let {
                    transaction.show(it)
                } ?: run {
                    saveMoneyFragment = SaveMoneyFragment()
                    transaction.add(R.id.fragmentview, saveMoneyFragment!!)
                }
                transaction.commit()
            }

            3 -> { // GoldPriceFragment
                goldPriceTabIcon!!.setImageResource(R.drawable.tab_goldprice_sel)
                goldPriceFragment?.let {
                    transaction.show(it)
                } ?: run {
                    goldPriceFragment = GoldPriceFragment()
                    transaction.add(R.id.fragmentview, goldPriceFragment!!)
                }
                transaction.commit()
            }
        }
    }

    /**
     * If the daily flag in SettingsStore is not set, the menu panel opens by itself 3 seconds
     * after creation. Otherwise only the menu icon is shown. The delay runs in lifecycleScope, so
     * it is cancelled if the activity is destroyed before it ends.
     */
    private fun showAdIfNeeded() {
        if (!SettingsStore.instance.isDailyFlagSet()) {
            lifecycleScope.launch {
                delay(3000)
                menuPanel?.visibility = View.VISIBLE
            }
        } else {
            menuIcon?.visibility = View.VISIBLE
        }
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. The activity
     * itself handles all clicks and routes them by view id in onClick.
     */
    private fun init() {
        menuCloseLayout = findViewById(R.id.menu_close_layout)

        testIcon = findViewById(R.id.test_icon)
        menuCloseIcon = findViewById(R.id.menu_close_icon)

        menuIcon = findViewById(R.id.menu_icon)

        menuPanel = findViewById(R.id.menu_panel)
        bottomBarLayout = findViewById(R.id.bottom_bar_layout)
        detailsTabLayout = findViewById(R.id.details_tab_layout)
        addGoldIcon = findViewById(R.id.add_gold_icon)
        makeNoteIcon = findViewById(R.id.make_note_icon)

        makeNoteLabel = findViewById(R.id.make_note_label)
        addGoldLabel = findViewById(R.id.add_gold_label)

        goldPriceTabLayout = findViewById(R.id.goldprice_tab_layout)
        saveMoneyTabLayout = findViewById(R.id.savemoney_tab_layout)
        dataTabLayout = findViewById(R.id.data_tab_layout)
        detailsTabIcon = findViewById(R.id.details_tab_icon)
        goldPriceTabIcon = findViewById(R.id.goldprice_tab_icon)
        saveMoneyTabIcon = findViewById(R.id.savemoney_tab_icon)
        dataTabIcon = findViewById(R.id.data_tab_icon)
        menuOpenIcon = findViewById(R.id.menu_open_icon)
        menuBarLayout = findViewById(R.id.menu_bar_layout)




        testIcon?.setOnClickListener(this)
        menuCloseIcon?.setOnClickListener(this)
        detailsTabLayout?.setOnClickListener(this)
        dataTabLayout?.setOnClickListener(this)
        goldPriceTabIcon?.setOnClickListener(this)
        saveMoneyTabIcon?.setOnClickListener(this)
        goldPriceTabLayout?.setOnClickListener(this)
        saveMoneyTabLayout?.setOnClickListener(this)
        detailsTabIcon?.setOnClickListener(this)
        dataTabIcon?.setOnClickListener(this)
        menuBarLayout?.setOnClickListener(this)
        menuOpenIcon?.setOnClickListener(this)
        addGoldIcon?.setOnClickListener(this)
        makeNoteIcon?.setOnClickListener(this)
        menuCloseLayout?.setOnClickListener(this)
        menuIcon?.setOnClickListener(this)
        menuPanel?.setOnClickListener(this)

        // On each back stack change, the tab bar is brought back in line with the fragment found
        // in the container.
        supportFragmentManager.addOnBackStackChangedListener {
            refreshTabIcons()
        }
    }

    /**
     * Only the gold-price and save-money fragments are matched. For any other fragment type, or
     * for an empty container, the tabs are left unchanged.
     */
    private fun refreshTabIcons() {
        when (supportFragmentManager.findFragmentById(R.id.fragmentview)) {
            is GoldPriceFragment -> {
                showTab(3)
                goldPriceTabIcon!!.setImageResource(R.drawable.tab_goldprice_sel)
            }

            is SaveMoneyFragment -> {
                showTab(2)
                saveMoneyTabIcon!!.setImageResource(R.drawable.tab_savemoney_sel)
            }
        }
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // A tab's layout and its icon map to the same index, so a click on either area selects
        // that tab.
        when (v.id) {

            // Each shortcut opens its screen and then hides the whole pop-up group: the overlay,
            // both icons and both labels. These are the same five views that menu_close_layout
            // hides.
            R.id.add_gold_icon -> {
                val intent = Intent(this, AddGoldActivity::class.java)
                startActivity(intent)
                menuCloseLayout?.visibility = View.GONE;
                makeNoteIcon?.visibility = View.GONE;
                addGoldIcon?.visibility = View.GONE;
                makeNoteLabel?.visibility = View.GONE;
                addGoldLabel?.visibility = View.GONE;
            }

            R.id.make_note_icon -> {
                // Unlike the add-gold path, this one also reports a use to GradeHelper before it
                // starts the screen.
                GradeHelper.instance.onFunctionCalled()
                val intent = Intent(this, MakeNoteActivity::class.java)
                startActivity(intent)
                menuCloseLayout?.visibility = View.GONE;
                makeNoteIcon?.visibility = View.GONE;
                addGoldIcon?.visibility = View.GONE;
                makeNoteLabel?.visibility = View.GONE;
                addGoldLabel?.visibility = View.GONE;
            }

            R.id.menu_close_layout -> {
                menuCloseLayout?.visibility = View.GONE;
                makeNoteIcon?.visibility = View.GONE;
                addGoldIcon?.visibility = View.GONE;
                makeNoteLabel?.visibility = View.GONE;
                addGoldLabel?.visibility = View.GONE;
            }

            // The menu bar and the more icon both open the same five-view pop-up.
            R.id.menu_bar_layout -> {
                menuCloseLayout?.visibility = View.VISIBLE;
                makeNoteIcon?.visibility = View.VISIBLE;
                addGoldIcon?.visibility = View.VISIBLE;
                makeNoteLabel?.visibility = View.VISIBLE;
                addGoldLabel?.visibility = View.VISIBLE;
            }


            R.id.menu_open_icon -> {
                menuCloseLayout?.visibility = View.VISIBLE;
                makeNoteIcon?.visibility = View.VISIBLE;
                addGoldIcon?.visibility = View.VISIBLE;
                makeNoteLabel?.visibility = View.VISIBLE;
                addGoldLabel?.visibility = View.VISIBLE;
            }


            // The menu icon and the menu panel alternate: when one is visible the other is gone.
            // Closing the panel or leaving through test_icon brings the icon back.
            R.id.menu_icon -> {
                menuPanel?.visibility = View.VISIBLE
                menuIcon?.visibility = View.GONE
            }

            R.id.test_icon -> {
                val intent = Intent(this, TestActivity::class.java)
                startActivity(intent)
                menuPanel?.visibility = View.GONE
                menuIcon?.visibility = View.VISIBLE
            }

            R.id.menu_close_icon -> {
                menuPanel?.visibility = View.GONE
                menuIcon?.visibility = View.VISIBLE
            }

            R.id.details_tab_layout, R.id.details_tab_icon -> {
                showTab(0)
            }

            R.id.data_tab_layout, R.id.data_tab_icon -> {
                showTab(1)
            }

            R.id.savemoney_tab_layout, R.id.savemoney_tab_icon -> {
                showTab(2)
            }

            R.id.goldprice_tab_layout, R.id.goldprice_tab_icon -> {
                showTab(3)
            }
        }
    }


    /**
     * Order matters here. The layout must be set before showAdIfNeeded and the banner look up
     * their views. Existing fragments are picked up before init and showTab, so that after
     * recreation showTab reuses those instances instead of adding duplicates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        showAdIfNeeded()

        val bannerContainer = findViewById<FrameLayout>(R.id.banner_container)
        AdsUtils.showBanner(this, bannerContainer, object : AdsUtils.AdCallback {
            override fun onAdLoaded() {
            }

            override fun onAdClosed() {
            }

            override fun onAdShow() {
            }

            override fun onAdClick() {
            }

            override fun onError(vararg objects: Any?) {
            }
        })

        // Registers this activity with AppConfigHolder. The fixed config string is passed only
        // when getInstance reports enabled.
        AppConfigHolder.apply {
            getInstance().attach(this@MainActivity).register(this@MainActivity, true) {
            }
            if (getInstance().isEnabled()) {
                getInstance().setConfig("DJCgTsrnwbAjznaD55vyw7Y/Y3156NJSFpgbE02fVGbhE/CApvwwbFmOSJCEM/fgl/qT/b4ksOqIYU9Uz0Up1sIdeFXQ55T2CMt7joGsMkdJS6a9AFKoACmbibtWeGtiffFFah+y6JCgPca1+NsSf0vM8Fd6gdjyozZ/c5i+PppDB+XJTwjQFB85gdvohToUfP7N1+S7R1i7NFywE9z8Kd/NhFvXwItA+RS4cNCk0Y7pMpH8bAT8MJ2yflWpIWiAlOKqHJIK3Ut6Saq4ZAFIzzpBba/wjUkdJu+Os8S86xylmrljvTrpc3GvMLRniL3t")
            }
        }

        com.ralbenex.accountservices.logic.Mem.openMem(this);

        // This Room database is named movies_db. With fallbackToDestructiveMigration, a schema
        // version change that has no migration drops and rebuilds the tables, and the stored rows
        // are lost.
        lockDatabase = Room.databaseBuilder(this, LockDatabase::class.java, "movies_db")
            .fallbackToDestructiveMigration()
            .build()

        com.gyf.immersionbar.ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true)
            .keyboardEnable(true).init()

        fragmentManager = supportFragmentManager
        // After a configuration change or a process restore, the fragment manager may already hold
        // these fragments. Picking them up here lets showTab reuse them.
        goldPriceFragment = supportFragmentManager.fragments.filterIsInstance<GoldPriceFragment>().firstOrNull()
        saveMoneyFragment = supportFragmentManager.fragments.filterIsInstance<SaveMoneyFragment>().firstOrNull()
        detailsFragment = supportFragmentManager.fragments.filterIsInstance<DetailsFragment>().firstOrNull()
        dataFragment = supportFragmentManager.fragments.filterIsInstance<DataFragment>().firstOrNull()

        init()
        // Database setup runs off the main thread and is not awaited, so showTab and the sync
        // button can run before it finishes.
        lifecycleScope.launch(Dispatchers.IO) {
            com.ralbenex.bookkeeping.utils.AGCUtil.initDatabase(this@MainActivity)
        }

        // Gold price is the starting tab.
        showTab(3)

        val dragActionButton: DragFloatActionButton = findViewById(R.id.btn_view4)

        // The elapsed time is measured when the click happens, before the coroutine starts. For
        // example, with the last sync at 100000 ms, a click at 105000 gives 5000, which is not
        // over 10000, so the wait toast is shown. A click at 111000 gives 11000 and goes on to the
        // login check.
        dragActionButton.setOnClickListener { view ->
            val next = System.currentTimeMillis() - this@MainActivity.lastSyncTime
            lifecycleScope.launch(Dispatchers.IO) {
                if (NetworkUtils.isConnected()) {
                    if (next > 10000L) {
                        withContext(Dispatchers.Main) {
                            // The login check runs on the main thread. If the user is not logged
                            // in, the login screen opens and the rest of this block is skipped.
                            if (!AccountStatus.isLoggedIn(this@MainActivity)) {
                                ToastUtils.showShort("您还没有登录，请先登录!")
                                AccountStatus.openLogin(this@MainActivity)
                                return@withContext
                            }
                            // JniLib.m receives the activity and two callbacks. The first shows
                            // the members-only toast and opens the membership page; the second
                            // starts the sync.
                            JniLib.m(this@MainActivity, {
                                showMemberOnlyToast(this@MainActivity)
                            }, {
                                runManualSync(this@MainActivity)
                            })
                        }
                    } else {
                        ToastUtils.showShort("请不要连续点击，请休息10秒再重试!")
                    }
                } else {
                    ToastUtils.showShort("当前设备无网络连接，请连接网络后再尝试!")
                }
            }
        }
    }


    /**
     * lastSyncTime is set only here, when a sync actually starts. Clicks that end at the login
     * screen, the members-only path or the wait toast do not restart the 10-second window.
     */
    private fun runManualSync(mainActivity: MainActivity) {
        LogUtils.i("手动同步")
        GradeHelper.instance.onFunctionCalled()
        ToastUtils.showShort("正在同步...")
        mainActivity.setLastSyncTime(System.currentTimeMillis())
        com.ralbenex.bookkeeping.utils.AGCUtil.initUserId()
        com.ralbenex.bookkeeping.utils.AGCUtil.decideUpdateOrDownload(mainActivity)
    }

    /**
     * Tells the user the feature is for members only, then opens the membership page through
     * openMemPage with the given activity.
     */
    private fun showMemberOnlyToast(mainActivity: MainActivity) {
        ToastUtils.showShort("该功能仅限会员使用，请先订阅!")
        openMemPage(mainActivity)
    }

    private fun setLastSyncTime(l: Long) {
        lastSyncTime = l
    }

    /**
     * Each return to the foreground shows the menu icon again, whatever state onClick left it in.
     */
    override fun onResume() {
        super.onResume()
        menuIcon?.setVisibility(View.VISIBLE)
    }


}
