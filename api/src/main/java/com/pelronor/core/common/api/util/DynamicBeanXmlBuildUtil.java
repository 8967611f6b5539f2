/*
 * Builds Spring XML bean definitions as plain strings by concatenation, with no escaping of ids,
 * class names or property values. The two transaction variants nest the target class as an inner
 * bean inside a bean whose parent is transactionProxy, while buildBeanStrNoTransaction emits a
 * bare bean. Each entry of props becomes one property element that injects another bean by
 * reference.
 */
package com.pelronor.core.common.api.util;

import java.util.HashMap;
import java.util.Map;

/**
 * @CLASS NAME : DynamicBeanXmlBuildUtil
 * @PACKAGE NAME: com.pelronor.core.common.api.util
 * @DESCRIPTION: 拼装bean的字符串
 */
public class DynamicBeanXmlBuildUtil {
    /**
     * 拼装一个需要事务支持的xml中bean
     * @param beanId bean的id
     * @param className 需交由spring托管的类的class路径
     * @param props key是属性名称，value是注入的其他bean的名称
     * @return 该配置bean的字符串
     */
    public static String buildBeanStrHaveTransaction(String beanId, String className, Map<String, String> props){
        StringBuilder sb = new StringBuilder();
        sb.append("<bean id=\"").append(beanId).append("\" parent=\"transactionProxy\">")
                .append("  <property name=\"target\">")
                .append("    <bean class=\"").append(className).append("\">");
        // A null map yields no property elements. Entries come out in the map's keySet order,
        // which for a HashMap is not insertion order.
        if(props != null){
            props.keySet().stream().forEach(key-> sb.append("      <property name=\"").
                    append(key).append("\"").append(" ref=\"").append(props.get(key)).append("\"></property>"));
        }
        sb.append("    </bean>")
                .append("  </property>").append(" </bean>");

        return sb.toString();
    }

    /**
     * Same as buildBeanStrHaveTransaction, except that the inner target bean also gets a parent
     * attribute set to classParent, so it inherits that bean definition's settings.
     */
    public static String buildBeanStrHaveTransactionAndClassParent(String beanId, String className, Map<String, String> props, String classParent){
        StringBuilder sb = new StringBuilder();
        sb.append("<bean id=\"").append(beanId).append("\" parent=\"transactionProxy\">")
                .append("  <property name=\"target\">")
                .append("    <bean class=\"").append(className).append("\"")
                .append(" parent=\"").append(classParent).append("\">");
        if(props != null){
            props.keySet().stream().forEach(key-> sb.append("      <property name=\"").
                    append(key).append("\"").append(" ref=\"").append(props.get(key)).append("\"></property>"));
        }
        sb.append("    </bean>")
                .append("  </property>").append(" </bean>");

        return sb.toString();
    }

    /**
     * 拼装一个不需要事务支持的xml中bean
     * @param beanId bean的id
     * @param className 需交由spring托管的类的class路径
     * @param props key是属性名称，value是注入的其他bean的名称
     * @return 该配置bean的字符串
     */
    public static String buildBeanStrNoTransaction(String beanId, String className, Map<String, String> props){
        StringBuilder sb = new StringBuilder();
        // For example, id a, class x.Y and props {dao=d} give <bean id="a" class="x.Y">  <property
        // name="dao" ref="d"></property></bean>.
        sb.append("<bean id=\"").append(beanId).append("\" class=\"").append(className).append("\">");
        if(props != null) {
            props.keySet().stream().forEach(key -> sb.append("  <property name=\"").
                    append(key).append("\"").append(" ref=\"").append(props.get(key)).append("\"></property>"));
        }
        sb.append("</bean>");

        return sb.toString();
    }



    /**
     * Prints a sample transactional bean with one property reference to standard output.
     */
    public static void main(String[] args) {
        Map<String, String> props = new HashMap<>();
        props.put("sssDao", "xxxDao");
        String a = buildBeanStrHaveTransaction("appTreeCodeDao", "com.pelronor.modules.xquery.ta3.domain.dao.Impl.AppTreeCodeDAOImpl", props);
        System.out.println(a);
    }
}
