/*
 * Pins the exact bean XML text the three DynamicBeanXmlBuildUtil builders produce, and checks that
 * its main method prints a transactional bean.
 */
package com.pelronor.core.common.api;

import com.pelronor.core.common.api.util.DynamicBeanXmlBuildUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DynamicBeanXmlBuildUtilTest {

    private final Map<String, String> props = Collections.singletonMap("dao", "myDao");

    @Test
    public void buildsTheThreeBeanStrings() {
        // Each property becomes a property element with a ref attribute, and the whitespace
        // between tags is part of the expected string.
        assertEquals("<bean id=\"svc\" class=\"a.Svc\">  <property name=\"dao\" ref=\"myDao\"></property></bean>",
                DynamicBeanXmlBuildUtil.buildBeanStrNoTransaction("svc", "a.Svc", props));
        // The transactional form wraps the class in an inner bean. That inner bean is set as the
        // target property of a bean whose parent is transactionProxy.
        assertEquals("<bean id=\"svc\" parent=\"transactionProxy\">  <property name=\"target\">    <bean class=\"a.Svc\">"
                        + "      <property name=\"dao\" ref=\"myDao\"></property>    </bean>  </property> </bean>",
                DynamicBeanXmlBuildUtil.buildBeanStrHaveTransaction("svc", "a.Svc", props));
        // With null properties the inner bean has no property elements, and the class parent
        // becomes a parent attribute on the inner bean.
        assertTrue(DynamicBeanXmlBuildUtil.buildBeanStrHaveTransactionAndClassParent("svc", "a.Svc", null, "base")
                .contains("<bean class=\"a.Svc\" parent=\"base\">    </bean>"));
    }

    @Test
    public void mainPrintsATransactionalBean() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is redirected so that what main prints can be checked.
        System.setOut(new PrintStream(printed));
        try {
            DynamicBeanXmlBuildUtil.main(new String[0]);
        } finally {
            // Restored in finally, so a failing main still leaves standard output working for
            // later tests.
            System.setOut(out);
        }
        assertTrue(printed.toString().startsWith("<bean id=\"appTreeCodeDao\" parent=\"transactionProxy\">"));
    }
}
