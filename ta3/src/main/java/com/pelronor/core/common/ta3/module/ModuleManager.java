/*
 * Keeps a static, process-wide set of registered modules. registerModule adds a module and calls
 * its moduleInit only when no module of the same class is already present. removeModule drops a
 * module so that its class can register again.
 */
package com.pelronor.core.common.ta3.module;

import com.pelronor.core.common.api.module.IModule;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 模块管理器
 */
public class ModuleManager {

    private static final Log logger = LogFactory.getLog(ModuleManager.class);

    /**
     * getModules returns this live set itself, so callers see later registrations and removals.
     */
    private static final Set<IModule> modules = new HashSet<IModule>();

    public static void registerModule(final IModule module) {
        // The empty-set branch does the same as the other branch would do with nothing to compare
        // against.
        if (modules.size() == 0) {
            logger.info("开始注册 " + module.getClass().getSimpleName() + " 模块");
            modules.add(module);
            module.moduleInit();
            logger.info("结束注册 " + module.getClass().getSimpleName() + " 模块");
        } else if (modules.size() > 0) {
            boolean isExists = false;
            for (IModule m : modules) {
                // Fully qualified class names are compared, so a second instance of an already
                // registered class is ignored and its moduleInit is never called.
                if (m.getClass().getName().equals(module.getClass().getName())) {
                    isExists = true;
                    break;
                }
            }
            if (!isExists) {
                logger.info("开始注册 " + module.getClass().getSimpleName() + " 模块");
                modules.add(module);
                module.moduleInit();
                logger.info("结束注册 " + module.getClass().getSimpleName() + " 模块");
            }
        }
    }

    public static void removeModule(final IModule module) {
        modules.remove(module);
    }

    public static Set<IModule> getModules() {
        return modules;
    }
}
