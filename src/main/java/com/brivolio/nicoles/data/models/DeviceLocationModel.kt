/*
 * Holds the device's country as a single string value.
 */
package com.brivolio.nicoles.data.models

data class DeviceLocationModel(val country: String)
