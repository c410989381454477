package com.renrora.checkdepot.core.bean

/**
 * EventBus 消息
 */
class MessageEvent(val code: Int, val data: String = "")
