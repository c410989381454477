/*
 * Keeps the attached view and the Rx subscriptions a presenter starts. attachView sets the view;
 * detachView clears it and disposes every subscription gathered by addDisposable. getView is only
 * valid while a view is attached.
 */
package com.renrora.checkdepot.basemvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * model和view桥梁
 */
open class BasePresenter<V : BaseView> {
    protected var mvpView: V? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * 绑定数据
     * @param mvpView
     */
    fun attachView(mvpView: V) {
        this.mvpView = mvpView
    }
    /**
     * 解除绑定
     */
    fun detachView() {
        this.mvpView = null
        unDisposable()
    }
    /**
     * View是否绑定
     */
    fun isViewAttached(): Boolean {
        return mvpView != null
    }
    val isViewAttached: Boolean @JvmName("viewAttached") get() = isViewAttached()
    /**
     * 获取view
     */
    fun getView(): V {
        // Throws a NullPointerException if no view is attached, so check isViewAttached first.
        return mvpView!!
    }
    val view: V @JvmName("view") get() = getView()

    /**
     * 增加 Disposable
     */
    fun addDisposable(subscription: Disposable) {
        var compositeDisposable = mCompositeDisposable
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // created after detachView.
        if (compositeDisposable == null || compositeDisposable.isDisposed) {
            compositeDisposable = CompositeDisposable()
            mCompositeDisposable = compositeDisposable
        }
        compositeDisposable.add(subscription)
    }
    /**
     * 取消 Disposable
     */
    fun unDisposable() {
        mCompositeDisposable?.dispose()
    }
}
