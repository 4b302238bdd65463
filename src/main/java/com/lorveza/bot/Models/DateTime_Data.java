/*
 * Holds a date as four strings: day, month, month number and year. The fields are public and also
 * have matching accessors, so they can be read either way.
 */
package com.lorveza.bot.Models;

public class DateTime_Data {

    public String day;
    public String month;
    public String year;
    public String monthNum;

    /**
     * Arguments run day, month, monthNum, year, which differs from the field order. Swapping the
     * last two still compiles but stores the values in the wrong fields. There is no no-argument
     * constructor.
     */
    public DateTime_Data(String day, String month, String monthNum, String year){
        this.day=day;
        this.month=month;
        this.year=year;
        this.monthNum=monthNum;
    }
    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }
    public String getMonthNum() {
        return monthNum;
    }

    public String getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMonth(String month) {
        this.month = month;
    }
    public void setMonthNum(String monthNum) {
        this.monthNum = monthNum;
    }
    public void setYear(String year) {
        this.year = year;
    }
}
