package com.renrora.checkdepot.basemvp

import android.content.Context

/**
 * 基础View
 */
interface BaseView{

    /**
     * 显示提示
     * @param msg
     */
    fun showToast(msg:String)

    /**
     * Pairs with hideLoading(); implementers decide how the loading state appears.
     */
    fun showLoading()

    fun hideLoading()

    /**
     * 返回上下文
     */
    fun getContext(): Context

    /**
     * 出错
     */
    fun showErr()

    /**
     * 重新登录
     */
    fun goLogin()

}
