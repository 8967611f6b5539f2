/*
 * Scans classpath packages for classes carrying the Module annotation, or another annotation set
 * through setAnnotationClass. It registers those classes as bean definitions in the given
 * registry, relying on Spring's ClassPathBeanDefinitionScanner for the scanning itself.
 */
package com.pelronor.core.common.ta3.module;

import com.pelronor.core.common.api.module.IModule;
import com.pelronor.core.common.ta3.module.annotation.Module;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Set;

import org.springframework.beans.factory.config.BeanDefinitionHolder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ClassPathBeanDefinitionScanner;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public class ModuleScanner extends ClassPathBeanDefinitionScanner {

    /**
     * Only stored and returned here; doScan does not read it.
     */
    private IModule module;

    /**
     * Defaults to Module. If set to null, doScan adds no annotation filter, so only the scanner's
     * own filters apply.
     */
    private Class<? extends Annotation> annotationClass = Module.class;

    public ModuleScanner(BeanDefinitionRegistry registry) {
        super(registry);
    }

    public IModule getModule() {
        return module;
    }

    public void setModule(IModule module) {
        this.module = module;
    }

    public Class<? extends Annotation> getAnnotationClass() {
        return annotationClass;
    }

    public void setAnnotationClass(Class<? extends Annotation> annotationClass) {
        this.annotationClass = annotationClass;
    }

    public Set<BeanDefinitionHolder> doScan(String... basePackages) {
        if (annotationClass != null) {
            // The filter is added during doScan, so a changed annotationClass must be set before
            // scanning.
            addIncludeFilter(new AnnotationTypeFilter(annotationClass));
        }
        Set<BeanDefinitionHolder> beanDefinitions = super.doScan(basePackages);
        // An empty result is only logged as a warning; the empty set is still returned to the
        // caller.
        if (beanDefinitions.isEmpty()) {
            logger.warn("没有找到module'" + Arrays.toString(basePackages) + "' 请检查你的扫描路径");
        }
        return beanDefinitions;
    }

}
