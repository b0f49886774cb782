/*
 * Groups thirteen text values into a Serializable object that is filled through setters and read
 * through getters. Each field starts as an empty string, and setters store whatever they are
 * given, null included, with no validation or conversion.
 */
package com.elnora.blissapp.model;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the runtime derives one from the field set, so any field
 * change breaks reading instances serialized before it.
 */
public class SystemDetails implements Serializable {
    private String Bliss_Number = "";
    private String LoginHandler = "";
    /**
     * UserChapter and chapter are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String UserChapter = "";
    private String CurrentStatus = "";
    /**
     * This field is stored as text, not a boolean. The empty-string default is the only unset
     * marker, so checks on it must compare exact strings.
     */
    private String deceased = "";
    private String MEM_CK = "";
    private String Register_by = "";
    private String through_reg = "";
    private String RegistrationDate = "";
    private String datecarebegan1 = "";
    private String sub_type = "";
    private String Register_by_name = "";
    private String chapter = "";

    public String getBliss_Number(){
        return Bliss_Number;
    }

    /**
     * Each setter's parameter repeats the field name and shadows it, so this. is required for the
     * value to reach the field rather than the parameter.
     */
    public void setBliss_Number(String Bliss_Number){
        this.Bliss_Number = Bliss_Number;
    }

    public String getLoginHandler(){
        return LoginHandler;
    }

    public void setLoginHandler(String LoginHandler){
        this.LoginHandler = LoginHandler;
    }

    public String getUserChapter(){
        return UserChapter;
    }

    public void setUserChapter(String UserChapter){
        this.UserChapter = UserChapter;
    }

    public String getCurrentStatus(){
        return CurrentStatus;
    }

    public void setCurrentStatus(String CurrentStatus){
        this.CurrentStatus = CurrentStatus;
    }

    public String getDeceased(){
        return deceased;
    }

    public void setDeceased(String deceased){
        this.deceased = deceased;
    }

    public String getMEM_CK(){
        return MEM_CK;
    }

    public void setMEM_CK(String MEM_CK){
        this.MEM_CK = MEM_CK;
    }

    public String getRegister_by(){
        return Register_by;
    }

    public void setRegister_by(String Register_by){
        this.Register_by = Register_by;
    }

    public String getThrough_reg(){
        return through_reg;
    }

    public void setThrough_reg(String through_reg){
        this.through_reg = through_reg;
    }

    public String getRegistrationDate(){
        return RegistrationDate;
    }

    public void setRegistrationDate(String RegistrationDate){
        this.RegistrationDate = RegistrationDate;
    }

    public String getDatecarebegan1(){
        return datecarebegan1;
    }

    public void setDatecarebegan1(String datecarebegan1){
        this.datecarebegan1 = datecarebegan1;
    }

    public String getSub_type(){
        return sub_type;
    }

    public void setSub_type(String sub_type){
        this.sub_type = sub_type;
    }

    public String getRegister_by_name(){
        return Register_by_name;
    }

    public void setRegister_by_name(String Register_by_name){
        this.Register_by_name = Register_by_name;
    }

    public String getChapter(){
        return chapter;
    }

    public void setChapter(String chapter){
        this.chapter = chapter;
    }
}
