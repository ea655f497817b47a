package com.cyvaren.tvmobile.ui

import android.content.Context
import com.cyvaren.tvmobile.UpdateInfo
import com.cyvaren.tvmobile.Updater

/** Comprueba si hay una versión nueva. */
internal fun fetchUpdateInfo(context: Context): UpdateInfo = Updater.checkForUpdate(context)
