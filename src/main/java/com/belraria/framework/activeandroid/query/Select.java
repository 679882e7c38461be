package com.belraria.framework.activeandroid.query;

import com.belraria.framework.activeandroid.Model;

/**
 * 查询: new Select().from(Type.class).where(...).orderBy(...).execute().
 */
public final class Select {

  public From from(Class<? extends Model> table) {
    return new From(table);
  }
}
