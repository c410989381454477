/*
 * View contract for the "my" fragment, adding nothing to BaseView.
 */
package com.renrora.checkdepot.activity.home.fragment.myFragment.view

import com.renrora.checkdepot.basemvp.BaseView

interface MyFragemntView :BaseView
