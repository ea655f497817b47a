package com.cyvaren.tvmobile

data class Channel(val name: String, val url: String, val logo: String)
