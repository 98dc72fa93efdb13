/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the query that LitePal.where/order return.
 */
package org.litepal;

import org.litepal.crud.ModelTable;

import java.util.List;

/** A query over one model class: where clause with its values, and an order. */
public class FluentQuery {
    private final String[] conditions;
    private final String orderBy;

    FluentQuery(String[] conditions, String orderBy) {
        this.conditions = conditions;
        this.orderBy = orderBy;
    }

    public FluentQuery order(String column) {
        // Returns a new query and leaves this one as it is, unlike LitePal, whose order sets the
        // column on the same query.
        return new FluentQuery(conditions, column);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, false);
    }

    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return ModelTable.of(modelClass).query(conditions, orderBy, null, isEager);
    }

    public <T> T findFirst(Class<T> modelClass) {
        return findFirst(modelClass, false);
    }

    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> rows = ModelTable.of(modelClass).query(conditions, orderBy, "1", isEager);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
