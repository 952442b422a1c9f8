/*
 * Feeds a ScrollablePanel a table whose first row and first column are headers. The row and column
 * counts are each list length plus one, and the view type comes from whether the row or column is
 * 0. onBindViewHolder picks a setter by holder class, and each setter subtracts one from the row
 * or column to index its list. The names cross over: rowList holds the left-column entries and
 * sets the row count, while columeList holds the header-row entries and sets the column count. The
 * setters only swap lists and never redraw.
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
import com.talvanix.supersend.bean.intelligent_report.dataBean
import com.talvanix.supersend.top.click

/**
 * Stock table: cell (0,0) is the title, row 0 the column titles set by setRowList, column 0 the
 * product numbers set by setColumeList, and cell (r, c) shows dataList[r - 1][c - 1].
 */
class CountQueryStoreListAdapter : PanelAdapter() {

    /**
     * These constants only need to be distinct. onCreateViewHolder maps each one to a layout, and
     * DATA_TYPE falls through to the else branch.
     */
    private val TITLE_TYPE = 4
    private val ROW_TYPE = 1
    private val COLUME_TYPE = 0
    private val DATA_TYPE = 2

    private var onItemClickListener: OnItemClickListener? = null
    private var rowList: List<dataBean> = ArrayList()
    private var columeList: List<dataBean> = ArrayList()
    private var dataList: List<List<dataBean>> = ArrayList()
    private var titleContent: String = ""

    interface OnItemClickListener {
        fun onItemClick(row: Int, column: Int, view: View, dataList: MutableList<MutableList<dataBean>>, rowList: MutableList<dataBean>)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Adds one row for the header row: three rowList entries give four panel rows.
     */
    override fun getRowCount(): Int = rowList.size + 1

    override fun getColumnCount(): Int = columeList.size + 1

    override fun getItemViewType(row: Int, column: Int): Int {
        // Cell (0,0) is checked first, because otherwise the next test would treat it as a
        // left-column header.
        if (column == 0 && row == 0) return TITLE_TYPE
        if (column == 0) return COLUME_TYPE
        return if (row == 0) ROW_TYPE else DATA_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ROW_TYPE -> RowViewHolder(inflater.inflate(R.layout.listitem_row_info, parent, false))
            COLUME_TYPE -> ColumeViewHolder(inflater.inflate(R.layout.listitem_colume_info, parent, false))
            TITLE_TYPE -> TitleViewHolder(inflater.inflate(R.layout.listitem_title, parent, false))
            else -> DataViewHolder(inflater.inflate(R.layout.listitem_data_info, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, row: Int, column: Int) {
        when (holder) {
            is RowViewHolder -> setRowView(column, holder)
            is ColumeViewHolder -> setColumeView(row, holder)
            is TitleViewHolder -> holder.titleTextView.text = titleContent
            is DataViewHolder -> setDataView(row, column, holder)
        }
    }

    private fun setRowView(column: Int, holder: RowViewHolder) {
        holder.setIsRecyclable(false)
        // Column 1 shows columeList[0]. If there is no entry, the cell is left unfilled.
        val bean = columeList.getOrNull(column - 1) ?: return
        holder.dateTextView.text = bean.content
        val params = holder.rowLayout.layoutParams
        // Each cell takes its width from its own bean, so a column lines up only if its header
        // bean and data beans carry the same width.
        params.width = bean.width.toInt()
        holder.rowLayout.layoutParams = params
        // Only the exact value "selected" marks the cell. Any other value, null included, gives
        // the normal background.
        holder.rowLayout.setBackgroundResource(if (bean.background == "selected") R.drawable.bg_item_select else R.drawable.bg_item)
    }

    private fun setColumeView(row: Int, holder: ColumeViewHolder) {
        holder.setIsRecyclable(false)
        // Row r shows rowList[r - 1], and the cell is left unfilled when that entry is missing.
        val bean = rowList.getOrNull(row - 1) ?: return
        holder.roomTypeTextView.text = bean.content
        holder.columeLayout.setBackgroundResource(if (bean.background == "selected") R.drawable.bg_item_select else R.drawable.bg_item)
    }

    /**
     * Rows may be shorter than the title row; missing cells stay empty.
     */
    private fun setDataView(row: Int, column: Int, holder: DataViewHolder) {
        holder.setIsRecyclable(false)
        // Both indexes are shifted by one, so dataList[0][0] fills panel cell (1,1).
        val bean = dataList.getOrNull(row - 1)?.getOrNull(column - 1) ?: return
        val params = holder.dataLayout.layoutParams
        params.width = bean.width.toInt()
        holder.dataLayout.layoutParams = params
        holder.dataLayout.setBackgroundResource(
            if (bean.background == "selected") R.drawable.bg_item_select else R.drawable.bg_item_fff_stroke_e5e5e5)
        holder.nameTextView.text = bean.content
        if (onItemClickListener != null) {
            // The listener gets panel coordinates, not list indexes, so it must subtract one from
            // row and column before indexing the lists it is given. The listener is checked at
            // bind time, so cells bound earlier stay without a handler.
            holder.dataLayout.click {
                onItemClickListener!!.onItemClick(row, column, holder.dataLayout,
                    dataList as MutableList<MutableList<dataBean>>, rowList as MutableList<dataBean>)
            }
        }
    }

    /**
     * Fills column 0 (one entry per table row).
     */
    fun setColumeList(list: List<dataBean>) {
        // Stored as rowList, so its size plus one becomes the panel's row count.
        rowList = list
    }

    /**
     * Fills row 0 (one entry per table column).
     */
    fun setRowList(list: List<dataBean>) {
        // Stored as columeList, so its size plus one becomes the column count, and its beans set
        // the header widths.
        columeList = list
    }

    /**
     * The outer list is indexed by panel row minus one and the inner lists by panel column minus
     * one.
     */
    fun setDataList(list: List<List<dataBean>>) {
        dataList = list
    }

    /**
     * Shown only in cell (0,0).
     */
    fun setTitleContent(titleContent: String) {
        this.titleContent = titleContent
    }

    private class RowViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateTextView: TextView = itemView.findViewById(R.id.date)
        val rowLayout: LinearLayout = itemView.findViewById(R.id.rowLayout)
    }

    private class ColumeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val roomTypeTextView: TextView = view.findViewById(R.id.room_type)
        val columeLayout: LinearLayout = view.findViewById(R.id.columeLayout)
    }

    private class DataViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.guest_name)
        val dataLayout: LinearLayout = view.findViewById(R.id.guest_layout)
    }

    private class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.tvTitle)
    }
}
