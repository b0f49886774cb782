/*
 * Holds three name strings and three nbrid strings, all set by its only constructor and changeable
 * through setters. It does not implement Serializable, unlike most models here.
 */
package com.elnora.blissapp.model;

public class BloodList {
    /**
     * Package-private fields, so classes in this package can change them without the setters.
     */
    String name;
    String name2;
    String name3;

    String nbrid;
    String nbrid2;
    String nbrid3;

    /**
     * The only constructor. It lists the three names first and then the three nbrid values, not
     * name and id pairs, so check the argument order at each call.
     */
    public BloodList(String name, String name2, String name3, String nbrid, String nbrid2, String nbrid3) {
        this.name = name;
        this.name2 = name2;
        this.name3 = name3;
        this.nbrid = nbrid;
        this.nbrid2 = nbrid2;
        this.nbrid3 = nbrid3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getNbrid() {
        return nbrid;
    }

    public void setNbrid(String nbrid) {
        this.nbrid = nbrid;
    }

    public String getNbrid2() {
        return nbrid2;
    }

    public void setNbrid2(String nbrid2) {
        this.nbrid2 = nbrid2;
    }

    public String getNbrid3() {
        return nbrid3;
    }

    public void setNbrid3(String nbrid3) {
        this.nbrid3 = nbrid3;
    }
}
