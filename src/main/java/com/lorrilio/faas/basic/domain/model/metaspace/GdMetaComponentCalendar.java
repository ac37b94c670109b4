/*
 * Adds two text fields to the calendar component model: a display date and a theme date. Both are
 * plain strings stored as given, with no parsing or format check.
 */
package com.lorrilio.faas.basic.domain.model.metaspace;

import com.lorrilio.faas.basic.domain.model.metaspace.hbm.AbstractGdMetaComponentCalendar;

public class GdMetaComponentCalendar extends AbstractGdMetaComponentCalendar{
    //日历展示的时间
    private String displayDate;

    private String themeDate;



    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    public String getThemeDate() {
        return themeDate;
    }

    public void setThemeDate(String themeDate) {
        this.themeDate = themeDate;
    }
}
