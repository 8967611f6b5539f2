/*
 * Tests the module life cycle in a Spring context. Two beans of the same module class lead to a
 * single moduleInit call and a single entry in ModuleManager, yet closing the context destroys
 * both beans. After that close the class can be registered again in a new context and is
 * initialised again. A second test checks that ModuleScanner registers the module classes of a
 * package under the names their annotation gives.
 */
package com.pelronor.core.common.ta3;

import com.pelronor.core.common.api.config.IConfig;
import com.pelronor.core.common.ta3.module.AbstractModule;
import com.pelronor.core.common.ta3.module.ModuleManager;
import com.pelronor.core.common.ta3.module.ModuleScanner;
import com.pelronor.core.common.ta3.scanned.ScannedModule;

import org.junit.Test;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.support.GenericApplicationContext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ModuleTest {

    public static class CountingModule extends AbstractModule {
        /**
         * The counters are static, so they add up across instances and contexts; the assertions
         * below depend on that running total.
         */
        static int inits;
        static int destroys;

        @Override
        public void setConfig(IConfig config) {
            this.config = config;
        }

        @Override
        public void moduleInit() {
            inits++;
        }

        @Override
        public void moduleDestroy() {
            destroys++;
        }
    }

    @Test
    public void modulesAreRegisteredOncePerClassAndDestroyedWithTheContext() {
        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBeanDefinition("first", new RootBeanDefinition(CountingModule.class));
        context.registerBeanDefinition("second", new RootBeanDefinition(CountingModule.class));
        context.refresh();
        // Two bean definitions of one class still give one init, because modules are counted per
        // class.
        assertEquals(1, CountingModule.inits);
        assertEquals(1, ModuleManager.getModules().stream().filter(m -> m instanceof CountingModule).count());
        context.close();
        // Both beans are destroyed on close, so the count is 2 although init ran once.
        assertEquals(2, CountingModule.destroys);

        GenericApplicationContext next = new GenericApplicationContext();
        next.registerBeanDefinition("first", new RootBeanDefinition(CountingModule.class));
        next.refresh();
        // The second context initialises the class again, which shows the close removed it from
        // the registry, so the running total reaches 2.
        assertEquals(2, CountingModule.inits);
        next.close();
    }

    @Test
    public void scannerRegistersModuleClassesOfAPackage() {
        GenericApplicationContext context = new GenericApplicationContext();
        // Scanning the package finds exactly one module class and registers its bean definition
        // before the refresh.
        assertEquals(1, new ModuleScanner(context).doScan("com.pelronor.core.common.ta3.scanned").size());
        context.refresh();
        // The bean name comes from the @Module value on the class.
        assertTrue(context.getBean("scannedModule") instanceof ScannedModule);
        assertEquals(1, ScannedModule.inits);
        context.close();
    }
}
