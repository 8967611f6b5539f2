/*
 * Starts the example web application on an embedded Tomcat, taking its port from SysConfig.
 */
package com.pelronor.example;

import com.pelronor.core.common.api.config.impl.SysConfig;

import java.io.File;

import org.apache.catalina.startup.Tomcat;

/**
 * 示例应用:嵌入式Tomcat按src/main/webapp/WEB-INF/web.xml启动,端口取设置server.port(默认8080)
 */
public class ExampleServer {

    public static Tomcat start(int port) throws Exception {
        Tomcat tomcat = new Tomcat();
        // Tomcat's working files go under target/tomcat. This path and the webapp path are
        // relative to the working directory, which must be the example module.
        tomcat.setBaseDir(new File("target/tomcat").getAbsolutePath());
        tomcat.setPort(port);
        // no JSP or default servlet: DispatcherServlet answers every path
        tomcat.setAddDefaultWebXmlToWebapp(false);
        // The empty context path mounts the app at the root, so handlers answer at paths like
        // /hello.
        tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        tomcat.start();
        return tomcat;
    }

    public static void main(String[] args) throws Exception {
        // await blocks until the server is shut down.
        start(SysConfig.getSysConfigToInteger("server.port", 8080)).getServer().await();
    }
}
