/*
 * Turns one stored opening-hours record into a value with three parts: a kind chosen from the
 * record's type text, seven open-day flags unpacked from a bit mask, and begin and end times in
 * minutes. The private constructor is reached only through the static factory, and the getters
 * hand those values back as they are.
 */
package com.brivolio.nicoles;

import com.brivolio.nicoles.restaurant.OpenHourDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Opening hours of one kind (restaurant, delivery or pickup) for the days they apply to.
 */
public class OpenHours {
    public enum OpenHoursType {
        RESTAURANT, DELIVERY, PICKUP
    }

    private final OpenHoursType mType;
    // Monday first; day_of_week is a bit mask with bit 0 for Monday
    private final List<Boolean> mDaysOpen = new ArrayList<>();
    private final int mBeginMinute;
    private final int mEndMinute;

    private OpenHours(OpenHoursType type, int daysOfWeek, int beginMinute, int endMinute) {
        mType = type;
        // Each of the seven low bits becomes one flag. For example, day_of_week 31 (binary 11111)
        // opens Monday to Friday and closes Saturday and Sunday. Any higher bits are ignored.
        for (int day = 0; day < 7; day++) {
            mDaysOpen.add((daysOfWeek & (1 << day)) != 0);
        }
        mBeginMinute = beginMinute;
        mEndMinute = endMinute;
    }

    public static OpenHours CreateOpenHoursFromOHDB(OpenHourDB openHourDB) {
        // Any type other than delivery or pickup, with case ignored, falls back to RESTAURANT.
        // This includes "opening", "dine_in" and a null type, since equalsIgnoreCase(null) is
        // false.
        OpenHoursType type = OpenHoursType.RESTAURANT;
        if ("delivery".equalsIgnoreCase(openHourDB.GetType())) {
            type = OpenHoursType.DELIVERY;
        } else if ("pickup".equalsIgnoreCase(openHourDB.GetType())) {
            type = OpenHoursType.PICKUP;
        }
        return new OpenHours(type, openHourDB.GetDayOfWeek(), openHourDB.GetBeginMinute(), openHourDB.GetEndMinute());
    }

    public OpenHoursType GetType() {
        return mType;
    }

    public List<Boolean> GetDaysOpen() {
        // The list itself is returned, not a copy, so a caller that changes it changes this
        // object.
        return mDaysOpen;
    }

    public int GetBeginMinute() {
        return mBeginMinute;
    }

    public int GetEndMinute() {
        return mEndMinute;
    }
}
