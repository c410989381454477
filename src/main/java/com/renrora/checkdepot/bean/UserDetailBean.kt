/*
 * Holds one user's detail record as a flat set of mutable string properties.
 */
package com.renrora.checkdepot.bean

/**
 * Every property has a default, so the class can be built with no arguments; all default to empty
 * except orgName, which keeps its non-empty default until a value is set.
 */
data class UserDetailBean(
    var userId: String = "",
    var userSalt: String = "",
    var userAccount: String = "",
    var userPassword: String = "",
    var userName: String = "",
    var userAddress: String = "",
    var userPhone: String = "",
    var userProvince: String = "",
    var userCity: String = "",
    var userCounty: String = "",
    var userBirthday: String = "",
    var userSex: String = "",
    var userEmail: String = "",
    var userIsdel: String = "",
    var userManage: String = "",
    var userType: String = "",
    var userPhoto: String = "",
    var roleName: String = "",
    var orgId: String = "",
    var orgName: String = "暂无机构",
    var orgAddress: String = ""
)
