/*
 * Holds one record of ten text values and five boolean time-slot flags, read and written only
 * through plain getters and setters with no checks. Unlike most models here, it does not implement
 * Serializable, so it cannot be passed where Java serialization is required.
 */
package com.elnora.blissapp.model;

public class AKStep5MedDetail {
    /**
     * None of the text fields has an initializer, so with the no-argument constructor each stays
     * null until its setter runs; callers reading early must handle null.
     */
    private String route;
    private String routine;
    private String dose;
    private String amount;
    private String dcdate;
    private String addedBy;

    private String ncuc;
    private String frequency;
    private String direction;
    private String classdata;

    /**
     * Five independent flags, all false by default; nothing stops several slots, or asneeded
     * together with a fixed slot, from being true at once.
     */
    private boolean morning;
    private boolean noon;
    private boolean evening;
    private boolean bedtime;
    private boolean asneeded;

    /**
     * Leaves every String null and every flag false; fill the object through the setters.
     */
    public AKStep5MedDetail() { }

    /**
     * Takes all fifteen values in field order. Ten String parameters sit side by side, so swapping
     * two of them still compiles; keep the argument order matched to this list.
     */
    public AKStep5MedDetail(String route, String routine, String dose, String amount, String dcdate, String addedBy,
                            String ncuc, String frequency, String direction, String classdata, boolean morning,
                            boolean noon, boolean evening, boolean bedtime, boolean asneeded) {
        this.route = route;
        this.routine = routine;
        this.dose = dose;
        this.amount = amount;
        this.dcdate = dcdate;
        this.addedBy = addedBy;
        this.ncuc = ncuc;
        this.frequency = frequency;
        this.direction = direction;
        this.classdata = classdata;
        this.morning = morning;
        this.noon = noon;
        this.evening = evening;
        this.bedtime = bedtime;
        this.asneeded = asneeded;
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

    public String getAddedBy() {
        return addedBy;
    }

    public void setAddedBy(String addedBy) {
        this.addedBy = addedBy;
    }

    public String getNcuc() {
        return ncuc;
    }

    public void setNcuc(String ncuc) {
        this.ncuc = ncuc;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getClassdata() {
        return classdata;
    }

    public void setClassdata(String classdata) {
        this.classdata = classdata;
    }

    /**
     * Boolean accessors use the is- prefix, the JavaBeans form, so bean-based tools map them to
     * properties named morning, noon, evening, bedtime and asneeded.
     */
    public boolean isMorning() {
        return morning;
    }

    public void setMorning(boolean morning) {
        this.morning = morning;
    }

    public boolean isNoon() {
        return noon;
    }

    public void setNoon(boolean noon) {
        this.noon = noon;
    }

    public boolean isEvening() {
        return evening;
    }

    public void setEvening(boolean evening) {
        this.evening = evening;
    }

    public boolean isBedtime() {
        return bedtime;
    }

    public void setBedtime(boolean bedtime) {
        this.bedtime = bedtime;
    }

    public boolean isAsneeded() {
        return asneeded;
    }

    public void setAsneeded(boolean asneeded) {
        this.asneeded = asneeded;
    }
}
