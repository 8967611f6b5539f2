package com.pelronor.core.domain.api.domain.dao;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.event.RowHandler;
import com.pelronor.core.common.api.base.IPage;
import com.pelronor.core.common.api.dto.IDto;
import com.pelronor.core.common.api.exception.PrcException;
import com.pelronor.core.common.ta3.dto.TaParamDto;
import com.pelronor.core.common.ta3.dto.TaPrcDto;
import com.pelronor.core.domain.api.domain.po.IPo;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.orm.ibatis.SqlMapClientTemplate;

/**
 * IBatis 操作层接口
 */
public interface IbatisDao extends IDao {
    /**
     * 移除实体
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @return 受影响行数
     */
    int delete(String statementName) throws DataAccessException;

    /**
     * 移除实体
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 实体类
     * @return 受影响行数
     */
    int delete(String statementName, Object parameterObject)
            throws DataAccessException;

    /**
     * 保存实体
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @return 返回保存成功后的对象(有可能是ID 也有可能是对象)
     */
    Object insert(String statementName) throws DataAccessException;

    /**
     * 保存实体
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 实体类
     * @return 返回保存成功后的对象(有可能是ID 也有可能是对象)
     */
    Object insert(String statementName, Object parameterObject)
            throws DataAccessException;

    /**
     * 更新
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @return 受影响行数
     */
    int update(String statementName) throws DataAccessException;

    /**
     * 更新
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 实体
     * @return 受影响行数
     */
    int update(String statementName, Object parameterObject)
            throws DataAccessException;

    /**
     * 更新操作，需要带入平台dto
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param dto 平台dto对象
     * @return 受影响行数
     * @throws DataAccessException
     */
    int updateWithAuthority(String statementName, IDto dto)
            throws DataAccessException;

    /**
     * 查询单个对象
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @return 查询对象
     */
    Object queryForObject(String statementName) throws DataAccessException;

    /**
     * 查询单个对象
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 参数
     * @return T
     */
    Object queryForObject(String statementName, Object parameterObject)
            throws DataAccessException;

    /**
     * 查询所有对象
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @return List
     */
    List queryForList(String statementName) throws DataAccessException;

    /**
     * 查询List对象
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 参数
     * @return List
     */
    List queryForList(String statementName, Object parameterObject)
            throws DataAccessException;

    /**
     * 查询分页的LIST
     *
     * @param statementName 条件SQL
     * @param parameterObject 参数对象
     * @param skipResults 头
     * @param maxResults 尾(主要取的个数)
     * @return List
     */
    @SuppressWarnings("rawtypes")
    List queryForPage(String statementName, Object parameterObject,
                      int skipResults, int maxResults);

    /**
     * 从配置文件中读整个的分页标签
     *
     * @param statementName 查询SQL
     * @param sortIndicator 查询方法ID
     * @param pageIndicator 页码
     * @return List
     */
    List queryForPage(String statementName, String sortIndicator,
                      TaParamDto pageIndicator);

    /**
     * 查询分页的LIST，包含总条数，即返回IPage对象
     *
     * @param statementName 条件SQL
     * @param parameterObject 参数对象
     * @param skipResults 头
     * @param maxResults 尾(主要取的个数)
     * @return IPage
     */
    IPage queryForPageWithCount(String statementName, Object parameterObject,
                                int skipResults, int maxResults);

    /**
     * 从配置文件中读整个的分页标签
     *
     * @param statementName 查询SQL
     * @param sortIndicator 查询方法ID
     * @param parameterObject 整个参数
     * @param pageIndicator 页码
     * @return IPage
     */
    IPage queryForPageWithCount(String statementName, String sortIndicator,
                                Object parameterObject, TaParamDto pageIndicator);

    /**
     * 逐行交给RowHandler处理（读一笔处理一次），
     * 这样内存开销比较小。
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 参数
     * @param rowHandler 处理器
     */
    void queryWithRowHandler(String statementName, Object parameterObject,
                             RowHandler rowHandler);

    /**
     * 带分页参数的特殊查询，可传递分页参数
     *
     * @param statementName 执行语句名(nameSpace.id)
     * @param parameterObject 参数
     * @param rowHandler 处理
     * @param skipResults 头
     * @param maxResults 尾
     */
    void queryWithRowHandler(String statementName, Object parameterObject,
                             RowHandler rowHandler, int skipResults, int maxResults);

    /**
     * 调用一个存储过程
     *
     * @param statementName 存储名
     * @param prcDto dto
     * @throws PrcException
     */
    void callPrc(String statementName, TaPrcDto prcDto) throws PrcException;

    /**
     * 返回连接
     *
     * @return conn
     * @throws SQLException 异常
     */
    Connection getConnection() throws SQLException;

    /**
     * 返回sqlMapClient
     *
     * @return sqlMapClient
     */
    SqlMapClient getSqlMapClient();

    /**
     * 返回SqlMapClientTemplate
     *
     * @return sqlMapClientTemplate
     */
    SqlMapClientTemplate getSqlMapClientTemplate();
    /**
     * Batch form of insert. It takes one statement name plus a list of parameter objects and
     * returns an int, whereas the single insert returns the saved object or its ID. Callers that
     * need generated keys back must use insert instead. Failures are reported as Spring's
     * DataAccessException, the same as the other write methods.
     */
    int insertBatch(String sql, List<?> parameters) throws DataAccessException;

    /**
     * IPo form of updateWithAuthority; the IDto form above takes the platform dto. Java picks the
     * overload from the declared type of the argument, not its runtime type. A value held in an
     * Object variable matches neither form and must be cast first.
     */
    int updateWithAuthority(String statementName, IPo po);

    /**
     * IPo form of the paged query that reads the paging tag from configuration; the form above
     * takes a TaParamDto as the page indicator. The declared argument type picks the form, as with
     * updateWithAuthority. This form returns List<?> rather than a raw List.
     */
    List<?> queryForPage(String statementName, String sortIndicator, IPo pageIndicator);

    /**
     * IPo form of queryForPageWithCount; the form above takes a TaParamDto as the page indicator.
     * Only pageIndicator differs in type, and parameterObject stays Object in both, so only the
     * declared type of the last argument selects the form.
     */
    IPage queryForPageWithCount(String statementName, String sortIndicator, Object parameterObject, IPo pageIndicator);

    /**
     * IPo form of callPrc; the form above takes a TaPrcDto. Both declare PrcException, so callers
     * handle failures the same way whichever form is chosen by the declared type of prcPo.
     */
    void callPrc(String statementName, IPo prcPo) throws PrcException;
}
