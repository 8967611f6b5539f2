/*
 * Wraps one FST configuration per factory and hands out object input and output streams bound to
 * it. getDefaultFactory returns a single shared instance built when the class loads. Extra classes
 * listed in configuration are registered with the configuration at construction.
 */
package com.pelronor.core.common.ta3.serialize.fst;

import com.pelronor.core.common.api.config.impl.SysConfig;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.lang3.StringUtils;
import org.nustaq.serialization.FSTConfiguration;
import org.nustaq.serialization.FSTObjectInput;
import org.nustaq.serialization.FSTObjectOutput;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FSTFactory {

    private static final Logger log = LoggerFactory.getLogger(FSTFactory.class);
    
    private static final FSTFactory factory = new FSTFactory();

    private final FSTConfiguration conf = FSTConfiguration.createDefaultConfiguration();

    public static FSTFactory getDefaultFactory() {
        return factory;
    }

    public FSTFactory() {
        // Reads a comma-separated list of fully qualified class names from the config key
        // serializeClasses. For example, "a.B,c.D" registers a.B and then c.D. Blank entries, such
        // as those from a trailing comma or an unset key, are skipped.
        String[] classNames = SysConfig.getSysConfig("serializeClasses", "").trim().split(",");
        for (String className : classNames) {
            if (!StringUtils.isBlank(className)) {
                try {
                    conf.registerClass(Class.forName(className));
                } catch (ClassNotFoundException e) {
                    // A missing class is logged and skipped, so construction still succeeds with
                    // the remaining classes registered.
                    log.error("class " + className + " not found!");
                }
            }
        }
    }

    /**
     * Input and output streams come from the same conf, so writing and reading share the same
     * registered classes.
     */
    public FSTObjectOutput getObjectOutput(OutputStream outputStream){
        return conf.getObjectOutput(outputStream);
    }

    public FSTObjectInput getObjectInput(InputStream inputStream){
        return conf.getObjectInput(inputStream);
    }
}
