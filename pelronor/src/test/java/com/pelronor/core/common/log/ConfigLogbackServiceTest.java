/*
 * Loads logback-config.xml into an XmlBuilder and hands it to ConfigLogbackServiceImpl through a
 * Spring context. Each configuration call is then checked against the same DOM.
 */
package com.pelronor.core.common.log;

import com.pelronor.core.common.log.service.IConfigLogbackService;
import com.pelronor.core.common.log.service.impl.ConfigLogbackServiceImpl;
import com.pelronor.core.common.xml.XmlBuilder;
import com.pelronor.core.common.xml.XmlUtil;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.w3c.dom.Element;

import static org.junit.Assert.assertEquals;

public class ConfigLogbackServiceTest {

    private static String value(Element root, String name, String attr) {
        // Reads the attribute from the first element whose name attribute equals name, so the name
        // must exist in the document.
        return XmlUtil.getElementsByName(root, name)[0].getAttribute(attr);
    }

    @Test
    public void editsTheLogbackDocumentOfTheAutowiredXmlBuilder() throws Exception {
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        XmlBuilder xmlBuilder = new XmlBuilder(new ClassPathResource("logback-config.xml"));
        // Registered before register and refresh, so the service's injected XmlBuilder is this
        // same instance and its edits show on root.
        context.getBeanFactory().registerSingleton("xmlBuilder", xmlBuilder);
        context.register(ConfigLogbackServiceImpl.class);
        context.refresh();
        IConfigLogbackService service = context.getBean(IConfigLogbackService.class);
        Element root = xmlBuilder.getRoot();

        service.configDataBaseParams("org.h2.Driver", "jdbc:h2:mem:x", "sa", "pw");
        service.configRediusParams("127.0.0.1", "6379", "k");
        service.configFileLoc("/var/info", "/var/warn", "/var/error");
        // The whole-number period 60 is written as "60 seconds" in the root's scanPeriod
        // attribute.
        service.configLogbackSelf(true, 60, false);
        service.addLogger("com.added", "DEBUG");
        service.addLoggerWidthAppender("com.withApp", "WARN", Arrays.asList("FILE", "STDOUT"));
        service.updateLggerLevel("com.app", "ERROR");
        // Updating a logger that does not exist adds no element, as the last assertion shows.
        service.updateLggerLevel("com.unknown", "ERROR");

        assertEquals("org.h2.Driver|jdbc:h2:mem:x|sa|pw", value(root, "jdbc.driverClassName", "value") + "|"
                + value(root, "jdbc.url", "value") + "|" + value(root, "jdbc.username", "value") + "|"
                + value(root, "jdbc.password", "value"));
        assertEquals("127.0.0.1|6379|k", value(root, "redius.host", "value") + "|"
                + value(root, "redius.port", "value") + "|" + value(root, "redius.key", "value"));
        assertEquals("/var/info|/var/warn|/var/error", value(root, "fileLocation.info", "value") + "|"
                + value(root, "fileLocation.warn", "value") + "|" + value(root, "fileLocation.error", "value"));
        assertEquals("true|60 seconds|false", root.getAttribute("scan") + "|" + root.getAttribute("scanPeriod")
                + "|" + root.getAttribute("debug"));
        assertEquals("DEBUG", value(root, "com.added", "level"));
        Element withApp = XmlUtil.getElementsByName(root, "com.withApp")[0];
        assertEquals("WARN", withApp.getAttribute("level"));
        assertEquals(2, withApp.getElementsByTagName("appender-ref").getLength());
        // appender-ref children keep the order of the given list, so the second one is STDOUT.
        assertEquals("STDOUT", ((Element) withApp.getElementsByTagName("appender-ref").item(1)).getAttribute("ref"));
        assertEquals("ERROR", value(root, "com.app", "level"));
        assertEquals(0, XmlUtil.getElementsByName(root, "com.unknown").length);
        context.close();
    }
}
