/*
 * Supplies Gson the SignHistoryListBean type used when parsing search results.
 */
package com.renrora.checkdepot.activity.sign.present

import com.renrora.checkdepot.bean.SignHistoryListBean
import com.google.gson.reflect.TypeToken

class SignSearchListTypeToken:TypeToken<SignHistoryListBean>() {
}
