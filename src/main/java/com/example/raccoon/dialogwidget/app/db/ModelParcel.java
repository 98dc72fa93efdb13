/*
 * Generic Parcelable.Creator shared by the models. write sends each field's value with
 * Parcel.writeValue, and createFromParcel builds a new instance through the no-argument
 * constructor and reads the values back. Both sides take their field list from fields, so writer
 * and reader always walk the same sequence.
 */
package com.example.raccoon.dialogwidget.app.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Parcels a model field by field (its id and every instance field, in name order), the models it holds included,
 * and is the model's CREATOR.
 */
final class ModelParcel<T> implements Parcelable.Creator<T> {
    private final Class<T> type;

    ModelParcel(Class<T> type) {
        this.type = type;
    }

    static void write(Object model, Parcel dest) {
        try {
            for (Field f : fields(model.getClass())) {
                dest.writeValue(f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public T createFromParcel(Parcel source) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field f : fields(type)) {
                // readValue needs a class loader to find the CREATOR of nested Parcelables such as
                // WidgetFeature, so the model's own loader is passed.
                f.set(model, source.readValue(type.getClassLoader()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(type, size);
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getDeclaredFields skips inherited fields, so LitePalSupport's fields are never parceled.
        for (Field f : type.getDeclaredFields()) {
            if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        // getDeclaredFields has no fixed order, so sorting by name keeps writer and reader
        // aligned. For example, id, name, colors become colors, id, name on both ends.
        fields.sort(Comparator.comparing(Field::getName));
        return fields;
    }
}
