package com.pelronor.core.domain.api.domain;

import com.pelronor.core.common.api.base.IObject;

/**
 * 领域层
 * 1. 业务实体模型 ,可序列化
 */
public interface IDomain  extends IObject {
}
