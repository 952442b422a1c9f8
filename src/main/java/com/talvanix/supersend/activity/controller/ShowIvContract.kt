/*
 * Declares a presenter that loads bitmaps from one string and a view with no callbacks beyond
 * IFBaseView.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView

interface ShowIvContract {

    interface Presenter :  IFBasePresenter{
        fun requestBitmap(listString: String)
    }

    interface View : IFBaseView<Any>
}
