/*
 * Keeps one app-wide, comma-separated list of report values in an eagerly created singleton that
 * every caller shares.
 */
package com.elnora.blissapp.modules.carefeed.models;

public class Carefeeddataholder {
    private static Carefeeddataholder ourInstance = new Carefeeddataholder();

    public static Carefeeddataholder getInstance() {
        return ourInstance;
    }

    private String carefeedreportval = "";


    public String getCarefeedreportval() {

        // Drops a single leading comma and stores the trimmed text.
        if (carefeedreportval.length()>0 && carefeedreportval.charAt(0)==',') {
            carefeedreportval = carefeedreportval.substring(1);
        }
        return carefeedreportval;
    }

    public void setCarefeedreportval(String carefeedreportval) {
        // With no comma, an empty value clears the list and any other value is appended, so
        // setting "a" then "b" gives ",a,b", read back as "a,b"; a value containing a comma
        // replaces it.
        if (!carefeedreportval.contains(",")) {
            if (carefeedreportval.equals("")) {
                this.carefeedreportval = "";
            } else {
                this.carefeedreportval = this.carefeedreportval + "," + carefeedreportval;
            }
        } else {
            this.carefeedreportval = carefeedreportval;
        }
    }
}
