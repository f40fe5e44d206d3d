/* Stand-in for com.haife.mcas (not obtainable): what the app's Dagger components take from the Application. */
package com.haife.mcas.di.component

import retrofit2.Retrofit

interface AppComponent {
    fun retrofit(): Retrofit
}
