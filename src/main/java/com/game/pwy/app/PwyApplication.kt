/*
 * Supplies the AppComponent that fragments read from the Application. It holds one Retrofit, built
 * on first use from the server_base_url string, which decodes JSON with Gson and runs call
 * callbacks on the main thread.
 */
package com.game.pwy.app

import android.app.Application
import android.os.*
import com.game.pwy.R
import com.haife.mcas.base.App
import com.haife.mcas.di.component.AppComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class PwyApplication : Application(), App {

    private val component: AppComponent by lazy {
        val retrofit = Retrofit.Builder()
            .baseUrl(getString(R.string.server_base_url))
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        object : AppComponent {
            override fun retrofit() = retrofit
        }
    }

    override fun getAppComponent() = component
}
