package com.pelronor.core.domain.api.domain.blo;

import com.pelronor.core.domain.api.domain.service.IService;

/**
 * 领域逻辑层
 * 1. 对domain中的entity进行操作
 * 2. 处理循环依赖
 */

public interface IBlo extends IService {

    /**
     * 根据字符串生成类
     * @param className 类名
     * @return 类
     */
    Object getClassForName(String className);
}
