package com.belraria.framework.activeandroid;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a Select on the database and turns its rows into Model objects.
 */
public final class QueryRunner {

  private QueryRunner() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends Model> List<T> select(Class<? extends Model> type, String where, Object[] args,
      String orderBy, String limit) {
    String table = ActiveAndroid.tableFor(type);
    String[] values = new String[args.length];
    for (int i = 0; i < args.length; i++) {
      values[i] = args[i] == null ? null : args[i].toString();
    }
    List<T> rows = new ArrayList<T>();
    Cursor cursor = ActiveAndroid.getDatabase().query(table, null, where, values, null, null, orderBy, limit);
    try {
      while (cursor.moveToNext()) {
        T row = (T) type.getDeclaredConstructor().newInstance();
        row.loadFromCursor(cursor);
        rows.add(row);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    } finally {
      cursor.close();
    }
    return rows;
  }
}
