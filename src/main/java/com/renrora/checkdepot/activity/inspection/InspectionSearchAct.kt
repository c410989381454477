/*
 * Shows a searchable, paged list of inspection history records. Every query goes through the
 * presenter's getInspectionHistory with the search text, page number and page size, and the answer
 * arrives in getInspectionHistorySuccess or getInspectionHistoryFail. Callers set currentPage and
 * isRefresh before each request, and the callbacks read them to decide whether to replace or
 * append the list, or to step the page back. Pull-to-refresh, pressing Enter and blanking the text
 * restart at page 1, while load-more moves on one page.
 */
package com.renrora.checkdepot.activity.inspection

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnTextChanged

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.inspection.adapter.Inspectionadapter
import com.renrora.checkdepot.activity.inspection.present.InspectionSearchPresent
import com.renrora.checkdepot.activity.inspection.view.InspectionSearchView
import com.renrora.checkdepot.bean.InspectionDetailBean
import com.renrora.checkdepot.bean.InspectionHistoryBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class InspectionSearchAct : BaseActivity<InspectionSearchView, InspectionSearchPresent>(),
    InspectionSearchView {

    @BindView(R.id.search_edittext)
    lateinit var searchEdt: EditText

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    private var dataList: MutableList<InspectionDetailBean> = mutableListOf()
    private var adapter: Inspectionadapter? = null
    /**
     * Pages count from 1, and every refresh asks for page 1 again.
     */
    private var currentPage = 1
    private var pageSize = 10
    private var isRefresh = false

    override fun getLayoutId(): Int {
        return R.layout.activity_inspection_search
    }

    override fun init() {
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            this.orientation = RecyclerView.VERTICAL
        }
        if (adapter == null) {
            // The adapter is given dataList itself, so later changes to that list appear after
            // notifyDataSetChanged.
            adapter = Inspectionadapter(this, dataList)
        }
        recyclerView.adapter = adapter
        refreshLayout.setOnLoadMoreListener {
            currentPage++
            isRefresh = false
            presenter.getInspectionHistory(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }
        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getInspectionHistory(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }
        // Loads the first page with whatever the field holds; isRefresh is still false, but the
        // list is empty, so appending gives the same result as replacing.
        presenter.getInspectionHistory(
            searchEdt.text.toString(),
            currentPage.toString(),
            pageSize.toString()
        )
        onSearch()
    }

    override fun createView(): InspectionSearchView = this

    override fun createPresenter(): InspectionSearchPresent = InspectionSearchPresent()


    private fun onSearch() {
        searchEdt.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    // Enter sends both a down and an up event, so acting only on ACTION_UP keeps
                    // one press from starting two searches; a null event fails this check.
                    if (event?.action == KeyEvent.ACTION_UP) {
                        presenter.hideKeyboard(this)
                        isRefresh = true
                        currentPage = 1
                        presenter.getInspectionHistory(
                            searchEdt.text.toString(),
                            currentPage.toString(),
                            pageSize.toString()
                        )
                    }
                }
            }
            // Returning false leaves the key for the EditText to handle as usual.
            return@setOnKeyListener false
        }

    }

    //巡检记录
    override fun getInspectionHistorySuccess(inspectionHistoryBean: InspectionHistoryBean) {
        // A refresh replaces the list and a load-more appends to it, so page 2 with 10 records
        // after 10 shown gives 20 rows.
        if (isRefresh) {
            dataList.clear()
        }
        dataList.addAll(inspectionHistoryBean.records)
        adapter?.notifyDataSetChanged()
        // The check runs after the merge, so an empty first page hides the list, while an empty
        // later page keeps the rows already shown.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // Both are finished because the callback does not know whether a refresh or a load-more
        // started this request.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    //巡检记录失败
    override fun getInspectionHistoryFail(string: String) {
        showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    @OnClick(
        R.id.back_img,
        R.id.delete_img
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.delete_img -> {
                // Emptying the field fires onViewTextChanged, which hides this icon and reloads
                // page 1.
                searchEdt.setText("")
            }
        }
    }

    @OnTextChanged(value = [R.id.search_edittext], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only a blank field triggers a reload here; typing other text just shows the delete icon,
        // and the search waits for Enter.
        if (searchEdt.text.toString().isBlank()) {
            deleteImg.visibility = View.GONE
            currentPage = 1
            isRefresh = true
            presenter.getInspectionHistory(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        } else {
            deleteImg.visibility = View.VISIBLE
        }
    }

}
