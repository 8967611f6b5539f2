/*
 * Declares a parameter annotation with no members, kept at runtime so that reflection can find it
 * on method parameters.
 */
package com.pelronor.core.app.ta3.web.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface TaVO {

}
