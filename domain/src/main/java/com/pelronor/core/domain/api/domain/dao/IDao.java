package com.pelronor.core.domain.api.domain.dao;

/**
 * DAO 层接口。 所有类型数据库DAO都必须实现该接口， 这是确保平台多数据库操作的关键
 */

public interface IDao {

}
