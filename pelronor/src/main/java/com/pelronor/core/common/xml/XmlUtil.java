/*
 * Static DOM helpers: find elements by their name attribute, set an attribute, and append a child.
 */
package com.pelronor.core.common.xml;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * xml元素操作
 */
public class XmlUtil {

    private XmlUtil() {
    }

    /**
     * root下name属性等于name的元素
     */
    public static Element[] getElementsByName(Element root, String name) {
        List<Element> elements = new ArrayList<>();
        // The "*" wildcard returns every descendant element in document order, but not root
        // itself.
        NodeList nodes = root.getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element element = (Element) nodes.item(i);
            // name must not be null. Elements are compared by their name attribute, not their tag
            // name.
            if (name.equals(element.getAttribute("name"))) {
                elements.add(element);
            }
        }
        return elements.toArray(new Element[0]);
    }

    public static void setElementAttr(Element element, String attr, String value) {
        element.setAttribute(attr, value);
    }

    public static void addElement(Element parent, Element child) {
        // The child is added as the last child. It must come from the same Document as parent, or
        // the DOM throws.
        parent.appendChild(child);
    }
}
