/*
 * Lets the user pick a depot for a task and hand it back to the calling screen. On init it reads
 * the task id from the launching intent and asks the presenter for depots filtered by the search
 * text. The presenter's callbacks fill a list shared with the adapter, show an error toast, or
 * show a dialog. Tapping a row returns that depot with result code 3 and closes the screen. A
 * search runs again when Enter is released or when the field becomes blank.
 */
package com.renrora.checkdepot.activity.inspection

import android.content.Intent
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
import com.renrora.checkdepot.activity.inspection.adapter.SelectDepotAdapter
import com.renrora.checkdepot.activity.inspection.dialog.TipsDialog
import com.renrora.checkdepot.activity.inspection.present.SelectDepotPresent
import com.renrora.checkdepot.activity.inspection.view.SelectDepotView
import com.renrora.checkdepot.bean.DepotBean
import com.renrora.checkdepot.bean.DepotListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus

class SelectDepotAct : BaseActivity<SelectDepotView, SelectDepotPresent>(), SelectDepotView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.search_edt)
    lateinit var searchEdt: EditText

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    /**
     * The adapter receives this same list instance, so results are replaced in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old rows.
     */
    private var dataList: MutableList<DepotBean> = arrayListOf()
    private var adapter: SelectDepotAdapter? = null

    private var taskId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_select_depot
    }

    override fun init() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The adapter and its selection listener are created only once; if init runs again, the
        // existing adapter is reattached.
        if (adapter == null) {
            adapter = SelectDepotAdapter(this, dataList)
            adapter!!.setOnSelectListener(object : SelectDepotAdapter.OnSelectListener {
                override fun onSelectListener(position: Int) {
                    val intent = Intent()
                    // The position indexes dataList directly, so it matches the tapped row only
                    // while the list and the adapter's display agree.
                    intent.putExtra("depotSelected", dataList[position])
                    this@SelectDepotAct.setResult(3, intent)
                    finishActivity()
                }
            })
        }
        recyclerView.adapter = adapter
        // Pull-to-refresh and load-more are both disabled; the layout only wraps the list, and its
        // visibility is switched against the empty-state view.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)

        // The task id must be set before the first query, because every later search reuses it;
        // that first request sends whatever text the field holds at startup.
        taskId = intent.getStringExtra("taskId")
        presenter.getDepotByTaskId(taskId, searchEdt.text.toString())
        onSearch()
    }

    override fun createView(): SelectDepotView = this

    override fun createPresenter(): SelectDepotPresent = SelectDepotPresent()

    // Runs the search when the Enter key is released
    private fun onSearch() {
        searchEdt.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_UP) {
                presenter.hideKeyboard(this)
                presenter.getDepotByTaskId(taskId, searchEdt.text.toString())
            }
            // Returning false leaves the key event unconsumed, so the EditText still does its own
            // Enter handling after the search starts.
            return@setOnKeyListener false
        }
    }

    override fun getDepotByTaskIdSuccess(depotListBean: DepotListBean) {
        dataList.clear()
        dataList.addAll(depotListBean.records)
        adapter?.notifyDataSetChanged()
        // A response with zero records shows the no-data view and hides the list; any rows swap
        // them back.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
    }

    override fun getDepotByTaskIdClean(string: String) {
        // The inspection-and-sign reset is posted before the dialog appears, and confirming the
        // dialog closes this screen.
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_INSPECTION_AND_SIGN_DATA))
        val dialog = TipsDialog(string)
        dialog.setOnButtonClickedListener(object : TipsDialog.OnButtonClickedListener {
            override fun onCommitClicked() {
                finishActivity()
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun getDepotByTaskIdFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.delete_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
            R.id.delete_img -> {
                // Clearing the text fires onViewTextChanged, which hides this icon and reloads the
                // unfiltered list.
                searchEdt.setText("")
            }
        }
    }

    @OnTextChanged(value = [R.id.search_edt], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(
        s: CharSequence,
        start: Int,
        before: Int, count: Int
    ) {
        // Only blank text triggers a query here, so typed text waits for Enter; whitespace-only
        // input such as "  " counts as blank but is still sent to the presenter unchanged.
        if (searchEdt.text.toString().isBlank()) {
            deleteImg.visibility = View.GONE
            presenter.getDepotByTaskId(taskId, searchEdt.text.toString())
        } else
            deleteImg.visibility = View.VISIBLE
    }
}
