package com.belraria.framework.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 本地数据库: one SQLite database for every Model; a table is created the first time its class
 * is used.
 */
public final class ActiveAndroid {

  public static final String DATABASE_NAME    = "Application.db";
  public static final int    DATABASE_VERSION = 1;

  private static SQLiteOpenHelper helper;
  private static final Set<Class<?>> createdTables = new HashSet<Class<?>>();

  private ActiveAndroid() {
  }

  public static synchronized void initialize(Context context) {
    if (helper != null) {
      return;
    }
    helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
      @Override
      public void onCreate(SQLiteDatabase db) {
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  public static synchronized void dispose() {
    if (helper != null) {
      helper.close();
      helper = null;
    }
    createdTables.clear();
  }

  public static synchronized SQLiteDatabase getDatabase() {
    if (helper == null) {
      throw new IllegalStateException("ActiveAndroid.initialize(context) has not been called");
    }
    return helper.getWritableDatabase();
  }

  /**
   * The table of the class, created if this database does not hold it yet.
   */
  static synchronized String tableFor(Class<? extends Model> type) {
    SQLiteDatabase db = getDatabase();
    if (createdTables.add(type)) {
      db.execSQL(TableInfo.createSql(type));
    }
    return TableInfo.tableName(type);
  }

  public static void beginTransaction() {
    getDatabase().beginTransaction();
  }

  public static void setTransactionSuccessful() {
    getDatabase().setTransactionSuccessful();
  }

  public static void endTransaction() {
    getDatabase().endTransaction();
  }
}
