/*
 * Holds route, routine, dose, amount and dcdate as text, filled either all at once through the
 * five-argument constructor or one by one through setters.
 */
package com.elnora.blissapp.model;

public class MedicationDetails {
    /**
     * These fields have no initializer and package-private access. The no-argument constructor
     * therefore leaves all five null, and classes in the same package can read or write them
     * without the accessors.
     */
    String route, routine, dose, amount, dcdate;
    public MedicationDetails (){}
    public MedicationDetails(String route, String routine, String dose, String amount, String dcdate) {
        this.route = route;
        this.routine = routine;
        this.dose = dose;
        this.amount = amount;
        this.dcdate = dcdate;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getRoutine() {
        return routine;
    }

    public void setRoutine(String routine) {
        this.routine = routine;
    }

    public String getDose() {
        return dose;
    }

    public void setDose(String dose) {
        this.dose = dose;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDcdate() {
        return dcdate;
    }

    public void setDcdate(String dcdate) {
        this.dcdate = dcdate;
    }
}
