package com.elnora.blissapp.model;

/**
 * Multipart upload to appApi/carefeeduploadfile.php (Bliss_Number, mtype, Created_By, and the file
 * at FilePath sent as linkurl with MimeType) and its reply: status 1 on success, message, response,
 * fields, folderid, and the stored file's fileid and fileurl.
 */
public class FileUpload {

    private String Bliss_Number = "";
    private String mtype = "";
    private String Created_By = "";
    private String filePath = "";
    private String fileName = "";
    private String mimeType = "";
    /**
     * The file's bytes as read by the caller; the upload itself streams the file at filePath.
     */
    private transient byte[] linkurl;
    private int status = 0;
    private String message = "";
    private String response = "";
    private String fields = "";
    private String folderid = "";
    private long fileid = 0;
    private String fileurl = "";

    public String getBliss_Number() {
        return Bliss_Number;
    }

    public void setBliss_Number(String Bliss_Number) {
        this.Bliss_Number = Bliss_Number;
    }

    public String getMtype() {
        return mtype;
    }

    public void setMtype(String mtype) {
        this.mtype = mtype;
    }

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String Created_By) {
        this.Created_By = Created_By;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setLinkurl(byte[] linkurl) {
        this.linkurl = linkurl;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }

    public String getFields() {
        return fields;
    }

    public String getFolderid() {
        return folderid;
    }

    public long getFileid() {
        return fileid;
    }

    public String getFileurl() {
        return fileurl;
    }
}
