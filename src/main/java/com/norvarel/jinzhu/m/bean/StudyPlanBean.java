/*
 * Groups three lists of StudyBean entries: plan, current and course. Each list is null until its
 * setter runs.
 */
package com.norvarel.jinzhu.m.bean;

import java.util.List;

public class StudyPlanBean {

    private List<StudyBean> plan;
    private List<StudyBean> current;
    private List<StudyBean> course;

    public List<StudyBean> getPlan() {
        return plan;
    }

    public void setPlan(List<StudyBean> plan) {
        this.plan = plan;
    }

    public List<StudyBean> getCurrent() {
        return current;
    }

    public void setCurrent(List<StudyBean> current) {
        this.current = current;
    }

    public List<StudyBean> getCourse() {
        return course;
    }

    public void setCourse(List<StudyBean> course) {
        this.course = course;
    }
}
