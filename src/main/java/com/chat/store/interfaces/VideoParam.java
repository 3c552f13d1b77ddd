/*
 * Parameter annotation retained at runtime that carries a param name, empty by default, and a
 * ucCatalog string that defaults to "video/".
 */
package com.chat.store.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface VideoParam {

    String param() default "";
    String ucCatalog() default "video/";

}
