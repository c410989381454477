/*
 * Gives Gson the SignHistoryListBean target type for parsing history pages.
 */
package com.renrora.checkdepot.activity.sign.present

import com.renrora.checkdepot.bean.SignHistoryListBean
import com.google.gson.reflect.TypeToken

class  SignHistoryListTypeToken:TypeToken<SignHistoryListBean>(){
}
