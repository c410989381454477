/*
 * Shows the user's task list in a vertically paged RecyclerView with pull-to-refresh and
 * load-more. Each request goes to presenter.getTaskList with an empty first argument, the page
 * number and a page size of 10, and the answer returns through getTaskListSuccess or
 * getTaskListFail. currentPage and isRefresh record what the pending request was, so the callbacks
 * know whether to replace or append rows and whether to roll back the page. The fragment is
 * registered with EventBus from onCreate to onDestroy. A read-state event reloads page one, and
 * each successful load posts an event about the tab badge.
 */
package com.renrora.checkdepot.activity.home.fragment.taskFragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseFragment
import com.renrora.checkdepot.activity.home.fragment.taskFragment.adapter.TaskAdapter
import com.renrora.checkdepot.activity.home.fragment.taskFragment.present.TaskFragmentPresent
import com.renrora.checkdepot.activity.home.fragment.taskFragment.view.TaskFragmentView
import com.renrora.checkdepot.activity.task.TaskSearchAct
import com.renrora.checkdepot.bean.TaskDetailBean
import com.renrora.checkdepot.bean.TaskResponseBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的任务列表
 */
class TaskFragment : BaseFragment<TaskFragmentView, TaskFragmentPresent>(), TaskFragmentView {

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    @BindView(R.id.right_img)
    lateinit var rightImg: ImageView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    /**
     * The single list instance passed to TaskAdapter. It is changed in place, so the adapter sees
     * every change once it is notified.
     */
    private val dataList = mutableListOf<TaskDetailBean>()

    /**
     * Created only on the first init call. Later calls reuse the same adapter, and so the same
     * dataList.
     */
    private var adapter: TaskAdapter? = null

    /**
     * The page numbering starts at 1. The number is sent to the presenter as a string.
     */
    private var currentPage = 1

    private var pageSize = 10

    /**
     * When true, the pending request is a first-page reload: success clears the list and failure
     * leaves currentPage alone.
     */
    private var isRefresh = false

    override fun getContentViewId(): Int = R.layout.fragment_task

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here rather than in onStart means events are also delivered while the
        // fragment is stopped, up until onDestroy unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun init() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        if (null == adapter) {
            adapter = TaskAdapter(context, dataList)
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadFirstPage()
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is sent. For example, after page 1 has
                // loaded, a load-more asks for page 2.
                currentPage++
                isRefresh = false
                presenter.getTaskList("", currentPage.toString(), pageSize.toString())
            }
        })
        // The first page is requested as soon as the views are set up, without waiting for a pull.
        loadFirstPage()
    }

    /**
     * Used for the initial load, a pull-to-refresh and a read-state event. All three reset to page
     * 1 and mark the request as a refresh.
     */
    private fun loadFirstPage() {
        currentPage = 1
        isRefresh = true
        presenter.getTaskList("", currentPage.toString(), pageSize.toString())
    }

    override fun onResume() {
        super.onResume()
        val userDetailBean = MyApplication.instance?.userDetailBean
        // If there is no user detail, or its orgName is null, a fixed fallback text is shown. The
        // title is set again on every resume.
        titleTv.text = userDetailBean?.orgName ?: "暂无机构"
    }

    override fun createView(): TaskFragmentView {
        return this
    }

    override fun createPresenter(): TaskFragmentPresent {
        return TaskFragmentPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * For example, a refresh that returns 10 records leaves 10 rows, and a load-more of page 2
     * with 10 more records leaves 20. Both finish calls are made because this one callback serves
     * both gestures.
     */
    override fun getTaskListSuccess(taskResponseBean: TaskResponseBean) {
        if (isRefresh) {
            dataList.clear()
        }
        dataList.addAll(taskResponseBean.records)
        adapter?.notifyDataSetChanged()
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // The task dot codes show or hide the unread badge on the task tab.
        if (dataList.any { it.taskRead == 0 }) {
            // The check covers the whole accumulated list, not only the newest page. An unread
            // task on an earlier page therefore still selects the _0 code.
            EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_BOTTOM_TASK_DOT_0))
        } else {
            EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_BOTTOM_TASK_DOT_1))
        }
    }

    override fun getTaskListFail(string: String) {
        showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        // Both indicators are stopped because the failure may belong to either a refresh or a
        // load-more.
        refreshLayout.finishLoadMore()
    }

    @OnClick(R.id.right_img)
    fun onViewClicked(view: View) {
        // The right_img click opens TaskSearchAct. Other ids reaching this method do nothing.
        when (view.id) {
            R.id.right_img -> startActivity(Intent(context, TaskSearchAct::class.java))
        }
    }

    /**
     * MAIN delivers the event on the main thread, so the reload and the view updates that follow
     * it run there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {
        when (messageEvent.code) {
            // A read-state change reloads from page 1, which replaces the list and re-posts the
            // badge event.
            Constants.EVENTBUS_REFRESH_READ_STATE -> loadFirstPage()
        }
    }
}
