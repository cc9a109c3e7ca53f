/*
 * Pairs a complaint id with the report reason text, and each send posts them as a new event.
 */
package com.t20000.lvji.event;

import com.t20000.lvji.util.EventBusUtil;

public class SelectReportReasonEvent {
    private String complaintId;
    private String reportReason;

    private SelectReportReasonEvent(){
    }

    /**
     * The first argument becomes complaintId. Neither value is checked, so null or empty strings
     * are posted unchanged.
     */
    public static void send(String id , String reportReason){
        SelectReportReasonEvent event = new SelectReportReasonEvent();
        event.setComplaintId(id);
        event.setReportReason(reportReason);
        EventBusUtil.post(event);
    }

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public String getReportReason() {
        return reportReason;
    }

    public void setReportReason(String reportReason) {
        this.reportReason = reportReason;
    }
}
