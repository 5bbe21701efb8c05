/*
 * Reads no litepal.xml: the database name and version are fixed here and each table is created on
 * its first use, unlike LitePal, which takes the name, version and mapped classes from that file.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.LitePalApplication;

/**
 * Stands in for LitePal 1.x's {@code org.litepal.crud.DataSupport}: a model that extends it is
 * stored in SQLite, one table per model class (named after the class), one column per non-static
 * field of a simple type. LitePal owns a field named {@code id}: it is the row id, assigned on
 * save and on find. Conditions are a where clause followed by its values, bound as parameters.
 */
public class DataSupport {
    private static Context dbContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    private long baseObjId;

    /**
     * Stores only this model's own columns, while LitePal also saves the model's associations to
     * other models.
     */
    public synchronized boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = database(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                write(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (this.baseObjId > 0) {
            return db.update(modelClass.getSimpleName(), values, "id = ?",
                    new String[]{String.valueOf(this.baseObjId)}) > 0;
        }
        long rowId = db.insert(modelClass.getSimpleName(), null, values);
        if (rowId == -1) {
            return false;
        }
        assignId(this, rowId);
        return true;
    }

    public synchronized int delete() {
        if (this.baseObjId <= 0) {
            return 0;
        }
        int rows = database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(this.baseObjId)});
        this.baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    /**
     * Takes no ids, unlike LitePal's findAll(Class, long...), which can narrow the result to the
     * given ids.
     */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        return database(modelClass).update(modelClass.getSimpleName(), values, clause(conditions),
                args(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(modelClass);
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, clause(conditions),
                args(conditions), null, null, null);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : fields) {
                    read(cursor, cursor.getColumnIndexOrThrow(field.getName()), model, field);
                }
                assignId((DataSupport) model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static synchronized SQLiteDatabase database(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || dbContext != context) {
            dbContext = context;
            tables.clear();
            // Version 1 with empty onCreate and onUpgrade: a table made on an earlier run keeps
            // its columns, so a field added later gets no column, whereas LitePal upgrades its
            // tables when the version in litepal.xml rises.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = modelClass.getSimpleName();
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table
                    + " (id integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    /** The stored fields: non-static, of a simple type, other than {@code id}. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && sqlType(field.getType()) != null
                        && !"id".equalsIgnoreCase(field.getName())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * Only String, float, double, int, long, short, boolean and their boxed forms are stored;
     * fields of other types such as Date or char get no column here, though LitePal stores them.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "text";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
            return "integer";
        }
        return null;
    }

    private static void write(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else {
            values.put(name, (String) value);
        }
    }

    private static void read(Cursor cursor, int index, Object model, Field field) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(model, null);
            }
        } else if (type == String.class) {
            field.set(model, cursor.getString(index));
        } else if (type == boolean.class || type == Boolean.class) {
            field.set(model, cursor.getInt(index) != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(model, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(model, cursor.getLong(index));
        } else if (type == short.class || type == Short.class) {
            field.set(model, cursor.getShort(index));
        } else if (type == float.class || type == Float.class) {
            field.set(model, cursor.getFloat(index));
        } else {
            field.set(model, cursor.getDouble(index));
        }
    }

    /** Gives the model its row id, in LitePal's own record and in the model's {@code id} field. */
    private static void assignId(DataSupport model, long rowId) {
        model.baseObjId = rowId;
        for (Class<?> c = model.getClass(); c != DataSupport.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("id");
                field.setAccessible(true);
                if (field.getType() == int.class || field.getType() == Integer.class) {
                    field.set(model, (int) rowId);
                } else if (field.getType() == long.class || field.getType() == Long.class) {
                    field.set(model, rowId);
                }
                return;
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // not declared at this level: look in the superclass
            }
        }
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
