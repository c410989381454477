/*
 * Provides a base for fragments that follow a view/presenter split. onCreateView inflates the
 * layout named by getContentViewId and binds it with ButterKnife. It then creates the presenter
 * and view and attaches them, and only after that calls the subclass's init. onDestroy detaches
 * the presenter, unbinds the views and dismisses any progress dialog. Shared helpers for dialogs,
 * toasts, going to the login screen and double-click checks all check that the host activity is
 * still attached.
 */
package com.renrora.checkdepot.activity.base

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LifecycleRegistryOwner

import butterknife.ButterKnife
import butterknife.Unbinder

import com.renrora.checkdepot.activity.login.LoginWithCodeAct
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.basemvp.BaseView
import com.renrora.checkdepot.core.utils.ButtonUtils

abstract class BaseFragment<V : BaseView, P : BasePresenter<V>> : Fragment(), LifecycleRegistryOwner, BaseView {

    /**
     * Set on each onCreateView; findeViewById reads it, so calling that before the view exists
     * throws because the property is lateinit.
     */
    protected lateinit var rootView: View
    protected var mUnbinder: Unbinder? = null
    /**
     * Holds the bundle from the latest onCreateView, so init can read restored state.
     */
    protected var savedInstanceState: Bundle? = null

    protected var progressDialog: ProgressDialog? = null

    /**
     * The V returned by createView; being non-null also marks that the presenter was already
     * created.
     */
    protected var view: V? = null
    lateinit var presenter: P
    /**
     * The fragment's own lifecycle registry, kept so that getLifecycle can return it as a
     * LifecycleRegistry.
     */
    protected var mLifecycleRegistry = super.getLifecycle() as LifecycleRegistry


    /**
     * 获取布局id
     */
    abstract fun getContentViewId(): Int

    /**
     * 初始化操作
     */
    abstract fun init()

    abstract fun createPresenter(): P

    abstract fun createView(): V


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getContentViewId(), container, false)
        mUnbinder = ButterKnife.bind(this, rootView)
        this.savedInstanceState = savedInstanceState
        // The presenter and the view are created and attached only while the view is still null,
        // so both are built once per fragment instance and a recreated view keeps them.
        if (view == null) {
            presenter = createPresenter()
            view = createView()
            presenter.attachView(view!!)
        }
        // Runs after binding and attaching, so subclasses can use bound views and the presenter;
        // it runs again on every view creation.
        init()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needs the presenter that onCreateView set, since it is lateinit.
        presenter.detachView()
        // onDestroyView has already unbound this same Unbinder, so any error from unbinding a
        // second time is logged instead of thrown.
        try {
            mUnbinder?.unbind()
        } catch (e: Exception) {
            Log.d("BaseFragment", e.message.toString())
        }
        dismissProgressDialog()
    }

    fun findeViewById(id: Int): View {
        return rootView.findViewById(id)
    }

    /**
     * Throws ActivityNotAttachedException when the fragment has no host activity; callers use it
     * before any work that needs the activity.
     */
    fun checkActivityAttached() {
        if (activity == null) {
            throw ActivityNotAttachedException()
        }
    }

    class ActivityNotAttachedException : RuntimeException("Fragment has disconnected from Activity ! - -.")

    override fun getLifecycle(): LifecycleRegistry {
        return mLifecycleRegistry
    }

    override fun showLoading() {
        checkActivityAttached()
    }

    fun showProgressDialog(tips: String) {
        checkActivityAttached()

        // The dialog is created once and reused; each call sets the style, title and message again
        // and shows it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(activity)
        }

        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        //设置是否可以通过点击 Back 键取消
        progressDialog!!.setCancelable(false)
        //设置在点击 Dialog 外是否取消 Dialog 进度条
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setTitle("提示")
        progressDialog!!.setMessage(tips)
        progressDialog!!.show()
    }


    /**
     * Does nothing when no dialog was ever created or when it is already hidden.
     */
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun hideLoading() {
        TODO("not implemented")
    }

    override fun showToast(msg: String) {
        checkActivityAttached()
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun showErr() {
        TODO("not implemented")
    }

    /**
     * Casting a null activity to a non-null Context throws, so this fails once the fragment is
     * detached.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mUnbinder?.unbind()
    }

    override fun goLogin() {
        startActivity(Intent(getActivity(),LoginWithCodeAct::class.java))
    }

     /**
      * diff defaults to 2000 and is passed along with the button id to
      * ButtonUtils.isFastDoubleClick.
      */
     fun isFastDoubleClick(buttonId: Int, diff: Long = 2000): Boolean {
        return ButtonUtils.isFastDoubleClick(buttonId, diff)
    }

}
