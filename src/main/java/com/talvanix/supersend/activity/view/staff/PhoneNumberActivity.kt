/*
 * Reads every phone entry of the device contacts and lets the user pick one, handing it back under
 * result code 116. readContacts is shared, because SelectCustomPersonActivity calls it after its
 * own permission flow and returns the same code. The contacts are read once, in onCreate. The
 * adapter gets display strings built from mList in the same order, so row i matches mList[i].
 */
package com.talvanix.supersend.activity.view.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.ArrayAdapter

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.bean.Person
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.utils.ToolbarUtil
import kotlinx.android.synthetic.main.activity_phone_number_contacts.*

/**
 * Lists the device contacts (the caller has the contacts permission) and returns the tapped one as
 * a Person under "person" with result code 116.
 */
class PhoneNumberActivity : BaseActivity() {
    private val mList = mutableListOf<Person>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_number_contacts)
        StatusBarUtil.setTransparent(this)
        ToolbarUtil.settoolbar(this, "选择联系人")
        mList.addAll(readContacts(this))
        // map builds a new list, so later changes to mList would not show without a new adapter.
        lvPhoneNumber.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, mList.map { it.name + "  " + it.phone })
        tvPhoneNumberEmpty.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE
        lvPhoneNumber.setOnItemClickListener { _, _, position, _ ->
            setResult(RESULT_CODE_PHONE_NUMBER, Intent().putExtra("person", mList[position]))
            finish()
        }
    }

    companion object {
        const val RESULT_CODE_PHONE_NUMBER = 116

        /**
         * Every phone number of the device contacts, ordered by name; spaces and dashes are
         * removed from the number.
         */
        fun readContacts(context: Context): MutableList<Person> {
            val list = mutableListOf<Person>()
            // If query returns null, the empty list is returned.
            val cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            ) ?: return list
            // use closes the cursor even if reading throws.
            cursor.use {
                while (it.moveToNext()) {
                    val person = Person()
                    person.name = it.getString(0) ?: ""
                    // Columns 0 and 1 follow the projection order. For example, a number "12
                    // 34-56" is stored as "123456".
                    person.phone = (it.getString(1) ?: "").replace(" ", "").replace("-", "")
                    list.add(person)
                }
            }
            return list
        }
    }
}
