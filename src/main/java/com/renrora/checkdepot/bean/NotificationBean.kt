/*
 * One notification with its text, type, user, organisation and location fields.
 */
package com.renrora.checkdepot.bean

data class NotificationBean(
    var id: String  = "",
    var title: String = "",
    var content: String = "",
    var type: String = "",
    var userId:String  = "",
    var orgId:String  = "",
    var orgName: String = "",
    var orgProvince: String = "",
    var orgCity: String = "",
    var systemRead: Int = 0,
    var crttime: String
)
