package com.game.pwy.utils

/** 13812345678 becomes 138****5678; a number too short to mask stays. */
fun processPhoneNumber(phone: String): String =
    if (phone.length < 8) phone else phone.take(3) + "*".repeat(phone.length - 7) + phone.takeLast(4)
