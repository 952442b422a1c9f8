/*
 * Generic contract through which a view receives its presenter of type T.
 */
package com.talvanix.supersend.activity.view.base

/**
 * View层的基础接口，用于设置对应的Presenter
 */
interface IFBaseView<in T> {

    fun setPresenter(presenter: T)
}
