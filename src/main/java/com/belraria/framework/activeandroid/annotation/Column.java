package com.belraria.framework.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 列: a Model field stored in the column of this name.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

  enum ConflictAction {
    ROLLBACK, ABORT, FAIL, IGNORE, REPLACE
  }

  String name();

  boolean unique() default false;

  ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
