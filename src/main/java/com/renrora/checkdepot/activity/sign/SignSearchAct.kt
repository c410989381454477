/*
 * Searches sign history records by the text in the search box and shows them in a paged list with
 * pull-to-refresh and load-more. Every request goes through presenter.getSignHistory with the box
 * text, currentPage and pageSize as strings, and the reply comes back through
 * getSignHistorySuccess or getSignHistoryFail. The isRefresh flag is set before each request and
 * tells the success handler whether to replace the list or append to it. Requests start on open,
 * on pull-to-refresh, on load-more, on the Enter key and whenever the box becomes blank.
 */
package com.renrora.checkdepot.activity.sign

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
import com.renrora.checkdepot.activity.sign.adapter.SignHistoryAdapter
import com.renrora.checkdepot.activity.sign.present.SignSearchPresent
import com.renrora.checkdepot.activity.sign.view.SignSearchView
import com.renrora.checkdepot.bean.SignHistoryBean
import com.renrora.checkdepot.bean.SignHistoryListBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SignSearchAct : BaseActivity<SignSearchView, SignSearchPresent>(), SignSearchView {

    /**
     * The adapter is given this same list, so it is changed in place and then notifyDataSetChanged
     * is called; assigning a new list here would leave the adapter showing the old one.
     */
    private var dataList: MutableList<SignHistoryBean> = mutableListOf()

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.no_data_layout)
    lateinit var noDataLayout: LinearLayout

    @BindView(R.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R.id.delete_img)
    lateinit var deleteImg: ImageView

    @BindView(R.id.search_edittext)
    lateinit var searchEdt: EditText

    private var adapter: SignHistoryAdapter? = null

    private var isRefresh = false

    /**
     * Pages start at 1, and refresh, search and clearing the box all reset to 1; two load-mores
     * after a refresh ask for page 3.
     */
    private var currentPage = 1
    private var pageSize = 10

    override fun createView(): SignSearchView {
        return this

    }

    override fun createPresenter(): SignSearchPresent {
        return SignSearchPresent()
    }

    override fun init() {

        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        if (adapter == null) {
            adapter = SignHistoryAdapter(this, dataList)
        }
        recyclerView.adapter = adapter

        refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request, so the request asks for the next page rather
            // than the one already shown.
            currentPage++
            isRefresh = false
            presenter.getSignHistory(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }

        refreshLayout.setOnRefreshListener {
            currentPage = 1
            isRefresh = true
            presenter.getSignHistory(
                searchEdt.text.toString(),
                currentPage.toString(),
                pageSize.toString()
            )
        }

        // On first open isRefresh is still false, but the list is empty, so appending gives the
        // same result as replacing.
        presenter.getSignHistory(searchEdt.text.toString(), currentPage.toString(), pageSize.toString())

        onSearch()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sign_search
    }


    @OnClick(R.id.back_img, R.id.delete_img)
    fun onViewClicked(view: View) {
        when(view.id){
            R.id.back_img ->{
                finishActivity()
            }
            R.id.delete_img ->{
                searchEdt.setText("")
            }
        }
    }

    @OnTextChanged(value = [R.id.search_edittext], callback = OnTextChanged.Callback.TEXT_CHANGED)
    fun onViewTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Deleting every character, or tapping delete_img (whose setText("") also fires this
        // handler), reloads page 1 with a blank query.
        if (searchEdt.text.toString().isBlank()){
            deleteImg.visibility = View.GONE
            currentPage = 1
            isRefresh = true
            presenter.getSignHistory(searchEdt.text.toString(), currentPage.toString(), pageSize.toString())
        }else{
            deleteImg.visibility = View.VISIBLE
        }
    }

    private fun onSearch(){
        // Only ACTION_UP is matched, so one Enter press sends one request instead of one for key
        // down and one for key up. Returning false leaves the key for the EditText to handle as
        // well.
        searchEdt.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP){
                presenter.hideKeyboard(this)
                isRefresh = true
                currentPage = 1
                presenter.getSignHistory(searchEdt.text.toString(), currentPage.toString(), pageSize.toString())
            }
            false
        }
    }

    override fun getSignHistorySuccess(signHistoryListBean: SignHistoryListBean) {

        // A load-more reply has isRefresh false, so its records are appended after the rows
        // already shown.
        if (isRefresh){
            dataList.clear()
        }

        dataList.addAll(signHistoryListBean.records)
        adapter?.notifyDataSetChanged()

        // The check runs on the merged list, so an empty load-more page after earlier results
        // still keeps the list visible.
        if (dataList.isEmpty()){
            noDataLayout.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
        }else{
            noDataLayout.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
        }

        // Both indicators are closed, because the flag alone does not say whether the request came
        // from a pull or from the initial, typing or Enter paths.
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
