package com.game.pwy.mvp.ui.fragment

/** The taps on a race row of WingsRaceCenterListAdapter. */
interface OnAdapterItemChildClick {
    fun onItemRuleClick(raceId: Int)

    /** groupId is the team chosen in the row, 0 when none is. */
    fun onItemJoinRaceClick(raceId: Int, groupId: Int)
}
