/* Stand-in for com.haife.mcas (not obtainable): the Application that holds the AppComponent. */
package com.haife.mcas.base

import com.haife.mcas.di.component.AppComponent

interface App {
    fun getAppComponent(): AppComponent
}
