package com.cyvaren.tvmobile

/** Un canal: nombre, URL del stream y del logo. */
data class Channel(val name: String, val url: String, val logo: String)
