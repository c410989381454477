/*
 * Presenter for the sign-in screen that drives SignModel and reports each outcome to SignInView.
 * The usual flow is to upload a photo with upLoadImg, then call sign with values that include the
 * photo reference. Every callback hands its Disposable to addDisposable and touches the view only
 * while isViewAttached() is true. A status of 200 counts as success, either token-invalid constant
 * sends the user to login, and any other status or error goes to the matching fail method.
 */
package com.renrora.checkdepot.activity.home.fragment.signFragment.present

import com.renrora.checkdepot.activity.home.fragment.signFragment.model.SignModel
import com.renrora.checkdepot.activity.home.fragment.signFragment.view.SignInView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.bean.UpLoadImgBean
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import com.renrora.checkdepot.core.network.response.BaseResponse2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class SignInPresent :BasePresenter<SignInView>(){

    /**
     * One model, and therefore one Retrofit service, is shared by every request this presenter
     * makes.
     */
    private val model=SignModel()


    //图片上传
    fun upLoadImg(file:File){

        // The whole file becomes the request body, which is sent as a form part named "file"
        // carrying the file's own name.
        val requestBody: RequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        val fileBody = MultipartBody.Part.createFormData("file", file.name, requestBody)

        model.upLoadImg(fileBody, object : Observer<BaseResponse2> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                // Registering the subscription lets the presenter dispose of the request it owns.
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                // Responses that arrive after the view has detached are dropped, not delivered.
                if (isViewAttached()) {
                    when (t.statusCode) {
                        200 -> {
                            val data = t.message
                            val gson = Gson()
                            val dataJson = gson.toJson(data)
                            // Serialising message back to JSON and parsing it with a TypeToken
                            // lets its fields be read as UpLoadImgBean whatever shape Gson first
                            // produced; only `records` reaches the view.
                            val myData: UpLoadImgBean = gson.fromJson(dataJson, object : TypeToken<UpLoadImgBean>() {}.type)
                            view.upLoadImgSuccess(myData.records)
                        }
                        // A status equal to Constants.NET_TOKEN_INVI_1 or NET_TOKEN_INVI_2 routes
                        // to login, not to the failure callback.
                        Constants.NET_TOKEN_INVI_1, Constants.NET_TOKEN_INVI_2 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.upLoadImgFail(t.message.toString())
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {

                if (isViewAttached()) {
                    // If e.message is null, Kotlin's toString() on it yields the text "null", so
                    // the view always receives a non-null string.
                    view.upLoadImgFail(e.message.toString())
                }
            }
        })
    }


    fun sign(taskId:String,depotId:String,checkingLongla:String, checkingAddress:String,checkingProvinceCity:String,checkingPhoto:String){

        // LinkedHashMap keeps insertion order, so the form parts are sent in the order they are
        // added here.
        val map = LinkedHashMap<String, String>()
        map.put("taskId", taskId)
        map.put("depotId", depotId)
        map.put("checkingLongla", checkingLongla)
        map.put("checkingAddress", checkingAddress)
        map.put("checkingProvinceCity", checkingProvinceCity)
        map.put("checkingPhoto", checkingPhoto)

        model.sign(map, object : Observer<BaseResponse> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
               if (isViewAttached()){
                   when(t.statusCode){
                       200->{
                           view.signSuccess()
                       }
                       Constants.NET_TOKEN_INVI_1,Constants.NET_TOKEN_INVI_2->{
                           view.goLogin()
                       }
                       else->{
                           view.signFail(t.message)
                       }
                   }
               }
            }

            override fun onError(e: Throwable) {
               if (isViewAttached()){
                   view.signFail(e.message.toString())
               }
            }
        })

    }

    /**
     * 删除文件，若为目录则递归删除其中内容后再删除目录本身
     * @param file 要删除的文件或目录
     */
    fun deleteFile(file: File) {
        // A directory's children are deleted first, because java.io.File.delete does not remove a
        // directory that still has entries. For example, given dir/a.txt, the method deletes a.txt
        // and then dir. A path that does not exist matches neither branch and is left alone.
        if (file.isDirectory) {
            val files = file.listFiles()
            for (file in files) {
                deleteFile(file)
            }
            file.delete()
        } else if (file.exists()) {
            file.delete()
        }
    }

}
