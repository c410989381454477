package com.renrora.checkdepot.activity.userCenter.view

import com.renrora.checkdepot.basemvp.BaseView

/**
 * @func：关于我们
 */
interface AboutUsActView : BaseView
