/*
 * Reads network facts about the running JVM: the local host address, and the HTTP port of the
 * servlet container that is registered in the platform MBean server.
 */
package com.pelronor.core.common.api.util;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.Query;

/**
 * 本机网络信息
 */
public class NetUtils {

    private NetUtils() {
    }

    /**
     * 本机IP地址,取不到时返回null
     */
    public static String getLocalHost() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            // Any lookup failure yields null, so callers must check for null before using the
            // address.
            return null;
        }
    }

    /**
     * 当前servlet容器的HTTP端口,从平台MBeanServer的Connector MBean读取;不在容器中时返回-1
     */
    public static int getServerPort() {
        try {
            MBeanServer server = ManagementFactory.getPlatformMBeanServer();
            // The query keeps only Connector MBeans whose protocol attribute starts with HTTP/1.1,
            // such as the connector an embedded Tomcat registers.
            Set<ObjectName> connectors = server.queryNames(new ObjectName("*:type=Connector,*"),
                    Query.match(Query.attr("protocol"), Query.value("HTTP/1.1*")));
            for (ObjectName connector : connectors) {
                // If several HTTP connectors match, only the first one returned by the set is
                // used, and the set has no defined order.
                return Integer.parseInt(connector.getKeyProperty("port"));
            }
        } catch (Exception e) {
            return -1;
        }
        // Reached when no connector matched, so both a missing container and a failed query give
        // -1.
        return -1;
    }
}
