/*
 * Holds one service's open flag as Gson parses it, false when the key is absent.
 */
package com.brivolio.nicoles.restaurant;

import com.google.gson.annotations.SerializedName;

public class OpenStatusItemDB {
    @SerializedName("open")
    boolean open;
}
