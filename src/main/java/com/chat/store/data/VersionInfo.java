/*
 * Holds version data parsed by Gson; the auditStatus and mandatory ints become booleans that are
 * true only for the value 1, and any other value reads as false.
 */
package com.chat.store.data;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {
    @SerializedName("link")
    private String link;
    @SerializedName("audit_status")
    private int auditStatus;
    @SerializedName("mandatory")
    private int mandatory;
    @SerializedName("lang_version")
    private String langVersion;

    public boolean isAuditStatus() {
        return auditStatus == 1;
    }

    public boolean isMandatory() {
        return mandatory == 1;
    }

    public String getLink() {
        return link;
    }

    public String getLangVersion() {
        return langVersion;
    }
}
