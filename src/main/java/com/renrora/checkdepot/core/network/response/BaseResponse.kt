package com.renrora.checkdepot.core.network.response

/**
 * 接口返回：message 为文本
 */
class BaseResponse(var statusCode: Int = 0, var message: String = "")
