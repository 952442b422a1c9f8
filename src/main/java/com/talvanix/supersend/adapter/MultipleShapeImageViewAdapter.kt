/*
 * Shows each colour/print image bean as one shaped picture with a caption. The constructor's type
 * argument chooses which bean field gives the caption, and the imageType argument chooses one of
 * three shaped views: circle, rectangle or pentagon. The primary constructor leaves both settings
 * empty, which gives no caption and a circle. A null list gives zero rows, and an optional
 * listener reports clicks by row position.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.talvanix.supersend.R
import com.talvanix.supersend.bean.ColorPrintImageListBean
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.Logger
import com.talvanix.supersend.viewcustom.CircleImage
import com.talvanix.supersend.viewcustom.PentagonImage
import com.talvanix.supersend.viewcustom.RectImage

class MultipleShapeImageViewAdapter(c: Context, private val mList: List<ColorPrintImageListBean>?) : RecyclerView.Adapter<MultipleShapeImageViewAdapter.MyViewHolder>() {

    private val context: Context = c
    private var mOnItemClickLitener: OnItemClickLitener? = null
    /**
     * Both settings are set only in the secondary constructor and never change afterwards, so
     * every row uses the same caption rule and the same shape.
     */
    private var materialType = ""
    private var imageShowType = ""

    constructor(c: Context, list: List<ColorPrintImageListBean>, type: String?, imageType: String?) : this(c, list) {
        // Null arguments become empty strings, so the when blocks below can compare the values
        // directly.
        this.materialType = type ?: ""
        this.imageShowType = imageType ?: ""
    }
    fun setOnItemClickLitener(mOnItemClickLitener: OnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        var deTitleStr = ""
        var bean = mList[position]
        //图片显示标题
        if (materialType != "") {
            // Type "1" is captioned only when grayColor is present: it shows grayNo, or 坯底：白坯 when
            // there is no grayNo. Type "2" shows backgroundColor. Type "3" lets printNo override
            // colorNo, so colorNo "C1" with printNo "P9" gives "P9". Any other type leaves the
            // caption empty.
            when (materialType) {
                "1" -> {
                    if (isNotNull(bean.grayColor)) {
                        deTitleStr = if (isNotNull(bean.grayNo)) {
                            bean.grayNo!!
                        } else {
                            "坯底：白坯"
                        }
                    }
                }
                "2" -> {
                    if (isNotNull(bean.backgroundColor)) {
                        deTitleStr = bean.backgroundColor!!
                    }
                }
                "3" -> {
                    if (isNotNull(bean.colorNo)) {
                        deTitleStr = bean.colorNo!!
                    }
                    if (isNotNull(bean.printNo)) {
                        deTitleStr = bean.printNo!!
                    }
                }
            }
        }
        Logger.d("test","imageShowType:"+imageShowType)
        // The numeric code and the Chinese shape name select the same view, and any other value,
        // including empty, falls through to the circle. Because imageShowType is the same for the
        // whole adapter, every bind makes the same view visible.
        when (imageShowType) {
            "2", "长方形" -> {
                holder.rectImage.visibility = View.VISIBLE
                holder.rectImage.setContent(deTitleStr)
                holder.rectImage.setImage(mList[position].image)
            }
            "3", "五边形" -> {
                holder.pentagonImage.visibility = View.VISIBLE
                holder.pentagonImage.setContent(deTitleStr)
                holder.pentagonImage.setImage(mList[position].image)
            }
            else -> {
                holder.circleImage.visibility = View.VISIBLE
                holder.circleImage.setContent(deTitleStr)
                holder.circleImage.setImage(mList[position].image)
            }
        }

        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.clickLayout?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The position is read at click time from the holder, so it follows the row's
                    // current place in the layout.
                    val pos = holder.layoutPosition
                    mOnItemClickLitener?.onItemClick(holder.clickLayout!!, pos)
                }
            })
        }
    }

    /**
     * A null list is treated as empty.
     */
    override fun getItemCount(): Int {
        return if (mList != null)
            mList.size
        else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder =
            MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rv_multiple_shape_imageview, parent, false))

    /**
     * Holds all three shaped views for each row; only the one chosen by imageShowType is made
     * visible during binding.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: RelativeLayout? = view.findViewById(R.id.item_click_layout) as RelativeLayout
        var circleImage = view.findViewById(R.id.circleImage) as CircleImage
        var rectImage = view.findViewById(R.id.rectImage) as RectImage
        var pentagonImage = view.findViewById(R.id.pentagonImage) as PentagonImage
    }

    interface OnItemClickLitener {
        fun onItemClick(view: View, position: Int)
    }
}
