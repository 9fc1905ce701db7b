// Stand-in for LitePal 3 (org.litepal): entry point of a small ORM over android.database.sqlite.
// One table per model class (named after the class), one column per persistable field, created
// and extended as needed; the key column is "id".
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.ModelTable;

import java.util.Arrays;

public class LitePal {

    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteOpenHelper sHelper;

    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext != sContext) {
            if (sHelper != null) {
                sHelper.close();
                sHelper = null;
            }
            sContext = appContext;
            ModelTable.reset();
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (sHelper == null) {
            sHelper = new SQLiteOpenHelper(sContext, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    /** The row with the smallest id, or null when the table is empty. */
    public static <T> T findFirst(Class<T> modelClass) {
        return ModelTable.findFirst(modelClass);
    }

    /**
     * Deletes the rows matching conditions (conditions[0] a where clause with ? placeholders, the
     * rest its arguments), or every row when there are none. Returns the number deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return ModelTable.delete(modelClass, null, null);
        }
        return ModelTable.delete(modelClass, conditions[0],
                Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
