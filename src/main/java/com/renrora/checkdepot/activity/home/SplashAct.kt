/*
 * Splash screen activity that shows activity_splash, waits on a short countdown, then opens
 * HomeAct and closes itself. The timer is kept in a field so onDestroy can cancel it, and the base
 * class wires in the view and the SplashPresent presenter through createView and createPresenter.
 */
package com.renrora.checkdepot.activity.home

import android.content.Intent
import android.os.CountDownTimer

import com.renrora.checkdepot.R
import com.renrora.checkdepot.activity.base.BaseActivity
import com.renrora.checkdepot.activity.home.present.SplashPresent
import com.renrora.checkdepot.activity.home.view.SplashView

class SplashAct : BaseActivity<SplashView, SplashPresent>(), SplashView {
    private var timer: CountDownTimer? = null

    override fun init() {

        // Waits 1.5 s, ignoring the ticks every 500 ms, then opens HomeAct and calls
        // finishActivity(). Leaving the splash first cancels it in onDestroy.
        timer = object : CountDownTimer(1500, 500) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                startActivity(Intent(this@SplashAct, HomeAct::class.java))
                finishActivity()
            }
        }.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }


    /**
     * The activity implements SplashView itself, so it acts as its own view.
     */
    override fun createView() = this

    override fun createPresenter() = SplashPresent()

    override fun getLayoutId() = R.layout.activity_splash
}
