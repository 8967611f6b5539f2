package com.pelronor.core.common.ta3.module;

import com.pelronor.core.common.api.config.IConfig;
import com.pelronor.core.common.api.module.IModule;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

public abstract class AbstractModule implements IModule, InitializingBean, DisposableBean {
    protected IConfig config;

    public IConfig getConfig() {
        return config;
    }

    public abstract void setConfig(IConfig config);

    public void moduleInit() {

    }

    public void moduleDestroy() {

    }

    /**
     * Spring calls this on bean destruction: the module leaves the registry, so a later context
     * registers its class again, and it hands off to moduleDestroy.
     */
    public void destroy() throws Exception {
        ModuleManager.removeModule(this);
        this.moduleDestroy();
    }

    /**
     * Registration runs moduleInit, so init happens only after Spring has set properties such as
     * config.
     */
    public void afterPropertiesSet() throws Exception {
        ModuleManager.registerModule(this);
    }
}
