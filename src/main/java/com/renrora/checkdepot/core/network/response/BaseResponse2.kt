package com.renrora.checkdepot.core.network.response

/**
 * 接口返回：message 为任意 JSON，由调用方再转成 bean
 */
class BaseResponse2(var statusCode: Int = 0, var message: Any? = null)
