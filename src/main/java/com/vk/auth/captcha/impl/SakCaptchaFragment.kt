/*
 * Defines timing constants in milliseconds: one second, and a five-second captcha refresh timeout.
 */
package com.vk.auth.captcha.impl

const val SECOND = 1000L
const val REFRESH_CAPTCHA_TIMEOUT = 5000L
