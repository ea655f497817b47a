package com.cyvaren.tvmobile

import android.content.Context
import org.json.JSONObject

/** Versión ofrecida, su URL y si es más nueva que la instalada. */
data class UpdateInfo(val version: Int, val url: String, val isNewer: Boolean)

object Updater {
    /** Compara `GET /update` con el versionCode instalado. */
    fun checkForUpdate(context: Context) = JSONObject(http("/update")).run {
        val installed = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        UpdateInfo(getInt("version"), getString("url"), getInt("version") > installed)
    }
}
