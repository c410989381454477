/*
 * Shows the signed-in user's profile from the app-wide cached user details, and lets the user
 * preview the avatar, pick a new one from the gallery or camera, open password reset and log out.
 * A picked image comes back through onActivityResult, is shown at once and handed to the presenter
 * for upload. A successful upload triggers a refetch of user details, which are stored in shared
 * preferences and on the application object. isUploadPhoto is set when an upload starts and
 * cleared when the upload fails or the refetch ends, and while it is set, both the back image and
 * the back key keep the screen open.
 */
package com.renrora.checkdepot.activity.userCenter

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.config.PictureConfig
import com.renrora.checkdepot.MyApplication
import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.login.ForgetPasswordAct
import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.activity.userCenter.dialog.LoginOutDialog
import com.renrora.checkdepot.activity.userCenter.present.UserInforPresent
import com.renrora.checkdepot.activity.userCenter.view.UserInforView
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.core.managers.SharedPreferencesTools
import com.renrora.checkdepot.core.utils.PictureSelectorManager
import com.renrora.checkdepot.core.utils.imagePreviewUtil.PicturePreviewBean
import com.luck.picture.lib.PictureSelector
import com.previewlibrary.GPreviewBuilder
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File

import sakura.bottommenulibrary.bottompopfragmentmenu.BottomMenuFragment
import sakura.bottommenulibrary.bottompopfragmentmenu.MenuItem

class UserInforAct : BaseActivity<UserInforView, UserInforPresent>(),
    UserInforView {

    @BindView(R.id.back_img)
    lateinit var backImg: ImageView

    @BindView(R.id.head_img)
    lateinit var headImg: ImageView

    @BindView(R.id.user_name_tv)
    lateinit var userNameTv: TextView

    @BindView(R.id.phone_tv)
    lateinit var phoneTv: TextView

    @BindView(R.id.select_img)
    lateinit var selectImg: ImageView

    @BindView(R.id.password_layout)
    lateinit var passwordLayout: LinearLayout

    @BindView(R.id.login_out_tv)
    lateinit var loginOutTv: TextView

    /**
     * Created on the first logout tap and reused on later taps.
     */
    private var dialog: LoginOutDialog? = null
    private var file: File? = null

    /**
     * True from the start of an upload until the upload fails or the detail refetch reports
     * success or failure.
     */
    private var isUploadPhoto = false

    /**
     * Path that previewPicture shows. It starts as the stored photo URL and is replaced by the
     * compressed local path after a pick. When blank, previewPicture does nothing.
     */
    private var imagePath = ""
    /**
     * Uncompressed source path of the last pick, handed to deleteSelectedPictureCache once the
     * upload succeeds.
     */
    private var imageSelectPath = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_user_infor
    }

    override fun init() {
        // getInstance may yield null, so every read is null-safe and the photo path falls back to
        // an empty string.
        val userDetailBean = MyApplication.getInstance()?.userDetailBean
        imagePath = userDetailBean?.userPhoto ?: ""
        userNameTv.text = userDetailBean?.userName
        phoneTv.text = userDetailBean?.userPhone

        // Glide loads only a non-blank photo, so with no photo headImg keeps whatever the layout
        // gives it.
        if (!userDetailBean?.userPhoto.isNullOrBlank()) {
            Glide.with(this).load(userDetailBean?.userPhoto).apply(RequestOptions.bitmapTransform(CircleCrop())).into(headImg)
        }

    }

    /**
     * Returns the activity itself, so presenter results arrive at the view callbacks below.
     */
    override fun createView(): UserInforView {
        return this
    }

    override fun createPresenter(): UserInforPresent {
        return UserInforPresent()
    }

    @SuppressLint("CheckResult")
    private fun selectPhoto() {
        // Both storage permissions must be granted before the picture menu opens. A denial only
        // shows a toast.
        RxPermissions(this)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    ShowPictureDialog()
                } else {
                    // 未获取权限
                    Toast.makeText(this, "未授权无法使用该功能", Toast.LENGTH_SHORT).show()
                }
            }
    }

    private fun ShowPictureDialog() {
        BottomMenuFragment(this).addMenuItems(
            MenuItem("从相册选择")
        ).addMenuItems(
            MenuItem("拍照")
        ).setOnItemClickListener(object : BottomMenuFragment.OnItemClickListener {
            override fun onItemClick(v: TextView?, position: Int) {
                // Compares the tapped item's text with the first menu label. Any other item,
                // including a null view, opens the camera.
                if (v?.text.toString() == "从相册选择") {
                    PictureSelectorManager.getInstance().selectPicture(this@UserInforAct, 1, 1, true)
                } else {
                    PictureSelectorManager.getInstance().getPictureWithCamera(this@UserInforAct, true)
                }
            }
        })
            .show()
    }

    private fun previewPicture() {
        if (imagePath.isBlank()) {
            return
        }
        val pictureList = ArrayList<PicturePreviewBean>()
        val picturePreviewBean = PicturePreviewBean(imagePath)
        // Gives the single entry an empty Rect rather than headImg's on-screen bounds.
        picturePreviewBean.setBounds(Rect())
        pictureList.add(picturePreviewBean)
        GPreviewBuilder.from(this)
            .setData(pictureList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }

    /**
     * Runs after the presenter reports a successful upload. isUploadPhoto stays true here and is
     * cleared only when the refetch below reports back.
     */
    override fun upLoadUserHeadViewSuccess() {
        PictureSelectorManager.getInstance().deleteSelectedPictureCache(
            this,
            imageSelectPath
        )
        presenter.getUserDetailData()
    }

    override fun upLoadUserHeadViewFail(string: String) {
        showToast(string)
        isUploadPhoto = false
    }

    /**
     * Stores the details under the same "user_data" key that loginOutSuccess overwrites with an
     * empty bean.
     */
    override fun getUserDetailDataSuccess(userDetailBean: UserDetailBean) {
        SharedPreferencesTools.getInstance(applicationContext).putObject(
            "user_data",
            userDetailBean,
            UserDetailBean::class.java
        )
        MyApplication.getInstance()?.userDetailBean = userDetailBean
        isUploadPhoto = false
    }

    override fun getUserDetailDataFail(string: String) {
        showToast(string)
        isUploadPhoto = false
    }

    /**
     * Clears the token and user data both in preferences and on the application object before
     * opening the code-login screen and finishing.
     */
    override fun loginOutSuccess() {
        SharedPreferencesTools.getInstance(applicationContext).putStringValue(
            "user_token",
            ""
        )
        MyApplication.getInstance()?.userToken = ""

        SharedPreferencesTools.getInstance(applicationContext).putObject(
            "user_data",
            UserDetailBean(),
            UserDetailBean::class.java
        )
        MyApplication.getInstance()?.userDetailBean = UserDetailBean()

        startActivity(Intent(this, LoginWithCodeAct::class.java))
        finishActivity()
    }

    override fun loginOutFail(string: String) {
        showToast(string)
    }

    @OnClick(R.id.back_img, R.id.head_img, R.id.select_img, R.id.password_layout, R.id.login_out_tv)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> {
                // Keeps the screen open while an upload is in progress.
                if (isUploadPhoto) {
                    showToast("正在上传头像，请稍候..")
                    return
                }
                finishActivity()
            }
            R.id.head_img -> {
                previewPicture()
            }
            R.id.select_img -> {
                selectPhoto()
            }
            R.id.password_layout -> {
                val goForgetPassword = Intent(this, ForgetPasswordAct::class.java)
                // Passes "0" as the needGoLogin extra. ForgetPasswordAct decides what that value
                // means.
                goForgetPassword.putExtra("needGoLogin", "0")
                startActivity(goForgetPassword)
            }
            R.id.login_out_tv -> {
                if (dialog == null) {
                    dialog = LoginOutDialog(this)
                }
                // The listener is reattached on every tap. Confirming calls presenter.loginOut,
                // whose result arrives in loginOutSuccess or loginOutFail.
                dialog?.setOnLoginOutClickListener(object : LoginOutDialog.OnLoginOutClickListener {
                    override fun loginOut() {
                        presenter.loginOut()
                    }
                })
                dialog?.show()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Gallery and camera picks share this path. Only the first item of the result is used, and
        // an empty list leaves the avatar and all state unchanged.
        if (requestCode == PictureConfig.CHOOSE_REQUEST || requestCode == PictureConfig.REQUEST_CAMERA) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (selectList.isEmpty()) {
                return
            }

            val selectedMedia = selectList[0]
            // Shows the compressed image right away, before the upload result is known.
            Glide.with(this).load(selectedMedia.compressPath).apply(RequestOptions.bitmapTransform(CircleCrop())).into(headImg)

            //上传头像
            file = File(selectedMedia.compressPath)
            // Keeps the preview in step with the newly shown local image.
            imagePath = selectedMedia.compressPath
            imageSelectPath = selectedMedia.path

            if (file != null) {
                // Set before the presenter call, so back presses made during the upload are
                // blocked.
                isUploadPhoto = true
                presenter.upLoadUserHeadView(file!!)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles only the down event of the back key. During an upload it shows a toast and
        // returns true. Otherwise it finishes the activity and returns false. All other keys go to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (isUploadPhoto) {
                showToast("正在上传头像，请稍候..")
            } else {
                finishActivity()
            }
            return isUploadPhoto
        }
        return super.onKeyDown(keyCode, event)
    }

}
