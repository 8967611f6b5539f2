package com.pelronor.core.domain.api.domain.dao;

import com.pelronor.core.common.api.base.IPage;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.hibernate.procedure.ProcedureCall;

/**
 * Hibernate 操作层接口
 */
public interface IHibernateDao<T> {
    /**
     * 保存实体
     *
     * @param entity
     *            实体类
     * @return 返回保存成功后的ParentsID
     */
    Serializable save(T entity);

    /**
     * 移除实体
     *
     * @param entity
     *            实体类
     */
    void delete(T entity);

    /**
     * sql或hql删除
     *
     * @param hqlOrSql 执行内容
     * @param values   可变参数
     */
    void delete(String hqlOrSql, Object... values);

    /**
     * 更新实体
     *
     * @param entity
     *            实体类
     */
    void update(T entity);

    /**
     * 更新
     *
     * @param hqlOrSql hql/sql内容
     * @param values   可变参数
     */
    void update(String hqlOrSql, Object... values);

    /**
     * 更新
     *
     * @param hqlOrSql hql/sql内容
     * @param params   参数Map
     */
    void update(String hqlOrSql, Map<String, Object> params);

    /**
     * 保存或者更新实体
     *
     * @param entity 实体类
     */
    void saveOrUpdate(T entity);

    /**
     * 根据id获取实体
     *
     * @param id 主键
     * @return T 泛型返回对象
     */
    T get(Serializable id);

    /**
     * 根据id获取实体
     *
     * @param id 主键
     * @return
     */
    T getById(final Serializable id);

    /**
     * 根据HQL查询一个对象
     *
     * @param hql hql
     * @return <T>
     */
    T get(String hql);

    /**
     * 根据HQL查询一个对象
     *
     * @param hql    hql
     * @param params Map参数
     * @return <T>
     */
    T get(String hql, Map<String, Object> params);

    /**
     * 根据HQL查询一个对象
     *
     * @param hql    hql
     * @param values 可变参数
     * @return <T>
     */
    T get(String hql, Object... values);

    /**
     * 根据hql获取实体列表
     *
     * @param hql hql
     * @return List<T>
     */
    List<T> find(String hql);

    /**
     * 根据hql获取实体列表
     *
     * @param hql    hql
     * @param values 可变
     * @return List<T>
     */
    List<T> find(String hql, Object... values);

    /**
     * 根据hql获取实体列表
     *
     * @param hql    hql
     * @param params 参数
     * @return List<T>
     */
    List<T> find(String hql, Map<String, Object> params);

    /**
     * 根据hql执行，并以分页方式获取实体 对application中的分页做了兼容，便于使用
     *
     * @param hql      hql
     * @param page     page number起始页从1开始
     * @param pageSize 页面大小
     * @return List<T>
     */
    List<T> find(String hql, int page, int pageSize);

    /**
     * 根据hql执行，并以分页方式获取实体 对application中的分页做了兼容，便于使用
     *
     * @param hql      hql
     * @param page     page number起始页从1开始
     * @param pageSize 页面大小
     * @return IPage<T>
     */
    IPage<T> findForPage(final String hql, final int page, final int pageSize, final String countHql);

    /**
     * 根据hql执行，并以分页方式获取实体 对application中的分页做了兼容，便于使用
     *
     * @param hql      hql
     * @param params   参数
     * @param page     页码
     * @param pageSize 页面大小
     * @return List<T>
     */
    List<T> find(String hql, Map<String, Object> params, int page, int pageSize);

    /**
     * 根据hql执行，并以分页方式获取实体 对application中的分页做了兼容，便于使用
     *
     * @param hql      hql
     * @param params   参数
     * @param page     页码
     * @param pageSize 页面大小
     * @param countHql countHql
     * @return IPage<T>
     */
    IPage<T> findForPage(final String hql, final Map<String, Object> params, final int page, final int pageSize, final String countHql);

    /**
     * 根据hql或values占位符顺序等条件获取实体
     *
     * @param hql      hql
     * @param page     页码
     * @param pageSize pagesize
     * @param values   参数
     * @return List<T>
     */
    List<T> find(String hql, int page, int pageSize, String countHql, Object... values);

    /**
     * 根据hql或values占位符顺序等条件获取实体
     *
     * @param hql      hql
     * @param page     页码
     * @param pageSize 页面大小
     * @param values   可变
     * @return IPage<T>
     */
    IPage<T> findForPage(String hql, int page, int pageSize, String countHql, Object... values);

    /**
     * 根据hql返回List
     *
     * @param hql    hql
     * @param values 参数
     * @return List
     */
    List<T> findHql(String hql, Object... values);

    /**
     * 根据sql返回List
     *
     * @param sql    sql
     * @param values 参数
     * @return List
     */
    List<Object[]> findBySql(String sql, Object... values);

    /**
     * 保存实体
     *
     * @param entities 实体类List
     */
    void saveAll(Collection<T> entities);

    /**
     * 更新key对象
     *
     * @param entities key对象
     */
    void updateAll(Collection<T> entities);

    /**
     * 删除key对象
     *
     * @param entities key对象
     */
    void deleteAll(Collection<T> entities);

    /**
     * 查询单个字段的数据，比如 select name from BankPo
     *
     * @param hql,支持原生sql 返回的是一个单一的字段。
     * @param value 参数
     * @return Object
     */
    <E> E selectFiled(String hql, Object... value);

    /**
     * 查询一个list集合，以对象数组返回多个字段的数据 sql ： select id,name from BankPo
     *
     * @param hql 支持原生sql
     * @param values 可变参数
     * @return List<E>
     */
    <E> List<E> selectFildsList(String hql, Object... values);

    /**
     * 从多表中查询出对象，此处需要的返回对象 是Map对象的list，其字段名为对象的属性名，如果是实体po对象，则会以table的字段名 作为返回map的key
     *
     * @param hql
     * @param values 值类型参数
     * @return List<E>
     */
    <E> List<E> selectFromMultiTable(String hql, Object... values);

    /**
     * 从多表中查询出对象，此处需要的返回对象 是Map对象的list，其字段名为对象的属性名，如果是实体po对象，则会以table的字段名 作为返回map的key
     *
     * @param hql
     * @param params 值类型参数
     * @return List<E>
     */
    <E> List<E> selectFromMultiTable(String hql, Map<String, Object> params);

    /**
     * 从多表中查询出对象，此处需要的返回对象 是Map对象的list，其字段名为对象的属性名，如果是实体po对象，则会以table的字段名 作为返回map的key
     *
     * @param hql
     * @param values 值类型参数,position 支持
     * @param page     页码
     * @param pageSize 页面大小
     * @param orderBy  countHql
     * @return IPage<T>
     */
    <E> IPage<E> selectFromMultiTableWithPage(String hql, int page, int pageSize, String orderBy,
                                              Object... values);


    /**
     * 从多表中查询出对象，此处需要的返回对象 是Map对象的list，其字段名为对象的属性名，如果是实体po对象，则会以table的字段名 作为返回map的key
     *
     * @param hql
     * @param params 值类型参数,name 支持
     * @param page    页码
     * @param pageSize 页面大小
     * @param orderBy  countHql
     * @return IPage<T>
     */
    <E> IPage<E> selectFromMultiTableWithPage(String hql, Map<String, Object> params, int page,
                                              int pageSize, String orderBy);

    /**
     * Returns a Hibernate ProcedureCall for the named stored procedure. Parameters are registered
     * and the call is executed on the returned object, not through this interface. Unlike the
     * other methods here, it takes no HQL or SQL text and no entity of type T, so the entity type
     * of this DAO does not limit which procedure can be called.
     */
    ProcedureCall createProceDureCall(final String procedureName);

    /**
     * 获取实体类名称
     *
     * @param entityName 实体名
     * @return String
     */
    String getEntityClassName(String entityName);
}
