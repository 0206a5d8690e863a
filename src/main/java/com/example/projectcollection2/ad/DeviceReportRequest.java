/*
 * Immutable; Gson writes the four fields as JSON under their field names, qd, packageName,
 * versionName and androidId, when the object is sent as a request body.
 */
package com.example.projectcollection2.ad;

/**
 * The body of the activation and launch reports.
 */
public class DeviceReportRequest {
    private final String qd;
    private final String packageName;
    private final String versionName;
    private final String androidId;

    public DeviceReportRequest(String qd, String packageName, String versionName, String androidId) {
        this.qd = qd;
        this.packageName = packageName;
        this.versionName = versionName;
        this.androidId = androidId;
    }
}
