package com.live.ncp.entity;

import java.util.List;

/**
 * A comment as listed by the server, with its author and pictures.
 */
public class AppraiseWebEntity {

    public String assessment_desc;
    public String create_time;
    public UserInfoBaseEntity memberBean;
    public List<AssessmentImgBeansBean> assessmentImgBeans;

    public static class AssessmentImgBeansBean {

        public String assessment_img;
    }
}
