/*
 * Holds one opening-hours entry as Gson maps it from JSON, exposed through read-only getters with
 * the values unchanged.
 */
package com.brivolio.nicoles.restaurant;

import com.google.gson.annotations.SerializedName;

public class OpenHourDB {

    @SerializedName("type")
    private String mType;

    /**
     * Minute and day fields are plain ints, so Gson leaves them at 0 when their keys are missing.
     */
    @SerializedName("begin_minute")
    private int mBeginMinute;

    @SerializedName("end_minute")
    private int mEndMinute;

    @SerializedName("day_of_week")
    private int mDayOfWeek;

    public String GetType() {
        return mType;
    }

    public int GetBeginMinute() {
        return mBeginMinute;
    }

    public int GetEndMinute() {
        return mEndMinute;
    }

    public int GetDayOfWeek() {
        return mDayOfWeek;
    }

}
