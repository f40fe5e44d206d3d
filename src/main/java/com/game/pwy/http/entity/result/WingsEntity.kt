/*
 * Race-centre data classes; the Serializable ones travel as Intent extras into WingsActivity.
 */
package com.game.pwy.http.entity.result

import java.io.Serializable

data class WingsRaceType(val id: Int, val name: String) : Serializable

data class WingsRaceLevel(val name: String) : Serializable

data class WingsGroupManageData(val id: Int, val name: String)

data class WingsRaceListData(val id: Int, val name: String)

/**
 * One level row: isExpand decides whether the adapter shows its races, and list is refilled in
 * place when they load.
 */
data class WingsRaceFatherItem(val title: String, var isExpand: Boolean, val list: ArrayList<WingsRaceListData>)

data class WingsRewardData(val raceId: Int, val rule: String)

data class WingsRaceResultTeam(val clubName: String, val clubNo: String, val clubLogo: String) : Serializable
