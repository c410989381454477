package com.renrora.checkdepot.activity.userCenter.present

import com.renrora.checkdepot.activity.userCenter.view.AboutUsActView
import com.renrora.checkdepot.basemvp.BasePresenter

/**
 * 类描述：    关于我么页面逻辑层
 */
class AboutUsActPresent : BasePresenter<AboutUsActView>() {

}
