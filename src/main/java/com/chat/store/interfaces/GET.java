/*
 * Method annotation retained at runtime so reflection can read it; it holds a string value that
 * defaults to empty.
 */
package com.chat.store.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GET {

    String value() default "";

}
