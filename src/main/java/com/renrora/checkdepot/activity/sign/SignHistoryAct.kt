/*
 * Shows the user's sign history as a paged list with pull-to-refresh and load-more. The activity
 * asks the presenter for one page at a time and receives the result through the success or fail
 * callback. currentPage and isRefresh are set before each request and read again in those
 * callbacks, so they decide whether a reply replaces the list or is appended to it. The rows live
 * in one list that is filled in place and shared with the adapter.
 */
package com.renrora.checkdepot.activity.sign

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.sign.adapter.SignHistoryAdapter
import com.renrora.checkdepot.activity.sign.present.SignHistoryPresent
import com.renrora.checkdepot.activity.sign.view.SignHistoryView
import com.renrora.checkdepot.bean.SignHistoryBean
import com.renrora.checkdepot.bean.SignHistoryListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class SignHistoryAct : BaseActivity<SignHistoryView, SignHistoryPresent>(), SignHistoryView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.right_img)
    lateinit var rightImg: ImageView
    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout
    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    private var adapter: SignHistoryAdapter? = null
    /**
     * This same list object is handed to the adapter, so it is only ever cleared or appended to,
     * never replaced.
     */
    private var dataList: MutableList<SignHistoryBean> = mutableListOf()

    private var currentPage = 1
    private var pageSize = 10
    /**
     * Tells the success callback whether to drop the old rows before adding the new page.
     */
    private var isRefresh = false

    override fun createView(): SignHistoryView {
        return this
    }

    override fun createPresenter(): SignHistoryPresent {
        return SignHistoryPresent()
    }

    override fun init() {
        val userInfo = MyApplication.instance?.userDetailBean
        // Falls back to a fixed label when there is no user info or it has no org name.
        titleTv.text = userInfo?.orgName ?: "暂无机构"

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        // The adapter is built only once, so a repeated init keeps the same adapter and list.
        if (adapter == null) {
            adapter = SignHistoryAdapter(this, dataList)
        }
        recyclerView.adapter = adapter

        refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // After pages 1 and 2 have loaded, this asks for page 3, and its rows are appended
            // below the others.
            currentPage += 1
            isRefresh = false
            presenter.getSignHistory(currentPage.toString(), pageSize.toString())
        })
        refreshLayout.setOnRefreshListener(OnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getSignHistory(currentPage.toString(), pageSize.toString())
        })
        // The first load keeps isRefresh false, which is harmless because the list is still empty,
        // so appending gives the same result as replacing.
        presenter.getSignHistory(currentPage.toString(), pageSize.toString())

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_history
    }

    @OnClick(R.id.back_img, R.id.right_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.right_img -> {
                startActivity(Intent(this, SignSearchAct::class.java))
            }
        }
    }

    override fun getSignHistorySuccess(signHistoryListBean: SignHistoryListBean) {
        if (isRefresh){
            dataList.clear()
        }
        dataList.addAll(signHistoryListBean.records)
        adapter?.notifyDataSetChanged()
        // The empty-state view and the list swap visibility, so exactly one of them is shown.
        if (dataList.isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        } else {
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }
        // Both indicators are stopped whether the request came from a refresh or a load-more, so
        // whichever one is spinning ends.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

    override fun getSignHistoryFail(string: String) {
                showToast(string)
        // A failed load-more takes its page back, so the next one asks for that page again.
        if (!isRefresh) currentPage--
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
    }

}
