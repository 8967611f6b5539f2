/*
 * Module picked up by ModuleScanner; @Module gives its bean name, and the static counter lets
 * ModuleTest check that moduleInit ran once.
 */
package com.pelronor.core.common.ta3.scanned;

import com.pelronor.core.common.api.config.IConfig;
import com.pelronor.core.common.ta3.module.AbstractModule;
import com.pelronor.core.common.ta3.module.annotation.Module;

@Module("scannedModule")
public class ScannedModule extends AbstractModule {
    public static int inits;

    @Override
    public void setConfig(IConfig config) {
        this.config = config;
    }

    @Override
    public void moduleInit() {
        inits++;
    }
}
