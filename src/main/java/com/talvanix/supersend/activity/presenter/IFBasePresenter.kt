/*
 * Declares the single start hook that every presenter contract implements.
 */
package com.talvanix.supersend.activity.presenter

interface IFBasePresenter {

    fun start()

}
