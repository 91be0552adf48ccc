// Stand-in for CalendarView (not served): Calendar, one marked day; the members the app calls.
package com.haibin.calendarview;

public class Calendar {
    int year;
    int month;
    int day;
    int schemeColor;
    String scheme;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.US, "%d%02d%02d", year, month, day);
    }
}
