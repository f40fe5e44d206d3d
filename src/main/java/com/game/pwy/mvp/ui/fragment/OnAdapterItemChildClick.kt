/*
 * Race-row callbacks; groupId is 0 when no group was chosen.
 */
package com.game.pwy.mvp.ui.fragment

interface OnAdapterItemChildClick {
    fun onItemRuleClick(raceId: Int)

    fun onItemJoinRaceClick(raceId: Int, groupId: Int)
}
