/*
 * Sits between the inspection view and InspectionModel: it turns files into multipart parts or
 * fields into string maps, then subscribes with anonymous Observers. Each Observer registers its
 * Disposable through addDisposable and touches the view only while isViewAttached is true. Every
 * response is split three ways: status 200 goes to the success callback, either token constant
 * goes to goLogin, and anything else, including a transport error, goes to the matching failure
 * callback with the message text. The class also has local file helpers: one grabs a video frame
 * as a Bitmap, one writes a Bitmap to a PNG file, and one deletes recursively. Nothing here
 * enforces the order in which the view uses them.
 */
package com.renrora.checkdepot.activity.home.fragment.inspectionFragment.present

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.model.InspectionModel
import com.renrora.checkdepot.activity.home.fragment.inspectionFragment.view.InspectionView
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
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class InspectionPresent: BasePresenter<InspectionView>()  {
    /**
     * One model per presenter, so every request from this presenter shares the same service proxy.
     */
    private val model = InspectionModel()

    fun upLoadImg(
        file: File
    ){
        // The whole file becomes the body with type multipart/form-data. createFormData then wraps
        // it under form field "file" and uses the file's own name as the uploaded filename.
        val reqBody: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            file
        )
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name,reqBody)

        // addDisposable is called in onSubscribe so the request can be cancelled through the base
        // presenter before any result arrives.
        model.upLoadImg(part, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    if (t.statusCode==200){
                        val message = t.message
                        val gson = Gson()
                        // The message is serialised back to JSON and reparsed as UpLoadImgBean,
                        // which turns whatever generic structure message holds into typed records
                        // for the view.
                        val data = gson.fromJson<UpLoadImgBean>(
                            gson.toJson(message),
                            object : TypeToken<UpLoadImgBean>() {}.type
                        )
                        view.upLoadImgSuccess(data.records)
                    }else if (t.statusCode==Constants.NET_TOKEN_INVI_1||t.statusCode==Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.upLoadImgFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.upLoadImgFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * Same request and parsing as upLoadImg, but it reports through the upLoadVideoImg callbacks
     * so the view can tell a thumbnail upload from a photo upload.
     */
    fun upLoadVideoImg(file: File){
        val reqBody: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            file
        )
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("file", file.name,reqBody)

        model.upLoadImg(part, object : Observer<BaseResponse2> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse2) {
                if(isViewAttached){
                    if (t.statusCode==200){
                        val message = t.message
                        val gson = Gson()
                        val data = gson.fromJson<UpLoadImgBean>(
                            gson.toJson(message),
                            object : TypeToken<UpLoadImgBean>() {}.type
                        )
                        view.upLoadVideoImgSuccess(data.records)
                    }else if (t.statusCode==Constants.NET_TOKEN_INVI_1||t.statusCode==Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.upLoadVideoImgFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.upLoadVideoImgFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * Every argument is put under a fixed key, and empty strings are sent as they are. The keys
     * must match the field names the addPatrolResultData endpoint reads.
     */
    fun postInspection(
        taskId: String,//巡检任务Id
        depotId: String,
        numberId: String,
        numberName: String, //巡检项Names
        resultContent: String,//点检描述
        resultLevel: String,
        resultPhoto: String, //图片
        resultVideo: String,
        resultVideoimg: String
    ){
        val map  = mutableMapOf<String,String>()
        map["taskId"] = taskId
        map["depotId"] = depotId
        map["numberId"] = numberId
        map["numberName"] = numberName
        map["resultContent"] = resultContent
        map["resultLevel"] = resultLevel
        map["resultPhoto"] = resultPhoto
        map["resultVideo"] = resultVideo
        map["resultVideoimg"] = resultVideoimg
        // Sent through @PartMap, so each of the nine entries becomes a separate multipart part
        // rather than a query parameter.
        model.postInspection(map, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if (t.statusCode==200){
                        view.postInspectionSuccess()
                    }else if (t.statusCode==Constants.NET_TOKEN_INVI_1||t.statusCode==Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.postInspectionFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.postInspectionFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Uses form field "video" instead of "file", which is what the video endpoint's part is built
     * with.
     */
    fun upLoadVideo(file: File){
        val reqBody: RequestBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            file
        )
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("video", file.name,reqBody)

        model.upLoadVideo(part, object : Observer<BaseResponse> {
            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if(isViewAttached){
                    if (t.statusCode==200){
                        // On success the response message is passed on without conversion, unlike
                        // the image path, which reparses it into UpLoadImgBean.
                        view.upLoadVideoSuccess(t.message)
                    }else if (t.statusCode==Constants.NET_TOKEN_INVI_1||t.statusCode==Constants.NET_TOKEN_INVI_2){
                        view.goLogin()
                    }else{
                        view.upLoadVideoFail(t.message.toString())
                    }
                }
            }

            override fun onError(e: Throwable) {
                if(isViewAttached){
                    view.upLoadVideoFail(e.message.toString())
                }
            }

            override fun onComplete() {

            }

        })
    }

    /**
     * frameAtTime with no argument asks the retriever for a representative frame. The finally
     * block releases the retriever whether setDataSource or the frame read succeeds or throws, and
     * any exception still reaches the caller.
     */
    fun getVideoThumb(path: String): Bitmap {
        val media = MediaMetadataRetriever()
        try {
            media.setDataSource(path)
            return media.frameAtTime
        } finally {
            media.release()
        }
    }

    /**
     * Returns true only when opening, compressing and flushing finish without an exception. A
     * missing directory or an I/O error is printed and gives false. The use block closes the
     * stream in both cases. PNG is lossless, so the quality value 100 has no effect.
     */
    fun saveBitmapAsFile(path: String,bitmap: Bitmap):Boolean{
        val file = File(path)
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                out.flush()
            }
            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Deletes depth-first, because File.delete cannot remove a directory that still has entries. A
     * path that does not exist is left alone without error.
     */
    fun deleteFile(file: File){
        if (file.isDirectory){
            val files = file.listFiles()
            for (child in files){
                deleteFile(child)
            }
            file.delete()
        }else if (file.exists()){
            file.delete()
        }
    }
}
