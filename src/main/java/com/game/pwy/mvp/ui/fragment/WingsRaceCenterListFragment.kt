/*
 * Shows one game's race levels as a collapsible list in a RecyclerView, with each level turned
 * into a WingsRaceFatherItem in raceMultiList and drawn by the injected adapter. newInstance must
 * set gameData and raceListType before initData runs, and Dagger injection must already have
 * filled the adapter and lists. Tapping a level header flips its isExpand flag; opening one asks
 * the presenter for that level's races by its position. The adapter sends rule and join taps back
 * through OnAdapterItemChildClick, and presenter results return through the WingsContract.View
 * methods, with reward data shown in a dialog.
 */
package com.game.pwy.mvp.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.game.pwy.R
import com.game.pwy.di.component.DaggerWingsComponent
import com.game.pwy.di.module.WingsModule
import com.game.pwy.http.entity.result.WingsGroupManageData
import com.game.pwy.http.entity.result.WingsRaceFatherItem
import com.game.pwy.http.entity.result.WingsRaceLevel
import com.game.pwy.http.entity.result.WingsRaceListData
import com.game.pwy.http.entity.result.WingsRaceType
import com.game.pwy.http.entity.result.WingsRewardData
import com.game.pwy.mvp.contract.WingsContract
import com.game.pwy.mvp.presenter.WingsPresenter
import com.game.pwy.mvp.ui.activity.WingsActivity
import com.game.pwy.mvp.ui.adapter.WingsRaceCenterListAdapter
import com.game.pwy.mvp.widget.showWingsRaceAwardDialog
import com.haife.mcas.base.BaseSupportFragment
import com.haife.mcas.di.component.AppComponent
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.android.synthetic.main.fragment_wings_race_center_list.*
import javax.inject.Inject

class WingsRaceCenterListFragment : BaseSupportFragment<WingsPresenter>(), WingsContract.View, OnAdapterItemChildClick {


    private lateinit var loadDialog: QMUITipDialog

    /**
     * Set only by newInstance, so reading it in a fragment built any other way throws
     * UninitializedPropertyAccessException.
     */
    lateinit var raceListType : ArrayList<WingsRaceLevel>

    @Inject
    lateinit var groupList: ArrayList<WingsGroupManageData>

    @Inject
    lateinit var raceMultiList: ArrayList<WingsRaceFatherItem>

    /**
     * When null, each title becomes "null-<level>", the group request gets a null id, and
     * expanding a level sends no race request.
     */
    var gameData :WingsRaceType? = null

    @Inject
    lateinit var mWingsRaceCenterListAdapter: WingsRaceCenterListAdapter

    companion object {
        fun newInstance(
            gameData: WingsRaceType,
            listType: ArrayList<WingsRaceLevel>
        ): WingsRaceCenterListFragment {
            val fragment = WingsRaceCenterListFragment()
            fragment.gameData = gameData
            fragment.raceListType = listType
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

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_wings_race_center_list, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {


        initQmuiLoadDialog()
        // Starts the group request before the RecyclerView is wired, passing the adapter along
        // with the fixed value 1 and the game id.
        mPresenter?.requestWingsGroupList(1, gameData?.id, mWingsRaceCenterListAdapter)

        rv_wings_race_center_list.isNestedScrollingEnabled = false
        rv_wings_race_center_list.layoutManager = LinearLayoutManager(context)
        rv_wings_race_center_list.adapter = mWingsRaceCenterListAdapter
        // The 1px header is added only when the host is WingsActivity.
        if (activity is WingsActivity){
            mWingsRaceCenterListAdapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.header_view_line_1px,null))
        }

        // One collapsible group per race level, titled "<game>-<level>"
        for( item in raceListType ){
            raceMultiList.add(WingsRaceFatherItem("${gameData?.name}-${item.name}",false, ArrayList<WingsRaceListData>()))
        }
        mWingsRaceCenterListAdapter.notifyDataSetChanged()
        mWingsRaceCenterListAdapter.setOnAdapterItemChildClick(this)

        mWingsRaceCenterListAdapter.setOnItemChildClickListener { adapter, view, position ->
            if ( view.id == R.id.rl_wings_race_father_container){
                // isExpand works as a toggle, so a second tap on the same header collapses it.
                if (!raceMultiList[position].isExpand) {
                    raceMultiList[position].isExpand = true
                    // The flag is set before the request, and this branch does not refresh the
                    // adapter. Only the later response can redraw the opened group, which the
                    // presenter finds by the tapped position.
                    gameData?.let { mPresenter?.requestWingsRaceList(raceListType, it, position) }
                }else{
                    raceMultiList[position].isExpand = false
                    // Collapsing needs no server data, so the list is redrawn at once.
                    mWingsRaceCenterListAdapter.notifyDataSetChanged()
                }
            }

        }

    }

    /**
     * Must run before showLoading or hideLoading, because loadDialog is lateinit. initData calls
     * it first for that reason.
     */
    private fun initQmuiLoadDialog() {
        loadDialog = QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(getString(
            R.string.qmui_load_tip_word)).create()
    }

    override fun showLoading() {
        loadDialog.show()
    }

    override fun hideLoading() {
        loadDialog.dismiss()
    }

    override fun showMessage(message: String) {
        // Each message gets its own dialog. A Handler on the calling thread's looper dismisses it
        // after 1500 ms.
        val tipDialog = QMUITipDialog.Builder(context).setTipWord(message).create()
        tipDialog.show()
        Handler().postDelayed({
            tipDialog.dismiss()
        }, 1500L)
    }

    /**
     * Hides the list while the fragment is not the visible one and shows it again on return.
     */
    override fun onSupportInvisible() {
        rv_wings_race_center_list.visibility = View.GONE
    }

    override fun onSupportVisible() {
        rv_wings_race_center_list.visibility = View.VISIBLE
    }



    override fun getContextImp(): Context {
        return context!!
    }

    override fun onItemRuleClick(raceId: Int) {
        mPresenter?.requestWingsRewardRule(raceId)
    }

    override fun onItemJoinRaceClick(raceId: Int, groupId: Int) {
        // A groupId of 0 means no team is chosen, so a prompt is shown and no join request is
        // sent.
        if (groupId == 0) {
            showMessage("请选择战队")
        } else {
            mPresenter?.requestJoinWingsRace(raceId, groupId)
        }
    }

    override fun onGetServerEntity(data: Any) {
        // Only reward data is handled. Any other result type reaching this method is ignored.
        if (data is WingsRewardData) {
            showWingsRaceAwardDialog(context!!, data)
        }
    }



}
