/*
 * Holds the string keys and integer codes the app shares: keys for stored preferences, request
 * parameter names, intent extras and push payload fields, the user agreement text, and integer
 * event codes posted on EventBus to refresh screens. Every member lives in the companion object,
 * so callers read it as Constants.NAME without creating an instance. All members except the two
 * URLs are const val, which the compiler inlines at each use, so changing a value means rebuilding
 * the code that reads it. Only the server URLs are computed at runtime, from a system property.
 */
package com.renrora.checkdepot.constants

class Constants {
    companion object {
        // SP
        const val SP_USER_DATA: String = "user_data"
        /**
         * These are preference keys. If a key is renamed, data saved under the old name is no
         * longer found, so the stored token and user data would seem to be missing after an
         * update.
         */
        const val SP_USER_TOKEN: String = "user_token"
        const val NOTIFICATION_CLICKED: String = "notification_clicked"

        // 网络请求相关
        const val NET_USER_PHONE: String = "userPhone"
        /**
         * NET_VERFICATION_CODE and NET_VERIFICATION_CODE below hold the same string, so either one
         * produces the same request field name.
         */
        const val NET_VERFICATION_CODE: String = "verificationCode"
        const val NET_PASS_WORD: String = "passWord"
        const val NET_USER_CID: String = "userCID"
        const val NET_USER_NAME: String = "userName"

        //----巡检任务相关----
        const val NET_TYPE: String = "type"
        /**
         * These constants hold only the field names for paging. The page number and page size are
         * supplied where the request is built.
         */
        const val NET_CURRENT_PAGE: String = "currentPage"
        const val NET_PAGE_SIZE: String = "pageSize"
        const val NET_NUMBER_ID: String = "numberId"
        const val NET_STATE: String = "state"// 状态
        const val NET_DEPOT_ID: String = "depotId"//仓库ID
        /**
         * NET_LEAVE_ID and INTENT_LEAVE_ID share the string "leaveId". Similar pairs exist for
         * taskId, depotId, type and checkingId. Each constant can be edited on its own, so
         * changing one does not change its twin, even though both name the same field.
         */
        const val NET_LEAVE_ID: String = "leaveId"
        const val NET_USER_PASSWORD: String = "userPassword"// 用户密码
        const val NET_PATROL_RESULT_ID: String = "patrolResultId"

        //消息推送
        const val PUSH_TYPE: String = "pushType"//推送
        const val PUSH_BIZ_ID: String = "pushBizID"//推送业务

        //任务详情
        const val INTENT_TASK_ID: String = "taskId"
        /**
         * The sender and the receiver of an intent must use the same constant. If they differ, the
         * receiver looks up a key that was never put and finds the extra missing.
         */
        const val INTENT_CHECK_ID: String = "checkingId"
        const val INTENT_INSPECTION_RESULT_ID: String = "inspectionResultId"
        const val INTENT_LEAVE_ID: String = "leaveId"
        const val INTENT_DEPOT_ID: String = "depotId"
        const val INTENT_TYPE: String = "type"
        const val INTENT_NEED_GO_LOGIN: String = "needGoLogin"
        const val INTENT_INSPECTION_DETAIL_BEAN: String = "inspectionDetailBean"
        const val INTENT_PATRIL_TASK: String = "patrilTaskBean"
        const val INTENT_DEPOT_SELECTED: String = "depotSelected"
        const val INTENT_DEPOT_ITEM_SELECTED: String = "depotItemSelected"

        //请假
        const val NET_LEAVE_START_TIME = "leaveStarttime"
        /**
         * These strings are sent exactly as written, so spellings such as leaveStarttime and
         * leaveEndtime matter character by character.
         */
        const val NET_LEAVE_END_TIME = "leaveEndtime"
        const val NET_LEAVE_LENGTH = "leaveLength"
        const val NET_LEAVE_START_REGION = "leaveStartRegion"
        const val NET_LEAVE_END_REGION = "leaveEndRegion"
        const val NET_LEAVE_TYPE = "leaveType"
        const val NET_LEAVE_REASON = "leaveReason"
        const val NET_TITLE = "title"

        //巡检
        const val NET_RESULT_CONTENT = "resultContent"
        const val NET_RESULT_LEVEL = "resultLevel"
        const val NET_RESULT_PHOTO = "resultPhoto"
        const val NET_RESULT_VIDEO = "resultVideo"
        const val NET_RESULT_VIDEO_IMG = "resultVideoimg"

        //安检签到
        const val NET_CHECK_PHOTO = "checkingPhoto"
        /**
         * NET_CKECK_ID, below, carries the same "checkingId" string as INTENT_CHECK_ID.
         */
        const val NET_CHECK_PROVINCE_CITY = "checkingProvinceCity"
        const val NET_CHECK_ADDRESS = "checkingAddress"
        const val NET_CHECK_LONG_LA = "checkingLongla"
        const val NET_CKECK_ID = "checkingId"

        const val NET_PHOTO = "photo"
        const val NET_SUGGESTION = "suggestion"
        const val NET_TASK_NAME = "taskName"
        const val NET_NUMBER_NAME = "numberName"
        const val NET_TASK_ID = "taskId"
        const val NET_CODE = "code"
        const val NET_VERIFICATION_CODE = "verificationCode"

        const val NET_TOKEN_INVI_1 = 1001
        const val NET_TOKEN_INVI_2 = 1002

        // 服务器地址：系统属性 checkdepot.server 设置时指向它（如本机的后端替身），否则为给定地址
        val BASE_URL: String get() = server() ?: "http://203.0.113.10:8086/"
        val AGREEMENT_URL: String get() = (server() ?: "http://203.0.113.10:8085/") + "xj/index.html"
        /**
         * Returns null when the property is absent or empty, which lets both getters supply their
         * defaults with the elvis operator.
         */
        private fun server() = System.getProperty("checkdepot.server")?.takeIf { it.isNotEmpty() }

        // 用户协议
        const val AGREEMENT_STRING = "用户服务协议及隐私政策\n\n" +
                "在此特别提醒您（用户）在注册成为用户之前，请认真阅读本《用户协议》（以下简称“协议”），确保您充分理解本协议中各条款。请您审慎阅读并选择接受或不接受本协议。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。" +
                "本协议约定云帆示例商贸集团（以下简称“云帆商贸”）与用户之间关于“云帆通”软件服务（以下简称“服务“）" +
                "的权利义务。“用户”是指注册、登录、使用本服务的个人。本协议可由云帆商贸随时更新，更新后的协议条款一旦公布即代替原来的协议条款，恕不再另行通知，用户可在本APP中查阅最新版协议条款。在修改协议条款后，" +
                "如果用户不接受修改后的条款，请立即停止使用云帆通提供的服务，用户继续使用服务将被视为接受修改后的协议。" +
                " \n \n" +
                "一、账号注册" +
                "\n" +
                "1、用户在使用本服务前需要注册一个“云帆通”账号。“云帆通”账号应当使用手机号码绑定注册，请用户使用尚未与“云帆通”账号绑定的手机号码，以及未被服务根据本协议封禁的手机" +
                "号码注册“云帆通”账号。服务可以根据用户需求或产品需要对账号注册和绑定的方式进行变更，而无须事先通知用户。 \n2、用户注册时应当授权云帆商贸及使用其个人信息方可成功注册“云帆通”账号。故用户完成注册即表明用户同意服务提取、公开及使用用户的信息。 \n" +
                "3、鉴于“云帆通”账号的绑定注册方式，您同意服务在注册时将允许您的手机号码及手机设备识别码等信息用于注册。 \n4、在用户注册及使用本服务时，云帆通需要搜集能识别用户身份的个人信息以便服务可以在必要时联系用户，或为用户提供更好的使用体验。云帆通搜集的信息包括但不限于用户的姓名、地址；" +
                "云帆通同意对这些信息的使用将受限于第三条用户个人隐私信息保护的约束。 \n \n" +
                "二、用户个人隐私信息保护\n" +
                "1、如果云帆商贸发现或收到他人举报或投诉用户违反本协议约定的，云帆商贸有权不经通知随时对相关内容，包括但不限于用户资料、发贴记录进行审查、删除，并视情节轻重对违规账号处以包括但不限于警告、账号封禁 、设备封禁 、功能封禁 的处罚，且通知用户处理结果。 \n2、因违反用户协议被封禁的用户，可以自行与云帆商贸联系。其中，被实施功能封禁的用户会在封禁期届满后自动恢复被封禁功能。被封禁用户可提交申诉，云帆商贸将对申诉进行审查，并自行合理判断决定是否变更处罚措施。 " +
                "\n3、用户理解并同意，云帆商贸有权依合理判断对违反有关法律法规或本协议规定的行为进行处罚，对违法违规的任何用户采取适当的法律行动，并依据法律法规保存有关信息向有关部门报告等，用户应承担由此而产生的一切法律责任。 \n4、用户理解并同意，因用户违反本协议约定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括合理的律师费，用户应当赔偿云帆商贸与合作公司、关联公司，并使之免受损害。 \n \n" +
                "三、用户发布内容规范" +
                "\n" +
                "1、本条所述内容是指用户使用服务的过程中所制作、上载、复制、发布、传播的任何内容，包括但不限于账号头像、名称、用户说明等注册信息及认证资料，或文字、语音、图片、视频、图文等发送、回复或自动回复消息和相关链接页面，以及其他使用账号或本服务所产生的内容。 \n" +
                "2、用户不得利用“云帆通”账号或本服务制作、上载、复制、发布、传播如下法律、法规和政策禁止的内容： \n(1) 反对宪法所确定的基本原则的； \n(2) 危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的； \n(3) 损害国家荣誉和利益的； \n(4) 煽动民族仇恨、民族歧视，破坏民族团结的； \n(5) 破坏国家宗教政策，宣扬邪教和封建迷信的； \n(6) 散布谣言，扰乱社会秩序，破坏社会稳定的； \n(7) 散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的； \n(8) 侮辱或者诽谤他人，侵害他人合法权益的； \n(9) 含有法律、行政法规禁止的其他内容的信息。 \n3、用户不得利用“云帆通”账号或本服务制作、上载、复制、发布、传播如下干扰“服务”正常运营，以及侵犯其他用户或第三方合法权益的内容： \n(1) 含有任何性或性暗示的； \n(2) 含有辱骂、恐吓、威胁内容的； \n(3) 含有骚扰、垃圾广告、恶意信息、诱骗信息的； \n(4) 涉及他人隐私、个人信息或资料的； \n(5) 侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的； \n(6) 含有其他干扰本服务正常运营和侵犯其他用户或第三方合法权益内容的信息。 \n" +
                " \n" +
                "四、使用规则\n" +
                "1、用户在本服务中或通过本服务所传送、发布的任何内容并不反映或代表，也不得被视为反映或代表云帆商贸的观点、立场或政策，云帆商贸对此不承担任何责任。 \n" +
                "2、用户不得利用“云帆通”账号或本服务进行如下行为： \n" +
                "(1) 提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义的； \n" +
                "(2) 强制、诱导其他用户关注、点击链接页面或分享信息的； \n" +
                "(3) 虚构事实、隐瞒真相以误导、欺骗他人的； \n" +
                "(4) 利用技术手段批量建立虚假账号的； \n" +
                "(5) 利用“云帆通”账号或本服务从事任何违法犯罪活动的； \n" +
                "(6) 制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的； \n" +
                "(7) 其他违反法律法规规定、侵犯其他用户合法权益、干扰“云帆通”正常运营或服务未明示授权的行为。 \n" +
                "3、用户须对利用“云帆通”账号或本服务传送信息的真实性、合法性、无害性、准确性、有效性等全权负责，与用户所传播的信息相关的任何法律责任由用户自行承担，与云帆商贸无关。 " +
                "如因此给云帆商贸或第三方造成损害的，用户应当依法予以赔偿。 \n" +
                "4、云帆通提供的服务中可能包括广告，用户同意在使用过程中显示云帆通和第三方供应商、合作伙伴提供的广告。" +
                "除法律法规明确规定外，用户应自行对依该广告信息进行的交易负责， " +
                "对用户因依该广告信息进行的交易或前述广告商提供的内容而遭受的损失或损害，云帆商贸不承担任何责任。 \n" +
                " \n" +
                "五、其他\n" +
                "1、云帆商贸郑重提醒用户注意本协议中免除云帆商贸责任和限制用户权利的条款，请用户仔细阅读，自主考虑风险。未成年人应在法定监护人的陪同下阅读本协议。 \n" +
                "2、本协议的效力、解释及纠纷的解决，适用于中华人民共和国法律。若用户和云帆商贸之间发生任何纠纷或争议，首先应友好协商解决，协商不成的，用户同意将纠纷或争议提交云帆商贸住所地有管辖权的人民法院管辖。 \n" +
                "3、本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。\n" +
                "\n本《协议》版权由云帆商贸所有，云帆商贸保留一切对本《协议》解释的权利。\n" +
                "云帆示例商贸集团\n"

        // EventBus 刷新事件
        const val EVENTBUS_REFRESH_INSPECTION_AND_SIGN_DATA = 60002 //刷新巡检和签到数据
        /**
         * All eleven event codes in this group differ, so an event can be told apart by its code
         * alone, and any new code must not reuse one of them. The leading digit groups them: 6 for
         * inspection and sign data, 5 for user data, 4 and 3 for the bottom navigation dots, 2 for
         * read state, and 1 for day data.
         */
        const val EVENTBUS_REFRESH_SIGN_DATA = 60001 //刷新签到记录
        const val EVENTBUS_REFRESH_INSPECTION_DATA = 60000 //刷新inspection状态
        const val EVENTBUS_REFRESH_USER_DATA = 50000 //刷新用户数据
        const val EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_0 = 40000 // 刷新bottomNavigationView 0
        /**
         * The leave dot codes and the task dot codes each form a pair, _0 and _1, whose values
         * differ only in the last digit.
         */
        const val EVENTBUS_REFRESH_BOTTOM_LEAVE_DOT_1 = 40001 // 刷新bottomNavigationView 1
        const val EVENTBUS_REFRESH_BOTTOM_TASK_DOT_0 = 30000 // 刷新bottomNavigationView 0
        const val EVENTBUS_REFRESH_BOTTOM_TASK_DOT_1 = 30001 // 刷新bottomNavigationView 1
        /**
         * The full-day refresh uses 10000 and the half-day refresh uses 10001.
         */
        const val EVENTBUS_REFRESH_DATE_DATA = 10000 // 刷新当天数据
        const val EVENTBUS_REFRESH_HALF_DAY_DATA = 10001 // 刷新半天数据
        const val EVENTBUS_REFRESH_READ_STATE = 20000 // 刷新消息已读状态
    }
}
