/*
 * Tests the region picker reached from the customer form. Clicking the address field opens a
 * dialog of three NumberPickers: a change on the province wheel refills the city wheel, and a
 * change on the city wheel refills the district wheel. The confirmed pick is joined into the
 * address field. Once the form is submitted and StandIn's reply allows the customer, the pick
 * comes back as separate province, city and area extras with result code 1145.
 */
package com.talvanix.supersend.viewcustom.dialog

import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import com.talvanix.supersend.R
import com.talvanix.supersend.StandIn
import com.talvanix.supersend.activity.view.distribute.whereabouts.FillInCustomerActivity
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.greendao.UserDbService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J44: the province/city/district wheels cascade, and the confirmed region fills the caller's form and result. */
@RunWith(RobolectricTestRunner::class)
class AddressSelectorDialogTest {

    @get:Rule
    val standIn = StandIn

    /**
     * Setting value from code does not call the change listener, so turn() sets the value and then
     * calls the listener the shadow recorded, as a user turning the wheel would.
     */
    private fun turn(picker: NumberPicker, to: Int) {
        val old = picker.value
        picker.value = to
        shadowOf(picker).onValueChangeListener.onValueChange(picker, old, to)
    }

    @Test
    fun aRegionPickedOnTheCascadingWheelsIsWhatTheFormHandsBack() {
        StandIn.start()
        UserDbService.getInstance(RuntimeEnvironment.getApplication()).saveUser(User7().apply { id = 1L; baseToken = "t"; companyId = "c1" })
        StandIn.put("order/getCustomerWhetherCanAdd", """{"customerWhetherCanAdd":"1"}""")
        val form = Robolectric.buildActivity(FillInCustomerActivity::class.java).setup().get()
        form.findViewById<EditText>(R.id.etAddress).performClick()

        val wheels = ShadowDialog.getLatestDialog()
        val province = wheels.findViewById<NumberPicker>(R.id.npProvince)
        val city = wheels.findViewById<NumberPicker>(R.id.npCity)
        val district = wheels.findViewById<NumberPicker>(R.id.npDistrict)
        // Province index 2 is 江苏省 here, whose cities must then read 南京市, 常州市 and 苏州市.
        turn(province, 2)
        assertEquals(listOf("南京市", "常州市", "苏州市"), city.displayedValues.toList())
        turn(city, 1)
        assertEquals(listOf("天宁区", "钟楼区", "新北区", "武进区"), district.displayedValues.toList())
        // No listener call is needed for the district, since no wheel depends on it; index 3 is
        // 武进区.
        district.value = 3
        wheels.findViewById<TextView>(R.id.tvSure).performClick()

        assertFalse(wheels.isShowing)
        // The three names are joined with no separator: 江苏省 + 常州市 + 武进区.
        assertEquals("江苏省常州市武进区", form.findViewById<EditText>(R.id.etAddress).text.toString())

        form.findViewById<EditText>(R.id.etCustomerCompany).setText("Acme")
        form.findViewById<EditText>(R.id.etName).setText("Li")
        form.findViewById<EditText>(R.id.etPhone).setText("13800000000")
        // Company, name and phone are filled first, so Next sends the check; after the reply the
        // test expects the form to finish.
        form.findViewById<TextView>(R.id.btNext).performClick()
        assertEquals("Acme", StandIn.awaitRequests("order/getCustomerWhetherCanAdd").single().body.get("companyName").asString)
        StandIn.idleUntil { form.isFinishing.takeIf { it } }
        val result = shadowOf(form).resultIntent
        assertEquals(1145, shadowOf(form).resultCode)
        assertEquals(listOf("江苏省", "常州市", "武进区"),
                listOf(result.getStringExtra("province"), result.getStringExtra("city"), result.getStringExtra("area")))
    }
}
