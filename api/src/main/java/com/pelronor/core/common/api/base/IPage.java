/*
 * A serializable page of query results: the start and limit of the window, its rows, the total row
 * count, and a grid id.
 */
package com.pelronor.core.common.api.base;

import java.io.Serializable;
import java.util.List;

public interface IPage<T> extends Serializable{

	Integer getStart();

	void setStart(Integer start);

	Integer getLimit();

	void setLimit(Integer limit);

	List<T> getList();

	void setList(List<T> list);

	Integer getTotal();
	
	void setTotal(Integer total);

	String getGridId();

	void setGridId(String id);

}
