/*
 * Holds one task's details in mutable properties that all have defaults, so an instance can be
 * built with no arguments; type starts at 1 and every other Int at 0.
 */
package com.renrora.checkdepot.bean

data class TaskDetailBean(
    var taskId: String = "",
    var orgId: String = "",
    var taskRead: Int = 0,
    var type: Int = 1,
    var taskTitle: String = "",
    var taskContent: String = "",
    var taskStarttime: String = "",
    var taskEndtime: String = "",
    var taskStatus: Int = 0,
    var userStatus: Int = 0,
    var taskRevoke: Int = 0,
    var taskIsdel: Int = 0,
    var userName: String = "",
    var taskDate: String = "",
    var crttime: String = "",
    var userList: List<String> = mutableListOf(),
    var depotList: List<String> = mutableListOf()
)
