/*
 * On a tap on a parameter row, opens the parameter dialog filled with that row's name, content and
 * position. ParameterEditListener applies a save and ParameterEditCancelListener handles cancel.
 */
package com.talvanix.supersend.activity.view.sample

import android.view.View
import com.talvanix.supersend.adapter.SampleCommodityParameterAdapter
import com.talvanix.supersend.viewcustom.ActionAddSampleCommodityParameterDialog

class ItemClickListener(val fragment: SampleNewAdd_3MallFragment, val adapter: SampleCommodityParameterAdapter?) : SampleCommodityParameterAdapter.OnItemClickLitener{
    override fun onItemClick(view: View, position: Int) {
        val dialog = ActionAddSampleCommodityParameterDialog.newInstance()
        // position indexes fragment.commodityParameterList directly, so the list and the adapter
        // rows must share order; the same value comes back as pos on save.
        dialog.build(fragment.activity!!, fragment.commodityParameterList[position].name,
                fragment.commodityParameterList[position].content,
                position)
                .setOnClickListener(ParameterEditListener(this))
                .setOnCancelListener(ParameterEditCancelListener(this))
                .show()
    }
}
