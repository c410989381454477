/*
 * Presenter for SplashView that adds nothing to BasePresenter.
 */
package com.renrora.checkdepot.activity.home.present

import com.renrora.checkdepot.activity.home.view.SplashView
import com.renrora.checkdepot.basemvp.BasePresenter

class SplashPresent : BasePresenter<SplashView>()
