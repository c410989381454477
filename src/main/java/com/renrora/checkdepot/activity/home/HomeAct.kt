/*
 * Runs the home screen, which shows five tab fragments in a ViewPager linked to a bottom bar. init
 * sets the adapter, keeps all pages alive, links the bar and subscribes to EventBus; onDestroy
 * unsubscribes. Each resume sends the user to the login screen when the app is not logged in, and
 * asks the presenter to check for an update. The presenter's callbacks store the user details and
 * token in shared preferences and in MyApplication. Bus events show or hide tab badges or reload
 * user details, and pressing back twice within 2000 ms closes every activity.
 */
package com.renrora.checkdepot.activity.home

import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.chaychan.library.BottomBarItem
import com.chaychan.library.BottomBarLayout
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.InspectionFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.LeaveFragment
import com.renrora.checkdepot.activity.home.fragment.myFragment.MyFragemnt
import com.renrora.checkdepot.activity.home.fragment.signFragment.SignFragment
import com.renrora.checkdepot.activity.home.fragment.taskFragment.TaskFragment
import com.renrora.checkdepot.activity.home.present.HomePresent
import com.renrora.checkdepot.activity.home.view.HomeView
import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.renrora.checkdepot.core.managers.ActivitiesManager
import com.renrora.checkdepot.core.managers.SharedPreferencesTools

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeAct : BaseActivity<HomeView, HomePresent>(), HomeView {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    private var firstTime: Long = 0

    @BindView(R.id.bbl)
    lateinit var bottomBarLayout: BottomBarLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    @BindView(R.id.bottom_bar_1)
    lateinit var bottomBar1: BottomBarItem

    @BindView(R.id.bottom_bar_2)
    lateinit var bottomBar2: BottomBarItem

    @BindView(R.id.bottom_bar_3)
    lateinit var bottomBar3: BottomBarItem

    @BindView(R.id.bottom_bar_4)
    lateinit var bottomBar4: BottomBarItem

    @BindView(R.id.bottom_bar_5)
    lateinit var bottomBar5: BottomBarItem

    /**
     * The fragments are built once with the activity and their order sets the bar positions, so
     * badge positions 0 and 3 are TaskFragment and LeaveFragment.
     */
    private val fragmentList = mutableListOf<Fragment>(
        TaskFragment(),
        SignFragment(),
        InspectionFragment(),
        LeaveFragment(),
        MyFragemnt()
    )

    override fun init() {
        initListener()
        viewPager.adapter = MyFragmentPagerAdapter(supportFragmentManager)
        // A limit of 5 with five pages keeps every page's fragment alive once it has been created.
        viewPager.offscreenPageLimit = 5
        // Called after the adapter is set, so the bottom bar links to a pager that already has its
        // pages.
        bottomBarLayout.setViewPager(viewPager)
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so coming back from the login screen checks again; this
        // activity stays open under it.
        if (MyApplication.instance == null || !MyApplication.instance!!.isLogin) {
            startActivity(Intent(this, LoginWithCodeAct::class.java))
        }
        presenter.updataApkWithMyDialog(this)
    }

    override fun createView(): HomeView {
        return this@HomeAct
    }

    override fun createPresenter(): HomePresent {
        return HomePresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun initListener() {
        bottomBarLayout.setOnItemSelectedListener(object : BottomBarLayout.OnItemSelectedListener {
            override fun onItemSelected(bottomBarItem: BottomBarItem?, previousPosition: Int, currentPosition: Int) {
            }
        })
    }


    /**
     * Saved under "user_data" both on disk and in memory, so later reads from either source agree.
     */
    override fun getUserDetailDataSuccess(userDetailBean: UserDetailBean) {
        SharedPreferencesTools.getInstance(applicationContext).putObject("user_data", userDetailBean, UserDetailBean::class.java)
        MyApplication.instance?.userDetailBean = userDetailBean
    }

    override fun getUserDetailDataFail(string: String) {
        showToast(string)
    }

    /**
     * Stored under "user_token" in preferences and also in MyApplication.
     */
    override fun getUserTokenSuccess(token: String) {
        SharedPreferencesTools.getInstance(applicationContext).putStringValue("user_token", token)
        MyApplication.instance?.userToken = token
    }

    override fun getUserTokenFail(string: String) {
        showToast(string)
    }

    /**
     * MAIN mode delivers events on the UI thread, so the badge calls are allowed whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {

        // The task dot codes show or hide the badge on tab 0, the leave dot codes do the same on
        // tab 3, and the user data code fetches the user details again.
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_BOTTOM_TASK_DOT_0) {
            bottomBarLayout.showNotify(0)
        }
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_BOTTOM_TASK_DOT_1) {
            bottomBarLayout.hideNotify(0)
        }
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_0) {
            bottomBarLayout.showNotify(3)
        }
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_1) {
            bottomBarLayout.hideNotify(3)
        }

        if (messageEvent.code == Constants.EVENTBUS_REFRESH_USER_DATA) {
            presenter.getUserDetailData()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            // For example, with firstTime at 10000, a press at 11500 (1500 apart) closes all
            // activities, while a press at 12500 (2500 apart) shows the toast again and resets
            // firstTime.
            if (System.currentTimeMillis() - firstTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            } else {
                ActivitiesManager.getInstance().finishAllActivity()
            }

            // Returning true consumes the back press, so the default handling never finishes this
            // activity directly.
            return true
        }

        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    inner class MyFragmentPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Returns the stored instance rather than a new one; the pager only asks for a position
         * when the fragment manager has no fragment for it.
         */
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            return fragmentList.size
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_home
    }

}
