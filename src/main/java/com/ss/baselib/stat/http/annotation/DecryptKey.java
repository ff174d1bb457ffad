/*
 * Method annotation kept at runtime whose value is the key for decrypting a response body. The
 * empty default means the body is parsed without decryption.
 */
package com.ss.baselib.stat.http.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义解密数据方法的注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface DecryptKey {
    String value() default "";
}
