/*
 * Open base type for the fragments that the sales screen pages through.
 */
package com.talvanix.supersend.activity.view.finance.sale

import com.talvanix.supersend.activity.view.base.BaseFragment

open class BaseSaleFragment : BaseFragment()
