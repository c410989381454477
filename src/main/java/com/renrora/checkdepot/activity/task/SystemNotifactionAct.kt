/*
 * Shows a single system notification. On each resume it reads the task id from the launching
 * intent, asks the presenter for the detail with a fixed "0" argument, and fills the content and
 * date when the detail arrives. The header fields come from the application's cached user detail
 * instead. A successful load posts a read-state refresh event on the default EventBus so that
 * other subscribers can update. Failures show as a toast, and the back arrow closes the screen.
 */
package com.renrora.checkdepot.activity.task

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.task.present.SystemNotifactionPresent
import com.renrora.checkdepot.activity.task.view.SystemNotifactionView
import com.renrora.checkdepot.bean.TaskDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent

import org.greenrobot.eventbus.EventBus

class SystemNotifactionAct : BaseActivity<SystemNotifactionView, SystemNotifactionPresent>(), SystemNotifactionView {
    @BindView(R.id.back_img)
    lateinit var backImg: ImageView
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView
    @BindView(R.id.from_tv)
    lateinit var fromTv: TextView
    @BindView(R.id.date_tv)
    lateinit var dateTv: TextView
    @BindView(R.id.content_tv)
    lateinit var contentTv: TextView

    private var taskId = ""
    override fun init() {
        val userDetailBean = MyApplication.instance?.userDetailBean
        // The title falls back to a fixed placeholder when no org name is cached; the from field
        // below gets the raw value.
        val orgName = if (userDetailBean?.orgName == null) "暂无机构" else  userDetailBean.orgName
        titleTv.text = orgName
        fromTv.text = userDetailBean?.orgName
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_notification
    }

    override fun onResume() {
        super.onResume()
        // The !! throws if the intent has no taskId extra; doing this in onResume repeats the
        // fetch every time the screen returns to the foreground.
        taskId = intent.getStringExtra("taskId")!!
        presenter.getNotificationDetail(taskId, "0")
    }

    override fun createView(): SystemNotifactionView {
        return this
    }

    override fun createPresenter(): SystemNotifactionPresent {
        return SystemNotifactionPresent()
    }

    override fun getNotificationDetailSuccess(taskDetailBean: TaskDetailBean) {
        contentTv.text = taskDetailBean.taskContent
        dateTv.text = taskDetailBean.crttime
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_READ_STATE))
    }

    override fun getNotificationDetailFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finishActivity()
        }
    }
}
