/*
 * Pairs a numeric reason id with its display text.
 */
package com.calnelor.video.model;

public class ReportReasonModel {
    public int reasonId;

    public String content;
}
