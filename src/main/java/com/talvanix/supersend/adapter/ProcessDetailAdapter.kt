/*
 * Binds a list of process records into RecyclerView rows: one body row per record, then one footer
 * row at the end. For each body row, onBindViewHolder builds a title from the record's code and
 * colours a status dot. It also fills a nested message list and up to four photos. For records
 * with code P099 it adds a problem-feedback list and up to three problem photos. getItemCount and
 * getItemViewType together put the footer at index mList.size, and onCreateViewHolder inflates the
 * matching layout. The two click listeners must be set before rows bind, because binding only
 * attaches a listener that is already present.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.home.ShowIvActivity
import com.talvanix.supersend.activity.view.minetask.XXXDetailDetailActivity
import com.talvanix.supersend.bean.processDetail
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.DateUtil
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import com.talvanix.uperfollower.util.processUtil

/**
 * The context is used for inflating, Glide loads and starting activities, and the list may be
 * null. unit is only forwarded to the detail screen, techType chooses the colour-number label in
 * problem rows, and e controls the first row's top spacer.
 */
class ProcessDetailAdapter(c: Context, list: List<processDetail>?,ll_msg_layout: LinearLayout,ivProblemRecord:ImageView,tvSend:TextView,etMsg:EditText,unit:String,techType:String,e:Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

     /**
      * A row's type is TYPE_FOOT when its position equals mList.size; every other position is
      * TYPE_BODY.
      */
     private val TYPE_FOOT = 1
     private var TYPE_BODY = 0
     private val context: Context = c
     private val mList:List<processDetail>? = list
     private var unit:String = unit
     private val techType:String = techType
     /**
      * When false, only the row at position 0 shows its top line and top margin. When true, they
      * are hidden on every row.
      */
     private val editOrLook = e
     var msgLayout:LinearLayout = ll_msg_layout
     var problemRecordLayout:ImageView = ivProblemRecord
     var tvSendMSG:TextView = tvSend
     var etMSGContent:EditText = etMsg
     private var mOnItemClickLitener: ProcessDetailAdapter.OnItemClickLitener? = null
     private var mOnItemClickMoreMsgLitener: ProcessDetailAdapter.OnItemClickMoreMsgLitener? = null
     /**
      * Holds the labelled lines of the most recent P099 row being bound. The field is reassigned
      * to a new list on each such bind, so adapters made for earlier rows keep the list they were
      * given.
      */
     private var feedbackList:MutableList<String> = ArrayList()

     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
       // getItemCount already returns 0 for a null or empty list, so this only guards a direct
       // call.
       if(mList == null || mList.size == 0){
            return
       }
        val isFooter = holder is ProcessDetailAdapter.FootHolder
        // Only body holders are filled. A footer holder gets nothing here and keeps its inflated
        // layout.
        if(holder is MyViewHolder) {
            // The user is read from the local database on every bind. Its two visibility flags
            // together gate both the right arrow and the detail tap below.
            var user = UserDbService.getInstance(context).user

            if (!editOrLook && position == 0) {
                holder.tvTopLine!!.visibility = View.VISIBLE
                holder.tvMarginTop!!.visibility = View.VISIBLE
            } else {
                holder.tvTopLine!!.visibility = View.GONE
                holder.tvMarginTop!!.visibility = View.GONE
            }

            // The base name comes from the record code. C010, F011 and W012 replace it with the
            // record's own name, while P002, P005 and P102 add to it. Any other code keeps the
            // base name.
            var processName = processUtil.getProceNameWithNo(mList[position].no)
            when (mList[position].no) {
                "C010" -> {
                    processName = mList[position].name
                }
                "P002"->{
                    // The append happens only when vatNumber is non-null. For example, vatNumber
                    // 12 yields the base name, a full-width colon, 12 and a unit character. A null
                    // vatNumber leaves the name unchanged.
                    processName+= if(mList[position].vatNumber !=null)"："+mList[position].vatNumber+"缸" else ""
                }
                "P005"->{
                    processName+= if(mList[position].vatNumber !=null)"："+mList[position].vatNumber+"缸" else ""
                }
                "P102"->{
                    // The title is appended with a trailing colon, then the remark; each part is
                    // skipped when isNotNull rejects it. With only a remark, the result is the
                    // base name directly followed by the remark.
                    if(isNotNull(mList[position].title)){
                        processName+=mList[position].title+"："
                    }
                    if(isNotNull(mList[position].remark)){
                        processName+=mList[position].remark
                    }
                }
                "F011" -> {
                    processName = mList[position].name
                }
                "W012" -> {
                    processName = mList[position].name
                }
            }
            holder.tvName!!.text = processName

            // The operator label and two spaces come first, then the formatted createTime. If both
            // are absent, the time text stays empty.
            var time =  ""
            if(isNotNull(mList[position].operatorName)){
                time= "操作人："+mList[position].operatorName+"  "
            }
            if (isNotNull(mList[position].createTime)) {
                time+= DateUtil.timeStamp2Date(mList[position].createTime)
            }
            if(holder.tvTime!=null){
                holder.tvTime!!.text = time
            }

            // P005 gets the red dot, P099 the yellow one and every other code the green one.
            if (mList[position].no == "P005") {
                Glide.with(context).load(R.drawable.img_ellipse_red).into(holder.ivEllipse!!)
            } else if (mList[position].no == "P099") {
                Glide.with(context).load(R.drawable.img_ellipse_yellow).into(holder.ivEllipse!!)
            } else {
                Glide.with(context).load(R.drawable.img_ellipse_green).into(holder.ivEllipse!!)
            }


            // The message block is visible only when messageList is non-null and has at least one
            // entry.
            if(mList[position].messageList !=null && mList[position].messageList.size!=0){
                holder.lleaveMsgLayout?.visibility = View.VISIBLE
            }else{
                holder.lleaveMsgLayout?.visibility = View.GONE
            }

            // The nested list is prevented from taking focus in touch mode. Each bind gives it a
            // fresh layout manager and adapter, so a recycled holder never shows another record's
            // messages.
            holder.rvLeaveMsg?.isFocusableInTouchMode = false
            holder.rvLeaveMsg?.requestFocus()
            holder.rvLeaveMsg?.layoutManager = NoScrollLinearLayoutManager(context)
            holder.rvLeaveMsg?.adapter = LeaveMsgAdapter(context,mList[position].messageList)
            // The "more" label appears only with more than one message. The count it shows is the
            // record's messageCount, not the list size.
            if (mList[position].messageList != null && mList[position].messageList.size > 1) {
                holder.tvMoreMsg!!.visibility = View.VISIBLE
                holder.tvMoreMsg!!.text = "更多" + mList[position].messageCount + "条消息"
            } else {
                holder.tvMoreMsg!!.visibility = View.GONE
            }
            // layoutPosition is read when the tap happens, so the position passed out reflects any
            // moves since the row was bound.
            if (mOnItemClickLitener != null) {
                holder.ivMore?.setOnClickListener(View.OnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickLitener!!.onItemClick(holder.ivMore!!, pos)
                })
            }

            if (mOnItemClickMoreMsgLitener != null) {
                holder.tvMoreMsg?.setOnClickListener(View.OnClickListener {
                    val pos = holder.layoutPosition
                    mOnItemClickMoreMsgLitener!!.onItemMoreMsgClick(holder.tvMoreMsg!!, pos)
                })
            }
            // The right arrow is shown only when both visibility rights are true. P099 rows hide
            // it again further down.
            if (user.rightSupplierVisible&&user.rightFactoryVisible) {
                holder.ivMoreRight?.visibility = View.VISIBLE
            } else {
                holder.ivMoreRight?.visibility = View.GONE
            }

            // The tap uses the position captured at bind time. It does nothing unless the user
            // holds both rights; P099 rows remove this listener entirely.
            holder.detailLayout?.setOnClickListener {
                if(user.rightSupplierVisible&&user.rightFactoryVisible){
                    lookDetail(mList[position].name,mList[position].processId,mList[position].no)
                }
            }
            // images is a comma-separated list of names. Glide loads each name with the
            // KeyInterface.qiniuyun prefix, but the viewer receives the bare name with flag "url".
            // At most four photos are shown and any later names are ignored.
            if (mList[position].images != null && mList[position].images.length > 0) {
                holder.imgLayout!!.visibility = View.VISIBLE
                val images = mList[position].images
                val list = images.split(",")
                Logger.d("processDetail","---图片："+list.toString())
                Glide.with(context).load(KeyInterface.qiniuyun + list[0]).into(holder.iv1!!)
                holder.iv1?.setOnClickListener {
                    val intent = Intent(context, ShowIvActivity::class.java)
                    intent.putExtra("flag", "url")
                    intent.putExtra("url", list[0])
                    context.startActivity(intent)
                }
                // For example, "a.jpg,b.jpg" fills iv1 and iv2, then hides iv3 and iv4. Clearing
                // their listeners stops a recycled row from opening an earlier record's photos.
                if (list.size > 1) {
                    holder.iv2?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + list[1]).into(holder.iv2!!)
                    holder.iv2?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", list[1])
                        context.startActivity(intent)
                    }
                } else {
                    holder.iv2?.visibility = View.GONE
                    holder.iv2?.setOnClickListener(null)
                }
                if (list.size > 2) {
                    holder.iv3?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + list[2]).into(holder.iv3!!)
                    holder.iv3?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", list[2])
                        context.startActivity(intent)
                    }
                } else {
                    holder.iv3?.visibility = View.GONE
                    holder.iv3?.setOnClickListener(null)
                }
                if (list.size > 3) {
                    holder.iv4?.visibility = View.VISIBLE
                    Glide.with(context).load(KeyInterface.qiniuyun + list[3]).into(holder.iv4!!)
                    holder.iv4?.setOnClickListener {
                        val intent = Intent(context, ShowIvActivity::class.java)
                        intent.putExtra("flag", "url")
                        intent.putExtra("url", list[3])
                        context.startActivity(intent)
                    }
                } else {
                    holder.iv4?.visibility = View.GONE
                    holder.iv4?.setOnClickListener(null)
                }
            } else {
                holder.imgLayout!!.visibility = View.GONE
            }



            // Problem rows drop the right arrow and the detail tap, then build labelled lines from
            // the record's problem object.
            if (mList[position].no == "P099") {

                holder.problemLayout?.visibility = View.VISIBLE
                // feedbackList is replaced by a new list on every P099 bind. The problem adapter
                // of this row gets that list.
                feedbackList = ArrayList()
                val problem = mList[position].problem
                holder.ivMoreRight?.visibility = View.GONE
                holder.detailLayout?.setOnClickListener(null)

                    // Each field is added only when it is non-null and non-empty, in this fixed
                    // order. An empty feedback list is still passed to the nested adapter.
                    if(problem.currentProgress!=null&& problem.currentProgress!=""){
                        feedbackList.add("当前进度："+problem.currentProgress)
                    }
                    if(problem.clothCar!=null&& problem.clothCar!=""){
                        feedbackList.add("布车号："+problem.clothCar)
                    }
                    // vatNo is also skipped when it holds the literal text "null".
                    if(problem.vatNo!=null&& problem.vatNo!=""&& problem.vatNo!="null"){
                        feedbackList.add("缸号："+problem.vatNo)
                    }
                    if(problem.colorPrintNo!=null&& problem.colorPrintNo!=""){
                        // A techType of "1" selects the colour-number label; any other value
                        // selects the base-colour/pattern label.
                        if(techType == "1"){
                            feedbackList.add("色号："+problem.colorPrintNo)
                        }else{
                            feedbackList.add("底色/花号："+problem.colorPrintNo)
                        }
                    }
                    // The width and widthRequire lists are paired by index up to the shorter
                    // length. For example, "150,160" with "cm,cm,x" gives size 2, then
                    // "150cm,160cm," and finally "150cm,160cm" after the last comma is trimmed.
                    if(mList[position].width!=null&& mList[position].width!=""&& mList[position].widthRequire!=null&& mList[position].widthRequire!=""){
                        val list1= mList[position].width.split(",")
                        val list2= mList[position].widthRequire.split(",")
                        val size= if(list1.size>list2.size)list2.size else list1.size
                        var content = ""
                        for( j in 0 until size){
                            content+= list1[j]+list2[j]+","
                        }
                        content = content.substring(0,content.length-1)
                        feedbackList.add("门幅："+content)
                    }
                    // The grams text is split on commas and joined back with commas. For example,
                    // "200,210" comes out as "200,210".
                    if(mList[position].grams!=null&& mList[position].grams!=""){
                        val list= mList[position].grams.split(",")
                        var content = ""
                        for( j in list){
                            content+= j+","
                        }
                        content = content.substring(0,content.length-1)
                        feedbackList.add("克重："+content)
                    }
                    if(problem.clothLevel!=null&& problem.clothLevel!=""){
                        feedbackList.add("布面等级："+problem.clothLevel)
                    }
                    // The defect text is split and rejoined the same way as grams.
                    if(problem.defect!=null&& problem.defect!=""){
                        val list= problem.defect.split(",")
                        var content = ""
                        for( j in list){
                            content+= j+","
                        }
                        content = content.substring(0,content.length-1)
                        feedbackList.add("布面瑕疵："+content)
                    }
                    if (problem.remark != null && problem.remark != "") {
                        feedbackList.add("问题备注：" + problem.remark)
                    }


                // Each bind gives the holder a new problem adapter over this row's own
                // feedbackList.
                if (holder.rvProblemFeedBack?.adapter == null) {
                    // The layout manager is set only while the holder has no adapter, so each
                    // holder creates one manager and reuses it on later binds.
                    holder.rvProblemFeedBack?.layoutManager = NoScrollLinearLayoutManager(context)
                }
                holder.rvProblemFeedBack?.adapter = ProbleanFeedBackProcessDetailAdapter(context, feedbackList)

                    // imgList is empty when images is null. The first-photo block shows only for a
                    // non-empty string, and the second and third photos depend on how many names
                    // the list holds.
                    val imgList = if (problem.images != null) problem.images.split(",") else listOf()
                    if (problem.images != null && problem.images.length > 0) {
                        holder.imgProblemLayout?.visibility = View.VISIBLE
                        Glide.with(context).load(KeyInterface.qiniuyun + imgList[0]).into(holder.ivProblemFeedBack1!!)
                        holder.ivProblemFeedBack1?.setOnClickListener {
                            lookImg(imgList[0])
                        }
                    } else {
                        holder.imgProblemLayout?.visibility = View.GONE
                        holder.ivProblemFeedBack1?.setOnClickListener(null)
                    }


                    // The second and third problem photos are shown only when enough names exist;
                    // otherwise they are hidden and their listeners cleared.
                    if (imgList.size > 1) {
                        holder.ivProblemFeedBack2?.visibility = View.VISIBLE
                        Glide.with(context).load(KeyInterface.qiniuyun + imgList[1]).into(holder.ivProblemFeedBack2!!)
                        holder.ivProblemFeedBack2?.setOnClickListener {
                            lookImg(imgList[1])
                        }
                    } else {
                        holder.ivProblemFeedBack2?.visibility = View.GONE
                        holder.ivProblemFeedBack2?.setOnClickListener(null)
                    }

                    if (imgList.size > 2) {
                        holder.ivProblemFeedBack3?.visibility = View.VISIBLE
                        Glide.with(context).load(KeyInterface.qiniuyun + imgList[2]).into(holder.ivProblemFeedBack3!!)
                        holder.ivProblemFeedBack3?.setOnClickListener {
                            lookImg(imgList[2])
                        }
                    } else {
                        holder.ivProblemFeedBack3?.visibility = View.GONE
                        holder.ivProblemFeedBack3?.setOnClickListener(null)
                    }

            } else {
                // A recycled holder may come from a P099 row, so this branch hides the problem
                // block and restores the arrow from the user's rights.
                holder.problemLayout?.visibility = View.GONE
                holder.ivMoreRight?.visibility = if (user.rightSupplierVisible&&user.rightFactoryVisible) View.VISIBLE else View.GONE

            }


        }

    }

    /**
     * The setter replaces any earlier listener. Rows that are already bound keep whatever they
     * attached at bind time.
     */
    fun setOnItemClickLitener(mOnItemClickLitener: ProcessDetailAdapter.OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickMoreMsgLitener(mOnItemClickMoreMsgLitener: ProcessDetailAdapter.OnItemClickMoreMsgLitener) {
        this.mOnItemClickMoreMsgLitener = mOnItemClickMoreMsgLitener
    }

    interface OnItemClickMoreMsgLitener {
        fun onItemMoreMsgClick(view: View, position: Int)
    }


    /**
     * One extra row is counted for the footer. For example, 3 records give 4 rows, and a null or
     * empty list gives 0.
     */
    override fun getItemCount(): Int {
       return if (mList == null || mList.size == 0) 0
        else mList.size + 1
    }

    /**
     * With 3 records, position 3 returns TYPE_FOOT and positions 0 to 2 return TYPE_BODY.
     */
    override fun getItemViewType(position: Int): Int {
        return if(mList !=null && position == mList.size)TYPE_FOOT else TYPE_BODY

    }

    /**
     * For a null or empty list, the body layout is always inflated, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  if(mList == null || mList.size == 0){
            val view=LayoutInflater.from(context).inflate(R.layout.item_rv_process_detail2, parent, false)
            MyViewHolder(view)
        }else{
            if (viewType == TYPE_BODY) {
                val view=LayoutInflater.from(context).inflate(R.layout.item_rv_process_detail2, parent, false)
                MyViewHolder(view)
            } else {
                val view=LayoutInflater.from(context).inflate(R.layout.item_process_detail_foot, parent, false)
                FootHolder(view)
            }
        }

    }

    /**
     * All child views are looked up once when the holder is created. Any id missing from the
     * layout leaves its field null.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvName: TextView? = null
        var tvTopLine: TextView? = null
        var tvMarginTop: TextView? = null
        var ivMore: ImageView? = null
        var tvTime: TextView? = null
        var ivEllipse:ImageView? = null
        var clickLayout:LinearLayout? = null
        var problemLayout:LinearLayout? = null
        var imgProblemLayout:LinearLayout? = null
        var detailLayout:RelativeLayout? = null
        var rvLeaveMsg: RecyclerView? = null
        var rvProblemFeedBack: RecyclerView? = null
        var ivProblemFeedBack1: ImageView? = null
        var ivProblemFeedBack2: ImageView? = null
        var ivProblemFeedBack3: ImageView? = null
        var tvMoreMsg:TextView?=null
        var iv1: ImageView? = null
        var iv2: ImageView? = null
        var iv3: ImageView? = null
        var iv4: ImageView? = null
        var ivMoreRight: ImageView? = null
        var lleaveMsgLayout:LinearLayout? = null
        var imgLayout: LinearLayout? = null

        init {
            tvName=view.findViewById(R.id.name)
            tvMarginTop =view.findViewById(R.id.tv_marge_top)
            tvTopLine =view.findViewById(R.id.tv_top_line)
            tvMoreMsg = view.findViewById(R.id.tv_more_leave_msg)
            clickLayout=view.findViewById(R.id.click_layout)
            problemLayout = view.findViewById(R.id.ll_problean_feedback)
            imgProblemLayout= view.findViewById(R.id.ll_problem_img)
            detailLayout = view.findViewById(R.id.rl_detail_layout)
            tvTime=view.findViewById(R.id.tv_time)
            ivMore=view.findViewById(R.id.iv_more)
            ivEllipse=view.findViewById(R.id.iv_ellipse)
            rvLeaveMsg = view.findViewById(R.id.rv_leave_msg)
            rvProblemFeedBack = view.findViewById(R.id.rv_probleam_feedback)
            ivProblemFeedBack1 = view.findViewById(R.id.iv_problem_feedback_1)
            ivProblemFeedBack2 = view.findViewById(R.id.iv_problem_feedback_2)
            ivProblemFeedBack3 = view.findViewById(R.id.iv_problem_feedback_3)
            iv1=view.findViewById(R.id.iv_1)
            iv2=view.findViewById(R.id.iv_2)
            iv3=view.findViewById(R.id.iv_3)
            iv4 = view.findViewById(R.id.iv_4)
            ivMoreRight = view.findViewById(R.id.iv_more_pd)
            lleaveMsgLayout = view.findViewById(R.id.leaveMsgLayout)
            imgLayout = view.findViewById(R.id.img_layout)

        }
    }

    /**
     * The footer's text view is looked up, but binding never writes to it.
     */
    class FootHolder(view:View) : RecyclerView.ViewHolder(view) {
        var tvFoot: TextView? = null

        init {
            tvFoot=view.findViewById(R.id.tv_foot)
        }
    }
    /**
     * The record name goes in under the key "XXX" and processId is sent as a string. The adapter's
     * unit and the record code are added as well.
     */
    private fun lookDetail(type:String, id:Long, no:String){
        val intent = Intent(context,XXXDetailDetailActivity::class.java)
        intent.putExtra("XXX",type)
        intent.putExtra("processId",""+id)
        intent.putExtra("unit",unit)
        intent.putExtra("no",no)
        context.startActivity(intent)
    }

    /**
     * The extras match the inline photo taps in body rows: flag "url" and the bare image name
     * without the KeyInterface.qiniuyun prefix.
     */
    private fun lookImg(url:String){
        val intent = Intent(context, ShowIvActivity::class.java)
        intent.putExtra("flag", "url")
        intent.putExtra("url", url)
        context.startActivity(intent)
    }



}
