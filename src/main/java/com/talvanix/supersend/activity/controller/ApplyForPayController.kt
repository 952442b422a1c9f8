/*
 * Declares the presenter and view for a payment application form: loading and saving an
 * ApplyForPayBean, requesting a phone verification code, uploading files, and reading
 * identity-card fronts, backs and passports by OCR, with view callbacks carrying typed results.
 */
package com.talvanix.supersend.activity.controller

import com.talvanix.supersend.activity.presenter.IFBasePresenter
import com.talvanix.supersend.activity.view.base.IFBaseView
import com.talvanix.supersend.bean.ApplyForPayBean
import com.talvanix.supersend.bean.OCRPassPortBean
import com.talvanix.supersend.bean.OCRResultBackBean
import com.talvanix.supersend.bean.OCRResultFaceBean
import com.talvanix.supersend.bean.UploadFileSucceedResponse

interface ApplyForPayController {
    /**
     * The three certificate requests take the image as objectStr; requestUploadFile takes a
     * filePath and type that reappear in requestUploadFileSucceed, so the view can tell which
     * upload finished.
     */
    interface presenter : IFBasePresenter {

        //获取详情
        fun requestDetail(requestId: String)

        //保存
        fun requestSave(request: ApplyForPayBean)

        //获取验证码
        fun requestValidateCode(phone: String)

        //上传文件
        fun requestUploadFile(filePath:String,fileString:String,fileType:String,type:String)


        //证件识别 --正面
        fun requestCertificatePositive(objectStr: String)
        //证件识别 --反面
        fun requestCertificateReverse(objectStr: String)
        //证件识别 --护照
        fun requestCertificatePassPort(objectStr: String)
    }

    /**
     * Each OCR request has its own success and error callback, while requestError covers other
     * failures; getDetailSucceed is the only callback here whose argument may be null.
     */
    interface view : IFBaseView<Any> {

        //获取详情成功
        fun getDetailSucceed(resultBean: ApplyForPayBean?)

        //保存成功
        fun requestSaveSucceed()

        //获取验证码成功
        fun requestValidateCodeSucceed(code:String)

        //上传文件成功
        fun requestUploadFileSucceed(response: UploadFileSucceedResponse,filePath:String,type:String)

        //证件识别 --正面
        fun requestCertificatePositiveSucceed(resultBean: OCRResultFaceBean)
        //证件识别 --反面
        fun requestCertificateReverseSucceed(resultBean: OCRResultBackBean)
        //证件识别 --护照
        fun requestCertificatePassPortSucceed(resultBean: OCRPassPortBean)

        //证件识别 --正面
        fun requestCertificatePositiveError()
        //证件识别 --反面
        fun requestCertificateReverseError()
        //证件识别 --护照
        fun requestCertificatePassPortError()
        //通用错误
        fun requestError()
    }
}
