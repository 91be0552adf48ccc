/*
 * Request codes for uploading ID-card front, ID-card back and business-licence photos. The first
 * three (11–13) are for the applicant and the last three (14–16) for the insurance agent. Each
 * value is distinct, so a result handler can tell them apart.
 */
package com.melnoro.jiayibao.util;

public class RequestCode {
    public static final int UPLOAD_PERSON_FRONT_PHOTO_CODE = 11;//需要申请的个人身份证正面
    public static final int UPLOAD_PERSON_BACK_PHOTO_CODE = 12;//需要申请的个人身份证背面
    public static final int UPLOAD_COMPANY_PHOTO_CODE = 13;//需要申请的营业执照

    public static final int UPLOAD_INSURANCE_PERSON_FRONT_PHOTO_CODE = 14;//保险代理人
    public static final int UPLOAD_INSURANCE_PERSON_BACK_PHOTO_CODE = 15;//保险代理人
    public static final int UPLOAD_INSURANCE_COMPANY_PHOTO_CODE = 16;//保险代理人
}
