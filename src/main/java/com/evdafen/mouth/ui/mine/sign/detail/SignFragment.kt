/*
 * Shows the sign-in records tab inside SignDetailActivity's pager. initView attaches a
 * SignDetailAdapter to the fragment_sign RecyclerView through a vertical linear layout. It then
 * gives the adapter a list of three default SignDetailBean objects, so the tab shows three
 * item_signdetail rows.
 */
package com.evdafen.mouth.ui.mine.sign.detail

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdafen.mouth.R
import com.evdafen.mouth.base.BaseKFragment
import kotlinx.android.synthetic.main.fragment_sign.*

class SignFragment : BaseKFragment() {
    var signDetailAdapter: SignDetailAdapter? = null
    var list = ArrayList<SignDetailBean>()

    override fun initView() {
        signDetailAdapter = SignDetailAdapter();
        val layoutManager1 = object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            // This returns true regardless of state, so vertical scrolling does not depend on the
            // manager's orientation check.
            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        recyclerView.layoutManager = layoutManager1
        recyclerView.adapter = signDetailAdapter

        list.add(SignDetailBean())
        list.add(SignDetailBean())
        list.add(SignDetailBean())
        // The adapter is attached before it receives data, so the list shows its three rows as
        // soon as setNewData runs.
        signDetailAdapter?.setNewData(list)

    }

    override fun lazyLoad() {

    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_sign
    }
}
