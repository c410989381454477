/*
 * Declares a view contract that adds nothing to what BaseView requires.
 */
package com.renrora.checkdepot.activity.login.view

import com.renrora.checkdepot.basemvp.BaseView

interface AgreementTipsView : BaseView{

}
