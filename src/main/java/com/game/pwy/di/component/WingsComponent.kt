/*
 * Dagger component that injects both race fragments from WingsModule, taking Retrofit from the
 * AppComponent it depends on.
 */
package com.game.pwy.di.component

import com.game.pwy.di.module.WingsModule
import com.game.pwy.mvp.ui.fragment.*
import com.haife.mcas.di.component.AppComponent
import dagger.Component

@Component(modules = [WingsModule::class], dependencies = [AppComponent::class])
interface WingsComponent {
    fun inject(fragment: WingsRaceCenterListFragment)

    fun inject(fragment: WingsRaceDetailFragment)
}
