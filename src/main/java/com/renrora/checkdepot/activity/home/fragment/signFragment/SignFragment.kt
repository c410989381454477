/*
 * Runs the sign-in screen. A clock thread posts a message to a handler every second to refresh the
 * time. A one-shot location lookup fills in the address and marks the sign as local or
 * out-of-area. The user picks a task, then a depot, and takes a photo. Signing first validates
 * these, then uploads the photo through the presenter; upLoadImgSuccess then asks the presenter to
 * sign, and signSuccess or signFail ends the request. init registers with EventBus and starts the
 * clock, and onDestroy undoes both, so the two must stay paired.
 */
package com.renrora.checkdepot.activity.home.fragment.signFragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.bumptech.glide.Glide
import com.luck.picture.lib.config.PictureConfig
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseFragment
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.dialog.RequestSuccessDialog
import com.renrora.checkdepot.activity.home.fragment.signFragment.present.SignInPresent
import com.renrora.checkdepot.activity.home.fragment.signFragment.view.SignInView
import com.renrora.checkdepot.activity.inspection.SelectDepotAct
import com.renrora.checkdepot.activity.inspection.SelectTaskAct
import com.renrora.checkdepot.activity.sign.SignHistoryAct
import com.renrora.checkdepot.bean.DepotBean
import com.renrora.checkdepot.bean.PatrilTaskBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.bean.MessageEvent
import com.renrora.checkdepot.core.utils.PictureSelectorManager
import com.renrora.checkdepot.core.utils.imagePreviewUtil.PicturePreviewBean
import com.luck.picture.lib.PictureSelector
import com.previewlibrary.GPreviewBuilder
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SignFragment : BaseFragment<SignInView, SignInPresent>(), SignInView {

    /**
     * Each instance can run init at most once, because a Thread object cannot be started a second
     * time. Registration comes first so that events posted while permissions are being requested
     * are still received.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        thread.start()
        getPermision()
    }

    /**
     * The organization is re-read on every resume, so orgAddress holds the latest user detail when
     * the location callback compares against it. If the callback arrives while orgAddress is still
     * "", isNullOrBlank is true and the normal sign state is shown.
     */
    override fun onResume() {
        super.onResume()
        val userDetail = MyApplication.instance?.userDetailBean
        val orgName = userDetail?.orgName ?: "暂无机构"
        titleTv.text = orgName
        orgAddress = userDetail?.orgAddress
    }

    override fun createView(): SignInView {
        return this
    }

    override fun createPresenter(): SignInPresent {
        return SignInPresent()
    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * interrupt() wakes TimeThread from sleep; its InterruptedException breaks the loop, so the
     * thread ends and no more ticks reach myHandler.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        thread.interrupt()
    }

    private var imagePath = ""
    /**
     * Holds "longitude,latitude" from the last successful location and is sent with the sign
     * request.
     */
    private var longLat = ""
    /**
     * Holds city + district + AOI name from the location result; this is shown in addressTv and
     * sent with the sign.
     */
    private var address = ""
    /**
     * Holds province + city from the location result, compared as a whole string with orgAddress
     * to decide the out-of-area state.
     */
    private var checkingProvinceCity = ""   // 巡检 省 市
    private var orgAddress : String? = ""

    /**
     * 每秒刷新签到时间的线程
     */
    private var thread: TimeThread = TimeThread()

    /**
     * Sends one what=1 message about every 1000 ms until interrupted. An interrupt during sleep is
     * caught and breaks out; an interrupt between sleeps is caught by the loop condition.
     */
    inner class TimeThread : Thread() {
        @Volatile
        var exit = false

        override fun run() {
            do {
                try {
                    Thread.sleep(1000)
                    val msg = Message()
                    msg.what = 1
                    myHandler.sendMessage(msg)
                } catch (e: InterruptedException) {
                    break
                }

            } while (!this.isInterrupted)

            super.run()
        }
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, so
     * handleMessage runs there and may touch timeTv.
     */
    private val myHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            if (msg?.what == 1) { //具体的时间更新的操作
                try {
                    // The pattern puts two spaces between the date and the time. If timeTv is not
                    // bound yet, reading the lateinit property throws; the catch below logs that
                    // and the tick is skipped.
                    val sdf = SimpleDateFormat("yyyy-MM-dd  HH:mm:ss")
                    val date = Date(System.currentTimeMillis())
                    val data = sdf.format(date)
                    if (timeTv != null) {
                        timeTv.text = data
                    }
                } catch (e: Exception) {
                    Log.d("SignFragment",e.message.toString())
                }
            }

            super.handleMessage(msg)
        }
    }

    @SuppressLint("CheckResult")
    private fun getPermision() {
        // RxPermissions emits true only when all five permissions are granted. Location is fetched
        // only in that case; otherwise a toast is shown and the address stays as it was.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
            .subscribe { t: Boolean ->
                if (t) {
                    getLocationDatas()
                } else {
                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * 获取地址
     */
    private fun getLocationDatas() {
        // The callback acts only on errorCode 0; any other code is logged and leaves address,
        // longLat and checkingProvinceCity unchanged.
        val locationListener: AMapLocationListener = AMapLocationListener { amapLocation ->
            if (null != amapLocation) {
                if (amapLocation.errorCode == 0) {
                    address = amapLocation.city+amapLocation.district+amapLocation.aoiName
                    longLat = "${amapLocation.longitude},${amapLocation.latitude}"
                    checkingProvinceCity = amapLocation.province+amapLocation.city
                    // The views change only when the composed address is not blank. Example:
                    // orgAddress "AB" and province+city "AB" gives the normal sign; "AC" gives the
                    // out-of-area background and label.
                    if(address.isNotBlank()){
                        addressTv.text = address
                        if (!orgAddress.isNullOrBlank() && (orgAddress != checkingProvinceCity)){
                            signLayout.setBackgroundResource(R.mipmap.bg_unsign_2)
                            signTv.text = "异地"
                        }else{
                            signLayout.setBackgroundResource(R.mipmap.bg_unsign)
                            signTv.text = "签到"
                        }
                    }
                } else {
                    Log.e(
                        "AmapError",
                        "location Error, ErrCode:"
                                + amapLocation.errorCode + ", errInfo:"
                                + amapLocation.errorInfo
                    )
                }
            }
        }
        // A new client is built on each call, so each refresh tap starts a separate one-shot
        // lookup.
        var mLocationClient: AMapLocationClient? = null
        //声明mLocationOption对象，用于参数传递
        var mLocationOption: AMapLocationClientOption? = null
        mLocationClient = AMapLocationClient(context)
        // 初始化定位参数
        mLocationOption = AMapLocationClientOption()
        // 设置定位返回地址信息
        mLocationOption.isNeedAddress = true
        mLocationClient.setLocationListener(locationListener)
        mLocationOption.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 单次定位
        mLocationOption.isOnceLocation = true
        // 不使用定位缓存
        mLocationOption.isLocationCacheEnable = false
        mLocationClient.locationOption = mLocationOption
        // 启动定位
        mLocationClient.startLocation()
    }

    @SuppressLint("CheckResult")
    private fun takePhoto() {
        // The camera result comes back through onActivityResult with PictureConfig.REQUEST_CAMERA.
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe {
                // 拍照结果在onActivityResult()中返回
                if(it){
                    PictureSelectorManager.getInstance().getPictureWithCamera(this, false)
                }else{
                    Toast.makeText(context, "未授权无法使用该功能", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * 预览图片
     */
    private fun previewPicture() {
        // Previews only a file with a non-blank path, as a one-item list opened at index 0 with
        // empty bounds.
        if (file != null ) {
            if ((file?.path?: "").isNullOrBlank()) return
            val previews = ArrayList<PicturePreviewBean?>()
            val bean = PicturePreviewBean(file?.path)
            bean.setBounds(Rect())
            previews.add(bean)
            GPreviewBuilder.from(this)
                .setData(previews)
                .setCurrentIndex(0)
                .setSingleFling(true) //是否在黑屏区域点击返回
                .setType(GPreviewBuilder.IndicatorType.Number) //设置指示器样式
                .start() //启动
        }
    }

    private var file : File? = null

    /**
     * Checks run in the order task, depot, photo; the first one missing is reported, and nothing
     * is sent. The progress dialog shown here is closed by upLoadImgFail, signFail or signSuccess.
     */
    private fun upLoadImg() {
        if (patrilTaskBean == null) {
            showToast("请选择巡检任务")
            return
        }
        if (depotBean == null) {
            showToast("请选择巡检粮库")
            return
        }
        if (this.file == null) {
            showToast("请拍摄照片")
            return
        }

        showProgressDialog("正在请求网络")
        // 上传图片
        presenter.upLoadImg(file!!)
    }

    /**
     * 显示请求成功的dialog
     */
    fun showReauestSuccessDialog() {
        // activity!! throws if the fragment is no longer attached when this is called.
        val requestSuccessDialog = RequestSuccessDialog("签到成功！")
        requestSuccessDialog.show(activity!!.supportFragmentManager, "")
        // The dialog is dismissed 2000 ms later on the main thread, also after the screen's state
        // was saved; the Timer's thread ends with it.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                activity?.runOnUiThread { requestSuccessDialog.dismissAllowingStateLoss() }
            }
        }, 2000)
    }

    /**
     * The last* values are reset along with the current ones, so the next task or depot choice is
     * not compared with an old selection and nothing is cleared needlessly.
     */
    fun clearData() {
        taskNameTv.text = ""
        depotTv.text = ""
        photoImg.setBackgroundResource(0)
        photoImg.visibility = View.GONE
        deletePhotoImg.visibility = View.GONE
        addImg.visibility = View.VISIBLE
        file = null
        lastDepotBean = null
        depotBean = null
        lastPatrilTaskBean = null
        patrilTaskBean = null
    }

    /**
     * Only the first uploaded path is used. An empty list returns here without calling sign.
     * Missing ids become "", although upLoadImg has already required both beans.
     */
    override fun upLoadImgSuccess(paths: MutableList<String>) {
        if (paths.isEmpty()) return
        presenter.sign(
            patrilTaskBean?.taskId ?: ""
                ,depotBean?.depotId ?: ""
                ,longLat, address, checkingProvinceCity, paths[0]
        )
    }

    override fun upLoadImgFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    /**
     * The order matters: the cache is deleted using the original image path before clearData runs.
     * clearData does not touch imageSelectPath; it clears the beans that the event listeners may
     * depend on.
     */
    override fun signSuccess() {
        PictureSelectorManager.getInstance().deleteSelectedPictureCache(context,imageSelectPath)
        dismissProgressDialog()
        showReauestSuccessDialog()
        clearData()
        // Other subscribers refresh their inspection data after a successful sign.
        EventBus.getDefault().post(MessageEvent(Constants.EVENTBUS_REFRESH_INSPECTION_DATA))
    }

    override fun signFail(string: String) {
        dismissProgressDialog()
        showToast(string)
    }

    override fun getContentViewId(): Int = R.layout.fragment_sign

    /**
     * 机构
     */
    @BindView(R.id.title_tv)
    lateinit var titleTv: TextView

    /**
     * 刷新按钮
     */
    @BindView(R.id.refresh_address_tv)
    lateinit var refreshAddressTv: TextView

    /**
     * 签到时间
     */
    @BindView(R.id.time_tv)
    lateinit var timeTv: TextView

    /**
     * 所选任务名字控件。
     */
    @BindView(R.id.task_name_tv)
    lateinit var taskNameTv: TextView

    /**
     * 所选粮库名字控件
     */
    @BindView(R.id.depot_tv)
    lateinit var depotTv: TextView

    @BindView(R.id.depot_layout)
    lateinit var depotLayout : LinearLayout

    @BindView(R.id.photo_img)
    lateinit var photoImg: ImageView


    /**
     * 删除照片
     */
    @BindView(R.id.delete_phone_img)
    lateinit var deletePhotoImg : ImageView

    /**
     * 添加照片添加图标
     */
    @BindView(R.id.add_img)
    lateinit var addImg: ImageView

    @BindView(R.id.sign_layout)
    lateinit var signLayout : RelativeLayout
    @BindView(R.id.take_photo_layout)
    lateinit var takePhotoLayout : RelativeLayout

    @BindView(R.id.sign_tv)
    lateinit var signTv : TextView

    @BindView(R.id.address_tv)
    lateinit var addressTv: TextView

    @BindView(R.id.record_img)
    lateinit var recordImg: ImageView

    @BindView(R.id.task_name_layout)
    lateinit var taskNameTvLayout: LinearLayout




    /**
     * 获取到的图片地址
     */
    private var imageSelectPath =""


    /**
     * One handler serves all eight bound views, and the when block picks the action by view id.
     */
    @OnClick(R.id.sign_layout,R.id.record_img,R.id.task_name_layout,R.id.depot_layout,R.id.delete_phone_img,R.id.photo_img,R.id.refresh_address_tv,R.id.take_photo_layout)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.record_img ->{
                startActivity(Intent(context,SignHistoryAct::class.java))
            }
            R.id.refresh_address_tv->{
                getPermision()
            }
            R.id.sign_layout -> {

                upLoadImg()

            }
            R.id.take_photo_layout->{
                try {
                    takePhoto()
                }catch (e : Exception){
                    Log.d("SignFragment",e.message.toString())
                }
            }
            R.id.task_name_layout -> {
                // Request code 1122 marks a task choice, and 1133 below marks a depot choice; both
                // are matched in onActivityResult.
                startActivityForResult(Intent(context, SelectTaskAct::class.java), 1122)
            }
            R.id.depot_layout -> {
                // The guard reads the task text view, not patrilTaskBean, so a depot can be picked
                // only after a task title is shown.
                val taskName = taskNameTv.text
               if (taskName.isBlank()){
                   showToast("请先选择巡检任务")
                   return
               }
                val intent = Intent(context, SelectDepotAct::class.java)
                intent.putExtra("taskId", patrilTaskBean?.taskId)
                startActivityForResult(intent, 1133)
            }
            R.id.delete_phone_img -> {
                deletePhotoImg.visibility = View.GONE
                addImg.visibility = View.VISIBLE
                photoImg.setImageResource(0)
                photoImg.visibility = View.GONE
                file = null
            }
            R.id.photo_img -> {
                previewPicture()
            }
            else -> {
            }
        }
    }

    private var lastPatrilTaskBean: PatrilTaskBean? = null
    private var lastDepotBean : DepotBean? = null
    private var depotBean: DepotBean? = null
    private var patrilTaskBean: PatrilTaskBean? = null


    /**
     * A result without data, such as a cancelled picker, returns here and changes no selection or
     * photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return

// 图片选择结果回调
        if (requestCode == PictureConfig.REQUEST_CAMERA) { // 图片选择
            val selectList =
                PictureSelector.obtainMultipleResult(data)
            // An empty result resets the photo views and drops the file, as the delete button
            // does.
            if (selectList.isNullOrEmpty()){
                deletePhotoImg.visibility = View.GONE
                addImg.visibility = View.VISIBLE
                photoImg.setImageResource(0)
                photoImg.visibility = View.GONE
                file = null
                return
            }
            deletePhotoImg.visibility = View.VISIBLE
            addImg.visibility = View.GONE
            photoImg.visibility = View.VISIBLE
            val localMedia = selectList[0]
            // The compressed image is what gets uploaded and displayed. The original path is kept
            // separately so signSuccess can delete it from the cache.
            file = File(localMedia.compressPath)

            imageSelectPath = localMedia.path
            Glide.with(this)
                .load(localMedia.compressPath)
                .into(photoImg)
        }

        // Changing the task clears the depot and the photo. Example: the last task was A and B is
        // chosen, so the depot and photo are cleared; choosing A again keeps them. On the first
        // choice there is no last task, so nothing is cleared.
        if (requestCode == 1122) {
            patrilTaskBean = data.getParcelableExtra("patrilTaskBean")
            taskNameTv.text = patrilTaskBean?.taskTitle
            if (lastPatrilTaskBean != null){
                if (lastPatrilTaskBean?.taskId != patrilTaskBean?.taskId){
                    lastDepotBean = null
                    depotBean = null
                    depotTv.text = ""
                    photoImg.setImageResource(0)
                    photoImg.visibility = View.GONE
                    deletePhotoImg.visibility = View.GONE
                    addImg.visibility = View.VISIBLE
                    file = null

                }
            }
            lastPatrilTaskBean = patrilTaskBean
        }

        // Changing the depot clears only the photo; the task stays. As with tasks, nothing is
        // cleared on the first choice or when the same depot id comes back.
        if (requestCode == 1133) {
            depotBean = data.getParcelableExtra<DepotBean>("depotSelected")
            depotTv.text = depotBean?.depotName
            if (this.lastDepotBean != null){
                if (depotBean?.depotId != lastDepotBean?.depotId){
                    photoImg.setImageResource(0)
                    photoImg.visibility = View.GONE
                    deletePhotoImg.visibility = View.GONE
                    addImg.visibility = View.VISIBLE
                    file = null
                }
            }
            lastDepotBean = depotBean
        }
    }




    /**
     * Runs on the main thread because it changes views. The sign data code resets only the photo
     * views; the inspection-and-sign code clears all selections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusData(messageEvent: MessageEvent) {
        // The two codes are checked independently, so an event with the inspection-and-sign code
        // runs clearData, which also resets the photo.
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_SIGN_DATA){
            photoImg.setImageResource(0)
            photoImg.visibility = View.GONE
            deletePhotoImg.visibility = View.GONE
            addImg.visibility = View.VISIBLE
            file = null
        }
        if (messageEvent.code == Constants.EVENTBUS_REFRESH_INSPECTION_AND_SIGN_DATA){
            clearData()
        }
    }
}
