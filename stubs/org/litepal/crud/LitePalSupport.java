// Stand-in for LitePal 3 (org.litepal): base class of the models stored by LitePal. save()
// inserts a row (or rewrites the row already saved), update/updateAll write the fields that hold
// non-default values, as LitePal does.
package org.litepal.crud;

import java.util.Arrays;

public class LitePalSupport {

    public static final String AES = "AES";

    /** id of this object's row, 0 until it is saved or read from the table. */
    long baseObjId;

    public boolean save() {
        if (baseObjId > 0) {
            ModelTable.write(this, false, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        return ModelTable.insert(this) > 0;
    }

    /** Writes the non-default fields into the row with this id; returns the rows changed. */
    public int update(long id) {
        return ModelTable.write(this, true, "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Writes the non-default fields into the rows matching conditions (conditions[0] a where
     * clause with ? placeholders, the rest its arguments), or into every row when there are none.
     */
    public int updateAll(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return ModelTable.write(this, true, null, null);
        }
        return ModelTable.write(this, true, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
