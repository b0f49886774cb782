package com.elnora.blissapp.modules.documents.models;

/**
 * One file queued for download: where it comes from, its name, the folder and sub-folder it is
 * saved under, and whether it is done.
 */
public class DownloadFiles {

    private String fileName = "";
    private String url = "";
    private String parentFolder = "";
    private String subFolder = "";
    private boolean downloaded = false;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getSubFolder() {
        return subFolder;
    }

    public void setSubFolder(String subFolder) {
        this.subFolder = subFolder;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
