/*
 * Keeps the values of an add-program form in one process-wide object, so screens and adapters can
 * set and read them without passing them along. Callers reach it through getInstance(), which
 * builds a new object whenever the static reference has been dropped. Most members are getters and
 * setters over fields that start null. The attachment string is the exception: setAttachfile
 * builds a comma-separated list one piece at a time, and getAttachfile strips a leading comma.
 * Both reset() and clearInstance() drop the static reference.
 */
package com.elnora.blissapp.modules.activities.addActivityProvider.dataholder;

import com.elnora.blissapp.modules.activities.addActivityProvider.model.ProgramItem;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ProgramResponse;
import com.elnora.blissapp.modules.activities.addActivityProvider.model.ResultItem;
import com.elnora.blissapp.modules.meeting.addMeeting.model.AttachmentsLocal;

import java.util.ArrayList;

public class AddProgramDataHolder {

    /**
     * Created when the class loads, and set to null by clearInstance() and reset().
     */
    private static AddProgramDataHolder ourInstance = new AddProgramDataHolder();
    /**
     * These strings are null until set, so readers must handle null.
     */
    private String categoryvalue,comment,singledate,singletime,requestposition,requestto,programspinner,activityspinner,timezone,MainactivityID,Frined_id,selectgroup;
    private ProgramItem programItem;
    private ResultItem resultItem;
    private ProgramResponse programResponse;
    /**
     * AddProgramAdapter writes its selected index here each time it draws a row, and -1 means no
     * row has been chosen there.
     */
    private int positionList;
    private String groupspinnervalue,attachfile="";
    private String setpayervalue;
    /**
     * Holds the very list passed to setAttachmentsLocals, not a copy, and reset() empties
     * whichever list is held.
     */
    private ArrayList<AttachmentsLocal> attachmentsLocals=new ArrayList<>();
    private String audioID;
    public String getSetpayervalue() {
        return setpayervalue;
    }

    public void setSetpayervalue(String setpayervalue) {
        this.setpayervalue = setpayervalue;
    }

    public String getAudioID() {
        return audioID;
    }

    public void setAudioID(String audioID) {
        this.audioID = audioID;
    }


    private AddProgramDataHolder() {
    }

    public String getCategoryvalue() {
        return categoryvalue;
    }

    public void setCategoryvalue(String categoryvalue) {
        this.categoryvalue = categoryvalue;
    }

    public String getGroupspinnervalue() {
        return groupspinnervalue;
    }

    public void setGroupspinnervalue(String groupspinernvalue) {
        this.groupspinnervalue = groupspinernvalue;
    }

    /**
     * Removes a leading comma from the stored value itself, not just from the returned text, so
     * the next append builds on the trimmed string.
     */
    public String getAttachfile() {
        // attachfile starts as "" and stays non-null until it is set.
        if(attachfile.length() > 0){
            if(attachfile.charAt(0) == ','){
                attachfile = attachfile.substring(1);
            }
        }
        return attachfile;
    }

    /**
     * Example: starting from "", setAttachfile("a") stores ",a" because "" is not null,
     * getAttachfile() trims that to "a", and setAttachfile("b") then gives "a,b". A value that
     * already contains a comma replaces the whole list, and "" clears it. attachfiles must not be
     * null, since contains() is called on it.
     */
    public void setAttachfile(String attachfiles) {
        if(!attachfiles.contains(",")){

            if(attachfiles.equals("")){
                this.attachfile = "";
            }else if(this.attachfile == null){
                this.attachfile = attachfiles;
            }else {
                this.attachfile = this.attachfile +","+ attachfiles;
            }

        }else {
            this.attachfile = attachfiles ;
        }


    }

    public String getMainactivityID() {
        return MainactivityID;
    }

    public void setMainactivityID(String mainactivityID) {
        MainactivityID = mainactivityID;
    }

    public String getRequestto() {
        return requestto;
    }

    public void setRequestto(String requestto) {
        this.requestto = requestto;
    }

    public String getRequestposition() {
        return requestposition;
    }

    public void setRequestposition(String requestposition) {
        this.requestposition = requestposition;
    }
    public String getSelectgroup() {
        return selectgroup;
    }

    public void setSelectgroup(String selectgroup) {
        this.selectgroup = selectgroup;
    }


    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSingledate() {
        return singledate;
    }

    public void setSingledate(String singledate) {
        this.singledate = singledate;
    }
    public String getSingletime() {
        return singletime;
    }

    public void setSingletime(String singletime) {
        this.singletime = singletime;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getProgramspinner() {
        return programspinner;
    }

    public void setProgramspinner(String programspinner) {
        this.programspinner = programspinner;
    }

    public String getActivityspinner() {
        return activityspinner;
    }

    public void setActivityspinner(String activityspinner) {
        this.activityspinner = activityspinner;
    }

    public int getPositionList() {
        return positionList;
    }

    public void setPositionList(int positionList) {
        this.positionList = positionList;
    }
    public String getFrined_id() {
        return Frined_id;
    }

    public void setFrined_id(String frined_id) {
        Frined_id = frined_id;
    }
    public ProgramItem getProgramItem() {
        return programItem;
    }

    public void setProgramItem(ProgramItem programItem) {
        this.programItem = programItem;
    }


    public ResultItem getResultItem() {
        return resultItem;
    }

    public void setResultItem(ResultItem resultItem) {
        this.resultItem = resultItem;
    }

    public static AddProgramDataHolder getInstance() {
        // recreate after clearInstance()/reset() dropped the instance
        if (ourInstance == null) {
            ourInstance = new AddProgramDataHolder();
        }
        return ourInstance;
    }



    public ProgramResponse getProgramResponse() {
        return programResponse;
    }

    public void setProgramResponse(ProgramResponse programResponse) {
        this.programResponse = programResponse;
    }
    public ArrayList<AttachmentsLocal> getAttachmentsLocals() {
        return attachmentsLocals;
    }

    public void setAttachmentsLocals(ArrayList<AttachmentsLocal> attachmentsLocals) {
        this.attachmentsLocals = attachmentsLocals;
    }



    //clear instance
    public void clearInstance()
    {
        ourInstance=null;
    }
    //reset class values
    public void reset()
    {
        ourInstance=null;
        comment="";
        requestto="";
        categoryvalue="";
        singledate="";
        singletime="";
        programspinner="";
        positionList=0;
        Frined_id="";
        groupspinnervalue="";
        MainactivityID="";
        requestposition="";
        selectgroup="";
        activityspinner="";
        timezone="";
        attachfile="";
        attachmentsLocals.clear();

    }








}
