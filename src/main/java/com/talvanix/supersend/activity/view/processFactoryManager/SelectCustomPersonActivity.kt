/*
 * Shows the device contacts in a list that a search box filters, and returns the tapped contact to
 * the caller. allList receives every contact from PhoneNumberActivity.readContacts, but only once
 * the permission flow reports onFinish, so the list stays empty until then. filter copies the
 * matches into showList and their display strings into lines, which the ArrayAdapter is bound to,
 * so the two lists share indices. A tap sends the matching showList entry back with
 * PhoneNumberActivity's result code and closes the screen.
 */
package com.talvanix.supersend.activity.view.processFactoryManager

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ArrayAdapter

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.staff.PhoneNumberActivity
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.top.RequestPermissionListener
import com.talvanix.supersend.top.requestPermissionContract
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_select_custom_person.*

/**
 * Picks the contact person of a partner's address from the device contacts, with a name/phone
 * filter; returns a Person under "person" with result code 116.
 */
class SelectCustomPersonActivity : BaseActivity() {
    private val allList = mutableListOf<Person>()
    private val showList = mutableListOf<Person>()
    private val lines = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_custom_person)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择联系人")
        // The adapter is given the lines list itself, so filter must change lines in place and
        // then notify, rather than assign a new list.
        lvSelectCustomPerson.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, lines)
        lvSelectCustomPerson.setOnItemClickListener { _, _, position, _ ->
            setResult(PhoneNumberActivity.RESULT_CODE_PHONE_NUMBER, Intent().putExtra("person", showList[position]))
            finish()
        }
        etSelectCustomPersonSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Leading and trailing spaces are dropped, and a null text becomes "", which
                // matches every contact.
                filter(s?.toString()?.trim() ?: "")
            }
        })
        requestPermissionContract("联系人", "选择联系人需要您同意读取联系人权限", object : RequestPermissionListener {
            override fun onGuarantee() {}

            override fun onDeny() {}

            override fun close() {}

            override fun onFinish() {
                allList.clear()
                allList.addAll(PhoneNumberActivity.readContacts(this@SelectCustomPersonActivity))
                // Re-applies whatever was typed before the contacts arrived.
                filter(etSelectCustomPersonSearch.text.toString().trim())
            }
        })
    }

    private fun filter(key: String) {
        showList.clear()
        // Matching is a case-sensitive substring test on name or phone, with null treated as
        // empty, so key "138" keeps any contact whose phone contains 138.
        showList.addAll(allList.filter { key == "" || (it.name ?: "").contains(key) || (it.phone ?: "").contains(key) })
        lines.clear()
        lines.addAll(showList.map { it.name + "  " + it.phone })
        (lvSelectCustomPerson.adapter as ArrayAdapter<*>).notifyDataSetChanged()
    }
}
