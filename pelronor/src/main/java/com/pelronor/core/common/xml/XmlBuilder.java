/*
 * Parses an XML resource once when it is built and keeps the resulting DOM Document. Callers read
 * and change that same Document through getDoc or getRoot.
 */
package com.pelronor.core.common.xml;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.core.io.Resource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 持有从给定位置读入的一个xml文档
 */
public class XmlBuilder {

    /**
     * Mutable and shared, so edits made through getRoot stay visible to every holder of this
     * builder. Parse failures propagate from the constructor.
     */
    private final Document doc;

    public XmlBuilder(Resource location) throws Exception {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(location.getInputStream());
    }

    public Document getDoc() {
        return doc;
    }

    public Element getRoot() {
        return doc.getDocumentElement();
    }
}
