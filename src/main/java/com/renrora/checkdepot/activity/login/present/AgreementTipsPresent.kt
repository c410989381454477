/*
 * Presenter for the agreement tips view; it adds nothing to BasePresenter.
 */
package com.renrora.checkdepot.activity.login.present

import com.renrora.checkdepot.activity.login.view.AgreementTipsView
import com.renrora.checkdepot.basemvp.BasePresenter

class AgreementTipsPresent : BasePresenter<AgreementTipsView>() {

}
