/*
 * Loads a tapped offer row back into the OfferActivity form for editing. The row position is
 * turned into an index into comeList or sendList, chosen by quotePriceType, and stored in
 * editOfferPosition.
 */
package com.talvanix.supersend.activity.view.processFactoryManager.detail.offer

import android.view.View
import com.talvanix.supersend.adapter.OfferAdapter
import kotlinx.android.synthetic.main.activity_offer.*

class OfferItemClickListener(val activity: OfferActivity) : OfferAdapter.OnItemClickLitener {

    override fun onItemClick(view: View, position: Int) {
        with(activity) {
            val list = if (quotePriceType == "1") comeList else sendList
            // 列表倒序展示，换算成数据中的下标
            editOfferPosition = list.size - position - 1
            tvAddPrice.text = "完成编辑"
            editData(list[editOfferPosition])
            // The label is one-based; for example, with 3 items a tap on position 0 gives index 2
            // and the label 样品3：.
            tvSamplePosition.text = "样品" + (editOfferPosition + 1) + "："
            scrollView.post { scrollView.scrollTo(0, 0) }
        }
    }
}
