/*
 * Shows one task's details, reloads them each time the screen resumes, and lets the user claim or
 * complete the task. onResume asks TaskPresent for the detail. getTaskDetailSuccess stores the
 * result, switches the layout by userStatus, fills the text fields and posts a refresh event.
 * Tapping the confirm button opens a TaskCommitDailog that matches the current status, and on
 * commit the presenter is asked to move the task on. A successful confirmation closes the screen,
 * while failures from either request only show a toast.
 */
package com.renrora.checkdepot.activity.task

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.task.dialog.TaskCommitDailog
import com.renrora.checkdepot.activity.task.present.TaskPresent
import com.renrora.checkdepot.activity.task.view.TaskView
import com.renrora.checkdepot.bean.TaskDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent

import org.greenrobot.eventbus.EventBus

class TaskAct : BaseActivity<TaskView, TaskPresent>(), TaskView {

    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView//标题
    @BindView(R.id.task_name_tv)
    lateinit var taskNameTv: TextView//任务名称
    @BindView(R.id.task_content_tv)
    lateinit var taskContentTv: TextView//任务内容
    @BindView(R.id.complete_ll)
    lateinit var completeLl: LinearLayout//已完成
    @BindView(R.id.executing_ll)
    lateinit var executingLl: LinearLayout//执行中
    @BindView(R.id.tbc_ll)
    lateinit var tbcLl: LinearLayout//待领取
    @BindView(R.id.inspector_tv)
    lateinit var inspectorTv: TextView//巡检人员
    @BindView(R.id.start_time_tv)
    lateinit var startTimeTv: TextView//开始时间
    @BindView(R.id.end_time_tv)
    lateinit var endTimeTv: TextView//结束时间
    @BindView(R.id.depot_infor_tv)
    lateinit var depotInforTv: TextView//仓库信息
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView//返回
    @BindView(R.id.comfirm_tv)
    lateinit var comfirmTv: TextView//确定
    /**
     * Filled in onResume before the first request, and reused by both dialogs when they send the
     * confirmation.
     */
    private var taskId: String = ""
    /**
     * Stays null until the first detail load succeeds; onViewClicked reads its userStatus to pick
     * a dialog.
     */
    private var taskDetailBean: TaskDetailBean? = null
    /**
     * The title shows the organization name from the application's user detail, or fallback text
     * when the instance, the user detail or the name is null.
     */
    override fun init() {
        val userDetailBean = MyApplication.instance?.userDetailBean
        val orgName = userDetailBean?.orgName ?: "暂无机构"
        titleTv.text = orgName
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the detail is requested again each time the screen comes
        // back to the front; the !! throws if the intent carries no "taskId" extra.
        taskId = intent.getStringExtra("taskId")!!
        presenter.getTaskDetail(taskId, "1")
    }

    override fun createView() = this

    override fun createPresenter() = TaskPresent()

    override fun getLayoutId() = R.layout.acivity_task
    /**
     * State 1 shows the to-claim panel with a "确认" button, 2 shows the executing panel with a "完成"
     * button, and 3 shows the completed panel with no button; any other value leaves all of these
     * views as they were.
     */
    private fun showStateLayout(state: Int) {
        when (state) {
            1 -> {
                comfirmTv.visibility = View.VISIBLE
                comfirmTv.text="确认"
                tbcLl.visibility = View.VISIBLE
                executingLl.visibility = View.GONE
                completeLl.visibility = View.GONE
            }
            2 -> {
                comfirmTv.visibility = View.VISIBLE
                comfirmTv.text="完成"
                tbcLl.visibility = View.GONE
                executingLl.visibility = View.VISIBLE
                completeLl.visibility = View.GONE
            }
            3 -> {
                comfirmTv.visibility = View.GONE
                tbcLl.visibility = View.GONE
                executingLl.visibility = View.GONE
                completeLl.visibility = View.VISIBLE
            }
        }
    }

    @OnClick(value = [R.id.back_img, R.id.comfirm_tv])
    fun onViewClicked(view: View) {
        when (view.id) {

            R.id.back_img -> {
                finishActivity()
            }
            R.id.comfirm_tv -> {
                // Buttons act on userStatus, the state the shown layout follows. A null bean
                // (detail not loaded yet) or any status other than 1 or 2 makes the tap do nothing.
                when (taskDetailBean?.userStatus) {
                    1 -> {
                        showClaimDialog()
                    }
                    2 -> {
                        showCompleteDialog()
                    }
                }
            }
        }
    }

    private fun showCompleteDialog() {
        val dailog = TaskCommitDailog("确定完成派发的任务吗？")
        dailog.setOnButtonClickedListener(object : TaskCommitDailog.OnButtonClickedListener {
            override fun onCommitClicked() {
                // Reached only from status 2, and it sends "3", the value showStateLayout lays out
                // as completed.
                presenter.confirmTask(taskId, "3")
            }
        })
        dailog.show(supportFragmentManager, "")
    }

    private fun showClaimDialog() {
        val dailog = TaskCommitDailog("确定领取派发的任务吗？")
        dailog.setOnButtonClickedListener(object : TaskCommitDailog.OnButtonClickedListener {
            override fun onCommitClicked() {
                // Reached only from status 1, and it sends "2", the value showStateLayout lays out
                // as executing.
                presenter.confirmTask(taskId, "2")
            }
        })
        dailog.show(supportFragmentManager, "")
    }

    override fun getTaskDetailSuccess(taskDetailBean: TaskDetailBean) {
        this.taskDetailBean = taskDetailBean
        showStateLayout(taskDetailBean.userStatus)
        taskNameTv.text = taskDetailBean.taskTitle
        taskContentTv.text = taskDetailBean.taskContent
        inspectorTv.text = taskDetailBean.userName
        startTimeTv.text = taskDetailBean.taskStarttime
        endTimeTv.text = taskDetailBean.taskEndtime
        // Joins the depot names with "、" between them and none after the last, so ["A","B","C"]
        // gives "A、B、C" and an empty list leaves the text blank.
        val buffer = StringBuffer()
        for (i in 0 until taskDetailBean.depotList.size)
            if (i == taskDetailBean.depotList.size - 1) {
                buffer.append(taskDetailBean.depotList[i])
            } else {
                buffer.append(taskDetailBean.depotList[i])
                buffer.append("、")
            }
        depotInforTv.text = buffer.toString()

        // Posted after every successful load, so a reload on resume posts the refresh event again.
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_READ_STATE))
    }

    override fun getTaskDetailFail(string: String) {
        showToast(string)
    }

    override fun confirmTaskSuccess() {
        // After a successful confirmation the screen closes instead of reloading the detail.
        finishActivity()
    }

    override fun confirmTaskFail(string: String) {
        showToast(string)
    }

}
