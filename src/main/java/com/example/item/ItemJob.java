/*
 * Plain mutable holder for one job's fields, each kept as the text received. SearchActivity fills
 * it through the setters, and JobAdapter reads the getters into its row's TextViews.
 */
package com.example.item;

/**
 * One job of a list, or, with isNative(), the native-ad slot placed before it.
 */
public class ItemJob {

    private String id;
    private String jobName;
    private String jobCompanyName;
    private String jobDate;
    private String jobDesignation;
    private String jobCity;
    private String jobCategory;
    /**
     * Salary and date are strings shown exactly as received; nothing here parses or formats them.
     */
    private String jobSalary;
    /**
     * False unless setNative(true) is called, so every job parsed from a response is a job row.
     * Only entries marked true become ad rows in JobAdapter, which shows none of their other
     * fields.
     */
    private boolean isNative;

    public void setId(String id) {
        this.id = id;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobCompanyName() {
        return jobCompanyName;
    }

    public void setJobCompanyName(String jobCompanyName) {
        this.jobCompanyName = jobCompanyName;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getJobDesignation() {
        return jobDesignation;
    }

    public void setJobDesignation(String jobDesignation) {
        this.jobDesignation = jobDesignation;
    }

    public String getJobCity() {
        return jobCity;
    }

    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }

    public String getJobCategory() {
        return jobCategory;
    }

    public void setJobCategory(String jobCategory) {
        this.jobCategory = jobCategory;
    }

    public String getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(String jobSalary) {
        this.jobSalary = jobSalary;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean isNative) {
        this.isNative = isNative;
    }
}
