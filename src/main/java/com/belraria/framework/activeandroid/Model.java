package com.belraria.framework.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belraria.framework.activeandroid.annotation.Column;

import java.lang.reflect.Field;

/**
 * 数据库记录: a subclass's @Column fields are one row of its @Table; save() inserts it, or
 * updates it once it has an id.
 */
public abstract class Model {

  private Long mId;

  public final Long getId() {
    return mId;
  }

  public final Long save() {
    String table = ActiveAndroid.tableFor(getClass());
    SQLiteDatabase db = ActiveAndroid.getDatabase();
    ContentValues values = new ContentValues();
    try {
      for (Field field : TableInfo.columns(getClass())) {
        putValue(values, field.getAnnotation(Column.class).name(), field.get(this));
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
    if (mId == null || db.update(table, values, TableInfo.ID + " = ?", new String[] {String.valueOf(mId)}) == 0) {
      mId = db.insert(table, null, values);
    }
    return mId;
  }

  private static void putValue(ContentValues values, String name, Object value) {
    if (value == null) {
      values.putNull(name);
    } else if (value instanceof Integer || value instanceof Long || value instanceof Short) {
      values.put(name, ((Number) value).longValue());
    } else if (value instanceof Double || value instanceof Float) {
      values.put(name, ((Number) value).doubleValue());
    } else if (value instanceof Boolean) {
      values.put(name, (Boolean) value ? 1 : 0);
    } else {
      values.put(name, value.toString());
    }
  }

  /**
   * Fills this object from the cursor's current row.
   */
  final void loadFromCursor(Cursor cursor) {
    mId = cursor.getLong(cursor.getColumnIndexOrThrow(TableInfo.ID));
    try {
      for (Field field : TableInfo.columns(getClass())) {
        int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
        if (index < 0 || cursor.isNull(index)) {
          continue;
        }
        Class<?> type = field.getType();
        if (type == int.class || type == Integer.class) {
          field.set(this, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
          field.set(this, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
          field.set(this, cursor.getShort(index));
        } else if (type == double.class || type == Double.class) {
          field.set(this, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
          field.set(this, cursor.getFloat(index));
        } else if (type == boolean.class || type == Boolean.class) {
          field.set(this, cursor.getInt(index) != 0);
        } else {
          field.set(this, cursor.getString(index));
        }
      }
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
