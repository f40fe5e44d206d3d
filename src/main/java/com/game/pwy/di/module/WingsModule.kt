/*
 * Dagger module for the race screens, built around one view. It holds one group list, one race
 * list and an adapter over both. Every injection from the same module instance therefore shares
 * them, so what a presenter writes into the lists is what the adapter shows.
 */
package com.game.pwy.di.module

import androidx.recyclerview.widget.*
import com.game.pwy.http.entity.result.*
import com.game.pwy.http.service.WingsService
import com.game.pwy.mvp.contract.WingsContract
import com.game.pwy.mvp.ui.adapter.WingsRaceCenterListAdapter
import dagger.*
import retrofit2.Retrofit

@Module
class WingsModule(private val view: WingsContract.View) {

    private val groupList = ArrayList<WingsGroupManageData>()
    private val raceMultiList = ArrayList<WingsRaceFatherItem>()
    private val adapter = WingsRaceCenterListAdapter(raceMultiList, groupList)

    @Provides
    fun provideWingsView() = view

    @Provides
    fun provideWingsService(retrofit: Retrofit): WingsService = retrofit.create(WingsService::class.java)

    @Provides
    fun provideGroupList() = groupList

    @Provides
    fun provideRaceMultiList() = raceMultiList

    @Provides
    fun provideWingsRaceCenterListAdapter() = adapter

    /**
     * Creates a new LinearLayoutManager on each request, using the view's context.
     */
    @Provides
    fun provideLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(view.getContextImp())
}
