/*
 * Dagger component that injects LoginCellCodeFragment from LoginModule and takes Retrofit from the
 * AppComponent it depends on.
 */
package com.game.pwy.di.component

import com.game.pwy.di.module.LoginModule
import com.game.pwy.mvp.ui.fragment.LoginCellCodeFragment
import com.haife.mcas.di.component.AppComponent
import dagger.Component

@Component(modules = [LoginModule::class], dependencies = [AppComponent::class])
interface LoginComponent {
    fun inject(fragment: LoginCellCodeFragment)
}
