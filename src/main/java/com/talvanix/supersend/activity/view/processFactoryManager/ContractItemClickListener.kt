/*
 * Loads a tapped contract-history entry into the contract form. It fills the company, address,
 * contact and bank fields from the entry, showing any null as empty text. It then switches the
 * button to save mode, labels the form with the entry's number and scrolls to the form after
 * layout.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.adapter.ContractMsgAdapter
import com.talvanix.supersend.bean.ContractHistoryDTO

class ContractItemClickListener(val activity:EditProcessFactorySupplierCustomActivity): ContractMsgAdapter.OnItemClickLitener {
    override fun onItemClick(view: View, position: Int) {
        // The adapter position is mirrored into a list index: with 3 contracts, position 0 picks
        // index 2 and position 2 picks index 0. The position must be below the list size.
        activity.currentEditContract=activity.contractList.size-1-position
        val contract=activity.contractList[activity.currentEditContract]
        with(activity){
            findViewById<EditText>(R.id.etCompanyName).setText(contract.name ?: "") //公司名称
            province=contract.province ?: ""
            city=contract.city ?: ""
            area=contract.area ?: ""
            findViewById<TextView>(R.id.tvCompanyAddress).text=province+city+area  //公司地址
            whetherShow=contract.whetherShow ?: "0"  //是否显示详细地址

            findViewById<EditText>(R.id.etDetailAddress2).setText(contract.address ?: "")
            findViewById<EditText>(R.id.etLegalRepresentative).setText(contract.legalRepresentative ?: "") //法人代表
            findViewById<EditText>(R.id.etAgent).setText(contract.agent ?: "") //经办人
            findViewById<EditText>(R.id.etPhone2).setText(contract.tel ?: "") //电话
            findViewById<EditText>(R.id.etFax).setText(contract.fax ?: "") //传真

            findViewById<EditText>(R.id.etbank).setText(contract.bank ?: "") //开户行
            findViewById<EditText>(R.id.etAccount).setText(contract.account ?: "")
            findViewById<EditText>(R.id.etTaxNo).setText(contract.taxNo ?: "")

        }
        activity.findViewById<TextView>(R.id.tvAddContractMsg).text="保存合同资料"
        val currentEditContract=activity.currentEditContract
        // The label is one-based: index 2 shows 合同资料3.
        val index=currentEditContract+1
        activity.findViewById<TextView>(R.id.tvContractPosition).text="合同资料"+index

        var scrollView=activity.findViewById<NestedScrollView>(R.id.scrollView)
        // Posting delays the scroll until after the current layout pass, so the views that were
        // just filled have been measured.
        scrollView.post(ScrollToContractRunnable(this))
    }

}
