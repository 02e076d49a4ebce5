/*
 * Holds a page of message threads as an ArrayList of MessagesList, together with the report
 * options and a page count.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.MessagesList;
import com.dalvonex.app.models.entities.ReportOptions;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessageListResponse {

    @SerializedName("messages")
    private ArrayList<MessagesList> messages;

    /**
     * Despite the field name, this holds the JSON "totalPages" value. Because it is a boxed
     * Integer, it is null rather than 0 when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("totalPages")
    private Integer totalMessages;


    /**
     * Null when "report_options" is absent.
     */
    @SerializedName("report_options")
    private List<ReportOptions> reportOptions;

    public ArrayList<MessagesList> getMessages() {
        return messages;
    }

    public List<ReportOptions> getReportOptions() {
        return reportOptions;
    }

    public Integer getTotalMessages() {
        return totalMessages;
    }

    /***********************setters*************************/

    public void setMessages(ArrayList<MessagesList> messages) {
        this.messages = messages;
    }

    public void setReportOptions(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    public void setTotalMessages(Integer totalMessages) {
        this.totalMessages = totalMessages;
    }
}
