/*
 * Declares the presenter and view for adding or editing a staff member: the presenter builds
 * permissions from a role and fetches one staff member's details, and the view declares the
 * callbacks for those results.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.PermissionBean
import com.talvanix.supersend.bean.PublicStaffDetailBean

interface AddEditStaffContract {
    interface presenter : IFBasePresenter {
        fun initPermissionWithRole(role: String)
        //新增或编辑时获取用户详情
        fun requestStaffDetail(userId: Int)
    }

    /**
     * getStaffDetailSucceed takes nullable arguments, so an implementation must cope with a
     * missing staff record or permission list.
     */
    interface view : IFBaseView<Any> {
        //获取到权限列表
        fun getPermissionList(permissionList: List<PermissionBean>)
        //请求员工数据成功
        fun getStaffDetailSucceed(userBean: PublicStaffDetailBean?, permissionList:List<PermissionBean>?)
    }
}
