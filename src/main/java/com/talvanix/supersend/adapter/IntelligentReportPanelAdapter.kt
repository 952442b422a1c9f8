/*
 * Feeds a scrollable grid panel whose top-left cell shows a title string, whose top row shows
 * header cells, whose left column shows side cells and whose body shows a two-dimensional table of
 * dataBean items. The panel asks for row and column counts and for a view type per cell.
 * getItemViewType picks one of four cell kinds from whether the row or column is zero.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the cell to one
 * binder per kind. Because row 0 and column 0 are reserved, the header, side and body binders
 * subtract one to index their lists, and a click listener set before binding receives taps on body
 * cells.
 */
package com.talvanix.supersend.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.kelin.scrollablepanel.library.PanelAdapter
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.intelligent_report.IntelligentReportActivity
import com.talvanix.supersend.bean.intelligent_report.dataBean
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.utils.SpanUtil

/**
 * The activity is kept only for its resources, which resolve the text colours.
 */
class IntelligentReportPanelAdapter(intelligentReportActivity: IntelligentReportActivity) : PanelAdapter() {

    /**
     * These codes are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. They must stay distinct, since a shared value would send a cell to the
     * wrong holder cast.
     */
    private val TITLE_TYPE = 4     /** TODO 文字类型*/
    private val ROW_TYPE = 1     /** TODO 日期行类型*/
    private var COLUME_TYPE = 0     /** TODO 房间类型*/
    private val DATA_TYPE = 2        /** TODO 表格内容类型 */

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Side cells for column 0 of rows 1 and up; its size plus one gives the row count. It is
     * filled by setColumeList.
     */
    private var rowList: List<dataBean> = ArrayList()  //* TODO 侧边栏*/
    /**
     * Header cells for row 0 of columns 1 and up; its size plus one gives the column count. It is
     * filled by setRowList.
     */
    private var columeList: List<dataBean> = ArrayList()      //* TODO 头部*/
    /**
     * Body cells indexed as [row - 1][column - 1]. Inner lists may be shorter than the header,
     * since setDataView skips cells past their end.
     */
    private var dataList: List<List<dataBean>> = ArrayList()      //* TODO 中间表格内容*/
    private var titleContent: String = ""  //* TODO 头部*/
    private var activity: IntelligentReportActivity = intelligentReportActivity//* TODO 上下文*/

    /**
     * Reports a tap on a body cell with the panel's row and column, which include the header
     * offset, so the tapped item is dataList[row - 1][column - 1].
     */
    interface OnItemClickListener {
        fun onItemClick(row: Int, column: Int, view: View, dataList: List<List<dataBean>>, rowList: List<dataBean>)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }


    private class RowViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var dateTextView = itemView.findViewById<TextView>(R.id.date)
        var rowLayout = itemView.findViewById<LinearLayout>(R.id.rowLayout)


    }

    /**
     * Example: five side cells give six panel rows, with row 0 being the header row.
     */
    override fun getRowCount(): Int {
        return rowList.size + 1
    }

    override fun getColumnCount(): Int {
        return columeList.size + 1
    }

    /**
     * Each type must reach the holder class that onCreateViewHolder built for the same type, or
     * the casts fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: Int, column: Int) {
        var type = getItemViewType(row, column)
        if (type == ROW_TYPE) {
            setRowView(column, holder as RowViewHolder)
        } else if (type == COLUME_TYPE) {
            setColumeView(row, holder as ColumeViewHolder)
        } else if (type == DATA_TYPE) {
            setDataView(row, column, holder as DataViewHolder)
        } else if (type == TITLE_TYPE) {
            setTitleView(row, column, holder as TitleViewHolder)
        } else {
            setDataView(row, column, holder as DataViewHolder)
        }

    }

    /**
     * * TODO 获取item类型
     */
    override fun getItemViewType(row: Int, column: Int): Int {
        // Example: (0,0) is the title cell, (3,0) a side cell, (0,2) a header cell and (3,2) a
        // body cell.
        if (column == 0 && row == 0) {
            return TITLE_TYPE
        }
        if (column == 0) {
            return COLUME_TYPE
        }
        return if (row == 0) {
            ROW_TYPE
        } else DATA_TYPE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == ROW_TYPE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_row_info, parent, false)
            return RowViewHolder(view)
        } else if (viewType == COLUME_TYPE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_colume_info, parent, false)
            return ColumeViewHolder(view)
        } else if (viewType == DATA_TYPE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_data_info, parent, false)
            return DataViewHolder(view)
        } else if (viewType == TITLE_TYPE) {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_title, parent, false)
            return TitleViewHolder(view)
        } else {
            var view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_data_info, parent, false)
            return DataViewHolder(view)
        }
    }

    /**
     * TODO 设置日期行model
     */
    private fun setRowView(pos: Int, viewHolder: RowViewHolder) {
        // Marks the holder as not recyclable, so it is not reused with another cell's width,
        // colours or click handler. The side and body binders make the same call.
        viewHolder.setIsRecyclable(false)
        // pos is the panel column, which is at least 1 here because column 0 of row 0 is the title
        // cell, so pos - 1 indexes the header list.
        var bean = columeList[pos - 1]
        if (bean != null) {
            if (pos > 0) {
                viewHolder.dateTextView.text = bean.content
                var layoutParams = viewHolder.rowLayout.layoutParams
                // The bean's width, converted with toInt(), becomes the cell's layout width, and
                // LayoutParams widths are in pixels.
                layoutParams.width = bean.width.toInt()
                viewHolder.rowLayout.layoutParams = layoutParams
                // A textColor or background value that matches no branch leaves whatever the
                // inflated layout set.
                when (bean.textColor) {
                    "y" -> viewHolder.dateTextView.setTextColor(activity.resources.getColor(R.color.cF7921B))
                    "blue" -> viewHolder.dateTextView.setTextColor(activity.resources.getColor(R.color.colorPrimary))
                    "default" -> viewHolder.dateTextView.setTextColor(activity.resources.getColor(R.color.text_gray_666666))
                }
                when (bean.background) {
                    "y" -> viewHolder.rowLayout.setBackgroundResource(R.drawable.bg_item_yellow)
                    "selected" -> viewHolder.rowLayout.setBackgroundResource(R.drawable.bg_item_select)
                    "default" -> viewHolder.rowLayout.setBackgroundResource(R.drawable.bg_item)
                }

            }
        }
    }

    private class ColumeViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var roomTypeTextView = view.findViewById<TextView>(R.id.room_type)
        var columeLayout = view.findViewById<LinearLayout>(R.id.columeLayout)
    }

    private class DataViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var nameTextView = view.findViewById<TextView>(R.id.guest_name)
        var dataLayout = view.findViewById<LinearLayout>(R.id.guest_layout)
    }

    private class TitleViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        var titleTextView = view.findViewById<TextView>(R.id.tvTitle)
    }

    /**
     * TODO 设置侧边栏model
     */
    private fun setColumeView(pos: Int, viewHolder: ColumeViewHolder) {
        viewHolder.setIsRecyclable(false)
        // pos is the panel row, at least 1 here, so pos - 1 indexes the side list, whose size set
        // the row count.
        var bean = rowList[pos - 1]
        if (bean != null) {
            if (pos > 0) {
                viewHolder.roomTypeTextView.text = bean.content
                // Side cells accept fewer style keys than header cells: there is no yellow
                // background and no blue text.
                when (bean.background) {
                    "selected" -> viewHolder.columeLayout.setBackgroundResource(R.drawable.bg_item_select)
                    "default" -> viewHolder.columeLayout.setBackgroundResource(R.drawable.bg_item)
                }
                when (bean.textColor) {
                    "y" -> viewHolder.roomTypeTextView.setTextColor(activity.resources.getColor(R.color.cF7921B))
                    "default" -> viewHolder.roomTypeTextView.setTextColor(activity.resources.getColor(R.color.text_gray_666666))
                }
            }
        }
    }

    /**
     * TODO 设置数据model
     */
    private fun setDataView(row: Int, column: Int, viewHolder: DataViewHolder) {
        viewHolder.setIsRecyclable(false)
        var pos_i = row - 1
        // Cells past the end of dataList or of their row return before binding, keeping the
        // inflated look and getting no click handler. For example, with five side rows but three
        // data rows, panel rows 4 and 5 stay blank.
        if (pos_i >= dataList.size) return
        var pos_j = column - 1
        if (pos_j >= dataList[pos_i].size) return
        var bean = dataList[pos_i][pos_j]
        if (bean != null) {
            var layoutParams = viewHolder.dataLayout.layoutParams
            layoutParams.width = bean.width.toInt()
            viewHolder.dataLayout.layoutParams = layoutParams
            when (bean.background) {
                "selected" -> {
                    viewHolder.dataLayout.setBackgroundResource(R.drawable.bg_item_select)
                }
                "default" -> {
                    viewHolder.dataLayout.setBackgroundResource(R.drawable.bg_item_fff_stroke_e5e5e5)
                }
            }
            viewHolder.nameTextView.text = bean.content
            when (bean.textColor) {
                "returnRed" -> {
                    if (isNotNull(bean.content)) {
                        if (bean.content.contains("(")) {
                            var indexOf = bean.content.indexOf("(")
                            var s = bean.content.substring(0, indexOf)
                            var s1 = bean.content.substring(indexOf)
                            SpanUtil.create()
                                    .addForeColorSection(s, activity.resources.getColor(R.color.text_gray_666666))
                                    .addForeColorSection(s1, activity.resources.getColor(R.color.ff0000))
                                    .showIn(viewHolder.nameTextView)
                        } else {
                            viewHolder.nameTextView.setTextColor(activity.resources.getColor(R.color.text_gray_666666))
                        }
                    } else {
                        viewHolder.nameTextView.setTextColor(activity.resources.getColor(R.color.text_gray_666666))
                    }
                }
                "y" -> viewHolder.nameTextView.setTextColor(activity.resources.getColor(R.color.cF7921B))
                "default" -> viewHolder.nameTextView.setTextColor(activity.resources.getColor(R.color.text_gray_666666))
            }

            /**
             * TODO 设置点击事件
             */
            viewHolder.dataLayout.isClickable = true
            // The listener is read at bind time, so one set after cells are bound reaches only
            // cells bound later. The lambda passes the panel row and column, not list indexes.
            if (onItemClickListener != null) {
                viewHolder.dataLayout.click {
                    onItemClickListener!!.onItemClick(row, column, viewHolder.dataLayout,
                            dataList as MutableList<MutableList<dataBean>>, rowList as MutableList<dataBean>)
                }

            }
        }


    }

    /**
     * row and column are not used; the title cell shows only titleContent.
     */
    private fun setTitleView(row: Int, column: Int, titleViewHolder: TitleViewHolder) {
        titleViewHolder.titleTextView.text = titleContent


    }


    /**
     * Sets the side cells and so the row count. Nothing here triggers a redraw, so the panel shows
     * the new list only once it rebinds.
     */
    fun setColumeList(roomInfoList: List<dataBean>) {
        rowList = roomInfoList
    }

    /**
     * Sets the header cells and so the column count. Like the other setters, it keeps the caller's
     * list itself rather than a copy.
     */
    fun setRowList(dateInfoList: List<dataBean>) {
        columeList = dateInfoList
    }

    /**
     * Replaces the body table without checking it against the side or header sizes; setDataView
     * tolerates shorter lists.
     */
    fun setDataList(ordersList: List<List<dataBean>>) {
        dataList = ordersList
    }

    /**
     * Takes effect the next time the title cell is bound.
     */
    fun setTitleContent(titleContent: String) {
        this.titleContent = titleContent
    }

}
