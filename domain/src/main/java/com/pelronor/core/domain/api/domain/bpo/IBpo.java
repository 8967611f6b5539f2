package com.pelronor.core.domain.api.domain.bpo;

import com.pelronor.core.domain.api.domain.blo.IBlo;

import java.util.Date;
import java.util.List;

/**
 * 领域业务流程层
 * 1. 一个或者多个牵涉到到领域模型entity的业务逻辑
 */
public interface IBpo extends IBlo {
	/**
	 * Business ID of the current operation, returned as a String, while getCurrentOperateID below
	 * returns the operation ID as a primitive long.
	 */
	String getBusinessID();

    /**
     * 获取最大操作表(LogOperateTask)ID
     * @return
     */
	long getCurrentOperateID();

    /**
     * 获取操作(LogOperateTask)日期
     * @return
     */
	Date getOperateDate();

    /**
     * 获取操作人ID
     * @return
     */
	String getOperator();

    /**
     * 获取操作人姓名
     * @return
     */
	String getOperatorName();

    /**
     * 获取操作人所属地区ID
     * @return
     */
	String getOperatorArea();

    /**
     * 获取当前操作人(上下文中的用户)
     * @return 当前操作人
     */
	Object getCurrentUser();

    /**
     * 设置当前操作任务日志
     *
     * @param operateName 任务操作名
     * @param po        当前任务操作的po实体
     * @param logDetailList 当前任务操作的字段及控制操作
     */
	void setLogDetail(final String operateName,Object po,List logDetailList);
}
