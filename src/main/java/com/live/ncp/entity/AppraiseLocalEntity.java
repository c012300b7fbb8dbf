package com.live.ncp.entity;

import java.util.List;

/**
 * A comment on an ordered goods, as sent to the server (written out with JSON.toJSON).
 */
public class AppraiseLocalEntity {

    public String member_id;
    public String order_id;
    public String relation_id;
    public String assessment_type;
    public String assessment_desc;
    public int assessment_star1;
    public int assessment_star2;
    public int assessment_star3;
    public List<AssessmentImgEntity> assessmentImgBeans;

    public static class AssessmentImgEntity {

        public String assessment_img;

        public AssessmentImgEntity(String assessment_img) {
            this.assessment_img = assessment_img;
        }
    }
}
