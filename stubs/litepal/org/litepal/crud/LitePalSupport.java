/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the base class of the models, with the calls this
 * project makes on them. A model keeps its row id in a field "long id".
 */
package org.litepal.crud;

import org.litepal.LitePal;

import java.util.List;

/** A model stored in its class's table (see ModelTable). */
public class LitePalSupport {

    /** Writes this model over its own row once it has one, else as a new row whose id it takes. */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        long id = table.idOf(this);
        if (id > 0 && table.update(this, id) > 0) {
            return true;
        }
        id = table.insert(this);
        if (id == -1) {
            return false;
        }
        table.setId(this, id);
        return true;
    }

    /** Writes this model's values into the row with that id; returns the number of rows written. */
    public int update(long id) {
        return ModelTable.of(getClass()).update(this, id);
    }

    /** Writes over the rows that match the conditions and takes the first one's id, or saves a new row if none. */
    public boolean saveOrUpdate(String... conditions) {
        ModelTable table = ModelTable.of(getClass());
        List<Long> ids = table.ids(conditions);
        if (ids.isEmpty()) {
            return save();
        }
        for (long id : ids) {
            table.update(this, id);
        }
        table.setId(this, ids.get(0));
        return true;
    }

    /** Deletes this model's row; the model is then unsaved. */
    public int delete() {
        ModelTable table = ModelTable.of(getClass());
        int deleted = LitePal.delete(getClass(), table.idOf(this));
        table.setId(this, 0);
        return deleted;
    }
}
