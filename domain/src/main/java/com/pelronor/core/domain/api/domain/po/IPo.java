package com.pelronor.core.domain.api.domain.po;

import com.pelronor.core.common.api.base.IObject;
import com.pelronor.core.common.api.vo.IVo;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * 领域持久层 不建议使用
 * 用于暂存数据库数据，保存数据库查询的结果
 * 传递到其它层后要转换为vo
 */
public interface IPo extends IObject {

    <V extends IVo> V toVo(V vo);

    /***
     * 将po 列表转为 vo列表
     *
     * @param vos
     *            vo节点列表
     * @param pos
     *            po节点列表
     * @param <V>
     *            vo对象
     * @param <P>
     *            po对象
     * @return 转换后的vo列表
     */
    <V extends IVo, P extends IPo> List<V> toVos(List<V> vos, List<P> pos)
            throws IllegalAccessException, InvocationTargetException;

}
