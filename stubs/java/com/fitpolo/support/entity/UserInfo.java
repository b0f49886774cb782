/*
 * Stand-in for the unserved fitpolo (Moko) watch SDK: only the members this app calls.
 * The wearer's details the watch keeps.
 */
package com.fitpolo.support.entity;

public class UserInfo {
    public int weight;
    /** cm. */
    public int height;
    public int age;
    public int birthdayMonth;
    public int birthdayDay;
    /** 0 male, 1 female. */
    public int gender;
    /** Step length, cm. */
    public int stepExtent;

    @Override
    public String toString() {
        return "UserInfo{weight=" + weight + ", height=" + height + ", age=" + age + ", birthdayMonth="
                + birthdayMonth + ", birthdayDay=" + birthdayDay + ", gender=" + gender + ", stepExtent=" + stepExtent + "}";
    }
}
