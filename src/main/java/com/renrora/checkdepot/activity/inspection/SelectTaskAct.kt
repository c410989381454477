/*
 * Lists patrol tasks page by page and hands the one the user taps back to the calling screen as an
 * activity result. init wires the adapter, pull-to-refresh, load-more and the enter-key search,
 * then asks the presenter for page 1. Each request sends the search text, page number and page
 * size as strings. The presenter answers through getMyPatrolTaskListSuccess or
 * getMyPatrolTaskListFail, which read isRefresh to decide whether to replace or append, so every
 * caller sets currentPage and isRefresh before it asks. Emptying the search box also reloads page
 * 1.
 */
package com.renrora.checkdepot.activity.inspection

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.inspection.adapter.SelectTaskAdapter
import com.renrora.checkdepot.activity.inspection.present.SelectTaskPresent
import com.renrora.checkdepot.activity.inspection.view.SelectTaskView
import com.renrora.checkdepot.bean.PatrilTaskBean
import com.renrora.checkdepot.bean.PatrolTaskListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @Description:选择巡检任务
 */
class SelectTaskAct : BaseActivity<SelectTaskView, SelectTaskPresent>(), SelectTaskView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.search_edt)
    lateinit var searchEdt: EditText

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    private var adapter: SelectTaskAdapter? = null
    /**
     * The adapter holds this same list object, so it is changed in place and never reassigned;
     * otherwise the adapter would keep showing the old list.
     */
    private var dataList: MutableList<PatrilTaskBean> = mutableListOf()
    private var currentPage = 1
    private var pageSize = 10
    /**
     * Tells the success handler whether to clear the list before appending; true for page-1
     * reloads, false for load-more.
     */
    private var isRefresh = false

    override fun init() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = OrientationHelper.VERTICAL
        recyclerView.layoutManager = layoutManager
        if (adapter == null) {
            adapter = SelectTaskAdapter(this, dataList)
            // A tap returns the task at that position under the "patrilTaskBean" extra with result
            // code 3, then closes this screen.
            adapter!!.setOnSelectListener(object : SelectTaskAdapter.OnSelectListener {
                override fun onSelectListener(position: Int) {
                    val intent = Intent()
                    intent.putExtra("patrilTaskBean", dataList[position])
                    setResult(3, intent)
                    finishActivity()
                }
            })
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getMyPatrolTaskList(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }

        refreshLayout.setOnLoadMoreListener {
            // The page moves forward before the request, for example from 2 to 3; if the request
            // fails, the fail handler moves it back.
            currentPage++
            isRefresh = false
            presenter.getMyPatrolTaskList(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }
        presenter.getMyPatrolTaskList(
            searchEdt.text.toString(),
            currentPage.toString(),
            pageSize.toString()
        )
        onSearch()
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_select_task;
    }

    override fun createPresenter(): SelectTaskPresent {
        return SelectTaskPresent()
    }

    /**
     * The activity implements SelectTaskView itself, so the presenter reports back to this
     * instance.
     */
    override fun createView(): SelectTaskView {
        return this
    }

    private fun onSearch() {
        searchEdt.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key-up of ENTER starts a search, so one press sends one request.
                // Returning false lets the EditText handle the key as usual.
                if ((KeyEvent.KEYCODE_ENTER == keyCode) && (event != null) && (event.action == KeyEvent.ACTION_UP)) {
                    //点击搜索要做的事情
                    presenter.hideKeyboard(this@SelectTaskAct)
                    currentPage = 1
                    isRefresh = true
                    presenter.getMyPatrolTaskList(
                        searchEdt.text.toString(),
                        currentPage.toString(),
                        pageSize.toString()
                    )
                }
                return false
            }
        })
    }

    override fun getMyPatrolTaskListSuccess(patrolTaskListBean: PatrolTaskListBean) {
        // Example: a refresh that gets 10 records leaves 10 rows; a later load-more that gets 4
        // makes 14.
        if (isRefresh) {
            dataList.clear()
        }
        dataList.addAll(patrolTaskListBean.records)
        adapter?.notifyDataSetChanged()

        // When nothing is left to show, the whole refresh layout is hidden and the empty view is
        // shown instead.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // Both indicators are stopped because this handler does not know whether a refresh or a
        // load-more started the request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getMyPatrolTaskListFail(string: String) {
        showToast(string)
        // On failure the current list stays as it is and the indicators are stopped. A failed
        // load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnClick(R.id.back_img, R.id.delete_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
            // Clearing the text fires onViewTextChanged, which hides this icon and reloads page 1.
            R.id.delete_img -> searchEdt.setText("")
        }
    }

    @OnTextChanged(
        value = [R.id.search_edt],
        callback = OnTextChanged.Callback.TEXT_CHANGED
    )
    fun onViewTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // isBlank treats whitespace-only text as empty, so "  " also reloads page 1, but the
        // spaces are still sent as the search text.
        if (searchEdt.text.toString().isBlank()) {
            deleteImg.visibility = View.GONE
            //重新请求数据
            isRefresh = true
            currentPage = 1
            presenter.getMyPatrolTaskList(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        } else {
            deleteImg.visibility = View.VISIBLE
        }
    }


}
