/*
 * Base for order-detail tab fragments: the host passes in the loaded detail result and toggles the
 * empty-state create button.
 */
package com.talvanix.supersend.activity.view.first_home

import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.bean.OrderPurchaseDetailBean

abstract class OrderDetailBaseFragment : BaseFragment() {
    abstract fun requestDataSucceed(bean: OrderPurchaseDetailBean.ResultBean)
    abstract fun updateVisibleEmptyNewBuild(visible: Boolean)
}
