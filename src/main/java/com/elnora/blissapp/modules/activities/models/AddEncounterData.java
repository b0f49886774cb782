/*
 * Gathers one encounter's input as a mutable Serializable bean. It holds identifier strings,
 * further text fields, an exam block of Text, AbnormalText and Notes strings for each named
 * section, plan and assessment text, an int status and a result string. Assessment entries are
 * carried two ways, as nine independent lists of strings and as an AssessmentData array, and
 * nothing in the class links the two or keeps the lists the same length. Every accessor simply
 * returns or stores a field, so the lists and the array are shared with callers by reference.
 * String fields start as "", lists start empty, status starts at 0 and the array starts null.
 */
package com.elnora.blissapp.modules.activities.models;

import com.elnora.blissapp.modules.activities.addConsult.models.AssessmentData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the derived one changes whenever fields or non-private
 * methods are added or removed, and older serialized forms then fail to load. Serializing also
 * requires every AssessmentData element in the array to be serializable, or
 * NotSerializableException is thrown.
 */
public class AddEncounterData implements Serializable {

    /**
     * Identifier fields are held as strings; ActivityID, declared further down, is another. None
     * of them is checked for being non-empty.
     */
    private String loginuserID = "";
    private String PatientID = "";
    private String shiftID = "";
    private String dateofencounter = "";
    /**
     * These strings and the exam fields below are stored exactly as given, with no trimming or
     * length limit applied here.
     */
    private String subjective = "";
    private String observation = "";
    private String sign = "";

    /**
     * Nothing here requires these nine lists to have equal sizes. A caller that pairs them by
     * index, for example element 2 of ASESSMENTid with element 2 of ASESSMENTlabtext, must fill
     * every list for every entry, or get(2) throws IndexOutOfBoundsException on a shorter list.
     */
    private ArrayList<String> ASESSMENTid = new ArrayList<String>();
    private ArrayList<String> ASESSMENTiscontinue = new ArrayList<String>();
    private ArrayList<String> ASESSMENTmedicationtext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTReferraltext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTimagingtext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTlabtext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTeducattext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTlifestyletext = new ArrayList<String>();
    private ArrayList<String> ASESSMENTotherplanext = new ArrayList<String>();

    /**
     * Each exam section follows a Text, AbnormalText, Notes triple, such as heartText,
     * heartAbnormalText and heartNotes. The abdomen and extremities triples use the field names
     * abdomentAbnormalText and extermitiesAbnormalNotes as written, so code that builds accessor
     * names from the pattern must use those exact names.
     */
    private String goText="";
    private String goAbnormalText="";
    private String goNotes="";
    private String heentText="";
    private String heentAbnormalText="";
    private String heentNotes="";
    private String heartText="";
    private String heartAbnormalText="";
    private String heartNotes="";
    private String chestText="";
    private String chestAbnormalText="";
    private String chestNotes="";
    private String lungsText="";
    private String lungsAbnormalText="";
    private String lungsNotes="";
    private String abdomenText="";
    private String abdomentAbnormalText="";
    private String abdomenNotes="";
    private String muscText="";
    private String muscAbnormalText="";
    private String muscNotes="";
    private String extermitiesText="";
    private String extermitiesAbnormalNotes="";
    private String extermitiesNotes="";
    private String neuroText="";
    private String neuroAbnormalText="";
    private String neuroNotes="";
    private String psychText="";
    private String psychAbnormalText="";
    private String psychNotes="";
    private String skinText="";
    private String skinAbnormalText="";
    private String skinNotes="";
    private String guText="";
    private String guAbnormalText="";
    private String guNotes="";
    /**
     * otherText stands alone, with no abnormal or notes partner.
     */
    private String otherText="";
    /**
     * plan and assesmenttext are single strings, separate from the assessment lists above and the
     * ASESSMENT array below. Setting one does not touch the others.
     */
    private String plan="";
    private String assesmenttext="";
    /**
     * The only numeric field. As a primitive int it starts at 0 and cannot be null, so an unset
     * status cannot be told apart from one explicitly set to 0.
     */
    private int status=0;
    private String result="";
    private String ActivityID = "";

    public String getLoginuserID() {
        return loginuserID;
    }

    public void setLoginuserID(String loginuserID) {
        this.loginuserID = loginuserID;
    }

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String patientID) {
        PatientID = patientID;
    }

    public String getShiftID() {
        return shiftID;
    }

    public void setShiftID(String shiftID) {
        this.shiftID = shiftID;
    }

    /**
     * The date is kept as a string with no format check, so any parsing or comparison happens in
     * callers.
     */
    public String getDateofencounter() {
        return dateofencounter;
    }

    public void setDateofencounter(String dateofencounter) {
        this.dateofencounter = dateofencounter;
    }

    public String getSubjective() {
        return subjective;
    }

    public void setSubjective(String subjective) {
        this.subjective = subjective;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object. The same holds for
     * each of the other list getters below.
     */
    public ArrayList<String> getASESSMENTid() {
        return ASESSMENTid;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * here. Passing null makes the getter return null instead of an empty list, and the same
     * applies to the other list setters.
     */
    public void setASESSMENTid(ArrayList<String> ASESSMENTid) {
        this.ASESSMENTid = ASESSMENTid;
    }

    public ArrayList<String> getASESSMENTiscontinue() {
        return ASESSMENTiscontinue;
    }

    public void setASESSMENTiscontinue(ArrayList<String> ASESSMENTiscontinue) {
        this.ASESSMENTiscontinue = ASESSMENTiscontinue;
    }

    public ArrayList<String> getASESSMENTmedicationtext() {
        return ASESSMENTmedicationtext;
    }

    public void setASESSMENTmedicationtext(ArrayList<String> ASESSMENTmedicationtext) {
        this.ASESSMENTmedicationtext = ASESSMENTmedicationtext;
    }

    public ArrayList<String> getASESSMENTReferraltext() {
        return ASESSMENTReferraltext;
    }

    public void setASESSMENTReferraltext(ArrayList<String> ASESSMENTReferraltext) {
        this.ASESSMENTReferraltext = ASESSMENTReferraltext;
    }

    public ArrayList<String> getASESSMENTimagingtext() {
        return ASESSMENTimagingtext;
    }

    public void setASESSMENTimagingtext(ArrayList<String> ASESSMENTimagingtext) {
        this.ASESSMENTimagingtext = ASESSMENTimagingtext;
    }

    public ArrayList<String> getASESSMENTlabtext() {
        return ASESSMENTlabtext;
    }

    public void setASESSMENTlabtext(ArrayList<String> ASESSMENTlabtext) {
        this.ASESSMENTlabtext = ASESSMENTlabtext;
    }

    public ArrayList<String> getASESSMENTeducattext() {
        return ASESSMENTeducattext;
    }

    public void setASESSMENTeducattext(ArrayList<String> ASESSMENTeducattext) {
        this.ASESSMENTeducattext = ASESSMENTeducattext;
    }

    public ArrayList<String> getASESSMENTlifestyletext() {
        return ASESSMENTlifestyletext;
    }

    public void setASESSMENTlifestyletext(ArrayList<String> ASESSMENTlifestyletext) {
        this.ASESSMENTlifestyletext = ASESSMENTlifestyletext;
    }

    public ArrayList<String> getASESSMENTotherplanext() {
        return ASESSMENTotherplanext;
    }

    public void setASESSMENTotherplanext(ArrayList<String> ASESSMENTotherplanext) {
        this.ASESSMENTotherplanext = ASESSMENTotherplanext;
    }

    public String getGoText() {
        return goText;
    }

    public void setGoText(String goText) {
        this.goText = goText;
    }

    public String getGoAbnormalText() {
        return goAbnormalText;
    }

    public void setGoAbnormalText(String goAbnormalText) {
        this.goAbnormalText = goAbnormalText;
    }

    public String getGoNotes() {
        return goNotes;
    }

    public void setGoNotes(String goNotes) {
        this.goNotes = goNotes;
    }

    public String getHeentText() {
        return heentText;
    }

    public void setHeentText(String heentText) {
        this.heentText = heentText;
    }

    public String getHeentAbnormalText() {
        return heentAbnormalText;
    }

    public void setHeentAbnormalText(String heentAbnormalText) {
        this.heentAbnormalText = heentAbnormalText;
    }

    public String getHeentNotes() {
        return heentNotes;
    }

    public void setHeentNotes(String heentNotes) {
        this.heentNotes = heentNotes;
    }

    public String getHeartText() {
        return heartText;
    }

    public void setHeartText(String heartText) {
        this.heartText = heartText;
    }

    public String getHeartAbnormalText() {
        return heartAbnormalText;
    }

    public void setHeartAbnormalText(String heartAbnormalText) {
        this.heartAbnormalText = heartAbnormalText;
    }

    public String getHeartNotes() {
        return heartNotes;
    }

    public void setHeartNotes(String heartNotes) {
        this.heartNotes = heartNotes;
    }

    public String getChestText() {
        return chestText;
    }

    public void setChestText(String chestText) {
        this.chestText = chestText;
    }

    public String getChestAbnormalText() {
        return chestAbnormalText;
    }

    public void setChestAbnormalText(String chestAbnormalText) {
        this.chestAbnormalText = chestAbnormalText;
    }

    public String getChestNotes() {
        return chestNotes;
    }

    public void setChestNotes(String chestNotes) {
        this.chestNotes = chestNotes;
    }

    public String getLungsText() {
        return lungsText;
    }

    public void setLungsText(String lungsText) {
        this.lungsText = lungsText;
    }

    public String getLungsAbnormalText() {
        return lungsAbnormalText;
    }

    public void setLungsAbnormalText(String lungsAbnormalText) {
        this.lungsAbnormalText = lungsAbnormalText;
    }

    public String getLungsNotes() {
        return lungsNotes;
    }

    public void setLungsNotes(String lungsNotes) {
        this.lungsNotes = lungsNotes;
    }

    public String getAbdomenText() {
        return abdomenText;
    }

    public void setAbdomenText(String abdomenText) {
        this.abdomenText = abdomenText;
    }

    public String getAbdomentAbnormalText() {
        return abdomentAbnormalText;
    }

    public void setAbdomentAbnormalText(String abdomentAbnormalText) {
        this.abdomentAbnormalText = abdomentAbnormalText;
    }

    public String getAbdomenNotes() {
        return abdomenNotes;
    }

    public void setAbdomenNotes(String abdomenNotes) {
        this.abdomenNotes = abdomenNotes;
    }

    public String getMuscText() {
        return muscText;
    }

    public void setMuscText(String muscText) {
        this.muscText = muscText;
    }

    public String getMuscAbnormalText() {
        return muscAbnormalText;
    }

    public void setMuscAbnormalText(String muscAbnormalText) {
        this.muscAbnormalText = muscAbnormalText;
    }

    public String getMuscNotes() {
        return muscNotes;
    }

    public void setMuscNotes(String muscNotes) {
        this.muscNotes = muscNotes;
    }

    public String getExtermitiesText() {
        return extermitiesText;
    }

    public void setExtermitiesText(String extermitiesText) {
        this.extermitiesText = extermitiesText;
    }

    /**
     * These accessors keep the AbnormalNotes naming of the extremities field rather than the
     * AbnormalText naming used by the other sections.
     */
    public String getExtermitiesAbnormalNotes() {
        return extermitiesAbnormalNotes;
    }

    public void setExtermitiesAbnormalNotes(String extermitiesAbnormalNotes) {
        this.extermitiesAbnormalNotes = extermitiesAbnormalNotes;
    }

    public String getExtermitiesNotes() {
        return extermitiesNotes;
    }

    public void setExtermitiesNotes(String extermitiesNotes) {
        this.extermitiesNotes = extermitiesNotes;
    }

    public String getNeuroText() {
        return neuroText;
    }

    public void setNeuroText(String neuroText) {
        this.neuroText = neuroText;
    }

    public String getNeuroAbnormalText() {
        return neuroAbnormalText;
    }

    public void setNeuroAbnormalText(String neuroAbnormalText) {
        this.neuroAbnormalText = neuroAbnormalText;
    }

    public String getNeuroNotes() {
        return neuroNotes;
    }

    public void setNeuroNotes(String neuroNotes) {
        this.neuroNotes = neuroNotes;
    }

    public String getPsychText() {
        return psychText;
    }

    public void setPsychText(String psychText) {
        this.psychText = psychText;
    }

    public String getPsychAbnormalText() {
        return psychAbnormalText;
    }

    public void setPsychAbnormalText(String psychAbnormalText) {
        this.psychAbnormalText = psychAbnormalText;
    }

    public String getPsychNotes() {
        return psychNotes;
    }

    public void setPsychNotes(String psychNotes) {
        this.psychNotes = psychNotes;
    }

    public String getSkinText() {
        return skinText;
    }

    public void setSkinText(String skinText) {
        this.skinText = skinText;
    }

    public String getSkinAbnormalText() {
        return skinAbnormalText;
    }

    public void setSkinAbnormalText(String skinAbnormalText) {
        this.skinAbnormalText = skinAbnormalText;
    }

    public String getSkinNotes() {
        return skinNotes;
    }

    public void setSkinNotes(String skinNotes) {
        this.skinNotes = skinNotes;
    }

    public String getGuText() {
        return guText;
    }

    public void setGuText(String guText) {
        this.guText = guText;
    }

    public String getGuAbnormalText() {
        return guAbnormalText;
    }

    public void setGuAbnormalText(String guAbnormalText) {
        this.guAbnormalText = guAbnormalText;
    }

    public String getGuNotes() {
        return guNotes;
    }

    public void setGuNotes(String guNotes) {
        this.guNotes = guNotes;
    }

    public String getOtherText() {
        return otherText;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * As with PatientID, the capitalised field is assigned without this., because the lowercase
     * parameter does not shadow it.
     */
    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getAssesmenttext() {
        return assesmenttext;
    }

    public void setAssesmenttext(String assesmenttext) {
        this.assesmenttext = assesmenttext;
    }

    /**
     * Returns the array itself, which is null until setASESSMENT is called. Writing to an index of
     * the returned array changes this object's entries.
     */
    public AssessmentData[] getASESSMENT() {
        return ASESSMENT;
    }

    /**
     * Keeps the caller's array reference. An array's length is fixed once created, so adding an
     * entry means building a new array and setting it again.
     */
    public void setASESSMENT(AssessmentData[] ASESSMENT) {
        this.ASESSMENT = ASESSMENT;
    }



    /**
     * Declared after its accessors, which Java allows. With no initializer it defaults to null,
     * unlike the empty lists above, so callers must null-check it before reading its length.
     */
    private AssessmentData[] ASESSMENT; //asessment array
}
