/*
 * Runs a task search screen that loads pages of tasks from the presenter into a RecyclerView.
 * Every fetch (first load in init, pull-to-refresh, load-more, blanking the search text, the
 * search button and a read-state EventBus event) calls presenter.getTaskList with the current
 * text, page number and page size. The fetch paths share currentPage and isRefresh: each path sets
 * them before its request, and getTaskListSuccess or getTaskListFail reads them to choose between
 * replacing and appending, or to take back a page. init binds the adapter, listeners and EventBus
 * registration before its first fetch, and onDestroy unregisters.
 */
package com.renrora.checkdepot.activity.task

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.home.fragment.taskFragment.adapter.TaskAdapter
import com.renrora.checkdepot.activity.task.present.TaskSearchPresent
import com.renrora.checkdepot.activity.task.view.TaskSearchView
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

class TaskSearchAct : BaseActivity<TaskSearchView, TaskSearchPresent>(), TaskSearchView {

    /**
     * The same list instance is given to TaskAdapter and changed in place, so notifyDataSetChanged
     * shows its new contents.
     */
    private val dataList = mutableListOf<TaskDetailBean>()

    private var adapter: TaskAdapter? = null

    /**
     * Page number counted from 1 and sent as a string; after two load-mores from a fresh search it
     * is 3.
     */
    private var currentPage = 1

    private var pageSize = 10

    /**
     * When true, the next successful response replaces dataList; when false, it is appended.
     */
    private var isRefresh = false

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.search_edittext)
    lateinit var searchEdt: EditText

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.start_search)
    lateinit var startSearchTv: TextView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    override fun getLayoutId(): Int {
        return R.layout.activity_task_search
    }

    override fun init() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The null check keeps a single adapter around the shared dataList if init runs more than
        // once.
        if (null == adapter) {
            adapter = TaskAdapter(this, dataList)
        }
        recyclerView.adapter = adapter
        EventBus.getDefault().register(this)
        refreshLayout.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                isRefresh = true
                presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())
            }
        })
        refreshLayout.setOnLoadMoreListener(object: OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request is made, so the request asks for the
                // next page.
                currentPage++
                isRefresh = false
                presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())
            }

        })
        // The first load uses whatever text the search box holds at this point, starting from page
        // 1.
        presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())

    }

    override fun createView(): TaskSearchView {
        return this
    }

    override fun createPresenter(): TaskSearchPresent {
        return TaskSearchPresent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun getTaskListSuccess(taskResponseBean: TaskResponseBean) {
        // With isRefresh set, 3 returned records leave dataList with 3 entries; on a load-more, 10
        // records added to 10 already held give 20.
        val taskList = taskResponseBean.records
        if (isRefresh) {
            dataList.clear()
        }
        dataList.addAll(taskList)
        adapter?.notifyDataSetChanged()
        // The check runs on the whole accumulated list rather than the latest page, so an empty
        // load-more page leaves the results visible.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // Both finish calls run whichever gesture started the request, so either indicator is
        // stopped.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getTaskListFail(string: String) {
        showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnTextChanged(R.id.search_edittext,callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Blank text resets to page 1 and fetches with that blank text; non-blank text only shows
        // the clear icon and waits for the search button.
        if (searchEdt.text.toString().isBlank()){
            deleteImg.visibility = View.GONE
            isRefresh = true
            currentPage = 1
            presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())
        }else{
            deleteImg.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.delete_img,R.id.start_search,R.id.back_img)
    fun onViewClicked(view: View) {
        when(view.id){
            // Setting empty text fires onViewTextChanged, which hides this icon and reloads page
            // 1.
            R.id.delete_img -> searchEdt.setText("")
            R.id.start_search -> {
                currentPage = 1
                isRefresh = true
                presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())
                // The keyboard is hidden after the request is sent.
                presenter.hideKeyboard(this)
            }
            R.id.back_img -> finishActivity()
        }
    }

    // Reload the first page when a message's read state changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {
        // Any other event code is ignored.
        when(messageEvent.code){
            Constants.EVENTBUS_REFRESH_READ_STATE -> {
                isRefresh = true
                currentPage = 1
                presenter.getTaskList(searchEdt.text.toString(),currentPage.toString(),pageSize.toString())
            }
        }
    }

}
