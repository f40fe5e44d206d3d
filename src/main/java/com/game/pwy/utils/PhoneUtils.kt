package com.game.pwy.utils

/**
 * Masks the middle of a phone number, keeping its first three and last four digits:
 * 13812345678 becomes 138****5678. A number too short to mask is returned as it is.
 */
fun processPhoneNumber(phone: String): String =
    if (phone.length < 8) phone else phone.take(3) + "*".repeat(phone.length - 7) + phone.takeLast(4)
