package com.cyvaren.tvmobile

import android.content.Context
import org.json.JSONObject

data class UpdateInfo(val version: Int, val url: String, val isNewer: Boolean)

object Updater {
    /** Compara `GET /update` con el versionCode instalado. */
    fun checkForUpdate(context: Context) = JSONObject(url("/update").readText()).run {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        UpdateInfo(getInt("version"), getString("url"), getInt("version") > installed)
    }
}
