/*
 * MVP presenter for the "my" fragment, bound to MyFragemntView and adding nothing to
 * BasePresenter.
 */
package com.renrora.checkdepot.activity.home.fragment.myFragment.present

import com.renrora.checkdepot.activity.home.fragment.myFragment.view.MyFragemntView
import com.renrora.checkdepot.basemvp.BasePresenter

class MyFragemntPresent :BasePresenter<MyFragemntView>()
