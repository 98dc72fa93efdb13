/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the calls this project makes, written from its
 * callers, doing the work on Android's SQLite. The tables are the model classes listed in assets/litepal.xml.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.util.Xml;

import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The static entry: opens the database and runs the queries on model classes. */
public class LitePal {

    /** Reads assets/litepal.xml (dbname, version, the mapped classes) and opens the database it names. */
    public static void initialize(Context context) {
        String dbName = "litepal";
        int version = 1;
        List<String> classes = new ArrayList<>();
        // The XML is read and the database opened here at once, unlike LitePal, whose initialize
        // only keeps the context and reads litepal.xml when the database is first used; a missing
        // or malformed file therefore fails in this call.
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("dbname".equals(parser.getName())) {
                    dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(parser.getName())) {
                    version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                } else if ("mapping".equals(parser.getName())) {
                    classes.add(parser.getAttributeValue(null, "class"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        ModelTable.open(context, dbName, version, classes);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return find(modelClass, id, false);
    }

    /** The row with this id, or null; eager also loads the rows it is associated with. */
    public static <T> T find(Class<T> modelClass, long id, boolean isEager) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass, isEager);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return findAll(modelClass, false);
    }

    public static <T> List<T> findAll(Class<T> modelClass, boolean isEager) {
        return new FluentQuery(null, null).find(modelClass, isEager);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new FluentQuery(null, null).findFirst(modelClass);
    }

    /** conditions[0] is the where clause with ? marks; the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions, null);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery(null, column);
    }

    public static boolean isExist(Class<?> modelClass, String... conditions) {
        return where(conditions).findFirst(modelClass) != null;
    }

    /** Writes the values into the row with that id; returns the number of rows written. */
    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return ModelTable.of(modelClass).update(values, id);
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /** Deletes the rows that match the conditions, or every row when none are given; returns the count. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return ModelTable.of(modelClass).delete(conditions);
    }
}
