/*
 * Holds one list row, set once by the constructor and only read after that.
 */
package com.elvirel.shareitguidenative;

import java.io.Serializable;

/**
 * One row of a list, read from one CSV line: title, subtitle, icon and content, in that order.
 * It is Serializable so that it can be passed between activities as the "data" extra.
 */
public class MenuObject implements Serializable {

    String title, subtitle, icon, content;

    public MenuObject(String line) {
        // This is a plain split with no quoting, so no field may hold a comma and fields past the
        // fourth are ignored; fewer than four, counting trailing empty ones that split drops,
        // throw ArrayIndexOutOfBoundsException.
        String[] values = line.split(",");
        title = values[0];
        subtitle = values[1];
        icon = values[2];
        content = values[3];
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }
}
