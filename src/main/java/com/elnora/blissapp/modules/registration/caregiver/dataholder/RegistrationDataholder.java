/*
 * Holds values from the caregiver registration flow in one shared object, reached through
 * getInstance, so that separate screens can hand data to each other. Each field is a plain value
 * with a getter and setter. Nothing is synchronized and nothing is validated. Values stay until
 * they are overwritten or the process ends, except the untyped user object, which clearInstance
 * resets.
 */
package com.elnora.blissapp.modules.registration.caregiver.dataholder;

import org.json.JSONObject;

public class RegistrationDataholder {


    /**
     * Created eagerly when the class loads. getInstance always returns this same object.
     */
    private static RegistrationDataholder ourInstance = new RegistrationDataholder();
    /**
     * Untyped, so callers must cast what they read back. After clearInstance it holds an empty
     * String, not null.
     */
    private Object Userobject;
    private String manual_register;
    private String findprovider;


    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getStatespinnersearch() {
        return statespinnersearch;
    }

    public void setStatespinnersearch(String statespinnersearch) {
        this.statespinnersearch = statespinnersearch;
    }

    private String statespinnersearch;
    private String pwd;
    private String statecode;



    private String email;

    public String getEmail() {
        return email;
    }


    public void setEmail(String email) {
        this.email = email;
    }



    private String affilation;

    public String getAffilation() {
        return affilation;
    }


    public void setAffilation(String affilation) {
        this.affilation = affilation;
    }




    private JSONObject resultArray;

    public JSONObject getResultArray() {
        return resultArray;
    }

    public void setResultArray(JSONObject resultArray) {
        this.resultArray = resultArray;
    }




    private String providerNpi;

    public String getProviderNpi() {
        return providerNpi;
    }

    public void setProviderNpi(String providerNpi) {
        this.providerNpi = providerNpi;
    }





    public String getManual_register() {
        return manual_register;
    }

    public void setManual_register(String manual_register) {
        this.manual_register = manual_register;
    }








    public String getFindprovider() {
        return findprovider;
    }

    public void setFindprovider(String findprovider) {
        this.findprovider = findprovider;
    }


    public Object getUserobject() {
        return Userobject;
    }

    public void setUserobject(Object userobject) {
        this.Userobject  = userobject;
    }


    public static RegistrationDataholder getInstance() {
        return ourInstance;
    }

    /**
     * Resets only the user object, and to "" rather than null; every other field keeps its value.
     * It acts through getInstance, so it always clears the shared instance, whatever object it is
     * called on.
     */
    public void clearInstance() {
        getInstance().setUserobject("");
    }










}
