/*
 * Lets the user pick items of a depot from a tag cloud and hands the picks back to the calling
 * screen. On start, the depot and task ids from the intent go to the presenter, which answers
 * through one of three view callbacks. The success callback fills depotItemList and builds the
 * tags, the clean callback posts a refresh event and shows a dialog that closes the screen, and
 * the fail callback shows a toast. Items whose isChooes is "1" are drawn gray and never enter
 * selectedDepotItemList, which is rebuilt on every tap or select-all. The confirm button returns
 * that list under "depotItemSelected" with result code 3.
 */
package com.renrora.checkdepot.activity.inspection

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.inspection.dialog.TipsDialog
import com.renrora.checkdepot.activity.inspection.present.SelectDepotItemPresent
import com.renrora.checkdepot.activity.inspection.view.SelectDepotItemView
import com.renrora.checkdepot.bean.DepotItemBean
import com.renrora.checkdepot.bean.DepotItemListBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.zhy.view.flowlayout.TagView

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

class SelectDepotItemAct : BaseActivity<SelectDepotItemView, SelectDepotItemPresent>(),
    SelectDepotItemView {
    @BindView(R.id.id_flowlayout)
    lateinit var flowLayout: TagFlowLayout

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.select_all_tv)
    lateinit var selectAllTv: TextView

    @BindView(R.id.select_tv)
    lateinit var selectTv: TextView

    private var depotId: String = ""
    private var taskId: String = ""

    /**
     * Tag labels, kept at the same positions as depotItemList so an adapter position indexes both
     * lists.
     */
    private var dataList: MutableList<String> = mutableListOf()
    private var depotItemList: MutableList<DepotItemBean> = mutableListOf()
    /**
     * Holds only items whose isChooes is "0". The select listener or selectAllItem fills it, and
     * confirm sends it back.
     */
    private var selectedDepotItemList: MutableList<DepotItemBean> = mutableListOf()

    override fun init() {
        depotId = intent.getStringExtra("depotId")
        taskId = intent.getStringExtra("taskId")
        presenter.getDepotItemData(depotId, taskId)
    }

    override fun createView(): SelectDepotItemView {
        return this
    }

    override fun createPresenter(): SelectDepotItemPresent {
        return SelectDepotItemPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_depot_item
    }

    private fun initFlowLayout() {
        for (i in depotItemList.indices) {
            dataList.add(i, depotItemList[i].depotName)
        }

        flowLayout.adapter = object : TagAdapter<String>(dataList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tvTag: View = LayoutInflater.from(this@SelectDepotItemAct).inflate(
                    R.layout.item_select_depot_item,
                    flowLayout, false
                )
                val tv : TextView = tvTag.findViewById(R.id.depot_item_tv)
                tv.text = t
                // A "1" item gets the gray background, and every other value, including "0", gets
                // the selectable one.
                if (depotItemList[position].isChooes == "1") {
                    tvTag.findViewById<RelativeLayout>(R.id.root_view).setBackgroundResource(R.drawable.cornor_5_gray_solid)
                } else {
                    tvTag.findViewById<RelativeLayout>(R.id.root_view).setBackgroundResource(R.drawable.bg_depot_selected)
                }
                return tvTag
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                val tv = view?.findViewById<TextView>(R.id.depot_item_tv)
                if (tv != null) {
                    tv.setTextColor(resources.getColor(R.color.white))
                }

                // Puts back the gray text for "1" items, so a checked tag that cannot be picked
                // still looks unpicked.
                if (depotItemList[position].isChooes == "1") {
                    val tvSelected = view?.findViewById<TextView>(R.id.depot_item_tv)
                    if (tvSelected != null) {
                        tvSelected.setTextColor(resources.getColor(R.color.gray_2))
                    }
                }
            }

            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                val tv = view?.findViewById<TextView>(R.id.depot_item_tv)
                if (tv != null) {
                    tv.setTextColor(resources.getColor(R.color.gray_2))
                }
            }
        }
        flowLayout.setOnSelectListener {
            // The listener gets the full set of checked positions each time, so the list is
            // rebuilt rather than patched, and an empty set leaves it empty. Example: with A("0"),
            // B("1") and C("0"), checking A and B gives positions {0, 1}, and the list holds only
            // A.
            selectedDepotItemList.clear()
            if (it == null || it.isEmpty()) {
                return@setOnSelectListener
            }

            it.forEach { item ->
                if (depotItemList[item].isChooes == "0") {
                    selectedDepotItemList.add(depotItemList[item])
                }
            }

        }
    }

    private fun selectAllItem() {
        selectedDepotItemList.clear()
        val count = flowLayout.childCount
        // Child i is taken to be the tag for depotItemList[i]. With A("0"), B("1") and C("0"),
        // children 0 and 2 get checked and the list becomes [A, C], while B is left as it was.
        for (i in 0 until count) {
            val view = flowLayout.getChildAt(i) as TagView?
            if (depotItemList[i].isChooes == "0") {
                val tv = view?.findViewById<TextView>(R.id.depot_item_tv)
                view?.isChecked = true

                tv?.setTextColor(resources.getColor(R.color.white))
                selectedDepotItemList.add(depotItemList[i])
            }

        }
        // The layout learns the checked tags too, so a later tap adds to them instead of dropping them.
        flowLayout.adapter?.setSelectedList(depotItemList.indices.filter { depotItemList[it].isChooes == "0" }.toSet())
    }

    override fun getDepotItemDataSuccess(depotItemListBean: DepotItemListBean) {
        depotItemList.clear()
        depotItemList.addAll(depotItemListBean.records)
        initFlowLayout()
    }

    override fun getDepotItemDataClean(string: String) {
        // Screens listening for this event are told to reload before the dialog appears.
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_INSPECTION_AND_SIGN_DATA))
        val dialog = TipsDialog(string)
        dialog.setOnButtonClickedListener(object: TipsDialog.OnButtonClickedListener{
            // Committing closes this screen as well as the dialog.
            override fun onCommitClicked() {
                finishActivity()
                dialog.dismiss()
            }
        })
        dialog.show(supportFragmentManager, "")
    }

    override fun getDepotItemDataFail(string: String) {
        showToast(string)
    }


    @OnClick(R.id.back_img, R.id.select_all_tv, R.id.select_tv)
    fun onViewClicked(view: View) {
        when(view.id) {
            R.id.back_img -> {
                finishActivity()
            }
            R.id.select_all_tv -> {
                selectAllItem()
            }
            R.id.select_tv -> {
                val intent = Intent()
                // The list goes out as it stands, so confirming before any tap or select-all
                // returns an empty list.
                intent.putExtra("depotItemSelected", selectedDepotItemList as Serializable)
                setResult(3, intent)
                finishActivity()
            }
        }
    }
}
