/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the table of one model class and the SQL on it,
 * the stand-in's own plumbing behind LitePal and LitePalSupport.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A model class's table: named after the class, an id INTEGER PRIMARY KEY, a column per field of type int, long or
 * String, and for a field holding another model (one-to-one) a column "field_id" with its row id.
 */
public final class ModelTable {
    private static SQLiteOpenHelper helper;
    private static List<String> mapped = new ArrayList<>();
    private static final Map<Class<?>, ModelTable> tables = new HashMap<>();

    private final String name;
    private final Field id;
    private final Constructor<?> constructor;
    private final List<Field> columns = new ArrayList<>();
    private final List<Field> links = new ArrayList<>();

    /** Opens the database; the listed classes get their tables when it is created or its version changes. */
    public static synchronized void open(Context context, String dbName, int version, List<String> classNames) {
        if (helper != null) {
            helper.close();
        }
        mapped = new ArrayList<>(classNames);
        tables.clear();
        helper = new SQLiteOpenHelper(context, dbName + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                onUpgrade(db, 0, 0);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only creates missing tables; tables that already exist keep their old columns
                // when the version rises, unlike LitePal, which alters them to add new fields and
                // drop removed ones.
                for (String className : mapped) {
                    try {
                        db.execSQL(of(Class.forName(className)).createSql());
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException("litepal.xml maps a missing class " + className, e);
                    }
                }
            }
        };
    }

    /** The table of a class that litepal.xml maps. */
    public static synchronized ModelTable of(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not run");
        }
        if (!mapped.contains(modelClass.getName())) {
            throw new IllegalArgumentException(modelClass.getName() + " is not mapped in litepal.xml");
        }
        ModelTable table = tables.get(modelClass);
        if (table == null) {
            table = new ModelTable(modelClass);
            tables.put(modelClass, table);
        }
        return table;
    }

    private ModelTable(Class<?> modelClass) {
        name = modelClass.getSimpleName();
        Field idField = null;
        for (Field f : modelClass.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            if (f.getName().equals("id")) {
                idField = f;
            } else if (LitePalSupport.class.isAssignableFrom(f.getType())) {
                links.add(f);
            } else if (sqlType(f.getType()) != null) {
                columns.add(f);
            }
        }
        id = idField;
        try {
            constructor = modelClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(modelClass.getName() + " needs a constructor without arguments", e);
        }
    }

    /**
     * Fields of any other type, such as boolean, float, double or Date, get no column and are
     * neither stored nor read back, unlike LitePal, which stores those types too.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        return type == int.class || type == long.class ? "INTEGER" : null;
    }

    private static String quote(String identifier) {
        return '"' + identifier + '"';
    }

    private static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) {
            sql.append(", ").append(quote(f.getName())).append(' ').append(sqlType(f.getType()));
        }
        for (Field f : links) {
            sql.append(", ").append(quote(f.getName() + "_id")).append(" INTEGER");
        }
        return sql.append(')').toString();
    }

    long idOf(Object model) {
        try {
            return id.getLong(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void setId(Object model, long value) {
        try {
            id.setLong(model, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row's values; an associated model not saved yet is saved first, a missing one leaves its link as is. */
    private ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : columns) {
            Object v = f.get(model);
            String key = quote(f.getName());
            if (v instanceof Number) {
                values.put(key, ((Number) v).longValue());
            } else {
                values.put(key, (String) v);
            }
        }
        for (Field f : links) {
            LitePalSupport linked = (LitePalSupport) f.get(model);
            if (linked != null) {
                ModelTable table = of(f.getType());
                if (table.idOf(linked) <= 0) {
                    linked.save();
                }
                values.put(quote(f.getName() + "_id"), table.idOf(linked));
            }
        }
        return values;
    }

    long insert(Object model) {
        try {
            return db().insert(quote(name), null, values(model));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    int update(Object model, long rowId) {
        try {
            return db().update(quote(name), values(model), "id = ?", new String[]{String.valueOf(rowId)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public int update(ContentValues values, long rowId) {
        return db().update(quote(name), values, "id = ?", new String[]{String.valueOf(rowId)});
    }

    public int delete(String[] conditions) {
        return db().delete(quote(name), where(conditions), args(conditions));
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The ids of the rows that match the conditions. */
    List<Long> ids(String[] conditions) {
        List<Long> ids = new ArrayList<>();
        try (Cursor c = db().query(quote(name), new String[]{"id"}, where(conditions), args(conditions),
                null, null, null)) {
            while (c.moveToNext()) {
                ids.add(c.getLong(0));
            }
        }
        return ids;
    }

    /** The matching rows as models; eager also loads each associated model (and what it is associated with). */
    @SuppressWarnings("unchecked")
    public <T> List<T> query(String[] conditions, String orderBy, String limit, boolean isEager) {
        List<T> rows = new ArrayList<>();
        try (Cursor c = db().query(quote(name), null, where(conditions), args(conditions), null, null, orderBy, limit)) {
            while (c.moveToNext()) {
                rows.add((T) read(c, isEager));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private Object read(Cursor c, boolean isEager) throws ReflectiveOperationException {
        Object model = constructor.newInstance();
        setId(model, c.getLong(c.getColumnIndexOrThrow("id")));
        for (Field f : columns) {
            int i = c.getColumnIndexOrThrow(f.getName());
            if (f.getType() == String.class) {
                f.set(model, c.getString(i));
            } else if (f.getType() == int.class) {
                f.setInt(model, c.getInt(i));
            } else {
                f.setLong(model, c.getLong(i));
            }
        }
        for (Field f : links) {
            int i = c.getColumnIndexOrThrow(f.getName() + "_id");
            f.set(model, isEager && !c.isNull(i) ? LitePal.find(f.getType(), c.getLong(i), true) : null);
        }
        return model;
    }
}
