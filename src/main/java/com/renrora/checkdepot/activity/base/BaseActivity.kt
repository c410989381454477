/*
 * Base for MVP screens. onCreate runs a fixed sequence: it sets the soft input mode, calls the
 * pre-layout hook, inflates getLayoutId, binds views, creates the presenter and attaches the view,
 * registers with ActivitiesManager, makes the status bar transparent and finally calls init.
 * onDestroy reverses this by detaching the presenter, unbinding the views and dismissing any
 * progress dialog. The class also supplies the lifecycle registry and shared BaseView behaviour,
 * such as toasts and opening the code-login screen.
 */
package com.renrora.checkdepot.activity.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryOwner

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.core.managers.ActivitiesManager
import com.renrora.checkdepot.core.utils.ButtonUtils
import com.renrora.checkdepot.core.utils.StatusBarHelper
import com.jaeger.library.StatusBarUtil

abstract class BaseActivity<V : BaseView, P : BasePresenter<V>> : FragmentActivity(),
    LifecycleRegistryOwner, BaseView {
    /**
     * These are subclass hooks, which onCreate calls in the order getLayoutId, createPresenter,
     * createView, init.
     */
    abstract fun createPresenter(): P
    abstract fun createView(): V
    abstract fun init()
    abstract fun getLayoutId(): Int

    protected lateinit var presenter: P
    /**
     * A view is only created and attached while this is still null, so a view set earlier is
     * neither replaced nor attached again.
     */
    protected var view: V? = null
    protected var unbinder: Unbinder? = null
    /**
     * getLifecycle returns this registry, as LifecycleRegistryOwner requires.
     */
    protected val mRegistry = LifecycleRegistry(this)
    protected var progressDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // This hook runs before the layout is inflated and does nothing unless it is overridden.
        doBeforSetContentView()
        setContentView(getLayoutId())

        // Views are bound after setContentView so that they exist before the presenter and init
        // use them.
        unbinder = ButterKnife.bind(this)
        presenter = createPresenter()
        if (view == null) {
            view = createView()
            presenter.attachView(view!!)
        }

        // finishActivity below also goes through ActivitiesManager.
        ActivitiesManager.getInstance().addActivity(this)
        statusBarTransparent()
        // init runs last, once the views, presenter and status bar are ready.
        init()
    }

    override fun onDestroy() {
        super.onDestroy()

        // presenter is lateinit, so this requires that onCreate got as far as createPresenter.
        presenter.detachView()

        if (unbinder != null) {
            unbinder!!.unbind()
        }

        // Any dialog still showing is dismissed so it is not left attached to the destroyed
        // window.
        dismissProgressDialog()
    }

    open fun doBeforSetContentView(){

    }

    protected fun finishActivity(){
        ActivitiesManager.getInstance().finishActivity()

    }

    override fun getLifecycle(): LifecycleRegistry {
        return mRegistry
    }

    fun getmRegistry(): LifecycleRegistry {
        return mRegistry
    }

    override fun showLoading() {
        TODO("not implemented")
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    /**
     * Does nothing when no dialog was created or the dialog is already hidden.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    fun showProgressDialog(tips: String) {
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErr() {
        TODO("not implemented")
    }

    override fun getContext(): Context {
        return this
    }

    override fun goLogin() {
        val intent = Intent(this, LoginWithCodeAct::class.java)
        startActivity(intent)
    }

    fun statusBarTransparent(){
        StatusBarUtil.setTransparent(this)
        StatusBarHelper.setStatusBarLightMode(this)
    }

    /**
     * Delegates to ButtonUtils with the button id and diff, which defaults to 2000 when it is
     * omitted.
     */
    fun isFastDoubleClick(buttonId: Int, diff: Long = 2000L): Boolean {
        return ButtonUtils.isFastDoubleClick(buttonId, diff)
    }
}
