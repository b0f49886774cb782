/*
 * Holds one notification record as eighteen string fields, each exposed through a plain getter and
 * setter with no validation, parsing or conversion. Every field starts as an empty string, so an
 * instance that has not been filled returns "" rather than null from any getter. The receiver and
 * regarding fields form two parallel groups (id, name, photo extension, affiliation code, image),
 * so code that fills or reads one group can treat the other the same way.
 */
package com.elnora.blissapp.modules.notifications.models;

public class ListNotificationData {
    /**
     * The empty-string defaults only hold until a setter runs; each setter stores its argument as
     * given, so passing null replaces the default with null.
     */
    private String DT_RowId = "";
    private String userid= "";
    private String regardingid= "";
    /**
     * The send time is kept as text; nothing here parses or checks its format, so it stays in
     * whatever form the caller sets.
     */
    private String senddatetime= "";
    private String stype= "";
    private String mailsubject= "";
    private String modulename= "";
    /**
     * The payload is stored as one opaque string and is not decoded by this class.
     */
    private String data= "";
    private String puburl= "";
    private String receiverid= "";
    private String receivername= "";
    /**
     * Photo extension and image are separate fields, and this class never combines them; any value
     * built from both is assembled by the caller.
     */
    private String receiverPhotoExt= "";
    private String receiveraffiliation_code= "";
    private String receiverimage= "";
    private String regardingname= "";
    private String regardingPhotoExt= "";
    private String regardingaffiliation_code= "";
    private String regardingimage= "";


    public String getDT_RowId() {
        return DT_RowId;
    }

    public void setDT_RowId(String DT_RowId) {
        this.DT_RowId = DT_RowId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getRegardingid() {
        return regardingid;
    }

    public void setRegardingid(String regardingid) {
        this.regardingid = regardingid;
    }

    public String getSenddatetime() {
        return senddatetime;
    }

    public void setSenddatetime(String senddatetime) {
        this.senddatetime = senddatetime;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getMailsubject() {
        return mailsubject;
    }

    public void setMailsubject(String mailsubject) {
        this.mailsubject = mailsubject;
    }

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPuburl() {
        return puburl;
    }

    public void setPuburl(String puburl) {
        this.puburl = puburl;
    }

    public String getReceiverid() {
        return receiverid;
    }

    public void setReceiverid(String receiverid) {
        this.receiverid = receiverid;
    }

    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    public String getReceiverPhotoExt() {
        return receiverPhotoExt;
    }

    public void setReceiverPhotoExt(String receiverPhotoExt) {
        this.receiverPhotoExt = receiverPhotoExt;
    }

    public String getReceiveraffiliation_code() {
        return receiveraffiliation_code;
    }

    public void setReceiveraffiliation_code(String receiveraffiliation_code) {
        this.receiveraffiliation_code = receiveraffiliation_code;
    }

    public String getReceiverimage() {
        return receiverimage;
    }

    public void setReceiverimage(String receiverimage) {
        this.receiverimage = receiverimage;
    }

    public String getRegardingname() {
        return regardingname;
    }

    public void setRegardingname(String regardingname) {
        this.regardingname = regardingname;
    }

    public String getRegardingPhotoExt() {
        return regardingPhotoExt;
    }

    public void setRegardingPhotoExt(String regardingPhotoExt) {
        this.regardingPhotoExt = regardingPhotoExt;
    }

    public String getRegardingaffiliation_code() {
        return regardingaffiliation_code;
    }

    public void setRegardingaffiliation_code(String regardingaffiliation_code) {
        this.regardingaffiliation_code = regardingaffiliation_code;
    }

    public String getRegardingimage() {
        return regardingimage;
    }

    public void setRegardingimage(String regardingimage) {
        this.regardingimage = regardingimage;
    }
}
