/*
 * Dagger module that gives login injections the view it was built with and a LoginService created
 * from the dependency's Retrofit.
 */
package com.game.pwy.di.module

import com.game.pwy.http.service.LoginService
import com.game.pwy.mvp.contract.LoginContract
import dagger.*
import retrofit2.Retrofit

@Module
class LoginModule(private val view: LoginContract.View) {

    @Provides
    fun provideLoginView() = view

    @Provides
    fun provideLoginService(retrofit: Retrofit): LoginService = retrofit.create(LoginService::class.java)
}
