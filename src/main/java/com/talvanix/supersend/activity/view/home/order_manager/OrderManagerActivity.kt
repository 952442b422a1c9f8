/*
 * Order-management screen that places a FirstHomeFragment in frameLayout and shows a bottom button
 * that opens a menu of new-order kinds. The menu entries depend on the stored user's
 * companyVersion and rightPurchase flag. Picking an entry starts the matching creation screen,
 * with extras that describe the order type. setBottomNewBuildButtonVisible lets callers show or
 * hide that button.
 */
package com.talvanix.supersend.activity.view.home.order_manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseActivity
import com.talvanix.supersend.activity.view.distribute.contract.NewBuildProductStockActivity
import com.talvanix.supersend.activity.view.distribute.contract.SalePurchaseContractActivity
import com.talvanix.supersend.activity.view.distribute.other_order.AddOtherOrderActivity
import com.talvanix.supersend.activity.view.first_home.FirstHomeFragment
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.utils.StatusBarUtil
import com.talvanix.supersend.viewcustom.ActionBottomDialog
import kotlinx.android.synthetic.main.activity_order_manager.*

class OrderManagerActivity : BaseActivity() {
    private lateinit var mainFragment:FirstHomeFragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_manager)
        initView()
    }

    private fun initView() {
        //设置透明状态
        StatusBarUtil.setTransparent(this)


        //fragment管理者
        val  transaction = supportFragmentManager.beginTransaction() //实例FragmentTransaction
        mainFragment = FirstHomeFragment.newInstance("2")
        //将Fragment添加到activity容器中，参数1是容器的id，参数2是目标Fragment
        transaction.replace(R.id.frameLayout, mainFragment)
        // commit is asynchronous, so the fragment is attached after this method returns, not
        // during it.
        transaction.commit()



        AllButtonNext.click {
            createNewBuildDialog()
        }
    }
    private fun createNewBuildDialog(){
        // The user is read from the local database on each press, so changes to companyVersion or
        // rightPurchase take effect the next time the menu opens.
        val user =UserDbService.getInstance(this).user
        val list:MutableList<String> = mutableListOf()

        // Example: version 2 without rightPurchase gives two entries, customer order and other
        // order. Version 1 with rightPurchase gives five entries.
        when(user.companyVersion){
            1->{
                list.add("新建贸易下单")
                list.add("新建现货下单")

                if(user.rightPurchase){
                    list.add("新建采购进货")
                }
                list.add("新建生产备货")
                list.add("新建其他订单")
            }
            2->{
                list.add("新建客户下单")
                if(user.rightPurchase){
                    list.add("新建采购进货")
                }
                list.add("新建其他订单")
            }
            3->{
                list.add("新建客户下单")
                if(user.rightPurchase){
                    list.add("新建采购进货")
                }
                list.add("新建生产备货")
                list.add("新建其他订单")
            }
            4->{
                list.add("新建贸易下单")
                list.add("新建其他订单")
            }
            //该版本不弹出新建菜单
            5->{
                // Returning here means no dialog is built, so the button does nothing for this
                // version.
                return
            }
            else->{
                // Any version not matched above, including 0 or a negative value, gets the same
                // menu as version 1.
                list.add("新建贸易下单")
                list.add("新建现货下单")

                if(user.rightPurchase){
                    list.add("新建采购进货")
                }
                list.add("新建生产备货")
                list.add("新建其他订单")
            }
        }

        ActionBottomDialog(this)
            .builder(list).setOnClickItemListener(object : ActionBottomDialog.OnClickItemListener{
                override fun onItemClick(btDialog: Button, pos: Int) {
                    // The handler dispatches on the label text rather than on pos, because an
                    // entry's position shifts with version and rights. Each label here must
                    // exactly match the string added above, or a tap on that entry does nothing.
                    when(list[pos]){
                        "新建贸易下单"->{
                            val inf =Intent(this@OrderManagerActivity, SalePurchaseContractActivity::class.java)
                            inf.putExtra("type","maoyi")
                            inf.putExtra("orderContractType","2")
                            startActivity(inf)
                        }
                        "新建现货下单"->{
                            val inf =Intent(this@OrderManagerActivity, SalePurchaseContractActivity::class.java)
                            inf.putExtra("type","xianhuo")
                            inf.putExtra("orderContractType","1")
                            startActivity(inf)
                        }
                        "新建采购进货"->{
                            val inf =Intent(this@OrderManagerActivity, SalePurchaseContractActivity::class.java)
                            inf.putExtra("type","chengping")
                            inf.putExtra("orderContractType","3")
                            startActivity(inf)
                        }
                        "新建生产备货"->{
                            // Production stock opens a different screen and sends only
                            // orderContractType "4", without a type extra.
                            val inf =Intent(this@OrderManagerActivity, NewBuildProductStockActivity::class.java)
                            inf.putExtra("orderContractType","4")
                            startActivity(inf)
                        }
                        "新建其他订单"->{
                            val inf =Intent(this@OrderManagerActivity, AddOtherOrderActivity::class.java)
                            startActivity(inf)
                        }
                        "新建客户下单"->{
                            // Customer order starts the same screen with the same extras as the
                            // spot-order entry ("xianhuo" and "1").
                            val inf =Intent(this@OrderManagerActivity, SalePurchaseContractActivity::class.java)
                            inf.putExtra("type","xianhuo")
                            inf.putExtra("orderContractType","1")
                            startActivity(inf)
                        }
                    }
                }
            }).show()
    }

    /**
     * 设置底部新建按钮是否显示
     * true:显示
     * false:隐藏
     */
    fun setBottomNewBuildButtonVisible(isShow:Boolean) {
        // GONE is used rather than INVISIBLE, so the hidden button also gives up its layout space.
        if(isShow){
            AllButtonNext.visibility =View.VISIBLE
        }else{
            AllButtonNext.visibility =View.GONE
        }
    }
}
