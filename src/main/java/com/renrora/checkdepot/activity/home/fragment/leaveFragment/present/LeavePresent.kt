package com.renrora.checkdepot.activity.home.fragment.leaveFragment.present

import com.renrora.checkdepot.activity.home.fragment.leaveFragment.model.LeaveModel
import com.renrora.checkdepot.activity.home.fragment.leaveFragment.view.LeaveView
import com.renrora.checkdepot.basemvp.BasePresenter
import com.renrora.checkdepot.constants.Constants
import com.renrora.checkdepot.core.network.response.BaseResponse
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import org.joda.time.Days
import org.joda.time.LocalDate

class LeavePresent : BasePresenter<LeaveView>() {
    private val model = LeaveModel()

    /**
     * Days from start to end, both "yyyy-MM-dd"; 0 for the same day or an empty date, negative when end is earlier.
     */
    fun getDayDiff(start: String, end: String): Int {
        if (start.isEmpty() || end.isEmpty()) return 0
        return Days.daysBetween(LocalDate.parse(start), LocalDate.parse(end)).days
    }

    fun postLeave(
        leaveReason: String,
        leaveStarttime: String,
        leaveEndtime: String,
        leaveLength: String,
        leaveType: String,
        leaveStartRegion: String,
        leaveEndRegion: String
    ) {
        val map = LinkedHashMap<String, String>()
        map[Constants.NET_LEAVE_REASON] = leaveReason
        map[Constants.NET_LEAVE_START_TIME] = leaveStarttime
        map[Constants.NET_LEAVE_END_TIME] = leaveEndtime
        map[Constants.NET_LEAVE_LENGTH] = leaveLength
        map[Constants.NET_LEAVE_TYPE] = leaveType
        map[Constants.NET_LEAVE_START_REGION] = leaveStartRegion
        map[Constants.NET_LEAVE_END_REGION] = leaveEndRegion

        model.postLeave(map, object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        200 -> {
                            view.postLeaveSuccess()
                        }
                        Constants.NET_TOKEN_INVI_1, Constants.NET_TOKEN_INVI_2 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.postLeaveFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.postLeaveFail(e.message.toString())
                }
            }
        })
    }

    /**
     * The server answers "0" when an approval changed since the list was last read, "1" otherwise.
     */
    fun getLeaveUnRead() {
        model.getLeaveUnRead(mutableMapOf(), object : Observer<BaseResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                addDisposable(d)
            }

            override fun onNext(t: BaseResponse) {
                if (isViewAttached) {
                    when (t.statusCode) {
                        200 -> {
                            view.getLeaveUnReadSuccess(t.message)
                        }
                        Constants.NET_TOKEN_INVI_1, Constants.NET_TOKEN_INVI_2 -> {
                            view.goLogin()
                        }
                        else -> {
                            view.getLeaveUnReadFail(t.message)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                if (isViewAttached) {
                    view.getLeaveUnReadFail(e.message.toString())
                }
            }
        })
    }
}
