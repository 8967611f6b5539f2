/*
 * Holds, in a Serializable form, one row of performance figures for an entry named by type, url
 * and menu name. The row gives a request rate and its peak, the server address tied to that peak,
 * average and maximum execution times, and shares of execution and error time. Rates are doubles,
 * while times and shares are Strings, so producers must format them before storing. id, parent and
 * indent are plain values; nothing here links rows or checks that a parent exists. The class holds
 * data only and is built through setters or one positional constructor.
 */
package com.pelronor.core.common.log.domain;

import java.io.Serializable;

public class SysPerforDomain implements Serializable{
    private static final long serialVersionUID = 423227945141547617L;

    private String type;

    private String url;

    private String menuname;

    /**
     * A double, unlike the String time and percentage fields, so it can be compared or summed
     * directly.
     */
    private double qps;

    private double qpsMax;

    /**
     * Plain text with no format check, set independently of qpsMax.
     */
    private String serverAddrOfMaxQps;

    /**
     * Held as a String, so callers must parse it before doing arithmetic on it.
     */
    private String avgExecuteTime;

    private String maxExecuteTime;

    private String percentOfExecuteTime;

    private String percentOfErrorTime;

    private String id;

    private String parent;

    /**
     * An int that defaults to 0 when the no-argument constructor is used.
     */
    private int indent;

    public int getIndent() {
        return indent;
    }

    public void setIndent(int indent) {
        this.indent = indent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public double getQps() {
        return qps;
    }

    public void setQps(double qps) {
        this.qps = qps;
    }

    public double getQpsMax() {
        return qpsMax;
    }

    public void setQpsMax(double qpsMax) {
        this.qpsMax = qpsMax;
    }

    public String getServerAddrOfMaxQps() {
        return serverAddrOfMaxQps;
    }

    public void setServerAddrOfMaxQps(String serverAddrOfMaxQps) {
        this.serverAddrOfMaxQps = serverAddrOfMaxQps;
    }

    public String getAvgExecuteTime() {
        return avgExecuteTime;
    }

    public void setAvgExecuteTime(String avgExecuteTime) {
        this.avgExecuteTime = avgExecuteTime;
    }

    public String getMaxExecuteTime() {
        return maxExecuteTime;
    }

    public void setMaxExecuteTime(String maxExecuteTime) {
        this.maxExecuteTime = maxExecuteTime;
    }

    public String getPercentOfExecuteTime() {
        return percentOfExecuteTime;
    }

    public void setPercentOfExecuteTime(String percentOfExecuteTime) {
        this.percentOfExecuteTime = percentOfExecuteTime;
    }

    public String getPercentOfErrorTime() {
        return percentOfErrorTime;
    }

    public void setPercentOfErrorTime(String percentOfErrorTime) {
        this.percentOfErrorTime = percentOfErrorTime;
    }

    /**
     * Takes thirteen positional arguments in field order. Runs of same-typed parameters can be
     * swapped without a compile error: qps and qpsMax are both doubles, and the four time and
     * percentage Strings sit next to each other.
     */
    public SysPerforDomain(String type, String url, String menuname, double qps, double qpsMax,
                           String serverAddrOfMaxQps, String avgExecuteTime, String maxExecuteTime,
                           String percentOfExecuteTime, String percentOfErrorTime,String id,String parent,int indent) {
        this.type = type;
        this.url = url;
        this.menuname = menuname;
        this.qps = qps;
        this.qpsMax = qpsMax;
        this.serverAddrOfMaxQps = serverAddrOfMaxQps;
        this.avgExecuteTime = avgExecuteTime;
        this.maxExecuteTime = maxExecuteTime;
        this.percentOfExecuteTime = percentOfExecuteTime;
        this.percentOfErrorTime = percentOfErrorTime;
        this.id = id;
        this.parent = parent;
        this.indent = indent;
    }

    /**
     * Leaves qps, qpsMax and indent at zero and every String field null.
     */
    public SysPerforDomain() {
    }
}
