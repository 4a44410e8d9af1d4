/*
 * Holds the widget list from a server response; getWidgets() substitutes an immutable empty list
 * when "widgets" is missing, so callers never receive null.
 */
package com.fensanix.mobile.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.fensanix.mobile.model.pojo.rmo.Widget;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WidgetsResponse extends Response {
    @SerializedName("widgets")
    private List<Widget> mWidgets;

    public List<Widget> getWidgets() {
        return Objects.requireNonNullElse(mWidgets, Collections.emptyList());
    }
}
