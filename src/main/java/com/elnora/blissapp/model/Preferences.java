/*
 * Groups four preference objects, PrefCommunication plus three other Pref types, with no
 * initializers, so each getter returns null until it is set. Since the class is Serializable, each
 * referenced type must be serializable too for a populated instance to serialize.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

public class Preferences implements Serializable{
	
	 private PrefCommunication Communication;
	 private PrefHospital hospital_pref;
	 private PrefAgency homehealth_pref;
	 private PrefPharmacy pharmacy_pref;
	public PrefCommunication getCommunication() {
       return Communication;
    }
	public void setCommunication(PrefCommunication communication) {
        Communication = communication;
    }
	public PrefHospital getHospital_pref() {
        return hospital_pref;
    }
	public void setHospital_pref(PrefHospital hospital_pref) {
        this.hospital_pref = hospital_pref;
    }
	public PrefAgency getHomehealth_pref() {
        return homehealth_pref;
    }
	public void setHomehealth_pref(PrefAgency homehealth_pref) {
        this.homehealth_pref = homehealth_pref;
    }
	public PrefPharmacy getPharmacy_pref() {
        return pharmacy_pref;
    }
	public void setPharmacy_pref(PrefPharmacy pharmacy_pref) {
        this.pharmacy_pref = pharmacy_pref;
    }
	 

}
