/*
 * Marks a type as a module. It is kept at runtime and meta-annotated with Component, so
 * ModuleScanner's annotation filter finds annotated classes and Spring registers them as beans.
 */
package com.pelronor.core.common.ta3.module.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * 模块注解
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Component
public @interface Module {
    String value() default "";
}
