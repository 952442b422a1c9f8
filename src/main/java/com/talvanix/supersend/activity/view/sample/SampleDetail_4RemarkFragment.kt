/*
 * Shows a sample's remarks in three sections, public, private and internal, each backed by its own
 * mutable list and RecyclerView adapter. getInstance stores the bean in the fragment arguments,
 * and onCreateView reads it back. onActivityCreated first attaches the adapters and then calls
 * updateView, which refills the lists by remark type and notifies the adapters through the view.
 * updateRemarkShow then shows or hides each section from its list contents and the logged-in user.
 */
package com.talvanix.supersend.activity.view.sample

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SampleRemarkAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRemarkDTO
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager
import kotlinx.android.synthetic.main.layout_sample_detail_4_remark.view.*

class SampleDetail_4RemarkFragment : BaseFragment() {
    // Filled in place by updateView and handed to the public section's adapter in initView, so the
    // same list object is kept for the fragment's lifetime.
    private val publicRemarkList = mutableListOf<SampleRemarkDTO>()
    private val privateRemarkList = mutableListOf<SampleRemarkDTO>()
    private val insideRemarkList = mutableListOf<SampleRemarkDTO>()
    private var basicBean = AddNewSampleBean()
    // Read once when the fragment is constructed; its id filters private remarks and its
    // rightSampleHide flag gates the internal section.
    private var user = UserDbService.getInstance(MyApplication.getMyApplicationContext()).user

    companion object {
        fun getInstance(bean: AddNewSampleBean?): SampleDetail_4RemarkFragment {
            val fragment = SampleDetail_4RemarkFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast is to a non-null type, so getInstance must have been given a non-null bean or
        // this throws.
        basicBean = arguments?.getSerializable("bean") as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_detail_4_remark, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        updateView(basicBean)
    }

    // Must run before updateView, because updateView reaches each adapter through the RecyclerView
    // to notify it; it needs both the view and the activity, hence its place in onActivityCreated.
    private fun initView() {
        view!!.rvPublicRemark.layoutManager = NoScrollLinearLayoutManager(activity)
        var adapter = SampleRemarkAdapter(activity!!, publicRemarkList, false)
        view!!.rvPublicRemark.adapter = adapter

        view!!.rvPrivateRemark.layoutManager = NoScrollLinearLayoutManager(activity)
        adapter = SampleRemarkAdapter(activity!!, privateRemarkList, false)
        view!!.rvPrivateRemark.adapter = adapter

        view!!.rvInsideRemark.layoutManager = NoScrollLinearLayoutManager(activity)
        adapter = SampleRemarkAdapter(activity!!, insideRemarkList, false)
        view!!.rvInsideRemark.adapter = adapter
    }

    // Can be called again with a new bean. A group of type "1", "2" or "3" replaces that section's
    // list, and a type that does not appear leaves the previous list untouched. If two groups
    // share a type, the later one wins. A null remarkList on the bean skips everything, including
    // the visibility refresh.
    fun updateView(basic: AddNewSampleBean) {
        basicBean = basic
        var adapter: RecyclerView.Adapter<*>?
        basic.remarkList?.let {
            for (dto in it) {
                // Groups whose type fails isNotNull are skipped; other unknown types fall through
                // the when unchanged.
                if (!isNotNull(dto.remarkType)) {
                    continue
                }
                when (dto.remarkType) {
                    "1" -> { // 公开
                        publicRemarkList.clear()
                        if (dto.remarkList != null) {
                            publicRemarkList.addAll(dto.remarkList!!)
                        }
                        adapter = view!!.rvPublicRemark?.adapter
                        adapter?.notifyDataSetChanged()
                    }
                    "2" -> {// 个人
                        privateRemarkList.clear()
                        if (dto.remarkList != null) {
                            privateRemarkList.addAll(dto.remarkList!!)
                        }
                        adapter = view!!.rvPrivateRemark?.adapter
                        adapter?.notifyDataSetChanged()
                    }
                    "3" -> {// 内部
                        insideRemarkList.clear()
                        if (dto.remarkList != null) {
                            insideRemarkList.addAll(dto.remarkList!!)
                        }
                        adapter = view!!.rvInsideRemark?.adapter
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            // Visibility is recomputed once, after all groups are applied.
            updateRemarkShow()
        }
    }

    private fun updateRemarkShow() {
        // 公开备注
        if (publicRemarkList.size == 0) {
            view!!.tvPublicRemark?.visibility = View.GONE
            view!!.line_public_title?.visibility = View.GONE
            view!!.line_public?.visibility = View.GONE
        } else {
            view!!.tvPublicRemark?.visibility = View.VISIBLE
            view!!.line_public_title?.visibility = View.VISIBLE
            view!!.line_public?.visibility = View.VISIBLE
        }

        // 个人备注
        if (privateRemarkList.size == 0) {
            view!!.tvPrivateRemark?.visibility = View.GONE
            view!!.view_private?.visibility = View.GONE
            view!!.line_private?.visibility = View.GONE
        } else {
            // Set when at least one private remark was made by the current user.
            var has = false
            for (dto in privateRemarkList) {
                if (dto.operatingUserId == user.id) {
                    has = true
                }
            }
            if (has) {
                // Removes other users' remarks from the list itself, so the adapter then shows
                // only the user's own. For example, with 3 remarks of which 1 is by the user, 1
                // remains. If none are the user's, the list is kept but the section is hidden.
                privateRemarkList.retainAll { it.operatingUserId == user.id }
                view!!.rvPrivateRemark.adapter?.notifyDataSetChanged()
                view!!.tvPrivateRemark.visibility = View.VISIBLE
                view!!.view_private.visibility = View.VISIBLE
                view!!.rvPrivateRemark.visibility = View.VISIBLE
                view!!.line_private.visibility = View.VISIBLE
                view!!.view_private.visibility = View.VISIBLE
            } else {
                view!!.tvPrivateRemark.visibility = View.GONE
                view!!.view_private.visibility = View.GONE
                view!!.rvPrivateRemark.visibility = View.GONE
                view!!.line_private.visibility = View.GONE
                view!!.view_private.visibility = View.GONE

            }
        }

        // 内部备注
        if (insideRemarkList.size == 0) {
            view!!.tvInsideRemark?.visibility = View.GONE
            view!!.view_inside?.visibility = View.GONE
            view!!.rvInsideRemark.visibility = View.GONE
            view!!.view_inside?.visibility = View.GONE
        } else {
            // The list is not filtered here; the whole section is shown only when the user's
            // rightSampleHide flag is true and is hidden otherwise.
            if (user.rightSampleHide) {
                view!!.tvInsideRemark.visibility = View.VISIBLE
                view!!.view_inside.visibility = View.VISIBLE
                view!!.rvInsideRemark.visibility = View.VISIBLE
                view!!.view_inside.visibility = View.VISIBLE
            } else {
                view!!.tvInsideRemark.visibility = View.GONE
                view!!.view_inside.visibility = View.GONE
                view!!.rvInsideRemark.visibility = View.GONE
                view!!.view_inside.visibility = View.GONE
            }
        }
    }
}
