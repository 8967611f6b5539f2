/*
 * Edits a logback configuration held as a DOM tree by the injected XmlBuilder. The value setters
 * find named elements through XmlUtil and overwrite their value attribute. configLogbackSelf
 * writes attributes on the root itself, and the logger methods append new logger elements or
 * change the level of a found one. Every method fetches the root again on each call, and none of
 * them writes the tree out.
 */
package com.pelronor.core.common.log.service.impl;

import com.pelronor.core.common.log.service.IConfigLogbackService;
import com.pelronor.core.common.xml.XmlBuilder;
import com.pelronor.core.common.xml.XmlUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ConfigLogbackServiceImpl implements IConfigLogbackService{
    /**
     * Source of the root and document that every method changes, shared by all calls on this
     * instance.
     */
    @Autowired
    private XmlBuilder xmlBuilder;

    public void configDataBaseParams(String driverClassName, String url, String username, String password){

        Element root = xmlBuilder.getRoot();

        // Only the first element found for each name is changed; a lookup that finds nothing makes
        // the index access fail partway, leaving the values set before it in place.
        Element[] elsDriver = XmlUtil.getElementsByName(root, "jdbc.driverClassName");
        XmlUtil.setElementAttr(elsDriver[0], "value", driverClassName);
        Element[] elsUrl = XmlUtil.getElementsByName(root, "jdbc.url");
        XmlUtil.setElementAttr(elsUrl[0], "value", url);
        Element[] elsUsername = XmlUtil.getElementsByName(root, "jdbc.username");
        XmlUtil.setElementAttr(elsUsername[0], "value", username);
        Element[] elsPassword = XmlUtil.getElementsByName(root, "jdbc.password");
        XmlUtil.setElementAttr(elsPassword[0], "value", password);
    }

    public void configRediusParams(String host, String port, String key){
        Element root = xmlBuilder.getRoot();

        Element[] elsHost = XmlUtil.getElementsByName(root, "redius.host");
        XmlUtil.setElementAttr(elsHost[0], "value", host);
        Element[] elsPort = XmlUtil.getElementsByName(root, "redius.port");
        XmlUtil.setElementAttr(elsPort[0], "value", port);
        Element[] elsKey = XmlUtil.getElementsByName(root, "redius.key");
        XmlUtil.setElementAttr(elsKey[0], "value", key);
    }

    public void configLogbackSelf(boolean scan, long scanPeriodTime, boolean isdebug) {
        Element root = xmlBuilder.getRoot();
        XmlUtil.setElementAttr(root, "scan", String.valueOf(scan));
        // The period is written in seconds, so 60 becomes "60 seconds"; the booleans become "true"
        // or "false".
        XmlUtil.setElementAttr(root, "scanPeriod", String.valueOf(scanPeriodTime)+" seconds");
        XmlUtil.setElementAttr(root, "debug", String.valueOf(isdebug));
    }

    public void configFileLoc(String infoLoc, String warnLoc, String errorLoc){
        Element root = xmlBuilder.getRoot();

        Element[] elsInfo = XmlUtil.getElementsByName(root, "fileLocation.info");
        XmlUtil.setElementAttr(elsInfo[0], "value", infoLoc);
        Element[] elsWarn = XmlUtil.getElementsByName(root, "fileLocation.warn");
        XmlUtil.setElementAttr(elsWarn[0], "value", warnLoc);
        Element[] elsError = XmlUtil.getElementsByName(root, "fileLocation.error");
        XmlUtil.setElementAttr(elsError[0], "value", errorLoc);
    }

    public void addLogger(String loggerName, String level){
        Element root = xmlBuilder.getRoot();
        Document doc = root.getOwnerDocument();
        // Creating the element from the root's owner document keeps it in the same DOM document it
        // is added to.
        Element logger = doc.createElement("logger");
        logger.setAttribute("name", loggerName);
        logger.setAttribute("level", level);
        XmlUtil.addElement(root, logger);
    }

    public void addLoggerWidthAppender(String loggerName, String level, List<String> appList){
        Element root = xmlBuilder.getRoot();
        Document doc = xmlBuilder.getDoc();
        Element logger = doc.createElement("logger");
        logger.setAttribute("name", loggerName);
        logger.setAttribute("level", level);
        XmlUtil.addElement(root, logger);
        // A null or empty list leaves a logger with no appender-ref children; otherwise refs are
        // added in list order, so [FILE, STDOUT] gives two children referring to FILE and then
        // STDOUT.
        if (appList!=null && appList.size()>0) {
            for (String app: appList){
                Element appenderRef = doc.createElement("appender-ref");
                appenderRef.setAttribute("ref", app);
                XmlUtil.addElement(logger, appenderRef);
            }
        }
    }

    @Override
    public void updateLggerLevel(String loggerName, String level) {
        Element root = xmlBuilder.getRoot();
        // The logger is looked up by its name through the same name search the value setters use;
        // if none is found nothing changes, and only the first match gets the new level.
        Element[] els = XmlUtil.getElementsByName(root, loggerName);
        if(els!=null && els.length>0) {
            Element updateLogger = els[0];
            updateLogger.setAttribute("level", level);
        }
    }

}
