package com.pelronor.core.common.api.context;

import java.util.Date;

/**
 *岗位信息
 */
public interface ISysPosition {

    /**
     * 岗位ID,
     */
    Long getPositionid();

    /**
     * 机构ID，
     */
    Long getOrgid();

    /**
     * 岗位名称
     */
    String getPositionname();

    /**
     * 岗位类别
     */
    String getPositiontype();

    /**
     * 创建者岗位ID
     */
    Long getCreatepositionid();

    /**
     * 创建者用户ID
     */
    Long getCreateuser();

    /**
     * 单位岗位ID路径
     */
    String getOrgidpath();

    /**
     * 单位岗位名称路径
     */
    String getOrgnamepath();

    /**
     * 有效时间
     */
    Date getValidtime();

    /**
     * 创建时间
     */
    Date getCreatetime();

    /**
     * 岗位权限
     */
    String getEffective();

    /**
     * 是否管理员岗位
     */
    String getIsadmin();

    /**
     * 是否共享岗位
     */
    String getIsshare();

    /**
     * 是否可复制
     */
    String getIscopy();

    /**
     * 0常规岗位，1临时岗位，2模板岗位
     */
    Long getTypeflag();

    /**
     * 岗位类型
     */
    String getPositioncategory();
}
