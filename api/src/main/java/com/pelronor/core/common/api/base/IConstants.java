/*
 * Shared constants for the whole program: yes/no flag values, key names for the RPC context and
 * error fields, captcha parameter keys and types, and field access levels "0" to "3". Every member
 * is a static final string except APP_IS_START_FINISH. That one is a mutable static boolean that
 * starts false, and any code can change it while the program runs.
 */
package com.pelronor.core.common.api.base;

/**
 * 全局作用域变量
 */
public class IConstants {
    //通用参数1,0
    public static final String COMMON_YES = "1";
    /**
     * COMMON_YES and COMMON_NO are strings, so compare them with equals rather than as numbers.
     */
    public static final String COMMON_NO = "0";
    /**
     * 上下文变量
     */
    public static final String TA3_RPC_CONTEXT = "ta3RpcContext";

    public static final String DEFAULT_PRCCODE_NAME = "AppCode";

    public static final String DEFAULT_PRCERROR_NAME = "ErrorMsg";

    public static final String DEFAULT_PRC_SUCCESS = "NOERROR";

    /**
     * The value begins with a space, so it can be appended to other text without adding a
     * separator.
     */
    public static final String DEFAULT_PRC_DETAIL = " ERROR:";

    public static final String DISTRIBUTE_IDGENERATOR = "distribute";

    public static final String LOCAL_TIMEGETTER = "local";

    public static final String CHECKCODE_KEY = "simpleCaptcha";

    //校验码校验参数
    public static final String SLIDE_CHECKCODE_KEY_PARAM = "slideCheckCodeKeyParam";

    public static final String SLIDE_CHECKCODE_KEY_TICKET = "slideCheckCodeKeyTicket";

    public static final String SLIDE_CHECKCODE_KEY_RESULT = "slideCheckCodeVerifyResult";

    //验证码类型
    public static final String CHECKCODE_TYPE_NUMBER = "number";

    /**
     * Together with CHECKCODE_TYPE_NUMBER, these are the only two captcha type values declared
     * here.
     */
    public static final String CHECKCODE_TYPE_SLIDE = "slide";



    //系统启动完成标记，系统启动完成后标记为true，系统启动中为false
    public static boolean APP_IS_START_FINISH = false;

    //表证的权限级别
    //可编辑
    public static final String FIELD_CONTROL_STATUS_LEVEL_EDIT = "0";
    //可查看不可编辑
    public static final String FIELD_CONTROL_STATUS_LEVEL_ONLY_LOOK = "1";
    //不可查看
    public static final String FIELD_CONTROL_STATUS_LEVEL_NO_LOOK = "2";
    //默认
    public static final String FIELD_CONTROL_STATUS_LEVEL_DEFAULT = "3";

    /**
     * 用来记SESSION中菜单的ID
     */
    public static final String SESSION_MENUID = "sessionMemuid";

    /**
     * 万能岗位字段用于标示新增下拉选字样及对应value值
     */
    public static final String COMMON_YAB003_ID= "9999";
}
