package com.renrora.checkdepot.activity.home.view

import com.renrora.checkdepot.basemvp.BaseView

//splash
interface SplashView : BaseView {
}
