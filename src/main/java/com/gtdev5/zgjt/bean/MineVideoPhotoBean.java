/*
 * Plain mutable holder for one local file entry: a path on the device, a file name and a show
 * flag, all set through the constructor and each changeable through its setter.
 */
package com.gtdev5.zgjt.bean;

public class MineVideoPhotoBean {
    private String fileLocalPath;//本地路径
    private String fileName;
    private boolean isShow;

    public MineVideoPhotoBean(String fileLocalPath, String fileName, boolean isShow) {
        this.fileLocalPath = fileLocalPath;
        this.fileName = fileName;
        this.isShow = isShow;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The boolean field is named isShow, so its accessors are isShow() and setShow(); nothing in
     * this class ties the flag to the path or name.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    @Override
    public String toString() {
        return "MineVideoPhotoBean{" +
                "fileLocalPath='" + fileLocalPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isShow=" + isShow +
                '}';
    }
}
