/*
 * Carries a ResponseCode inside a Throwable so error streams can pass it along.
 */
package com.brivolio.nicoles.data

class ApiErrorThrowable(val error: ResponseCode) : Throwable()
