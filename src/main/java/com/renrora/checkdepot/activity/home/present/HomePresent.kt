/*
 * Drives the home screen in two ways. Two requests load the user's details and token; each passes
 * an inline Observer to HomeModel, registers its Disposable and calls the view only while it is
 * attached. An update flow asks the server for a newer build, shows a custom dialog and downloads
 * the package. It runs from updataApkWithMyDialog through updataApk's callback to showDiyDialog
 * and then the download callback, which installs only after matchesInstalledApp accepts the file.
 */
package com.renrora.checkdepot.activity.home.present

import android.app.Activity
import android.content.pm.PackageManager
import android.widget.Toast
import com.renrora.checkdepot.UpdateAppHttpUtil
import com.renrora.checkdepot.activity.home.dialog.UpDateDialog
import com.renrora.checkdepot.activity.home.model.HomeModel
import com.renrora.checkdepot.activity.home.view.HomeView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.UserDetailBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.renrora.checkdepot.core.utils.PackageInfoUtil
import com.google.gson.Gson
import com.vector.update_app.UpdateAppBean
import com.vector.update_app.UpdateAppManager
import com.vector.update_app.UpdateCallback
import com.vector.update_app.listener.ExceptionHandler
import com.vector.update_app.listener.IUpdateDialogFragmentListener
import com.vector.update_app.service.DownloadService
import com.vector.update_app.utils.AppUpdateUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import org.json.JSONException
import org.json.JSONObject

class HomePresent : BasePresenter<HomeView>() {
    private  val model = HomeModel()

    /**
     * Sends an empty query map. Status 200 parses message into UserDetailBean, either token-status
     * constant leads to goLogin, and any other status passes the message text to
     * getUserDetailDataFail.
     */
    fun getUserDetailData(){
        val map = mutableMapOf<String,String>()
        model.getUserDetailData(map, object  :Observer<BaseResponse2>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if (isViewAttached){
                    if (t.statusCode == 200){
                        val message = t.message
                        val gson = Gson()
                        // message is written to JSON with Gson and read back to get a typed
                        // UserDetailBean.
                        val json = gson.toJson(message)
                        val bean = gson.fromJson<UserDetailBean>(json,UserDetailBean::class.java)
                        view.getUserDetailDataSuccess(bean)
                    }else if (t.statusCode == Constants.NET_TOKEN_INVI_1  || t.statusCode == Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.getUserDetailDataFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    // If the exception has no message, the view receives the string "null".
                    view.getUserDetailDataFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Follows the same branches as getUserDetailData, but on BaseResponse and with no parsing
     * step.
     */
    fun getUserToken(){
        val map = mutableMapOf<String,String>()
        model.getUserToken(map, object  :Observer<BaseResponse>{
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached){
                    if (t.statusCode == 200){
                        // The message is handed to the view as it arrives.
                        view.getUserTokenSuccess(t.message)
                    }else if (t.statusCode == Constants.NET_TOKEN_INVI_1  || t.statusCode == Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.getUserTokenFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached){
                    view.getUserTokenFail(e.message.toString())
                }
            }

            override fun onComplete() {
            }
        })
    }


    /**
     * Builds an UpdateAppManager that sends a GET with the current version code and versionType to
     * the getVersion endpoint, then starts the check through updataApk.
     */
    fun updataApkWithMyDialog(activity: Activity){

        val map = mutableMapOf<String,String>()
        // The installed version code is turned into a string so it fits the string map.
        map["versionNumber"] = PackageInfoUtil.packageCode(activity.applicationContext).toString()
        map["versionType"] = "2"


        val updateAppManager = UpdateAppManager.Builder()
            .setActivity(activity)
            .setHttpManager(UpdateAppHttpUtil())
            .setUpdateUrl(Constants.BASE_URL + "app/system/getVersion")
            .handleException(object : ExceptionHandler{
                // Exceptions from the update check are only printed, and the user sees nothing.
                override fun onException(e: java.lang.Exception?) {
                    e?.printStackTrace()
                }

            })
            .setPost(false)
            .setParams(map)
            .setUpdateDialogFragmentListener(object : IUpdateDialogFragmentListener{
                override fun onUpdateNotifyDialogCancel(updateApp: UpdateAppBean?) {

                }
            })
            .build()

        updataApk(updateAppManager,activity)

    }



    private fun updataApk(manager: UpdateAppManager, activity: Activity){


        manager.checkNewApp(object : UpdateCallback(){
            // Builds the bean that the library inspects. If the reply is not valid JSON, the stack
            // trace is printed and an unset bean is returned.
            override fun parseJson(json: String?): UpdateAppBean {
                val updateAppBean = UpdateAppBean()
                //以下 几个字段 框架已经封装好了 直接解析返回 是否可以自动更新apk
                try {

                    // Fields are read from the nested "message" object. optString gives an empty
                    // string for any missing key.
                    val jsonObject = JSONObject(json).getJSONObject("message")

                    val versionName = jsonObject.optString("versionName")

                    // setUpdateLog is called twice, so versionText replaces update_log as the
                    // stored log.
                    updateAppBean.setUpdate(jsonObject.optString("update"))
                        .setNewVersion(versionName)
                        .setApkFileUrl(jsonObject.optString("versionUrl"))
                        .setUpdateLog(jsonObject.optString("update_log"))
                        .setUpdateLog(jsonObject.optString("versionText"))
                        .setConstraint(true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return updateAppBean
            }

            /**
             * 有新版本，弹出是否显示新版本的对话框，需要自己实现
             * @param updateApp
             */
            override fun hasNewApp(updateApp: UpdateAppBean?, updateAppManager: UpdateAppManager?) {
                // The activity captured from updataApkWithMyDialog is passed on for the dialog and
                // the install.
                showDiyDialog(updateApp, updateAppManager,activity)
            }

            override fun onBefore() {
            }

            override fun noNewApp(error: String?) {
                super.noNewApp(error)

            }


            override fun onAfter() {
            }
        })
    }


    /**
     * Shows the dialog before filling it in. The download starts only when the user taps update,
     * and progress, errors and completion all act on this same dialog.
     */
    private fun showDiyDialog(
        updateApp: UpdateAppBean?,
        updateAppManager: UpdateAppManager?,
        activity: Activity
    ) {
        // A missing log shows as empty text. A null newVersion shows as "null", because toString
        // is called on the nullable value.
        val updateLog = updateApp?.updateLog ?: ""
        val diyDialog = UpDateDialog(activity)
        diyDialog.show ()
        diyDialog.setVersionNameText(updateApp?.newVersion.toString())
        diyDialog.setContactText(updateLog)
        diyDialog.setOnUpdataClickedListener(object  :UpDateDialog.OnUpdataClickedListener{
            override fun OnUpdataClicked() {
                updateAppManager?.download(object : DownloadService.DownloadCallback {
                    override fun onStart() {

                    }
                    override fun onProgress(progress: Float, totalSize: Long) {

                        diyDialog.setProgress(progress)
                    }

                    override fun setMax(totalSize: Long) {}

                    // The dialog is dismissed first, so it closes whether or not the file is
                    // installed, and both paths return true.
                    override fun onFinish(file: File?): Boolean {
                        diyDialog.dismiss()

                        // A null file, or one that fails matchesInstalledApp, is dropped without
                        // being installed and without any message.
                        if (file == null || !matchesInstalledApp(activity, file)) {
                            return true
                        }

                        AppUpdateUtils.installApp(activity, file)

                        // The app's own process ends right after the installer is started.
                        android.os.Process.killProcess(android.os.Process.myPid())
                        return true
                    }
                    // The error text is shown as a toast and the progress dialog is closed.
                    override fun onError(msg: String?) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        diyDialog.dismiss()
                    }

                    override fun onInstallAppAndAppOnForeground(file: File?): Boolean {
                        return false //true不要自动弹出安装页面
                    }
                })
            }

        })
    }

    /**
     * Accepts a downloaded file only when it parses as a package, has this app's package name and
     * has a non-empty signature set equal to the installed app's set. Any other result or any
     * exception gives false. For example, an archive for another package returns false at the name
     * check, before any signatures are read.
     */
    @Suppress("DEPRECATION")
    private fun matchesInstalledApp(activity: Activity, file: File): Boolean {
        return try {
            val pm = activity.packageManager
            val archive = pm.getPackageArchiveInfo(file.absolutePath, PackageManager.GET_SIGNATURES)
                ?: return false
            if (archive.packageName != activity.packageName) return false
            val installed = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
            val archiveSigs = archive.signatures ?: return false
            val installedSigs = installed.signatures ?: return false
            // Comparing as sets ignores the order and duplicates of the signatures.
            archiveSigs.isNotEmpty() && archiveSigs.toSet() == installedSigs.toSet()
        } catch (e: Exception) {
            false
        }
    }
}
