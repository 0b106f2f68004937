/*
 * Pairs named API response codes with their integer values; UNKNOWN is -1.
 */
package com.brivolio.nicoles.data

enum class ResponseCode(val value: Int) {
    UNKNOWN(-1),
    APP_NEEDS_UPDATE(460)
}
