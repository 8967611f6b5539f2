/*
 * Gives controllers helpers that reach the current request through Spring's thread-bound
 * RequestContextHolder instead of taking it as an argument. Most setters fetch the one result bean
 * stored in the "_WEB_RESULT_BEAN" request attribute, record a page instruction on it and return
 * that same bean, so chained calls all build up one shared object. That attribute must already be
 * set before any setter runs. The grid readers take JSON from the grid info of the request's "dto"
 * attribute, or from a request parameter, then HTML-decode it and parse it into TaBaseDto or
 * caller-given VO lists. The write helpers send JSON or PDF straight to the response.
 */
package com.pelronor.core.app.ta3.web.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelronor.core.app.api.util.JSonFactory;
import com.pelronor.core.app.api.web.IBaseController;
import com.pelronor.core.app.api.web.IGridDataController;
import com.pelronor.core.app.api.web.resultbaen.IResultBean;
import com.pelronor.core.app.ta3.web.vo.TopMsg;
import com.pelronor.core.common.api.base.IConstants;
import com.pelronor.core.common.api.base.IPage;
import com.pelronor.core.common.api.dto.IDto;
import com.pelronor.core.common.api.util.StringUtil;
import com.pelronor.core.common.api.vo.IVo;
import com.pelronor.core.common.ta3.base.Page;
import com.pelronor.core.common.ta3.dto.TaBaseDto;
import com.pelronor.core.common.ta3.dto.TaParamDto;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.owasp.esapi.ESAPI;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartHttpServletRequest;

/**
 * Controller的基类,所有Controller继承此类后 才可以对页面进行操作
 */
public class BaseController implements IBaseController, IGridDataController {

    @Override
    public IResultBean setData(String fieldName, Object value) {
        IResultBean resultBean = getResultBean();
        resultBean.addFieldData(fieldName, value);
        return resultBean;
    }

    /**
     * When clear is false, a key is written only if the bean holds null for it, so earlier values
     * win; when clear is true, every entry overwrites. Example: the bean has a=1 and the map is
     * {a=2, b=3} with clear false, so a stays 1 and b becomes 3. A null map throws
     * NullPointerException.
     */
    @Override
    public IResultBean setData(Map<String, Object> map, boolean clear) {
        IResultBean resultBean = getResultBean();
        for (String key : map.keySet()) {
            if (clear || resultBean.getFieldData(key) == null) {
                resultBean.addFieldData(key, map.get(key));
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setList(String gridId, List<?> list) {
        IResultBean resultBean = getResultBean();
        resultBean.setGridList(gridId, list);
        return resultBean;
    }

    @Override
    public IResultBean setMessage(String message) {
        IResultBean resultBean = getResultBean();
        resultBean.setMessage(message);
        return resultBean;
    }

    @Override
    public IResultBean setMessage(String message, String messageType) {
        IResultBean resultBean = getResultBean();
        resultBean.setMessage(message);
        resultBean.setMessageType(messageType);
        return resultBean;
    }

    /**
     * fieldIds is a comma-separated list and split keeps spaces, so "a, b" marks "a" and " b".
     * Null changes nothing, while an empty string yields one empty id. The disabled, enable, hide,
     * invisible, show, required and disRequired setters and resetForm split the same way.
     */
    @Override
    public IResultBean setReadOnly(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldReadOnly(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setDisabled(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldDisabled(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setEnable(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldEnable(fieldId);
            }
        }
        return resultBean;
    }

    /**
     * Activates a tab by passing its id to the bean's setFocus, the same call that setFocus below
     * makes.
     */
    @Override
    public IResultBean setTabActive(String tabId) {
        IResultBean resultBean = getResultBean();
        resultBean.setFocus(tabId);
        return resultBean;
    }

    @Override
    public IResultBean setHide(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldHidden(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setInvisible(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldInvisible(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setShow(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldShow(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean resetForm(String formIds) {
        IResultBean resultBean = getResultBean();
        if (formIds != null) {
            String[] formIdArray = formIds.split(",");
            for (String formId : formIdArray) {
                resultBean.setResetForm(formId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setFocus(String id) {
        IResultBean resultBean = getResultBean();
        resultBean.setFocus(id);
        return resultBean;
    }

    @Override
    public IResultBean setRequired(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldRequired(fieldId);
            }
        }
        return resultBean;
    }

    @Override
    public IResultBean setDisRequired(String fieldIds) {
        IResultBean resultBean = getResultBean();
        if (fieldIds != null) {
            String[] fieldIdArray = fieldIds.split(",");
            for (String fieldId : fieldIdArray) {
                resultBean.setFieldDisRequired(fieldId);
            }
        }
        return resultBean;
    }

    /**
     * Reads the bean from the thread-bound request and returns null if none was stored, in which
     * case every setter here throws NullPointerException. Off a request thread,
     * getRequestAttributes gives null and the call fails before the lookup.
     */
    @Override
    public IResultBean getResultBean() {
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        return (IResultBean) request.getAttribute("_WEB_RESULT_BEAN");
    }

    /**
     * Unlike the other setters it returns nothing, so it cannot be chained.
     */
    public void setSuccess(boolean success) {
        IResultBean resultBean = getResultBean();
        resultBean.setSuccess(success);
    }

	@Override
	public List<? extends IDto> getJsonStrToList(String jsonArray) {
		// Entity-decodes first, so JSON whose quotes arrived as &quot; parses again. Each element
		// becomes a TaBaseDto.
		return JSON.parseArray(ESAPI.encoder().decodeForHTML(jsonArray), TaBaseDto.class);
	}

	/**
	 * A missing or empty parameter gives a new empty mutable list without parsing anything.
	 */
	@Override
	public List<? extends IDto> getJsonParamAsLists(String paramName) {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		String ids = request.getParameter(paramName);
		if (ids != null && !"".equals(ids)) {
			return getJsonStrToList(ids);
		}else{
			return new ArrayList<IDto>();
		}
	}

	/**
	 * The grid info key is gridId plus "_selected", so gridId "userGrid" reads
	 * "userGrid_selected". A blank value gives an empty list. The modified, removed and added
	 * readers differ only in the suffix.
	 */
	@Override
	public List<? extends IDto> getGridSelected(String gridId) {
		// Each reader calls getTaDto, which also writes the session menu id onto the shared dto.
		String selected = getTaDto().getGridInfo().getAsString(gridId+"_selected",null);
		if(StringUtil.isEmpty(selected)){
			return new ArrayList<IDto>();
		}
		return getJsonStrToList(selected);
	}
	
	@Override
	public List<? extends IDto> getGridModified(String gridId) {
		String modified = getTaDto().getGridInfo().getAsString(gridId+"_modified",null);
		if(StringUtil.isEmpty(modified)){
			return new ArrayList<IDto>();
		}
		return getJsonStrToList(modified);
	}

	@Override
	public List<? extends IDto> getGridRemoved(String gridId) {
		String removed = getTaDto().getGridInfo().getAsString(gridId+"_removed",null);
		if(StringUtil.isEmpty(removed)){
			return new ArrayList<IDto>();
		}
		return getJsonStrToList(removed);
	}

	@Override
	public List<? extends IDto> getGridAdded(String gridId) {
		String added = getTaDto().getGridInfo().getAsString(gridId+"_added",null);
		if(StringUtil.isEmpty(added)){
			return new ArrayList<IDto>();
		}
		return getJsonStrToList(added);
	}
	
	/**
	 * Decodes the same way as the dto version, but builds each element as an instance of voClass.
	 */
	@Override
	public List<? extends IVo> getJsonStrToList(String jsonArray,Class<? extends IVo> voClass) {
		return JSONArray.parseArray(ESAPI.encoder().decodeForHTML(jsonArray), voClass);
	}

	/**
	 * Same parameter rule as the dto version: null or "" returns a new empty list.
	 */
	@Override
	public List<? extends IVo> getJsonParamAsLists(String paramName,Class<? extends IVo> voClass) {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
		String ids = request.getParameter(paramName);
		if (ids != null && !"".equals(ids)) {
			return getJsonStrToList(ids,voClass);
		}else{
			return new ArrayList<IVo>();
		}
	}

	@Override
	public List<? extends IVo> getGridSelected(String gridId,Class<? extends IVo> voClass) {
		String selected = getTaDto().getGridInfo().getAsString(gridId+"_selected",null);
		if(StringUtil.isEmpty(selected)){
			return new ArrayList<IVo>();
		}
		return getJsonStrToList(selected,voClass);
	}
	
	@Override
	public List<? extends IVo> getGridModified(String gridId,Class<? extends IVo> voClass) {
		String modified = getTaDto().getGridInfo().getAsString(gridId+"_modified",null);
		if(StringUtil.isEmpty(modified)){
			return new ArrayList<IVo>();
		}
		return getJsonStrToList(modified,voClass);
	}

	@Override
	public List<? extends IVo> getGridRemoved(String gridId,Class<? extends IVo> voClass) {
		String removed = getTaDto().getGridInfo().getAsString(gridId+"_removed",null);
		if(StringUtil.isEmpty(removed)){
			return new ArrayList<IVo>();
		}
		return getJsonStrToList(removed,voClass);
	}

	@Override
	public List<? extends IVo> getGridAdded(String gridId,Class<? extends IVo> voClass) {
		String added = getTaDto().getGridInfo().getAsString(gridId+"_added",null);
		if(StringUtil.isEmpty(added)){
			return new ArrayList<IVo>();
		}
		return getJsonStrToList(added,voClass);
	}
	
	/**
	 * currentRequestAttributes throws IllegalStateException when no request is bound, while the
	 * other lookups here call getRequestAttributes, which returns null instead.
	 */
	public HttpServletRequest getRequest(){
		return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
				.getRequest();
	}
	
	/**
	 * Returns null if the bound attributes were created without a response.
	 */
	public HttpServletResponse getResponse(){
		return ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse();
	}

	/**
	 * When no "dto" request attribute exists, each call builds a fresh dto, so changes made to one
	 * returned object are not seen by the next call.
	 */
	@Override
	public TaParamDto getTaDto() {
		RequestAttributes rts = RequestContextHolder.getRequestAttributes();
		TaParamDto dto = new TaParamDto();
		// A stored dto is returned as-is, so the menu id set below also lands on the shared
		// attribute. Without one, an empty dto is used. getSession() creates a session if none
		// exists.
		if(rts.getAttribute("dto", RequestAttributes.SCOPE_REQUEST)!=null){
			dto = (TaParamDto)rts.getAttribute("dto", RequestAttributes.SCOPE_REQUEST);
		}
		//在session中获取功能id
		dto.setMenuid((String)this.getRequest().getSession().getAttribute(IConstants.SESSION_MENUID));
		return dto;
	}

    @Override
    public IResultBean setSelectInputList(String id, List<?> list) {
        IResultBean resultBean = getResultBean();
        resultBean.setSelectDataById(id, list);
        return resultBean;
    }

    @Override
    public IResultBean setList(String gridId, IPage<?> page) {
        IResultBean resultBean = getResultBean();
        resultBean.setPage(gridId, page);
        return resultBean;
    }
    
    /**
     * A plain cast, so a request that is not multipart throws ClassCastException.
     */
    public MultipartHttpServletRequest getMultipartHttpServletRequest(HttpServletRequest request){
    	return (MultipartHttpServletRequest) request;
    }

    /** 将代码list转换成带层级的下拉框数据 */
    @Override
    public IResultBean selectInputLevelDataByList(String id, List list) {
        // Each element must be a Map. Its codevalue, codedesc, levelvalue and leaf become id,
        // name, level and leaf, and py holds StringUtil.getPYString of the description. A null or
        // empty list still reaches setSelectInputList, as an empty list.
        List<HashMap<String, Object>> listnew = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                Map codemap = (Map) o;
                HashMap<String, Object> mapnew = new HashMap<>();
                mapnew.put("id", codemap.get("codevalue"));
                mapnew.put("name", codemap.get("codedesc"));
                mapnew.put("level", codemap.get("levelvalue"));
                mapnew.put("leaf", codemap.get("leaf"));
                // Appending "" turns a missing codedesc into the text "null" before it is
                // converted.
                mapnew.put("py", StringUtil.getPYString(codemap.get("codedesc") + ""));
                listnew.add(mapnew);
            }
        }
        return setSelectInputList(id, listnew);
    }
    
    /** 写数据到页面 */
	public void writeJsonToClient(Object obj) throws IOException {
		// A null object writes nothing, not even the content type.
		if(obj == null)
			return;
		String str = "";
		// A Page has its list passed through codeDisplay before serialization. Strings,
		// StringBuffers and StringBuilders are sent as-is, and anything else goes through
		// JSonFactory.bean2json.
		if(obj instanceof Page){
			Page page = (Page)obj;
			page.setList(codeDisplay(page.getGridId(), page.getList()));
			str = JSonFactory.bean2json(page);
		
		}else if(obj instanceof String || obj instanceof StringBuffer || obj instanceof StringBuilder){
			str = obj.toString();
		}else{
			str = JSonFactory.bean2json(obj);
		}
		HttpServletResponse response = getResponse();
		response.setContentType("text/json; charset=UTF-8");
		// The writer is flushed but not closed, leaving the response open. getWriter throws
		// IllegalStateException if getOutputStream was already used on this response.
		PrintWriter writer = response.getWriter();
		writer.write(str);
		writer.flush();
	}
	
	public void writePdfToClient(InputStream fis) throws IOException{
		HttpServletResponse response = getResponse();
		// reset clears headers and any buffered body, and throws IllegalStateException once the
		// response is committed.
		response.reset();
		response.setContentType("application/pdf");
		OutputStream os = new BufferedOutputStream(
                response.getOutputStream());
        // Copies the input in chunks of at most 2048 bytes, writing only the n bytes each read
        // returned, until read gives -1.
        byte[] buffer = new byte[2048];
        int n = 0;
        try {
            while (-1 != (n = fis.read(buffer))) {
                os.write(buffer, 0, n);
            }
            fis.close();
            os.flush();
        } finally {
            // both streams are closed even when reading or writing fails
            fis.close();
            os.close();
        }
	}
	
	@Override
	public IResultBean setTopMsg(String topMsg) {
		IResultBean resultBean = getResultBean();
		resultBean.setTopMsg(topMsg);
		return resultBean;
	}
	
	/**
	 * Bundles the message with its display time and size into a TopMsg and stores it as the top
	 * tip, apart from the plain top message.
	 */
	@Override
	public IResultBean setTopMsg(String msg,int time,int width,int height) {
        IResultBean resultBean = getResultBean();
        resultBean.setTopTipMsg(new TopMsg(msg,time,width,height));
        return resultBean;
	}
	
	
	/** 数据列表字典项转换，目前原样返回列表 */
	@SuppressWarnings("unused")
	private List codeDisplay(String gridId,List list){
		return list;
	}

	/**
	 * Stores the menu list as a JSON string in the TARIGHTMENULIST request attribute. Null leaves
	 * any existing value untouched. getRequest runs before the null check, so the call still
	 * throws without a bound request.
	 */
	public void setRightMenuData(List<Map> value) {
		HttpServletRequest request = getRequest();
		if(value == null)
			return;
		request.setAttribute("TARIGHTMENULIST", JSonFactory.bean2json(value));
	}
}
