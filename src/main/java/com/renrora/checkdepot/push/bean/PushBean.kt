/*
 * Mutable holder of four strings, title, message, type and bizID, each empty by default.
 */
package com.renrora.checkdepot.push.bean

data class PushBean(var title: String = "",
                    var message: String = "",
                    var type: String = "",
                    var bizID: String = "")
