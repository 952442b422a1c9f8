/*
 * Wraps the HiPermission library to show runtime permission dialogs built on the application
 * context. Four feature wrappers each put shared PermissionItem descriptors in a list and pass it
 * to requestPermission. That method forwards the library's callbacks to the caller's
 * RequestPermissionListener. requestSinglePermission checks one permission by name and forwards
 * only deny and grant events. Both entry points store the listener in one file-level field, so a
 * newer request replaces the listener of an earlier one.
 */
package com.talvanix.supersend.top

import android.Manifest
import com.talvanix.supersend.R
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.utils.Logger
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * 功能：权限处理集
 */

var savePermission: PermissionItem = PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "外部存储", R.drawable.permission_ic_storage)
/**
 * These descriptors are mutable top-level vars, shared by every request that lists them.
 */
var localPermission: PermissionItem = PermissionItem(Manifest.permission.ACCESS_FINE_LOCATION, "地理位置", R.drawable.permission_ic_location)
var cameraPermission: PermissionItem = PermissionItem(Manifest.permission.CAMERA, "相机", R.drawable.permission_ic_camera)
var contactPermission: PermissionItem = PermissionItem(Manifest.permission.READ_CONTACTS, "联系人", R.drawable.permission_ic_contacts)
/**
 * 保存权限集
 */
fun requestPermissionSave(title: String,msg:String?,mRequest: RequestPermissionListener) {

    var list = ArrayList<PermissionItem>()
    list.add(savePermission)

    requestPermission(title,msg,list,mRequest)
}
/**
 * 地理位置权限集
 */
fun requestPermissionLocal(title: String,msg: String?,mRequest: RequestPermissionListener) {

    var list = ArrayList<PermissionItem>()
    list.add(localPermission)

    requestPermission(title,msg,list,mRequest)
}
/**
 * 相机权限集
 */

fun requestPermissionCamera(title: String,msg: String?,mRequest: RequestPermissionListener) {

    var list = ArrayList<PermissionItem>()
    list.add(cameraPermission)
    // Camera requests also ask for external storage, so one dialog covers both.
    list.add(savePermission)

    requestPermission(title,msg,list,mRequest)
}
/**
 * 联系人权限集
 */
fun requestPermissionContract(title: String,msg: String?,mRequest: RequestPermissionListener) {

    var list = ArrayList<PermissionItem>()
    list.add(contactPermission)

    requestPermission(title,msg,list,mRequest)
}
/**
 * 权限请求主方法集
 */

private var mRequestPermissionListener: RequestPermissionListener? = null

    /**
     * The callbacks read the shared field when they fire, not mRequest, so a later request
     * redirects this one's events.
     */
    fun requestPermission(title: String,msg: String?,permissionList:ArrayList<PermissionItem>,mRequest: RequestPermissionListener) {
        mRequestPermissionListener = mRequest
        // A null msg falls back to the default prompt text.
        HiPermission.create(MyApplication.myApplicationContext)
                .title(title)
                .msg(msg?: "此功能需要以下权限")
                .permissions(
                        permissionList)
                    .animStyle(R.style.PermissionAnimFade)
                    .checkMutiPermission(object : PermissionCallback {
                        override fun onClose() {
                            mRequestPermissionListener?.close()
                        }

                        override fun onFinish() {
                            mRequestPermissionListener?.onFinish()
                        }

                        // Runs for each denied permission; the name and list position are dropped,
                        // so the listener cannot tell which was denied.
                        override fun onDeny(permission: String, position: Int) {
                            mRequestPermissionListener?.onDeny()
                        }

                        override fun onGuarantee(permission: String, position: Int) {
                            mRequestPermissionListener?.onGuarantee()
                        }
                    })
    }
/**
 * 权限请求主方法集（请求单个权限）
 */
fun requestSinglePermission(title: String,msg: String?,permission:String,mRequest: RequestPermissionListener){
    // Uses the same listener field as requestPermission.
    mRequestPermissionListener = mRequest
    HiPermission.create(MyApplication.myApplicationContext)
            .title(title)
            .msg(msg?: "此功能需要以下权限")
            .animStyle(R.style.PermissionAnimFade)
            .checkSinglePermission(permission,object:PermissionCallback{
                // Close and finish are only logged here, so the listener's close and onFinish
                // never run for single requests.
                override fun onClose() {
                    Logger.d("requestSinglePermission","onClose")

                }

                override fun onFinish() {
                    Logger.d("requestSinglePermission","onFinish")

                }

                override fun onDeny(permission: String, position: Int) {
                    Logger.d("requestSinglePermission","onDeny")
                    mRequestPermissionListener?.onDeny()
                }

                override fun onGuarantee(permission: String, position: Int) {
                    Logger.d("requestSinglePermission","onGuarantee")
                    mRequestPermissionListener?.onGuarantee()
                }
            })
}
