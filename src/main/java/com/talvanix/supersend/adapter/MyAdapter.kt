/*
 * Backs a ListView of User7 staff entries through BaseAdapter, reusing convertView and caching
 * view lookups in a ViewHolder stored in the view's tag. Each row decides whether to show the
 * letter header by comparing its pinyinInitials with the previous entry. The list must therefore
 * be ordered by those initials for each letter to appear once. The head picture is loaded with
 * Glide from KeyInterface.qiniuyun plus the stored path, falling back to img_default_no_img3.
 */
package com.talvanix.supersend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.talvanix.supersend.R
import com.talvanix.supersend.global.KeyInterface
import com.talvanix.supersend.greendao.User7
import com.talvanix.supersend.top.isNotNull

/**
 * Staff list sorted by pinyin initials: the initial is shown above the first member of each
 * letter group, followed by head picture, name and phone.
 */
class MyAdapter(private val context: Context, private val list: MutableList<User7>) : BaseAdapter() {

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_lv_staff, parent, false)
        // A recycled view already carries its holder in tag. A new view gets a holder created once
        // and stored there, so findViewById runs once per inflated view.
        val holder = (view.tag as? ViewHolder) ?: ViewHolder(view).also { view.tag = it }
        val user = list[position]
        // Null initials count as an empty string, so consecutive users without initials share one
        // empty header.
        val word = user.pinyinInitials ?: ""
        // The letter header shows only where the initial differs from the row above.
        if (position == 0 || word != (list[position - 1].pinyinInitials ?: "")) {
            holder.tvWord.visibility = View.VISIBLE
            holder.tvWord.text = word
        } else {
            holder.tvWord.visibility = View.GONE
        }
        holder.tvName.text = user.name ?: ""
        holder.tvPhone.text = user.phone ?: ""
        if (isNotNull(user.headPicture)) {
            Glide.with(context).load(KeyInterface.qiniuyun + user.headPicture)
                .error(R.drawable.img_default_no_img3).into(holder.ivHead)
        } else {
            Glide.with(context).load(R.drawable.img_default_no_img3).into(holder.ivHead)
        }
        return view
    }

    private class ViewHolder(view: View) {
        val tvWord: TextView = view.findViewById(R.id.tvWord)
        val ivHead: ImageView = view.findViewById(R.id.ivHead)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvPhone: TextView = view.findViewById(R.id.tvPhone)
    }
}
