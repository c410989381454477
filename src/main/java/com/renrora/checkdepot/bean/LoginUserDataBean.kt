/*
 * Pairs a user token with a user name; neither field has a default.
 */
package com.renrora.checkdepot.bean

data class LoginUserDataBean(
    var userToken: String,
    var userName:String
)
