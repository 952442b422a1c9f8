/*
 * Declares the presenter and view for a paged list of drafts filtered by contract name, with
 * deletion by id.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.DraftsBean

interface DraftsContract {
    interface presenter : IFBasePresenter {
        fun requestData(page: Int, size: Int, contractName: String)

        fun requestDeleteDraft(position: Int, id: String)

    }

    interface view : IFBaseView<Any> {
        /**
         * bean may be null, and a failed load has its own callback, getDataFailed.
         */
        fun getDataSucceed(bean: DraftsBean?)

        fun getDataFailed()

        fun deleteDraftSucceed(num: Int)
    }
}
