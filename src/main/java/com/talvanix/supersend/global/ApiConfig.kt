/*
 * Supplies the app's server addresses: a few fixed host constants, a list of labelled hosts built
 * from them, one active base address, and a long run of endpoint URLs formed by appending a fixed
 * path to that base. Kotlin runs an object's property initializers and init blocks top to bottom
 * when the object is first used, so the host constants exist before the list is filled and
 * BASE_URL is set before any endpoint string is built. Each endpoint is a val, so its text is
 * fixed at that moment. Later assignments to BASE_URL change only later reads of BASE_URL itself.
 * Callers read fields directly; nothing here sends a request.
 */
package com.talvanix.supersend.global

import com.talvanix.supersend.bean.BaseUrlBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.SPUtils

/**
 * As a Kotlin object this has one instance, created the first time any member is touched. The JVM
 * class initializer makes that step thread-safe. Touching any field, even one that has nothing to
 * do with BASE_URL, runs every initializer below. That includes the KeyInterface.isOnline() call
 * and the SPUtils reads, so whatever state those calls read is read at that first access and never
 * again.
 */
object ApiConfig {

    val BASE_URL_C = "http://192.168.0.166:83"
    /**
     * Inside this object it is referenced only by the init block below. It can therefore be
     * reached only through the list, never directly through the BASE_URL choice.
     */
    val BASE_URL_L = "http://192.168.0.147:83"
    /**
     * The explicit String type matches the type Kotlin infers for the other constants, so the
     * annotation changes nothing. Like the constant above, it is used only to build a list entry.
     */
    val BASE_URL_ME: String =  "http://192.168.0.217:3335"
    /**
     * Used only for a list entry. The BASE_URL expression below never picks it directly.
     */
    val BASE_URL_TEST = "http://test.example"
    /**
     * Chosen for BASE_URL whenever KeyInterface.isOnline() returns true, regardless of any stored
     * address. It names no port, so HTTP's default port 80 applies.
     */
    val BASE_URL_W: String = "http://203.0.113.10"

    //地址
    val mList = mutableListOf<BaseUrlBean>()
    /**
     * Runs after the host constants above are set and before BASE_URL is assigned. Entries keep
     * insertion order, so the first one wraps BASE_URL_C and the last wraps BASE_URL_W. mList is a
     * val holding a MutableList, so other code can still add or remove entries. Only the reference
     * is fixed.
     */
    init {
        mList.add(BaseUrlBean("王小明",BASE_URL_C.replace("http://","")))
        // Has the same label as the entry before it, so two entries share one label. Anything
        // looking entries up by label alone cannot tell these two apart. Use the position or the
        // address instead.
        mList.add(BaseUrlBean("王小明",BASE_URL_L.replace("http://","")))
        mList.add(BaseUrlBean("测试",BASE_URL_TEST.replace("http://","")))
        // Built from BASE_URL_ME, which is otherwise unused in this object.
        mList.add(BaseUrlBean("李小红",BASE_URL_ME.replace("http://","")))
        // Wraps the same host that the isOnline branch of BASE_URL selects, so the list includes
        // the online address too.
        mList.add(BaseUrlBean("外网地址",BASE_URL_W.replace("http://","")))
    }

    /**
     * Decided once, during object initialization. Every endpoint val below reads it while it is
     * being initialized, and that works only because this declaration comes before them. An
     * endpoint moved above this line would read BASE_URL before it is assigned. Because BASE_URL
     * is a var, it can be reassigned later, but that does not rebuild any endpoint string already
     * created.
     */
    var BASE_URL: String =
            //读取扫码弹窗选择的地址
            if (KeyInterface.isOnline()) BASE_URL_W else {
                if (SPUtils.getString(KeyInterface.KEY_BASE_URL).isNotNull()) (SPUtils.getString(KeyInterface.KEY_BASE_URL).replace("/superman","")) else BASE_URL_C
            }

    //OCR 识别
    val requestCheckOCR = "http://dm-51.data.aliyun.com/rest/160601/ocr/ocr_idcard.json"
    //马甲包字典的请求地址
    val requestSysDict = "$BASE_URL/supermanmall/system/dict/get"
    //字典项/findBySys  sys==dictNo
    val requestSystemDict = "$BASE_URL/supermanmall/sysDictItem/findBySys"
    /**
     * The path ends in getByTechId and carries no query string. Nothing here appends parameters,
     * so any id must reach the server some other way in the request. It uses the
     * "/superman/process/" prefix, which is separate from the "/superman/order/tech/process/"
     * prefix used by the order-tech endpoints further down.
     */
    val requestProcessDetail = "$BASE_URL/superman/process/getByTechId"

    //根据工序的ID查询详细的信息   id  ==processId
    val requestDetailInfo = "$BASE_URL/superman/process/getDetailInfo"
    //获取剩余的数量
    val requestStockList = "$BASE_URL/superman/shipping/getProcessByOrderId"
    //获取还有多少没有入库
    val requestStockGet = "$BASE_URL/superman/factory/stock/get"
    //删除评论
    val requestDeleteMsg = "$BASE_URL/superman/process/message/delete"
    //根据工序的ID来根据ID获取工序评论列表
    val requestMessageBoard = "$BASE_URL/superman/process/message/getByProcessId"
    //根据工序ID删除工序信息
    val requestDeleteProcessById = "$BASE_URL/superman/process/delete"
    //根据用户ID保存留言/save
    val requestSaveLeaveMsg = "$BASE_URL/superman/process/message/save"
    //接收进度一览
    val requestProgressOverview = "$BASE_URL/superman/follower/progressOverview"
    //调用接口判断当前用户是否存在userId可以正常登陆
    val checkUser = "$BASE_URL/superman/user/check"
    //根据图片的key获取图片的URL
    val qiniuImg = "$BASE_URL/superman/qiniuImage"
    //加色里面获取缸号的接口
    val requestPrintColorNo = "$BASE_URL/superman/follower/getColorPrintNo"
    //有样提交接口
    val checkTofoSubmit = "$BASE_URL/superman/tofoCheck/submit"
    //获得验证码
    val getVarification = "$BASE_URL/superman/user/getValidation"
    //注册获取验证码
    val getRegisterVarification = "$BASE_URL/superman/validation/code/get"
    //接收申请
    val registerUser = "$BASE_URL/superman/apply/save"
    //根据用户ID查询通知/get
    val getMessage = "$BASE_URL/superman/message/get"
    //根据用户ID更新头像
    val updateHeadView = "$BASE_URL/superman/user/updateHeadPicture"
    //保存订单的基本信息
    val saveEssentialMSG = "$BASE_URL/superman/order/save"
    //保存材料
    val saveMaterial = "$BASE_URL/superman/order/material/save"
    //保存成品
    val saveMaterialProduct = "$BASE_URL/superman/order/material/semi/finished/products/save"
    //根据订单的ID查询订单里材料
    val getMaterialList = "$BASE_URL/superman/order/material/get"
    //根据订单ID来查询加工技术
    val getProcessList = "$BASE_URL/superman/order/tech/process/getByOrderId"
    //根据ID获取材料详情
    val saveMaterialDetail = "$BASE_URL/superman/order/material/getById"
    //查询组织结构/getUserGroupByPinyin
    val getStaffWithPinYin = "$BASE_URL/superman/user/getUserGroupByPinyin"
    //根据用户所在公司查询员工信息(无层级)/getUserByCompany
    val getUserByCompany = "$BASE_URL/superman/user/getUserByCompany"
    //保存员工
    val saveUser = "$BASE_URL/superman/user/save"
    //根据用户id查询员工信息
    val getUserDetail = "$BASE_URL/superman/user/getById"
    //根据用户手机号查询员工信息
    val getUserDetailByPhone = "$BASE_URL/superman/user/getByPhone"
    //删除员工信息/delete
    val deleteUser = "$BASE_URL/superman/user/delete"
    //删除材料/delete
    val deleteMaterial = "$BASE_URL/superman/order/material/delete"
    //删除工序/delete
    val deleteProcess = "$BASE_URL/superman/order/tech/process/delete"
    //初始化工序
    val initProcess = "$BASE_URL/superman/order/tech/process/init"
    //保存编辑染色
    val saveEditDye = "$BASE_URL/superman/order/tech/coloring/save"
    //获得颜色列表
    val getColorList = "$BASE_URL/superman/order/tech/coloring/getByTechId"
    //获得印花列表
    val getPrintList = "$BASE_URL/superman/order/tech/printing/getByTechId"
    //获取染色详情/getById
    val getColoringDetail = "$BASE_URL/superman/order/tech/coloring/getById"
    //保存其他工艺的内容/save
    val saveColoringOtherTech = "$BASE_URL/superman/order/tech/process/coloring/save"
    //获取其他工艺详情/getById
    val getOtherTechById = "$BASE_URL/superman/order/tech/process/getById"
    //保存印花/save
    val saveEditPrint = "$BASE_URL/superman/order/tech/printing/save"
    //获取印花详情/getById
    val getPrintDetail = "$BASE_URL/superman/order/tech/printing/getById"
    //保存印花其他工艺详情/tech/printing/save
    val savePrintingOtherTech = "$BASE_URL/superman/order/tech/process/printing/save"
    //删除其他工艺
    val deleteProcessById = "$BASE_URL/superman/order/tech/process/delete"
    //删除加色 /delete
    val deleteColorById = "$BASE_URL/superman/order/tech/coloring/delete"
    //删除印花/delete
    val deletePrintById = "$BASE_URL/superman/order/tech/printing/delete"
    //保存水洗
    val saveEditWashing = "$BASE_URL/superman/order/tech/washed/save"
    //保存成品最终去处/destination
    val saveSendProduct = "$BASE_URL/superman/order/destination/save"
    //根据订单ID获取印花，染色列表
    val getProductList = "$BASE_URL/superman/order/destination/getProductNameList"
    //根据订单ID获取收货公司列表
    val getDestinationList = "$BASE_URL/superman/order/destination/getByOrderId"
    //获取所有客户列表
    val getDestinationListNoKeHu = "$BASE_URL/superman/order/destination/getList"
    //获得收货的详情/getById
    val getDestinationDetail = "$BASE_URL/superman/order/destination/getById"
    //获取等数的数量/getSumEqualNumber
    val getThrowNum = "$BASE_URL/superman/order/material/getSumEqualNumber"
    //工序修改排序
    val updateSortProcess = "$BASE_URL/superman/order/tech/process/updateSort"
    //删除订单
    val deleteOrder = "$BASE_URL/superman/order/delete"
    //查询我的厂商工厂列表
    val requestMineFactoryList = "$BASE_URL/superman/factory/user/getByType"
    //添加加工工序商选择工厂
    val addProcessFactory = "$BASE_URL/superman/order/tech/process/addFactory"
    //新增厂商时请求这个接口来查看所有的厂商信息
    val requestAllFactory = "$BASE_URL/superman/factory/getByType"
    //删除厂商
    val deleteFactory = "$BASE_URL/superman/factory/user/delete"
    //接单员列表接口需要接收type
    val requestFollowerList = "$BASE_URL/superman/user/getFollowerByCompany"
    //指定接单员的接口
    val requestFollower = "$BASE_URL/superman/followerOrderStatics/get"
    //添加加工工序选择接单员/addFollower
    val addProcessFollower = "$BASE_URL/superman/order/tech/process/addFollower"
    //添加去向时选择接单员/saveFollower
    val addWhereaboutFollower = "$BASE_URL/superman/order/destination/saveFollower"
    //制单筛选列表数据筛选/get
    val getOrder = "$BASE_URL/superman/order/get"
    //跟单成品列表/getByManage
    val getOrderbyManager = "$BASE_URL/superman/order/getByManage"
    //跟单/getById
    val getOrderDetail = "$BASE_URL/superman/order/getById"
    //验证基本信息是否完整
    val checkOrderComplete = "$BASE_URL/superman/order/validateOrderInfo"
    //验证去向信息完整
    val checkOrderData = "$BASE_URL/superman/order/validateOrder"
    //发单
    val sendOrder = "$BASE_URL/superman/order/send"
    //查看称为任务的详情
    val getOrderDeatilList = "$BASE_URL/superman/order/getTaskDetail"
    //拖动排序列表
    val saveFactorySort = "$BASE_URL/superman/factory/user/sort"
    //获取订单的基本信息/getInfoById
    val getOrderDetailBasic = "$BASE_URL/superman/order/getInfoById"
    //获取订单的材料信息/getInfoById
    val getOrderDetailMaterial = "$BASE_URL/superman/order/material/getInfoById"
    //订单详情查询订单的工序信息
    val getOrderDetailTech = "$BASE_URL/superman/order/tech/process/returnAllInfo"
    //根据ID查询去向信息/getDetailById
    val getOrderDetailDestination = "$BASE_URL/superman/order/destination/getDetailById"
    //修改绰号/updateName
    val requestUpdateName = "$BASE_URL/superman/user/updateName"
    //有样点货列表显示接口
    val requestSignInfo = "$BASE_URL/superman/sign/getSignListByFollower"
    //查询客户信息是否填写完整的接口
    val requestCompanySignInfo = "$BASE_URL/superman/sign/check"
    //客户列表,通过用户ID获取
    val requsetHistoryCustomer = "$BASE_URL/superman/customer/get"
    //入库列表
    val requestStockProductList = "$BASE_URL/superman/shipping/my/stock/get"
    //有样发货保存编辑
    val requestSaveEditDeliver = "$BASE_URL/superman/order/shipping/save"
    //意见反馈/feedback/findByUserId
    val requestFeedBackList = "$BASE_URL/superman/feedback/findByUserId"
    //意见反馈添加
    val requestFeedBack = "$BASE_URL/superman/feedback/save"
    //意见反馈查看
    val requestFeedBackDetail = "$BASE_URL/superman/feedback/findOne"
    //存储管理中查询厂商列表接口的请求
    val requestStoreManagerFactoryList = "$BASE_URL/superman/factory/stock/getFactoryNamesInFactoryStock"
    //获取某个工厂下的所有缸号数据
    val requestOtherFactoryInfo = "$BASE_URL/superman/factory/stock/getFactoryStockByFactoryId"
    //cloudStock/getAllCloudStock
    val requestCloudStock = "$BASE_URL/superman/factory/stock/getAllCloudStock"
    //查询与某个工厂交易的所有的产品日志信息
    val requestRecordWithFactory = "$BASE_URL/superman/factory/stock/log/getFactoryStockLogOneFactory"
    //查询存储管理中所有的产品大类信息
    val requestMineStore = "$BASE_URL/superman/my/stock/get"
    //查询某一个大类下的所有详细的信息
    val requestMyStockByProduct = "$BASE_URL/superman/my/stock/getMyStockByProduct"
    //获取存储管理的入库和出库的列表数据
    val requestMineRecord = "$BASE_URL/superman/my/stock/log/getInOut"
    /**
     * Has exactly the same path as requestLogDetail further down
     * ("/superman/my/stock/log/getDetail"). The two are separate vals, so editing the path of one
     * leaves the other pointing at the old path.
     */
    val requestMineRecordDetail = "$BASE_URL/superman/my/stock/log/getDetail"
    //获取厂商存储金额数据
    val requestFactoryRecord = "$BASE_URL/superman/factory/stock/log/getByFactoryStockId"
    //存储管理里面根据myStockId获取里面所有的缸号数据
    val requestMineStoreProductNumber = "$BASE_URL/superman/my/stock/more/getByMyStockId"
    //新增分页的缸号过滤接口
    val requestMineStoreProductNumberAndPage = "$BASE_URL/superman/my/stock/more/getByMyStockIdAndPage"
    //处理退货事件的接口
    val requestFactoryReturnStore = "$BASE_URL/superman/factory/stock/return"
    //查看某个缸号的详细信息
    val requestMineStoreProductDetailDetail = "$BASE_URL/superman/my/stock/more/getById"
    //更新详细的信息的接口
    val requestUpdateDetailInfo = "$BASE_URL/superman/my/stock/more/updateDetailInfo"
    //全局搜索的接口
    val requestSearchProduct = "$BASE_URL/superman/stock/getList"
    //检查版本信息
    val requestCheckVersion = "$BASE_URL/superman/version/get"
    //发货任务中的任务取消的接口
    val requestCancelTask = "$BASE_URL/superman/order/cancel"
    //重新发单
    val requestSendAgain = "$BASE_URL/superman/order/sendOrderAgain"
    //完成发货
    val requestFinishShipping = "$BASE_URL/superman/shipping/deleteFinish"
    //获取在制品以及成品的第一层级详细展示
    val requestShipmentTaskDetail = "$BASE_URL/superman/order/shipping/getByOrderId"
    //完成发货成品总单点击后出现的发货单列表/getShippingSpotDeliveryByOrderId
    val requestDeliverGoods = "$BASE_URL/superman/order/shipping/getShippingSpotDeliveryByOrderId"
    //删除收货
    val requestDelectDestination = "$BASE_URL/superman/order/destination/delete"
    //获取未读消息的个数
    val requestUnReadMessageNumber = "$BASE_URL/superman/message/getCountNotRead"
    //跟单管理的列表筛选后的列表信息
    val requestFilterData = "$BASE_URL/superman/order/manage/orderFilterCondition"
    //设置消息已读的接口
    val setMessageHaveRead = "$BASE_URL/superman/message/updateMessageWhetherRead"
    //根据图片ID,获取图片URI
    val requestQiNiuYunImageUri = "$BASE_URL/superman/qiniuImageUrl"
    //在发货的情况下查找是否添加了去向
    val requestCheckSelectAllProduct = "$BASE_URL/superman/order/validateDestination"
    //统计页面的请求接口
    val requestCountQuery = "$BASE_URL/superman/order/manageStatics"
    //根据ID 获取是否转包
    val requestDetailDestination = "$BASE_URL/superman/process/getByDestinationId"
    //根据订单去请求工序信息
    val requestOnClickSend = "$BASE_URL/superman/order/soSeToBulk"
    //发货后选择缸号之后进行添加码单
    val requestDeliverAddNumber = "$BASE_URL/superman/order/shipping/addCount"
    //点击选择缸号后进行的接口
    val requestReduceNumberData = "$BASE_URL/superman/order/shipping/getColorPrintNo"
    //交付查询码单的情况下,根据收到的ID进行加载数据
    val requestShippingInfo = "$BASE_URL/superman/order/shipping/getMyStockMoreByShippingInfo"
    //在退货任务里面进行提交所有码单信息的接口
    val requestCommitReduceNumber = "$BASE_URL/superman/order/shipping/addReduceCount"
    /**
     * Points at "/superman/order/shipping/withdrawal". This differs from requestCancelTask
     * ("/superman/order/cancel") and requestCancelOrderTotal ("/superman/orderContract/cancel"),
     * even though all three names suggest cancelling. Pick by path, not by name. Likewise,
     * deleteProcess and requestDeleteProcessById share one path, while requestDeleteProcess points
     * elsewhere.
     */
    val requestCancelOrder = "$BASE_URL/superman/order/shipping/withdrawal"
    //确认发货
    val requestMakeSureShipment = "$BASE_URL/superman/order/shipping/confirmShipment"
    //发货后已发货和待发货的请求接口
    val requestColorBackgroundList = "$BASE_URL/superman/order/shipping/getTaskColorPrintNo"
    //跟单任务中根据打印次数来获取信息
    val requestShippingElectronicCode = "$BASE_URL/superman/order/shipping/getShippingElectronicCode"
    //发货任务列表
    val requestShippingTaskList = "$BASE_URL/superman/order/shipping/shippingTaskList"
    //发货任务提货单的总单请求
    val requestShippingBillCode = "$BASE_URL/superman/shipping/allShipElectCode"
    //更新发货单价
    val requestUpdateShipmentUnitPrice = "$BASE_URL/superman/order/shipping/updateShipment"
    //保存草稿
    val requestSaveDraft = "$BASE_URL/superman/order/basic/updateCreateTime"
    //添加自定义工序
    val requestAddCustomOtherTech = "$BASE_URL/superman/order/tech/customizeProcess/save"
    //根据公司加载其他工序的下拉列表
    val requestCustomOtherTechList = "$BASE_URL/superman/order/tech/getCustomizeProcessByUserId"
    //删除其他工序
    val requestDeleteCustomOtherTech = "$BASE_URL/superman/order/tech/customizeProcess/delete"
    //提货单的预览信息接口
    val requestPreviewAll = "$BASE_URL/superman/order/shipping/electronic/code/overview"
    //改变库存信息的修改接口
    val requestUpdateStoreMSG = "$BASE_URL/superman/my/stock/update"
    //删除库存
    val requestDeleteStore = "$BASE_URL/superman/my/stock/delete"
    //删除订单
    val requestDeleteOrder = "$BASE_URL/superman/order/deleteOrderBasic"
    //加工申请
    val requestApplyFactory = "$BASE_URL/superman/factory/apply/save"
    //加工厂家列表
    val requestProcessFactoryList = "$BASE_URL/superman/factory/company/getList"
    //获取所有厂商列表，跟申请单通用一套接口,区别的话里面传递不同的参数
    val requestAllProcessFactory = "$BASE_URL/superman/factory/getByType"
    //保存加工申请
    val requestSaveProcessFactory = "$BASE_URL/superman/factory/company/save"
    //供应商列表
    val requestSupplierList = "$BASE_URL/superman/supplier/getList"
    //根据ID获取申请单的详情
    val requestProcessFactoryDetail = "$BASE_URL/superman/factory/company/getById"
    //根据ID查询供应商信息
    val requestSupplierDetail = "$BASE_URL/superman/supplier/getById"
    //客户列表
    val requestCustomManagerList = "$BASE_URL/superman/customer/getList"
    //客户信息的详情
    val requestCustomDetail = "$BASE_URL/superman/customer/getById"
    //加工厂家编辑保存
    val requestSaveEditProcessFactory = "$BASE_URL/superman/factory/company/save"
    //保存更新供应商
    val requestSaveEditSupplier = "$BASE_URL/superman/supplier/save"
    //客户的编辑和新增
    val requestSaveEditCustomer = "$BASE_URL/superman/customer/saveByManage"
    //查看打版记录的接口
    val requestSampleList = "$BASE_URL/superman/sample/getList"
    //根据样板ID 来获取信息
    val requestSampleDetail = "$BASE_URL/superman/sample/getById"
    //根据样板的ID和公司获取信息
    val requestSampleDetailWithCompany = "$BASE_URL/superman/sample/getByIdAndCompany"
    //新增的样板
    val requestSaveSample = "$BASE_URL/superman/sample/save"
    //今日待接单列表
    val requestTodayCount = "$BASE_URL/superman/process/shipping/getList"
    //设置相应类别消息已读的接口
    val reqeustMsgHaveRead = "$BASE_URL/superman/message/updateWhetherReadByAcceptUserIdAndCategory"
    //删除供应商
    val requestDeleteSupplier = "$BASE_URL/superman/supplier/deleteById"
    //删除加工厂
    val requestDeleteFactory = "$BASE_URL/superman/factory/company/deleteById"
    //删除客户信息
    val requestDeleteCustomer = "$BASE_URL/superman/customer/deleteById"
    //删除样板
    val requestDeleteSample = "$BASE_URL/superman/sample/deleteById"
    //查询应收款草稿列表
    val requestReceiveList = "$BASE_URL/superman/finance/host/getList"
    //新增应收款
    val requestAddReceive = "$BASE_URL/superman/finance/host/save"
    //设置单价和付款信息
    val requestSettingPricePayment = "$BASE_URL/superman/finance/host/updatePricePayment"
    //查询样板详细信息
    val requestSampleColorStr = "$BASE_URL/superman/finance/host/getSampleById"
    //新增编辑发货单的接口
    val requestSaveEditSale = "$BASE_URL/superman/finance/orderSale/save"
    //采购单保存和新增的接口
    val requestSavePurchase = "$BASE_URL/superman/finance/order/pay/save"
    //新增付款
    val requestSavePay = "$BASE_URL/superman/finance/order/pay/save"
    //发货原型列表
    val requestOrderNumber = "$BASE_URL/superman/finance/getOrderCountByContractNo"
    //根据付款计划去查询退货原型数据
    val requestSaleReturnContractNo = "${BASE_URL}/superman/finance/order/sale/getFinanceOrderSaleCountByContract"
    //根据源头退货响应查询付款原型数据
    val requestPayContractNum = "${BASE_URL}/superman/finance/order/pay/getFinanceOrderPayCountByContract"
    //判断应收应付是否可以编辑的接口
    val requestPayContractNum2 = "${BASE_URL}/superman/finance/getContractCountByHost"
    //查询付款单的筛选列表的接口请求
    val requestOrderList = "$BASE_URL/superman/finance/getOrderListByCustomerAndContractNo"
    //根据厂商查询订单列表
    val requestFactoryOrderList = "$BASE_URL/superman/finance/getOrderListByFactory"
    //分配付款的数据
    val requestPayContractNoRecord = "$BASE_URL/superman/finance/order/pay/getFinanceOrderPayList"
    //分配退货的数据
    val requestPayPurchaseContractRecord = "$BASE_URL/superman/finance/getContractByHost"
    //分配付款的流水数据
    val requestSaleContractNoList = "$BASE_URL/superman/finance/order/sale/getFinanceOrderSaleList"
    //调用的接口直接调用产品的维度
    val requestSaleReturnProductList = "$BASE_URL/superman/finance/order/items/getList"
    //调用接口进行合同单的抹零操作
    val requestWipeZero = "$BASE_URL/superman/finance/host/updateWipeZero"
    //新增的保存相关的接口的调用
    val requestSaveHost = "$BASE_URL/superman/finance/host/save"
    /**
     * Has the same path as requestSettingPricePayment
     * ("/superman/finance/host/updatePricePayment"). In the same way, requestSaveHost and
     * requestAddReceive share "/superman/finance/host/save". Each pair is two independent strings,
     * so changing one does not follow through to the other.
     */
    val requestEditHost = "$BASE_URL/superman/finance/host/updatePricePayment"
    //查询待维护应收款的接口请求
    val requestReceivableList = "$BASE_URL/superman/finance/journalMonth/getFinanceHostId"
    /**
     * Ends in the same segment, getFinanceHostId, as requestReceivableList. This one sits under
     * "finance/order/sale" and that one under "finance/journalMonth", so they address different
     * resources despite the shared final segment.
     */
    val requestSaleDetail = "$BASE_URL/superman/finance/order/sale/getFinanceHostId"
    /**
     * Sits under "finance/order/pay", the same prefix as requestSavePay, requestSavePurchase and
     * requestPayContractNoRecord. requestSavePay and requestSavePurchase hold identical strings.
     */
    val requestPayDetail = "$BASE_URL/superman/finance/order/pay/getFinanceOrderPayById"
    //获取订单的发货总额，采购总额
    val requestFinanceManager = "$BASE_URL/superman/finance/order/pay/getFinanceOrderSaleStatistics"
    /**
     * Sits under the "finance/order/pay" prefix even though its last segment mentions sales. It is
     * built from BASE_URL in the same way as its neighbours.
     */
    val requestMonthSale="$BASE_URL/superman/finance/order/pay/getFinanceMonthSale"
    //获取工艺信息
    val requestTechInfoList = "$BASE_URL/superman/finance/techInfoList"
    //判断是否可以编辑这个发货任务
    val reqeustupdateFinanceBilling = "$BASE_URL/superman/finance/host/updateFinanceHostBilling"
    //根据厂商获取订单数量
    val requestGetOrderCountByFactory = "${BASE_URL}/superman/finance/getOrderCountByFactory"
    //工艺信息
    val requestTechInfoFactory = "${BASE_URL}/superman/finance/getFinanceTechInfoListByFactory"
    /**
     * Keep the name as spelled; callers refer to it that way. Its path,
     * "shipping/followerShipmentColorPrintNo", is one of several colour-print-number lookups with
     * different paths, alongside requestReduceNumberData ("shipping/getColorPrintNo"),
     * requestColorBackgroundList ("getTaskColorPrintNo") and requestPrintColorNo
     * ("follower/getColorPrintNo").
     */
    val requesetColorListDirect = "${BASE_URL}/superman/order/shipping/followerShipmentColorPrintNo"
    //新增报价
    val requestSaveOffer = "$BASE_URL/superman/quotation/save"
    //获取详情
    val requestOfferDetail = "$BASE_URL/superman/quotation/getById"
    //保存合同模板的请求
    val requestSaveContractTemplate = "$BASE_URL/superman/contract/history/save"
    //合同模版列表
    val requestTemplateList = "$BASE_URL/superman/contract/history/getList"
    //查看模版详情
    val requestTemplateDetail = "$BASE_URL/superman/contract/history/getById"
    //删除模板
    val requestDeleteTemplate = "$BASE_URL/superman/contract/history/delete"
    //新增合同
    val requestSaveContract = "$BASE_URL/superman/contract/save"
    //根据合同ID，查看详情
    val reqeustContractDetail = "$BASE_URL/superman/contract/getById"
    //合同管理列表
    val requestContractList = "$BASE_URL/superman/contract/getList"
    //查看合同签购记录
    val requestContractListRecord = "$BASE_URL/superman/contract/getListUnderCustomer"
    //查询报价单列表
    val requestQuoList = "$BASE_URL/superman/quotation/getQuotationList"
    //查询出货任务列表
    val requestProofingTaskList = "$BASE_URL/superman/order/getOrderByCustomerAndShipping"
    //查询上一次合同大概值的接口
    val requestContractDefalutSale = "$BASE_URL/superman/contract/getLastContractSaleAndCopy"
    //加载上一次发货单的数据的接口
    val requestShipmentDefalutSale = "$BASE_URL/superman/order/getLastOrder"
    //判断选择出货任务后，是否可以编辑跟单列表中的发货总额和采购总额的接口
    val requestEditFinanceWhetherSale = "$BASE_URL/superman/finance/updateBasicFinanceSale"
    //获取公司的合同单是否要付款的接口
    val requestCompanyWhetherFinancePay = "$BASE_URL/superman/contract/updateContractCompanyWhetherFinancePay"
    //是否需要采购单的接口
    val requestEidtFinanacePayWhetherPurchase = "$BASE_URL/superman/contract/updateContractWhetherPurchase"
    //更新订单是否需要加工付款
    val requestUpdateContractWhetherFactory = "${BASE_URL}/superman/finance/updateOrderWhetherFactoryPay"
    //获取样板类别的请求
    val requestSampleTypeList = "$BASE_URL/superman/sample/type/getList"
    //删除样板类别
    val requestSampleDeleteType = "$BASE_URL/superman/sample/type/delete"
    //新增样板类别
    val requestSampleAddType = "$BASE_URL/superman/sampleType/save"
    //删除报价
    val requestDeleteOffer = "$BASE_URL/superman/quotation/delete"
    //样板的新增的筛选接口
    val requestSampleScreen = "$BASE_URL/superman/sample/getSampleTypeByCompanyIdOrUser"
    //报表管理中直接拆分接口
    val requestMaterialReport = "$BASE_URL/superman/reportMaterial/getList"
    /**
     * One of the split report lists mentioned above. Each report kind has its own top-level
     * segment, such as "reportMaterial", "reportShipping" and "reportProduct", each ending in
     * "/getList".
     */
    val requestDeliverReport = "$BASE_URL/superman/reportShipping/getList"
    /**
     * Same shape as the line above: BASE_URL, then "/superman/reportProduct/getList". Like every
     * endpoint here, its value does not follow later changes to BASE_URL.
     */
    val requestProductReport = "$BASE_URL/superman/reportProduct/getList"
    /**
     * "${BASE_URL}" and "$BASE_URL" produce the same text here. The character after the name is
     * "/", which cannot continue a Kotlin identifier, so both forms used in this object are
     * interchangeable.
     */
    val requestIntelligentReport = "${BASE_URL}/superman/report/getReportStatistic"
    //检查合同单是否重复
    val requestOfferContractNumber = "${BASE_URL}/superman/contract/getCountByContractNo"
    //成品中检查是否重复
    val requestOfferContractNumberWhenProduct = "${BASE_URL}/superman/contract/getCountByContractNoWhenProduct"
    //合同单列表查询
    val requestOfferContractList = "${BASE_URL}/superman/contract/getByContractNo"
    //成品列表中合同单筛选查询
    val requestOfferContractListWhenProduct = "${BASE_URL}/superman/contract/getContractByContractNoWhenProduct"
    //是否需要成品采购接口
    val requestUpdateContractWhetherPurchase = "${BASE_URL}/superman/contract/updateContractWhetherPurchase"
    /**
     * Sits under "/superman/label/customize/", the prefix shared with requestLabelDetail further
     * down. This one ends in getByCompanyId and has no query part.
     */
    val requestCustomerLabel = "${BASE_URL}/superman/label/customize/getByCompanyId"
    /**
     * A sibling of the line above under the same label prefix, ending in getGroupBySize.
     */
    val requestCustomerLabelGrouping = "${BASE_URL}/superman/label/customize/getGroupBySize"
    //检查合同单重复
    val requestGetContractNoByCompany = "${BASE_URL}/superman/getContractNoByCompany"
    //查询应收款的相关阈值设置
    val requestFinanceMoneyRate = "${BASE_URL}/superman/finance/getMoneyRate"
    //保存应收款的备注
    val requestSaveSettingRate = "${BASE_URL}/superman/finance/updateCompanyDeploy"
    //查询提货单信息
    val requestReturnShippingCode = "${BASE_URL}/superman/order/return/shipping/electronic/code/overview"
    //合同报价单列表
    val requestSaleContract = "${BASE_URL}/superman/contract/getContractByManage"
    //获取新增合同数量
    val requestNewTaskNumber = "${BASE_URL}/superman/contract/getNewContractCount"
    //更新合同操作状态
    val requestContractStatus = "${BASE_URL}/superman/contract/updateContractOperateStatus"
    //获取业务员
    val requestGetAllSaleMan = "${BASE_URL}/superman/contract/getAllSaleManByCompanyId"
    /**
     * A companion to requestGetAllSaleMan under the same "/superman/contract/" prefix. Only the
     * final segment differs, adding "Purchase" before "ByCompanyId".
     */
    val requestGetAllSaleManPurchase = "${BASE_URL}/superman/contract/getAllSaleManPurchaseByCompanyId"
    //合同单信息
    val requestContractDetailWithOrderAndPurchase = "${BASE_URL}/superman/contract/getContractInfoById"
    //采购入库
    val requestStoreWithContract = "${BASE_URL}/superman/stock/purchaseStock"
    //删除合同
    val requestDeleteContract = "${BASE_URL}/superman/contract/deleteContract"
    /**
     * The long final segment is all path; no query string is attached. Whatever sale contract and
     * material values the server expects are not part of this URL.
     */
    val requestGetPurchaseListByMaterial = "${BASE_URL}/superman/order/getPurchaseListBySaleContractIdAndMaterialType"
    //是否需要成品入库的接口
    val requestUpdateContractWhetherProducted = "${BASE_URL}/superman/contract/updateContractWhetherProduct"
    //验证是否可以完结合同接口
    val requestValidateIsFinishContract = "${BASE_URL}/superman/contract/validateContractFinish"
    //海运单价设置某个合同下同个颜色的所有内容
    val requestSaveSeaShipmentUnitPrice = "${BASE_URL}/superman/myStock/more/saveSeaShipmentUnitPrice"
    /**
     * Has the same path as requestGetFinanceAccountList further down
     * ("/superman/finance/getFinanceAccountList"). Likewise, requestDeleteAccountById and
     * requestDeleteAccount share "/superman/finance/deleteAccountById". Each pair consists of
     * separate vals that must be edited together to stay in step.
     */
    val requestFinanceAccountList = "${BASE_URL}/superman/finance/getFinanceAccountList"
    /**
     * Saves to "/superman/finance/saveFinanceAccount". This is separate from
     * requestSaveFinanceCompanyAccount, which uses the "finance/account/company/save" path.
     */
    val requestSaveFinanceAccount = "${BASE_URL}/superman/finance/saveFinanceAccount"
    //样板默认货号
    val requestSampleDefaultProductNo = "${BASE_URL}/superman/sample/getProductNo"
    //提货单的单价列表
    val requestElectronicUnitPriceList = "${BASE_URL}/superman/shipping/getShipElectCodeUnitPriceList"
    //账户管理列表删除
    val requestDeleteAccountById = "$BASE_URL/superman/finance/deleteAccountById"
    //获取公司下所有工序
    val requestTechList = "${BASE_URL}/superman/order/getTechNameList"
    //新增自定义仓库
    val requestAddEditWareHouse = "${BASE_URL}/superman/my/stock/saveWareHouse"
    //仓库列表
    val requestStoreFilterList = "${BASE_URL}/superman/my/stock/getWareHouseList"
    /**
     * Sits under "/superman/my/stock/" next to the warehouse endpoints. It updates the default
     * flag, while requestCompanyDefaultStore reads the default warehouse through
     * "getDefaultWarehouseByCompanyId".
     */
    val requestSetWhetherDefault = "${BASE_URL}/superman/my/stock/updateWhetherDefault"
    //删除我的仓库
    val requestDeleteMyStoreWareHouse = "${BASE_URL}/superman/my/stock/deleteMyStockWareHouse"
    //默认仓库
    val requestCompanyDefaultStore = "${BASE_URL}/superman/my/stock/getDefaultWarehouseByCompanyId"
    //调仓储仓区
    val requestMoveStoreArea = "${BASE_URL}/superman/my/stock/adjustmentArea"
    //提货单的大概缸号
    val requestShipmentMoreColorStr = "${BASE_URL}/superman/order/getOrderShippingColorPrintNo"
    //获取在职的客户，做筛选数据
    val requestGetCustomer = "${BASE_URL}/superman/order/getCustomerByContract"
    //按公司更新是否自动记账
    val requestUpdateWhetherAutomaticAccount = "${BASE_URL}/superman/finance/updateWhetherAutomaticAccountByCompanyId"
    //按公司更新付款是否自动记账
    val requestUpdateWhetherAutomaticAccountPayment = "${BASE_URL}/superman/finance/updatePayAutomaticAccountByCompanyId"
    //更新是否自动记账
    val reqeustUpdateWhetherAutomaticAccountSingle = "${BASE_URL}/superman/finance/updateWhetherAutomaticAccount"
    //恢复锁定的客户
    val requestUpdateCustomerStatus = "${BASE_URL}/superman/customer/restoreById"
    //根据ID获取当前的客户标签的信息
    val requestLabelDetail = "${BASE_URL}/superman/label/customize/getById"
    //分配客户一栏,对客户进行解绑
    val requestUnBindCustomer = "${BASE_URL}/superman/customer/untiedSenderIdById"
    //绑定客户
    val requestBindCustomer = "${BASE_URL}/superman/customer/assignCustomerById"
    //删除业务员绑定的客户
    val requestDeleteCustomerBindSaler = "${BASE_URL}/superman/customer/deleteCustomerBySenderId"
    //跟单列表处于不同状态下的统计分析
    val requestOngoingOrderCount = "${BASE_URL}/superman/order/getOnlineOrderStatistic"
    /**
     * A sibling of requestOngoingOrderCount. Both sit under "/superman/order/" and end in an
     * order-statistic segment, "getFollowerOrderStatistic" versus "getOnlineOrderStatistic".
     */
    val requestFollowCount = "${BASE_URL}/superman/order/getFollowerOrderStatistic"
    //业务员列表
    val requestGetCustomerWithSale = "${BASE_URL}/superman/user/getUserByCustomerId"
    //公司自定义字段的列表
    val requestCompanyCustomizeList = "${BASE_URL}/superman/company/getCompanyCustomizeList"
    /**
     * Saves through the same "/superman/company/" prefix as the list endpoint above it.
     */
    val requestSaveCompanyCustomize = "${BASE_URL}/superman/company/saveCompanyCustomize"
    /**
     * Deletes through the same prefix. It is the third of the list, save and delete trio for
     * company customize fields.
     */
    val requestDeleteCompanyCustomize = "${BASE_URL}/superman/company/deleteCompanyCustomize"
    //退货接口，点击出回货以后的接口
    val requestArrangeReturnBack = "${BASE_URL}/superman/contract/contractProductReturn"
    //点击出货以后的接口
    val requestArrangeOrder = "${BASE_URL}/superman/contract/contractGearOrder"
    //确认退货
    val requestMakeSureContractReturnBack = "${BASE_URL}/superman/contract/contractProductConfirmReturn"
    //保存合同采购记录
    val requestContractPurchaseRecordSave = "${BASE_URL}/superman/contract/purchase/record/save"
    //合同采购记录列表
    val requestContractPurchaseRecord = "${BASE_URL}/superman/contract/purchase/record/getList"
    //控制加码中删除对应的产品
    val requestAddNumberFaceDeleteProduct = "${BASE_URL}/superman/order/shipping/deleteShippingWhenAddCount"
    //预算表的请求接口
    val requestBudgetTable = "${BASE_URL}/superman/order/getOrderBudgetTableByContractId"
    //审批生成采购单
    val requestMakeSure = "${BASE_URL}/superman/contract/purchase/record/PurchaseToFinancePay"
    //保存预算表
    val requestSaveBudgetTable = "${BASE_URL}/superman/order/saveOrderBudgetTable"
    //删除采购
    val requestDeletePurchaseRecord = "${BASE_URL}/superman/contract/purchase/record/delete"
    /**
     * Sits under "/superman/order/" and ends in updateTechInfoPrice. It is separate from the
     * finance tech-info endpoints, which live under "/superman/finance/".
     */
    val requestUpdateColorStrUnitPrice = "${BASE_URL}/superman/order/updateTechInfoPrice"
    //产品和缸号列表的所有单价列表和缸号列表
    val requestProductUnitPriceWithCustomer = "${BASE_URL}/superman/order/shipping/getShippingProductWhenSend"
    //安排出货调出货任务列表
    val requestArrangeOrderList = "${BASE_URL}/superman/arrangeOrder/getList"
    //删除安排任务
    val requestDeleteArrangeStore = "${BASE_URL}/superman/arrangeOrder/deleteTask"
    //撤回审核接口
    val requestWithdrawCheck = "${BASE_URL}/superman/arrangeOrder/roundBackReview"
    //安排出货任务详细接口
    val requestArrangeOrderDetail = "${BASE_URL}/superman/arrangeOrder/stockOrderCompare"
    //是否过审
    val requestPassExamine = "${BASE_URL}/superman/arrangeOrder/checkPassedOrNo"
    //是否可唯一客户
    val requestWhetherOnly = "${BASE_URL}/superman/order/getCustomerWhetherCanAdd"
    //禁用和启用系统
    val requestOpenCloseSystem = "${BASE_URL}/superman/company/updateCompanyWhetherClose"
    /**
     * Paired with requestOpenCloseSystem. Opening uses "updateCompanyWhetherOpen" and closing uses
     * "updateCompanyWhetherClose", so each direction has its own path. In a related case,
     * requestWhetherOnly and requestWhetherCanAdd hold the identical path
     * "/superman/order/getCustomerWhetherCanAdd".
     */
    val requestOpenSystem = "${BASE_URL}/superman/company/updateCompanyWhetherOpen"
    //获取总的编辑任务请求
    val requestTotalOrderNo = "${BASE_URL}/superman/orderContract/getOrderContractNo"

    //总的查询请求
    val requestTotalOrderList = "${BASE_URL}/superman/orderContract/getList"
    //产品库存的
    val requestProductStock = "${BASE_URL}/superman/orderContract/productStock"
    //删除
    val requestDeleteOrderContract = "${BASE_URL}/superman/orderContract/delete"
    //完结订单
    val requestFinishOrderContract = "${BASE_URL}/superman/orderContract/finish"
    //重新发单
    val requestSendAgainOrder = "${BASE_URL}/superman/orderContract/sendAgain"
    //取消编辑
    val requestCancelOrderTotal = "${BASE_URL}/superman/orderContract/cancel"
    //订单的筛选接口
    val requestFilterSaleFollowList = "${BASE_URL}/superman/orderContract/getOrderContractFilter"
    //根据不同客户业务员获取单据
    val requestOrderListByCustomerSaler = "${BASE_URL}/superman/orderContract/getOrderContract"
    //		获取正在上线的合同单
    val requestGetOrderContractOnLine = "${BASE_URL}/superman/orderContract/getOrderContractOnline"
    //		根据contractType、contractStatus获取总数请求
    val requestCountByTypeAndStatus = "${BASE_URL}/superman/orderContract/getCountByTypeAndStatus"
    //		分配客户时可否选择用户
    val requestWhetherCanAdd = "${BASE_URL}/superman/order/getCustomerWhetherCanAdd"
    //		报表:发货按照产品品名统计
    val requestReportSaleProduct = "${BASE_URL}/superman/report/statistic/getShippingStaticByMoney"
    //		报表:采购按照产品品名统计
    val requestReportPurchaseProduct = "${BASE_URL}/superman/report/statistic/getPurchaseStaticByProduct"
    //		报表:加工按照产品品名统计
    val requestReportProductProduct = "${BASE_URL}/superman/report/statistic/getReportFactoryByProduct"
    //		报表:退货按照产品品名统计
    val requestReportReturnProduct = "${BASE_URL}/superman/report/statistic/getRetStaticByMoney"
    //		报表:发货按照客户统计
    val requestReportSaleHost = "${BASE_URL}/superman/report/statistic/getShippingStaticByCustomer"
    //		报表:采购按照供应商统计
    val requestReportPurchaseHost = "${BASE_URL}/superman/report/statistic/getPurchaseStaticBySupplier"
    //		报表: 加工按照厂商统计
    val requestReportFactoryHost = "${BASE_URL}/superman/report/statistic/getReportFactoryByFactory"
    //报表:退货按照客户统计
    val requestReportCustomerReturn = "${BASE_URL}/superman/report/statistic/getRetStaticByCustomer"
    //  财务收入:按客户查询
    val requestFinanceStaticByCustomer = "${BASE_URL}/superman/report/finance/getFinanceStaticsByCustomer"
    //	  财务支出:按客户查询
    val requestFinanceRetStaticsByCustomer = "${BASE_URL}/superman/report/finance/getFinanceRetStaticsByCustomer"
    //	报表:发货按照业务员统计
    val requestReportSaleSale = "${BASE_URL}/superman/report/statistic/getShippingStaticBySale"
    //		收入:按照业务员查询
    val requestFinanceStaticsBySale = "${BASE_URL}/superman/report/finance/getFinanceStaticsBySale"
    //		查询供缩率
    val requestReportSupplierShrinkage = "${BASE_URL}/superman/report/statistic/getReportSupplierShrinkage"
    // 	  查询加工缩率
    val requestReportFactoryShrinkage = "${BASE_URL}/superman/report/statistic/getReportFactoryShrinkage"
    //		加工:按照跟单员统计
    val requestReportFollow = "${BASE_URL}/superman/report/statistic/getReportFactoryByFollower"
    //		 采购单报表进度前端接口
    val requestPurchaseReport = "${BASE_URL}/superman/report/statistic/getReportPurchaseList"
    //		加工采购单报表接口
    val requestProductFactoryReport = "${BASE_URL}/superman/report/statistic/getReportFactoryList"
    //		获取进行中的活动列表
    val requestGetActiveList = "${BASE_URL}/superman/active/getList"
    //		收入:按产品查询
    val requestFinanceStaticByProduct = "${BASE_URL}/superman/report/finance/getFinanceStaticsByProduct"
    //		支出:按产品查询
    val requestFinanceGetStaticsByProduct = "${BASE_URL}/superman/report/finance/getFinanceRetStaticsByProduct"
    //		存储和厂商里面存储品菜单根据合同单号查询库存
    val requestStoreByContract = "${BASE_URL}/superman/my/stock/getByContractNo"
    //  存储和厂商里面查询缸号事的根据合同单号查询库存
    val requestStoreProductListByContract = "${BASE_URL}/superman/my/stock/more/getByContractNo"
    //  加工厂存储界面根据合同去查询需要额customerId/contractNo
    val requestFactoryByContract = "${BASE_URL}/superman/factory/stock/getListByContractNo"
    //  加工厂产品界面纸箱和颜色的接口getMoreByContractNo
    val requestFactoryProductListByContract = "${BASE_URL}/superman/factory/stock/getMoreByContractNo"
    //  分配付款、收款:客户列表
    val requestCustomerStatistic = "${BASE_URL}/superman/finance/getCustomerStatistic"
    //	 供应商流水:供应商列表
    val requestSupplierStatistic = "${BASE_URL}/superman/finance/getSupplierStatistic"
    //  厂商流水:厂商列表
    val requestFactoryStatistic = "${BASE_URL}/superman/finance/getFactoryStatistic"
    //客户归档
    val requestUpdateArchive = "${BASE_URL}/superman/customer/updateArchive"
    /**
     * Sits under "/superman/customer/" and ends in sendBillsToCustomers. Like the other customer
     * endpoints, it is fixed at first access of the object.
     */
    val requestShowReceiveNoPushMsg = "${BASE_URL}/superman/customer/sendBillsToCustomers"
    //发微信报价的接口
    val requestNotifyWechat = "${BASE_URL}/superman/quotation/sendQuotationByWx"
    /**
     * A lookup under "/superman/sample/" by product number. The number is not in the URL, since
     * the path ends at getByProductNo.
     */
    val requestWhetherHaveProductNo = "${BASE_URL}/superman/sample/getByProductNo"
    //		合同管理跟单管理超期单统计
    val requestOverdueOrderNumber = "${BASE_URL}/superman/orderContract/getCountOverSubTime"
    //		合同管理跟单管理超期单列表
    val requestOverDueOrderList = "${BASE_URL}/superman/orderContract/getByOverSubTime"
    //		获取logo
    val requestCompanyLogo = "${BASE_URL}/superman/company/getCompanyLogo"
    //		存量管理列表
    val requestStoreLogList = "${BASE_URL}/superman/my/stock/log/getList"
    //		存量设置样品
    val requestStoreAsSample = "${BASE_URL}/superman/my/stock/getMyStockToSample"
    //		存量详情日志
    val requestLogDetail = "${BASE_URL}/superman/my/stock/log/getDetail"
    //		根据图片进行搜索
    val requestSearchByPic = "${BASE_URL}/superman/search/searchByPicSearch"
    //		保存进度
    val requestSaveQuotationProcess = "$BASE_URL/superman/quotation/process/save"
    //		查看进度
    val requestFollowUpDetail = "$BASE_URL/superman/quotation/process/getById"
    //		根据报价单查询进度列表
    val requestFollowUpList = "$BASE_URL/superman/quotation/process/getList"
    //		删除进度
    val requestDeleteProcess = "$BASE_URL/superman/quotation/process/deleteById"
    //		样品管理库存列表
    val requestSampleStockList = "$BASE_URL/superman/my/stock/getSampleMyStockList"
    //		预警设置
    val requestEditStoreWarning = "$BASE_URL/superman/my/stock/warn/save"
    /**
     * One of the stock-warning endpoints under "/superman/my/stock/warn/". This one adds "list/"
     * before "save", while requestEditStoreWarning above saves straight at "warn/save".
     */
    val requestSaveStoreWarning = "$BASE_URL/superman/my/stock/warn/list/save"
    /**
     * Deletes under the same warning prefix.
     */
    val requestDeleteStoreWarning = "$BASE_URL/superman/my/stock/warn/delete"
    /**
     * Lists under the same warning prefix. Together with the save and delete entries it covers the
     * warning settings.
     */
    val requestStockWarningList = "$BASE_URL/superman/my/stock/warn/getList"
    //		批量编辑查询无产品的数据接口
    val requestStoreWithVat = "$BASE_URL/superman/my/stock/more/getWhenBatchUpdate"
    //		批量编辑
    val requestBatchEdit = "$BASE_URL/superman/my/stock/more/batchUpdateMyStock"
    //		加工终端,查看当前的用户自定义了那些工序类型
    val requestCustomOrderType = "$BASE_URL/superman/orderContract/getCustomizeOrderTypeByCompanyId"
    //		增加额外的加工工序
    val requestSaveCustomOrderType = "$BASE_URL/superman/orderContract/saveCustomizeOrderType"
    //		删除额外自定义的工序
    val requestDeleteCustomOrderType = "$BASE_URL/superman/orderContract/deleteCustomizeOrderType"
    //		获取加工终端的加工工序
    val requestGetProcessByContract = "$BASE_URL/superman/orderContract/getProcessByContract"
    //		加工终端进行加工
    val requestSaveProcessOtherOrder = "$BASE_URL/superman/orderContract/saveProcessByContract"
    //		查看已经录入的工序
    val requestOtherOrderProcessDetail = "$BASE_URL/superman/orderContract/getProcessById"
    //		提交修改为加工中
    val requestEditOrderStatus = "$BASE_URL/superman/orderContract/updateStatus"
    //		实现一个列表，用户自定义不同的列表名字
    val requestCustomerManagerList = "$BASE_URL/superman/customer/getListForCustomerManagementPage"
    //		制单进去新增订单的时候，判断是否选择了今天之前的工序
    val requestWhetherCustomProcess = "$BASE_URL/superman/order/getOrderWhetherCustomize"
    //		财务主体列表
    val requestDepartmentList = "$BASE_URL/superman/finance/getFinanceDepartmentList"
    //		新增、编辑财务主体
    val requestAddEditDepartment = "$BASE_URL/superman/finance/saveFinanceDepartment"
    //		发货界面的随机查码接口
    val requestRandomVat = "$BASE_URL/superman/order/shipping/randomVatNo"
    //		删除发货订单
    val requestVoidOrder = "$BASE_URL/superman/finance/deleteFinanceOrderSale"
    //		删除财务主体
    val requestDeleteDepartment = "$BASE_URL/superman/finance/department/delete"
    //		新增、编辑个人标签
    val requestSaveLabel = "${BASE_URL}/superman/companyLabel/save"
    //		获取个人标签列表
    val requestGetLabel = "${BASE_URL}/superman/companyLabel/getByUser"
    //更新库存图片
    val requestUpdateStockImages = "${BASE_URL}/superman/orderContract/updateStockImage"
    //		完成交付
    val requestDeliveryFinish = "${BASE_URL}/superman/order/shipping/deliveryFinish"
    //		任务进行中再次打印码单
    val requestRandomVatNo = "${BASE_URL}/superman/order/shipping/randomVatNo"
    //		列表中的批量入库
    val requestBatchWarehousing = "${BASE_URL}/superman/myStock/batchMyStockSave"
    //		获取订单的采购列表
    val requestDistributePurchaseList = "$BASE_URL/superman/orderContract/getPurchaseListForOrder"
    //		根据合同保存材料
    val requestSaveProductMaterial = "$BASE_URL/superman/order/saveMaterialByContract"
    //		新增合同时加工工序批量生成
    val requestProcessWithBase = "$BASE_URL/superman/order/saveTechBySample"
    //		删除baseToken
    val requestExiteBaseToken = "$BASE_URL/superman/user/delete/baseToken"
    //		加工厂列表里面查询缸号的接口
    val requestStoreProductColors = "$BASE_URL/superman/my/stock/getByProductAndColorPrint"
    //		发货加色中选择原料查看加工厂还有那些样板又缸号信息的接口
    val requestFactoryStockByProduct = "$BASE_URL/superman/factory/stock/getByProduct"
    //		加工厂选择原料信息
    val requestStoreProductColorsFactory = "$BASE_URL/superman/factory/stock/getFactoryStockProductByFactoryId"
    //		选择加工工序获取大类的信息
    val requestGetKindFromProduct = "$BASE_URL/superman/my/stock/getKindByProduct"
    //		报表中心三张表的列表和进行中各种表的列表的请求
    val requestProductStatisticsList = "$BASE_URL/superman/report/getProductStatisticsList"
    //		报表中心三张表点进去的三张表的接口
    val requestProductStatisticsReport = "$BASE_URL/superman/report/getProductColorPrintStatistics"
    //		采购报表的采购列表的接口
    val requestPurchaseStatisticsList = "$BASE_URL/superman/report/getPurchaseStatisticsList"
    //报表中心四张表点进去的四张表的接口
    val requestPurchaseColorPrintStatistics = "$BASE_URL/superman/report/getPurchaseColorPrintStatistics"
    //		报表中心加工退货列表的接口
    val requestRetProductStatisticsList = "$BASE_URL/superman/report/getRetProductStatisticsList"
    //		报表中心加工退货列表的详情的接口
    val requestRetProductColorPrintStatistics = "$BASE_URL/superman/report/getRetProductColorPrintStatistics"
    //		进入存储大类后查看与本计成品相关的存储库存
    val requestStoreFactoryStock = "$BASE_URL/superman/distribution/getStockToSample"
    //		分配取底对应颜色的缸号查询
    val requestStoreFactoryColorPrintNoStock = "$BASE_URL/superman/distribution/distributionStockColorPrint"
    //		转场报价分配获取当前的存储管理的对应信息
    val requestTransferStoreVatList = "$BASE_URL/superman/distribution/getMyStockMoreHaveSea"
    //查看加工厂已入库的缸号
    val requestFactoryProductNumber = "$BASE_URL/superman/factory/stock/log/getFactoryStockFactoryMainDetail"
    //查看加工厂已入库的缸号，进行分页
    val requestFactoryProductNumberBreakPage = "$BASE_URL/superman/factory/stock/log/getFactoryStockFactoryMainDetailPage"
    //转场报价调拨保存
    val requestSaveTransfer = "$BASE_URL/superman/distribution/orderSave"
    //转场调拨列表
    val requestTransferList = "$BASE_URL/superman/distribution/getOrderList"
    //转场调拨详情/distribution/getById
    val requestTransferOrderDetail = "$BASE_URL/superman/distribution/getById"
    //转场获取当前操作人员
    val requestTransferOperatorList = "$BASE_URL/superman/distribution/getOperator"
    //重新发单
    val requestReOrder = "$BASE_URL/superman/order/resendOrder"
    //		查询财务主体
    val requestFinanceAccountCompanyList = "$BASE_URL/superman/finance/account/company/getList"
    /**
     * Saves under "/superman/finance/account/company/", the prefix shared with
     * requestFinanceAccountCompanyList just above it.
     */
    val requestSaveFinanceCompanyAccount = "$BASE_URL/superman/finance/account/company/save"
    //		获取新增、编辑账号的列表
    val requestGetFinanceAccountList = "$BASE_URL/superman/finance/getFinanceAccountList"
    //		新增合同时分配财务主体编辑
    val requestDistributeAccount = "$BASE_URL/superman/finance/account/toCompany"
    //		删除账户
    val requestDeleteAccount = "$BASE_URL/superman/finance/deleteAccountById"
    //		账户查询
    val requestAccountRecordList = "$BASE_URL/superman/finance/account/journal/getList"
    //账户期初金额的编辑操作时候的处理
    val requestUpdateAccountStartPrice  = "$BASE_URL/superman/finance/account/updateInitReceivable"
    //		调账与转账
    val requestFinanceAccountTransfer = "$BASE_URL/superman/finance/account/transfer"
    //		样板管理的时候里面只是上传了颜色
    val requestSampleAddColor = "$BASE_URL/superman/sample/saveOnlyPic"
    //		获取运输方式
    val requestShipmentType = "$BASE_URL/superman/order/shippingMethodGetByCompanyId"
    /**
     * Saves a shipping method at "/superman/order/shippingMethodSave", next to
     * requestShipmentType, which reads at "shippingMethodGetByCompanyId".
     */
    val requestSaveShipmentType = "$BASE_URL/superman/order/shippingMethodSave"
    /**
     * Its path, "shippingDeleteById", drops the "Method" part the two neighbouring paths carry.
     * Use the string exactly as written.
     */
    val requestDeleteShipmentType = "$BASE_URL/superman/order/shippingDeleteById"
    ////////////////////////////////////店铺信息 begin////////////////////////////////////////////
    //		店铺列表
    val requestStoresList = "$BASE_URL/supermanmall/shopMain/findPage"
    //		店铺列表新增
    val requestSaveStore = "$BASE_URL/supermanmall/shopMain/save"
    //		店铺列表编辑
    val requestEidtStore = "$BASE_URL/supermanmall/shopMain/update"
    //		店铺列表删除
    val requestDeleteStoreMainById = "$BASE_URL/supermanmall/shopMain/deleteById"
    //		新增商家
    val requestSaveMerchants = "$BASE_URL/supermanmall/buinessShop/save"
    //		编辑商家
    val requestUpdateMerchants = "$BASE_URL/supermanmall/buinessShop/update"
    //		商家列表
    val requestMerchantsList = "$BASE_URL/supermanmall/buinessShop/findPage"
    //		商家详情
    val requestMerchantsDetail = "$BASE_URL/supermanmall/buinessShop/findById"
    //		删除商家
    val requestDeleteMerchant = "$BASE_URL/supermanmall/buinessShop/deleteByIds"
    //		商家地址列表
    val requestShopAddressList = "$BASE_URL/supermanmall/buinessShopAddress/findPage"
    //		新增商家地址
    val requestSaveAddress = "$BASE_URL/supermanmall/buinessShopAddress/save"
    //		编辑商家地址
    val requestUpdateAddress = "$BASE_URL/supermanmall/buinessShopAddress/update"
    //		商家地址详情
    val requestAddressDetail = "$BASE_URL/supermanmall/buinessShopAddress/findById"
    //		商家地址删除
    val requestDeleteAddress = "$BASE_URL/supermanmall/buinessShopAddress/deleteByIds"
    //		商城订单列表
    val requestMallOrderList = "$BASE_URL/supermanmall/omsOrder/findPage"
    //		发货以后的订单列表
    val requestMallOrderList2 = "$BASE_URL/supermanmall/omsOrder/findPage2"
    //		商城订单详情
    val requestMallOrderDetail = "$BASE_URL/supermanmall/omsOrder/findById"
    //		商城订单发货
    val requestUpdateMallOrder = "$BASE_URL/supermanmall/omsOrder/update"
    //		商家订单的金额总额
    val requestMallOrderTotal = "$BASE_URL/supermanmall/omsOrder/findPageTotal"
    //		创建店铺时新增样板列表
    val requestStoresAddSample = "$BASE_URL/supermanmall/pmsSample/findPage2"
    //		绑定商铺
    val requestBindShopMain = "$BASE_URL/supermanmall/sample/bindShopMain"
    /**
     * Paired with requestBindShopMain under "/supermanmall/sample/". The other mall sample
     * endpoints use "/supermanmall/pmsSample/" instead.
     */
    val requestUnBindShopMain = "$BASE_URL/supermanmall/sample/unBindShopMain"
    //		商铺类别
    val requestMallSampleTypeList = "$BASE_URL/supermanmall/pmsSample/findSampleType"
    //		店铺详情/supermanmall/shopMain/findById
    val requestStoresDetail = "${BASE_URL}/supermanmall/shopMain/findById"
    //		样板列表
    val requestSampleProductList = "${BASE_URL}/supermanmall/pmsSample/findPage"
    //		模板列表
    val requestSampleTemplateList = "$BASE_URL/superman/sample/template/getList"
    //		新增模板
    val requestSaveSampleTemplate = "$BASE_URL/superman/sample/template/save"
    //		删除模板
    val requestDeleteSampleTemplate = "$BASE_URL/superman/sample/template/deleteById"
    //		模板详情
    val requestDeleteSampleTemplateDetail = "$BASE_URL/superman/sample/template/getById"
    //		接受修改地址
    val requestAcceptUpdateAddress = "$BASE_URL/supermanmall/omsOrder/updateAddress/accept"
    ////////////////////////////////////店铺信息 end////////////////////////////////////////////
    ////////////////////////////////////ocr识别 begin////////////////////////////////////////////
    val requestOCRPositive = "$BASE_URL/supermanmall/ocr/ocrICard/1"
    /**
     * The trailing number is a path segment, not a query parameter. The segment before it is
     * spelled differently from the entry above it, so each string must be used exactly as written.
     */
    val requestOCRReverse = "$BASE_URL/supermanmall/ocr/ocrIdCard/2"
    /**
     * Ends at "passport" with no trailing number, unlike the two entries above.
     */
    val requestOCRPassport = "$BASE_URL/supermanmall/ocr/passport"
    ////////////////////////////////////ocr识别 end////////////////////////////////////////////

    ////////////////////////////////////缴税 begin////////////////////////////////////////////
    //		地址
    val requestBusinessAddress = "$BASE_URL/supermanmall/pay/syx/city.json"
    //		发送验证码
    val requestBusniessValidation = "$BASE_URL/supermanmall/pay/declare/sendNoteCode"
    //接口地址 /supermanmall/pay/declare/save
    val requestSavePayDeclare = "$BASE_URL/supermanmall/pay/declare/save"
    //接口地址 /supermanmall/pay/fileUpload
    val requestUploadFile = "$BASE_URL/supermanmall/pay/fileUpload"
    //接口地址 /supermanmall/pay/fileDownload
    val requestDownloadFile = "$BASE_URL/supermanmall/pay/fileDownload"
    //接口地址 /supermanmall/pay/file?path=
    val requestGetFile = "$BASE_URL/supermanmall/pay/file?path="
    //		获取最新的报税记录详情
    val requestDeclareDetail = "$BASE_URL/supermanmall/pay/declare/getLastRecordByCompanyId"
    //		根据ID获取报税记录详情
    val requestDeclareDetailByID = "${BASE_URL}/supermanmall/pay/declare/findById"
    //			发货订单添加物流
    val requestOMSDelivery = "${BASE_URL}/supermanmall/omsOrder/delivery"
    //		钱包首页接口
    val requestWalletHome = "$BASE_URL/supermanmall/pay/merchant/getTotal"
    //		设置提现码
    val requestSetPassword = "$BASE_URL/supermanmall/pay/declare/withdraw/updateWithdrawPassword"
    //		银行卡列表
    val requestBankCardList = "$BASE_URL/supermanmall/pay/BankCardWithdraw/findPage"
    /**
     * Like requestBusinessAddress, it fetches a ".json" path under "/supermanmall/pay/syx/" from
     * the same BASE_URL rather than from a separate static host.
     */
    val requestBankCardLogo = "$BASE_URL/supermanmall/pay/syx/bank.json"
    /**
     * Saves under "/supermanmall/pay/declare/withdraw/". Reading and deleting bank cards use a
     * different prefix, "/supermanmall/pay/BankCardWithdraw/".
     */
    val requestSaveBankCard = "$BASE_URL/supermanmall/pay/declare/withdraw/saveBankCard"
    //		短信验证码
    val requestCode = "$BASE_URL/supermanmall/system/sendNoteCode"
    //		提现记录
    val requestRecordList = "$BASE_URL/supermanmall/pay/declare/withdraw/findPage"
    //		提现记录详情
    val requestRecordDetail = "$BASE_URL/supermanmall/pay/declare/withdraw/findById"
    //    分配样板分享
    val requestShareBatch = "${BASE_URL}/superman/sample/share/save"
    //    按时间排序
    val requestSampleSortByTime = "${BASE_URL}/superman/sample/sortImageByTime"
    //按颜色排序
    val requestSampleSortByColor = "${BASE_URL}/superman/sample/sortImage"
    //查询银行卡
    val requestBankCardDetail = "${BASE_URL}/supermanmall/pay/BankCardWithdraw/findById"
    //删除银行卡
    val requestDeleteBankCard = "${BASE_URL}/supermanmall/pay/BankCardWithdraw/deleteById"
    //商家提现
    val requestWithdrawal = "${BASE_URL}/supermanmall/pay/declare/withdraw"
    //		获取提现比例
    val requestWithdrawalOther = "${BASE_URL}/supermanmall/pay/declare/withdraw/getWithdrawRate"
    //		获取最后选择的银行信息
    val requestBankCardLast = "${BASE_URL}/supermanmall/pay/pay/BankCardWithdraw/getLastSelect"
    ////////////////////////////////////提货单物流信息 begin////////////////////////////////////////////
//		编辑收货地址
    val requestEditDeliverTaskAddress = "$BASE_URL/superman/order/updateShippingCustomer"
    //	编辑缓存
    val requestSaveSystemDefault = "${BASE_URL}/superman/sys/cache/save"
    //	获取缓存
    val requestGetSystemDefault = "${BASE_URL}/superman/sys/cache/get"
//		获取示例list

    val requestSystemDefaultKey = "${BASE_URL}/superman/sys/cache/exampleListGet"

    //		商城订单数量统计
    val requestMallOrderNum = "$BASE_URL/supermanmall/omsOrder/getOmsOrderCountTotal"
    //		隐藏订单
    val requestOrderHidden = "${BASE_URL}/superman/orderContract/updateListShow"
    //		查询码单大类产品
    val requestCheckVatNo = "${BASE_URL}/superman/my/stock/more/getVatNoByVatNoIn"
    ////////////////////////////////////提货单物流信息 end////////////////////////////////////////////

    //		查询码单大类产品颜色
    val requestProductVat = "${BASE_URL}/superman/my/stock/more/findWarehouse"
    //		隐藏供应商
    val requestUpdateSupplierArchive = "${BASE_URL}/superman/supplier/updateListShow"

    //		查询存货列表
    val requestVatFindPage = "${BASE_URL}/superman/my/stock/more/findPage2"

    //		查询存量统计合计
    val requestVatFindPageTotal = "${BASE_URL}/superman/my/stock/stockGetTotal"
    //批量入库的列表
    val requestBatchSea = "$BASE_URL/superman/shipping/getOrderProcessTableViewByOrderId"

}
