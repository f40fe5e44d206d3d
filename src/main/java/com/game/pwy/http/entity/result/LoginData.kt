/*
 * Login reply data: the token that a successful login returns.
 */
package com.game.pwy.http.entity.result

data class LoginData(val token: String)
