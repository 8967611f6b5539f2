package com.pelronor.core.domain.api.domain.service;

/**
 * 用于从数据库内获取序列号，兼容logicDao
 */
public interface ISequenceService {
    /**
     * 生成字符串形式的序列
     * @param sequenceName
     * @return
     */
    String getStringSeq(String sequenceName);

    /**
     * 生成long 型序列
     * @param sequenceName
     * @return
     */
    Long getLongSeq(String sequenceName);

    /**
     * 获取序列号(字符串)
     * 用于DAO,服务时无实际意义
     *
     * @return
     */
    String getStringSeq();

    /**
     * 获取长整型的序列号
     * 用于DAO,服务时无实际意义
     *
     * @return
     */
    Long getLongSeq();

    /**
     * 获取数据库序列
     * @param name 序列名
     * @return 序列值
     */
    String getSequence(String name);
}
