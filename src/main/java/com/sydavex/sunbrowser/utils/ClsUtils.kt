/*
 * init stores the application context, so an activity passed in is not kept alive.
 */
package com.sydavex.sunbrowser.utils

import android.content.Context

/** Keeps the application context. */
object ClsUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
