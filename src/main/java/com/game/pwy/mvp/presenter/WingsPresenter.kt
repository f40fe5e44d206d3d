/*
 * Loads race-centre data for a WingsContract view through the common request helper. Groups and
 * races are written into lists the adapter reads, and then the adapter is told to redraw. A reward
 * rule is handed to the view.
 */
package com.game.pwy.mvp.presenter

import com.game.pwy.http.entity.request
import com.game.pwy.http.entity.result.*
import com.game.pwy.http.service.WingsService
import com.game.pwy.mvp.contract.WingsContract
import com.game.pwy.mvp.ui.adapter.WingsRaceCenterListAdapter
import com.haife.mcas.mvp.BasePresenter
import javax.inject.Inject

class WingsPresenter @Inject constructor(
    model: WingsService,
    rootView: WingsContract.View,
    private val raceMultiList: ArrayList<WingsRaceFatherItem>,
    private val mAdapter: WingsRaceCenterListAdapter
) : BasePresenter<WingsService, WingsContract.View>(model, rootView) {

    /**
     * The adapter passed in, not the injected one, receives the groups.
     */
    fun requestWingsGroupList(page: Int, gameId: Int?, adapter: WingsRaceCenterListAdapter) {
        mModel.wingsGroupList(page, gameId).request(mRootView) {
            // Appends without clearing, so loading pages one after another accumulates groups.
            adapter.groupList.addAll(it.data.orEmpty())
            adapter.notifyDataSetChanged()
        }
    }

    fun requestWingsRaceList(levels: ArrayList<WingsRaceLevel>, game: WingsRaceType, position: Int) {
        // position must index both levels and raceMultiList; the level's fetched races replace its
        // old ones.
        mModel.wingsRaceList(game.id, levels[position].name).request(mRootView) {
            raceMultiList[position].list.run {
                clear()
                addAll(it.data.orEmpty())
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    fun requestWingsRewardRule(raceId: Int) {
        mModel.wingsRewardRule(raceId).request(mRootView) { response ->
            response.data?.let { mRootView.onGetServerEntity(it) }
        }
    }

    fun requestJoinWingsRace(raceId: Int, groupId: Int) {
        mModel.joinWingsRace(raceId, groupId).request(mRootView) { mRootView.showMessage(it.msg) }
    }
}
