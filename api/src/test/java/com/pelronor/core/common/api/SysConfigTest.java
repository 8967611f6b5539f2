/*
 * Checks SysConfig lookups: plain strings, system properties, defaults, comma lists, and the
 * integer and boolean conversions.
 */
package com.pelronor.core.common.api;

import com.pelronor.core.common.api.config.impl.SysConfig;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SysConfigTest {

    @BeforeClass
    public static void setSystemProperty() {
        // Set once before any test, so the lookup of sys.fromSystem can find the value among the
        // system properties.
        System.setProperty("sys.fromSystem", "system");
    }

    @Test
    public void readsSettingsFromConfigPropertiesAndSystemProperties() {
        assertEquals("pelronor", SysConfig.getSysConfig("sys.name"));
        assertEquals("system", SysConfig.getSysConfig("sys.fromSystem"));
        assertNull(SysConfig.getSysConfig("sys.missing"));
        assertEquals("def", SysConfig.getSysConfig("sys.missing", "def"));
        // A blank setting falls back to the default, just as a missing key does.
        assertEquals("def", SysConfig.getSysConfig("sys.blank", "def"));
    }

    @Test
    public void readsListsAndTypedValues() {
        assertEquals("a,b,c", SysConfig.getSysConfig("sys.list"));
        // The comma-separated value "a,b,c" is split into three strings.
        assertArrayEquals(new String[]{"a", "b", "c"}, SysConfig.getSysConfigToStringArray("sys.list"));
        assertEquals(Integer.valueOf(8080), SysConfig.getSysConfigToInteger("sys.port", 1));
        assertEquals(Integer.valueOf(1), SysConfig.getSysConfigToInteger("sys.missing", 1));
        assertTrue(SysConfig.getSysConfigToBoolean("sys.debug", false));
        // The lower-case getSysconfigToBoolean variant is checked against a missing key and
        // returns the default.
        assertFalse(SysConfig.getSysconfigToBoolean("sys.missing", false));
    }
}
