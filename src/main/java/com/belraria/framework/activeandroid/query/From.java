package com.belraria.framework.activeandroid.query;

import com.belraria.framework.activeandroid.Model;
import com.belraria.framework.activeandroid.QueryRunner;

import java.util.List;

/**
 * The rest of a query: the where clause with its arguments (bound as strings) and the order.
 */
public final class From {

  private final Class<? extends Model> type;
  private String                       where;
  private Object[]                     arguments = new Object[0];
  private String                       orderBy;

  From(Class<? extends Model> type) {
    this.type = type;
  }

  public From where(String clause, Object... args) {
    where = clause;
    arguments = args;
    return this;
  }

  public From orderBy(String order) {
    orderBy = order;
    return this;
  }

  public <T extends Model> List<T> execute() {
    return QueryRunner.select(type, where, arguments, orderBy, null);
  }

  /**
   * The first row, or null when none matches.
   */
  public <T extends Model> T executeSingle() {
    List<T> rows = QueryRunner.select(type, where, arguments, orderBy, "1");
    return rows.isEmpty() ? null : rows.get(0);
  }
}
