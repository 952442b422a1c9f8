/*
 * Declares the presenter and view for a paged message list, optionally filtered by type, and for
 * marking one message read by id.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.MessageBean

interface MessageContract {
    interface Presenter : IFBasePresenter {
        fun requestMessage(pageIndex: Int, pageSize: Int, type: String?)
        fun setMessageHaveRead(id: Int)
    }

    interface View : IFBaseView<Any> {
        fun getMessageSucceed(bean: MessageBean)
        /**
         * getMessageFailed takes no argument, so no failure detail reaches the view.
         */
        fun getMessageFailed()
    }
}
