/*
 * Shows a ranked list of race teams: the first three entries go to dedicated header views and any
 * further entries go to a RecyclerView. Dagger injection in setupFragmentComponent supplies the
 * presenter and the layout manager. initView inflates the layout wrapped for swipe-back, and
 * initData then fills the header and the list from the list passed to newInstance. The loading
 * dialog is only created inside initData, so showLoading and hideLoading work only after initData
 * has run.
 */
package com.game.pwy.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.game.pwy.R
import com.game.pwy.di.component.DaggerWingsComponent
import com.game.pwy.di.module.WingsModule
import com.game.pwy.http.entity.result.WingsRaceResultTeam
import com.game.pwy.mvp.contract.WingsContract
import com.game.pwy.mvp.presenter.WingsPresenter
import com.game.pwy.mvp.ui.adapter.WingsRaceResultDetailSortAdapter
import com.haife.mcas.base.BaseSwipeBackFragment
import com.haife.mcas.decoration.RecycleViewDivide
import com.haife.mcas.di.component.AppComponent
import com.haife.mcas.http.imageloader.glide.GlideArms
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.android.synthetic.main.fragment_wings_race_detail.*

import javax.inject.Inject

class WingsRaceDetailFragment : BaseSwipeBackFragment<WingsPresenter>(),
    WingsContract.View {

    /**
     * Injected by the Wings component and set as the RecyclerView's layout manager in initData.
     */
    @Inject
    lateinit var layoutManager: RecyclerView.LayoutManager

    /**
     * Created once in initQmuiLoadDialog and reused by every showLoading and hideLoading call.
     */
    private lateinit var loadDialog: QMUITipDialog

    lateinit var mWingsRaceResultDetailSortAdapter: WingsRaceResultDetailSortAdapter

    /**
     * Starts empty and receives only the entries after the third, and the adapter is given this
     * same list instance.
     */
    var mWingRaceDetailList: ArrayList<WingsRaceResultTeam> = ArrayList()

    /**
     * The full ranked list, set only through newInstance; position 0 fills the first-place views,
     * 1 the second and 2 the third.
     */
    lateinit var mWingRaceDetailBean: ArrayList<WingsRaceResultTeam>


    companion object {
        // Stores the list on the instance rather than in arguments, so mWingRaceDetailBean is
        // initialised only when the fragment is built here.
        fun newInstance(wingRaceDetailBean: ArrayList<WingsRaceResultTeam>): WingsRaceDetailFragment {
            val fragment = WingsRaceDetailFragment()
            fragment.mWingRaceDetailBean = wingRaceDetailBean
            return fragment
        }
    }

    override fun setupFragmentComponent(appComponent: AppComponent) {
        DaggerWingsComponent
            .builder()
            .appComponent(appComponent)
            .wingsModule(WingsModule(this))
            .build()
            .inject(this)
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated layout is passed through attachToSwipeBack, and that returned view becomes
        // the fragment's root.
        return attachToSwipeBack(
            inflater.inflate(
                R.layout.fragment_wings_race_detail, container,
                false
            )
        )
    }

    override fun initData(savedInstanceState: Bundle?) {

        initQmuiLoadDialog()

        qtb_wings_race_detail.addLeftBackImageButton().setOnClickListener {
            activity?.onBackPressed()
        }

        collapsing_topbar_layout.setScrimUpdateListener { }

        qtb_wings_race_detail.setTitle(null)

        // Fills only as many header slots as there are teams: size 0 leaves all three slots and
        // the list empty, 1 fills the first slot, 2 the first two, 3 all three, and anything
        // larger fills all three and passes the rest to the list.
        when (mWingRaceDetailBean.size) {
            0 -> {
            }
            1 -> {
                tv_first_name.text = mWingRaceDetailBean[0].clubName
                // Shown as the club number prefixed with "ID：".
                tv_first_number.text = "ID：${mWingRaceDetailBean[0].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[0].clubLogo).centerCrop()
                    .into(qriv_first_avatar)
            }
            2 -> {
                tv_first_name.text = mWingRaceDetailBean[0].clubName
                tv_first_number.text = "ID：${mWingRaceDetailBean[0].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[0].clubLogo).centerCrop()
                    .into(qriv_first_avatar)

                tv_two_name.text = mWingRaceDetailBean[1].clubName
                tv_two_number.text = "ID：${mWingRaceDetailBean[1].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[1].clubLogo).centerCrop()
                    .into(qriv_two_avatar)

            }
            3 -> {
                tv_first_name.text = mWingRaceDetailBean[0].clubName
                tv_first_number.text = "ID：${mWingRaceDetailBean[0].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[0].clubLogo).centerCrop()
                    .into(qriv_first_avatar)

                tv_two_name.text = mWingRaceDetailBean[1].clubName
                tv_two_number.text = "ID：${mWingRaceDetailBean[1].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[1].clubLogo).centerCrop()
                    .into(qriv_two_avatar)

                tv_three_name.text = mWingRaceDetailBean[2].clubName
                tv_three_number.text = "ID：${mWingRaceDetailBean[2].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[2].clubLogo).centerCrop()
                    .into(qriv_three_avatar)

            }
            else -> {
                tv_first_name.text = mWingRaceDetailBean[0].clubName
                tv_first_number.text = "ID：${mWingRaceDetailBean[0].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[0].clubLogo).centerCrop()
                    .into(qriv_first_avatar)

                tv_two_name.text = mWingRaceDetailBean[1].clubName
                tv_two_number.text = "ID：${mWingRaceDetailBean[1].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[1].clubLogo).centerCrop()
                    .into(qriv_two_avatar)

                tv_three_name.text = mWingRaceDetailBean[2].clubName
                tv_three_number.text = "ID：${mWingRaceDetailBean[2].clubNo}"
                GlideArms.with(mContext).load(mWingRaceDetailBean[2].clubLogo).centerCrop()
                    .into(qriv_three_avatar)

                // For 5 teams, indices 0 to 2 are skipped here and indices 3 and 4 are added, so
                // the list shows two rows.
                var index = 0

                // The first three teams are shown in the header, the rest go to the list
                mWingRaceDetailBean.forEach {
                    if (index == 0 || index == 1 || index == 2) {

                    } else {
                        mWingRaceDetailList.add(it)
                    }
                    index++
                }

            }
        }

        // The list is completely filled before the adapter is created below, so the adapter starts
        // with every remaining team.
        rv_wings_race_detail.layoutManager = layoutManager

        // Adds white dividers 18 dp thick, converted to pixels with ConvertUtils.
        rv_wings_race_detail.addItemDecoration(
            RecycleViewDivide(
                colorRes = ContextCompat.getColor(context!!, R.color.white_color),
                decoration = ConvertUtils.dp2px(18f)
            )
        )

        mWingsRaceResultDetailSortAdapter = WingsRaceResultDetailSortAdapter(mWingRaceDetailList)

        // Attaches the adapter to the RecyclerView, so no separate adapter assignment is needed.
        mWingsRaceResultDetailSortAdapter
            .bindToRecyclerView(rv_wings_race_detail)
    }

    /**
     * Builds a loading-icon dialog with the standard loading text; it is not shown until
     * showLoading is called.
     */
    private fun initQmuiLoadDialog() {
        loadDialog = QMUITipDialog.Builder(context)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(getString(R.string.qmui_load_tip_word))
            .create()
    }

    override fun showLoading() {
        loadDialog.show()
    }

    override fun hideLoading() {
        loadDialog.dismiss()
    }

    /**
     * Creates a new text-only dialog on every call, so overlapping messages each get their own
     * dialog.
     */
    override fun showMessage(message: String) {
        val dialog = QMUITipDialog.Builder(context)
            .setTipWord(message)
            .create()
        dialog.show()
        // The Handler is bound to the calling thread's looper and dismisses this particular dialog
        // after 1500 ms.
        Handler().postDelayed({
            dialog.dismiss()
        }, 1500)
    }

    /**
     * Returns the fragment's current context; the non-null assertion throws if the fragment has no
     * context.
     */
    override fun getContextImp(): Context {
        return context!!
    }
}
