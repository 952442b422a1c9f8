/*
 * Lets a user view, add, edit and delete three groups of sample remarks, with type code "1" for
 * public, "2" for private and "3" for inside. Each group is held in its own list and shown in its
 * own RecyclerView. A serialized AddNewSampleBean from the arguments seeds the lists through
 * updateView in onActivityCreated. Row clicks and the add row start SampleAddRemarkActivity, and
 * onActivityResult applies what comes back. Every change ends in updateRemarkShow, which sets
 * section visibility from the lists and the stored user and then decides whether the add row is
 * offered; updateBasicBean writes the three lists back into a bean for the caller.
 */
package com.talvanix.supersend.activity.view.sample

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.talvanix.supersend.R
import com.talvanix.supersend.activity.view.base.BaseFragment
import com.talvanix.supersend.adapter.SampleRemarkAdapter
import com.talvanix.supersend.bean.AddNewSampleBean
import com.talvanix.supersend.bean.SampleRemarkDTO
import com.talvanix.supersend.bean.SampleRemarkTypeDTO
import com.talvanix.supersend.global.MyApplication
import com.talvanix.supersend.greendao.UserDbService
import com.talvanix.supersend.top.click
import com.talvanix.supersend.top.isNotNull
import com.talvanix.supersend.top.toast
import com.talvanix.supersend.viewcustom.recycleview.NoScrollLinearLayoutManager

class SampleNewAdd_4RemarkFragment : BaseFragment() {

    /**
     * Each list backs one adapter by reference, so rows change only by mutating the list and
     * calling notifyDataSetChanged; the lists themselves are never reassigned.
     */
    private val publicRemarkList = mutableListOf<SampleRemarkDTO>()
    private val privateRemarkList = mutableListOf<SampleRemarkDTO>()
    private val insideRemarkList = mutableListOf<SampleRemarkDTO>()
    /**
     * Starts as an empty bean and is replaced in onCreateView from the arguments, and in
     * updateBasicBean when a non-null bean is given.
     */
    private var basicBean: AddNewSampleBean = AddNewSampleBean()
    /**
     * Read once when the fragment is constructed. Its id decides which private remarks count as
     * the user's own, and its rightSampleHide flag gates the inside section.
     */
    private val user = UserDbService.getInstance(MyApplication.myApplicationContext).user

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bean = arguments?.getSerializable("bean")
        // Precondition: the "bean" argument must hold an AddNewSampleBean, as getInstance stores
        // it, because the plain cast accepts nothing else.
        basicBean = bean as AddNewSampleBean
        return inflater.inflate(R.layout.layout_sample_new_add_4_remark, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs first so that the adapters exist when updateView notifies them; both rely
        // on the view inflated in onCreateView.
        initView()
        updateView(basicBean)
    }

    private fun initView() {
        // A row click opens the editor with type "1", the current presence flags, the tapped
        // remark and its index under request code 71. onActivityResult uses that index to remove
        // the original before adding the edited copy.
        requireView().findViewById<RecyclerView>(R.id.rvPublicRemark).let { rv ->
            rv.layoutManager = NoScrollLinearLayoutManager(activity)
            val adapter = SampleRemarkAdapter(activity!!, publicRemarkList)
            rv.adapter = adapter
            adapter.setOnItemClickLitener(object : SampleRemarkAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    val intent = Intent(activity!!, SampleAddRemarkActivity::class.java)
                    intent.putExtra("type", "1")
                    intent.putExtra("remarkEmpty", checkRemarkEmpty())
                    intent.putExtra("sampleRemark", publicRemarkList[position])
                    intent.putExtra("editPosition", position)
                    // The request is started from the activity, not the fragment, so the result
                    // reaches this fragment's onActivityResult only if the host activity passes it
                    // on.
                    activity?.startActivityForResult(intent, 71)
                }
            })
            adapter.setOnItemDeleteLitener(object : SampleRemarkAdapter.OnItemDeleteLitener {
                override fun onItemDelete(view: View, position: Int) {
                    // Delete removes the remark from the backing list, refreshes the rows, and
                    // then re-evaluates which sections and whether the add row are shown.
                    publicRemarkList.removeAt(position)
                    adapter.notifyDataSetChanged()
                    updateRemarkShow()
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark).let { rv ->
            rv.layoutManager = NoScrollLinearLayoutManager(activity)
            // Same wiring as the public list, with type "2" and request 72; the two extra adapter
            // flags are set only for this list.
            val adapter = SampleRemarkAdapter(activity!!, privateRemarkList, true, true)
            rv.adapter = adapter
            adapter.setOnItemClickLitener(object : SampleRemarkAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    val intent = Intent(activity!!, SampleAddRemarkActivity::class.java)
                    intent.putExtra("type", "2")
                    intent.putExtra("remarkEmpty", checkRemarkEmpty())
                    intent.putExtra("sampleRemark", privateRemarkList[position])
                    intent.putExtra("editPosition", position)
                    activity?.startActivityForResult(intent, 72)
                }
            })
            adapter.setOnItemDeleteLitener(object : SampleRemarkAdapter.OnItemDeleteLitener {
                override fun onItemDelete(view: View, position: Int) {
                    privateRemarkList.removeAt(position)
                    adapter.notifyDataSetChanged()
                    updateRemarkShow()
                }
            })
        }
        requireView().findViewById<RecyclerView>(R.id.rvInsideRemark).let { rv ->
            rv.layoutManager = NoScrollLinearLayoutManager(activity)
            // Same wiring again, with type "3" and request 73.
            val adapter = SampleRemarkAdapter(activity!!, insideRemarkList)
            rv.adapter = adapter
            adapter.setOnItemClickLitener(object : SampleRemarkAdapter.OnItemClickLitener {
                override fun onItemClick(view: View, position: Int) {
                    val intent = Intent(activity!!, SampleAddRemarkActivity::class.java)
                    intent.putExtra("type", "3")
                    intent.putExtra("remarkEmpty", checkRemarkEmpty())
                    intent.putExtra("sampleRemark", insideRemarkList[position])
                    intent.putExtra("editPosition", position)
                    activity?.startActivityForResult(intent, 73)
                }
            })
            adapter.setOnItemDeleteLitener(object : SampleRemarkAdapter.OnItemDeleteLitener {
                override fun onItemDelete(view: View, position: Int) {
                    insideRemarkList.removeAt(position)
                    adapter.notifyDataSetChanged()
                    updateRemarkShow()
                }
            })
        }
        requireView().findViewById<RelativeLayout>(R.id.addRemarkLayout).click {
            val remarkEmpty = checkRemarkEmpty()
            // All three flags true means a public remark, the user's own private remark and an
            // inside remark already exist, so nothing is left to add. updateAddRemark hides this
            // row under the same condition.
            if (remarkEmpty[0] && remarkEmpty[1] && remarkEmpty[2]) {
                toast("请编辑备注")
                return@click
            }
            val intent = Intent(activity, SampleAddRemarkActivity::class.java)
            intent.putExtra("remarkEmpty", checkRemarkEmpty())
            // Request 78 carries no editPosition, so onActivityResult skips removal and only
            // appends by result code.
            activity?.startActivityForResult(intent, 78)
        }
    }

    /** 返回3个值，分别表示是否已有公有备注、当前用户的私有备注、内部备注 */
    private fun checkRemarkEmpty(): BooleanArray {
        // Example: public has two remarks, private holds only another user's remark and inside is
        // empty, giving [true, false, false].
        var containsMy = false
        privateRemarkList.forEach {
            if (it.operatingUserId == user.id) {
                containsMy = true
            }
        }
        return booleanArrayOf(publicRemarkList.size != 0, containsMy, insideRemarkList.size != 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A return without data changes nothing, and no visibility update runs either.
        if (data == null) return
        val remark = data.getStringExtra("remark") ?: ""
        // -1 marks a result with no edit index, as when the add row started the editor.
        val editPosition = data.getIntExtra("editPosition", -1)
        val user = UserDbService.getInstance(MyApplication.myApplicationContext).user
        // The new remark always carries the current user's id and name, so an edited remark takes
        // on the editor as its operating user.
        val sampleRemarkDTO = SampleRemarkDTO(user.id, user.name, remark)
        //说明是从编辑返回
        when (requestCode) {
            // For edits, the original row is removed from the list it came from before the second
            // when appends the returned text. Removing first keeps editPosition pointing at the
            // old index. Example: public row 1 returned with 782 leaves the public list and ends
            // up as the last private row.
            71 -> if (resultCode == 781 || resultCode == 782 || resultCode == 783) {
                if (editPosition != -1) {
                    publicRemarkList.removeAt(editPosition)
                }
                requireView().findViewById<RecyclerView>(R.id.rvPublicRemark)?.adapter?.notifyDataSetChanged()
            }
            72 -> if (resultCode == 781 || resultCode == 782 || resultCode == 783) {
                if (editPosition != -1) {
                    privateRemarkList.removeAt(editPosition)
                }
                requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark)?.adapter?.notifyDataSetChanged()
            }
            73 -> if (resultCode == 781 || resultCode == 782 || resultCode == 783) {
                if (editPosition != -1) {
                    insideRemarkList.removeAt(editPosition)
                }
                requireView().findViewById<RecyclerView>(R.id.rvInsideRemark)?.adapter?.notifyDataSetChanged()
            }
        }

        // 按返回的备注类型添加备注
        when (resultCode) {
            // Result codes 781, 782 and 783 pick the target list (public, private or inside). The
            // remark is always appended at the end, so an edited remark moves to the bottom. Any
            // other code adds nothing.
            781 -> {
                publicRemarkList.add(sampleRemarkDTO)
                requireView().findViewById<RecyclerView>(R.id.rvPublicRemark)?.adapter?.notifyDataSetChanged()
            }
            782 -> {
                privateRemarkList.add(sampleRemarkDTO)
                requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark)?.adapter?.notifyDataSetChanged()
            }
            783 -> {
                insideRemarkList.add(sampleRemarkDTO)
                requireView().findViewById<RecyclerView>(R.id.rvInsideRemark)?.adapter?.notifyDataSetChanged()
            }
            else -> {

            }
        }
        // Runs for every non-null result, including unknown result codes.
        updateRemarkShow()
    }


    private fun updateView(basic: AddNewSampleBean) {
        // Each group is matched by its type code. Groups with a missing type or list, and groups
        // with unknown codes, are skipped; a later group with the same code replaces an earlier
        // one.
        basic.remarkList?.forEach {
            if (isNotNull(it.remarkType) && it.remarkList != null) {
                when (it.remarkType) {
                    "1" -> {
                        // toList takes a snapshot before clear, so the content survives even when
                        // the group's list is the same object as this fragment's list.
                        val remarks = it.remarkList?.toList()
                        publicRemarkList.clear()
                        if (remarks != null) publicRemarkList.addAll(remarks)
                        requireView().findViewById<RecyclerView>(R.id.rvPublicRemark)?.adapter?.notifyDataSetChanged()
                    }
                    "2" -> {
                        val remarks = it.remarkList?.toList()
                        privateRemarkList.clear()
                        if (remarks != null) privateRemarkList.addAll(remarks)
                        requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark)?.adapter?.notifyDataSetChanged()
                    }
                    "3" -> {
                        val remarks = it.remarkList?.toList()
                        insideRemarkList.clear()
                        if (remarks != null) insideRemarkList.addAll(remarks)
                        requireView().findViewById<RecyclerView>(R.id.rvInsideRemark)?.adapter?.notifyDataSetChanged()
                    }
                    else -> {
                    }
                }
            }
        }
        // Runs even when the bean has no remark groups, so empty sections are hidden from the
        // start.
        updateRemarkShow()
    }

    private fun updateRemarkShow() {
        if (publicRemarkList.size == 0) {
            requireView().findViewById<TextView?>(R.id.tvPublicRemark)?.setVisibility(View.GONE)
            requireView().findViewById<View?>(R.id.line_public)?.setVisibility(View.GONE)
        } else {
            requireView().findViewById<TextView?>(R.id.tvPublicRemark)?.setVisibility(View.VISIBLE)
            requireView().findViewById<View?>(R.id.line_public)?.setVisibility(View.VISIBLE)
        }

        // An empty private list hides only its title and divider, since the RecyclerView has no
        // rows to show.
        if (privateRemarkList.size == 0) {
            requireView().findViewById<TextView?>(R.id.tvPrivateRemark)?.setVisibility(View.GONE)
            requireView().findViewById<View?>(R.id.line_private)?.setVisibility(View.GONE)
        } else {
            var containsMy = false
            privateRemarkList.forEach {
                if (it.operatingUserId == user.id) {
                    containsMy = true
                }
            }
            // The whole private section, list included, is shown only when the current user owns
            // at least one private remark; otherwise remarks by other users stay hidden.
            if (containsMy) {
                requireView().findViewById<TextView>(R.id.tvPrivateRemark).setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.line_private).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_private).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.tvPrivateRemark).setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.rvPrivateRemark).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.line_private).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_private).setVisibility(View.GONE)
            }
        }

        if (insideRemarkList.size == 0) {
            requireView().findViewById<TextView?>(R.id.tvInsideRemark)?.setVisibility(View.GONE)
            requireView().findViewById<RecyclerView>(R.id.rvInsideRemark).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.view_inside).setVisibility(View.GONE)
        } else {
            // Non-empty inside remarks are shown only when the stored user's rightSampleHide is
            // true.
            if (user.rightSampleHide) {  //判断是否隐藏内部备注
                requireView().findViewById<TextView>(R.id.tvInsideRemark).setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.rvInsideRemark).setVisibility(View.VISIBLE)
                requireView().findViewById<View>(R.id.view_inside).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.tvInsideRemark).setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.rvInsideRemark).setVisibility(View.GONE)
                requireView().findViewById<View>(R.id.view_inside).setVisibility(View.GONE)
            }
        }

        // Called last so that the add row follows the lists just evaluated.
        updateAddRemark()
    }

    fun updateAddRemark() {
        // Example: checks of [true, true, false] leave checked false, so the add row stays
        // visible.
        val checks = checkRemarkEmpty()
        var checked = true
        checks.forEach {
            if (!it) {
                checked = false
            }
        }
        // The row is hidden only when all three flags are true, matching the toast guard in
        // initView.
        if (checked) {
            requireView().findViewById<RelativeLayout>(R.id.addRemarkLayout).setVisibility(View.GONE)
            requireView().findViewById<View>(R.id.line_add).setVisibility(View.GONE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.addRemarkLayout).setVisibility(View.VISIBLE)
            requireView().findViewById<View>(R.id.line_add).setVisibility(View.VISIBLE)
        }
    }

    /**
     * A null argument keeps the current basicBean, so the remarks are collected into the bean
     * already held.
     */
    fun updateBasicBean(basic: AddNewSampleBean?): AddNewSampleBean {
        if (basic != null) {
            basicBean = basic
        }
        // remarkList is rebuilt from scratch on every call, replacing whatever groups the bean
        // held. It always gets exactly three groups in the order "1", "2", "3", even when a list
        // is empty.
        basicBean.remarkList = mutableListOf()
        basicBean.remarkList!!.add(SampleRemarkTypeDTO("1", "公有备注", publicRemarkList))
        basicBean.remarkList!!.add(SampleRemarkTypeDTO("2", "私有备注", privateRemarkList))
        basicBean.remarkList!!.add(SampleRemarkTypeDTO("3", "内部备注", insideRemarkList))
        return basicBean
    }

    companion object {
        fun getInstance(bean: AddNewSampleBean?): SampleNewAdd_4RemarkFragment {
            val fragment = SampleNewAdd_4RemarkFragment()
            val bundle = Bundle()
            // The bean, null included, is stored under the key that onCreateView reads back.
            bundle.putSerializable("bean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

}
