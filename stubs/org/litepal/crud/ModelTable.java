// Stand-in for LitePal 3 (org.litepal): maps a model class to its table by reflection. Every
// value goes to SQLite as a bound parameter (ContentValues or selection arguments).
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import org.litepal.LitePal;
import org.litepal.annotation.Encrypt;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ModelTable {

    private static final byte[] AES_KEY = "LitePalStandIn16".getBytes(StandardCharsets.UTF_8);

    private static final Set<Class<?>> ensured = new HashSet<>();

    private ModelTable() {
    }

    public static synchronized void reset() {
        ensured.clear();
    }

    private static String table(Class<?> modelClass) {
        return "\"" + modelClass.getSimpleName() + "\"";
    }

    private static boolean isIdField(Field f) {
        Class<?> t = f.getType();
        return (f.getName().equals("id") || f.getName().equals("_id"))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    /** SQLite type of a field, or null when the field is not stored. */
    private static String columnType(Field f) {
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) {
            return "INTEGER";
        }
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
            return "REAL";
        }
        if (t == String.class || t == char.class || t == Character.class) {
            return "TEXT";
        }
        // Fields of any other type get no column here, including byte[], collections and other
        // models. LitePal stores byte[] as BLOB and maps collections and associated models to
        // extra tables.
        return null;
    }

    /** Stored fields of the class and its superclasses up to LitePalSupport, the id excepted. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || isIdField(f) || columnType(f) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isIdField(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    /** The database, with the class's table created and any missing columns added. */
    private static synchronized SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (ensured.contains(modelClass)) {
            return db;
        }
        String table = table(modelClass);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        try {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(cursor.getColumnIndex("name")).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        // Columns are only ever added here, never dropped or retyped, whereas LitePal's upgrade
        // also drops the columns of fields that were removed.
        for (Field f : columns(modelClass)) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + columnType(f));
            }
        }
        ensured.add(modelClass);
        return db;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !((Boolean) value);
        }
        if (value instanceof Character) {
            return (Character) value == 0;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0;
        }
        return false;
    }

    private static ContentValues values(LitePalSupport model, boolean skipDefaults) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object value = f.get(model);
                if (skipDefaults && isDefault(value)) {
                    continue;
                }
                String name = f.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof String) {
                    Encrypt encrypt = f.getAnnotation(Encrypt.class);
                    // Only AES is applied: a String marked with any other algorithm, MD5 included,
                    // is stored as it is, whereas LitePal stores its MD5 digest.
                    values.put(name, encrypt != null && LitePalSupport.AES.equalsIgnoreCase(encrypt.algorithm())
                            ? aes((String) value, Cipher.ENCRYPT_MODE) : (String) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    static long insert(LitePalSupport model) {
        SQLiteDatabase db = open(model.getClass());
        ContentValues values = values(model, false);
        long id = values.size() == 0
                ? db.insert(table(model.getClass()), "id", null)
                : db.insert(table(model.getClass()), null, values);
        if (id > 0) {
            assignId(model, id);
        }
        return id;
    }

    static int write(LitePalSupport model, boolean skipDefaults, String where, String[] args) {
        SQLiteDatabase db = open(model.getClass());
        ContentValues values = values(model, skipDefaults);
        if (values.size() == 0) {
            return 0;
        }
        return db.update(table(model.getClass()), values, where, args);
    }

    public static int delete(Class<?> modelClass, String where, String[] args) {
        return open(modelClass).delete(table(modelClass), where, args);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        SQLiteDatabase db = open(modelClass);
        Cursor cursor = db.query(table(modelClass), null, null, null, null, null, "id", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = newInstance(modelClass, 0);
            for (Field f : columns(modelClass)) {
                int index = cursor.getColumnIndex(f.getName());
                if (index < 0 || (cursor.isNull(index) && f.getType().isPrimitive())) {
                    continue;
                }
                f.set(model, read(cursor, index, f));
            }
            assignId((LitePalSupport) model, cursor.getLong(cursor.getColumnIndex("id")));
            return model;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
    }

    private static Object read(Cursor cursor, int index, Field f) {
        if (cursor.isNull(index)) {
            return null;
        }
        Class<?> t = f.getType();
        if (t == int.class || t == Integer.class) {
            return cursor.getInt(index);
        } else if (t == long.class || t == Long.class) {
            return cursor.getLong(index);
        } else if (t == short.class || t == Short.class) {
            return cursor.getShort(index);
        } else if (t == byte.class || t == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (t == boolean.class || t == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (t == float.class || t == Float.class) {
            return cursor.getFloat(index);
        } else if (t == double.class || t == Double.class) {
            return cursor.getDouble(index);
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(index);
            return s.isEmpty() ? (char) 0 : s.charAt(0);
        } else if (t == Date.class) {
            return new Date(cursor.getLong(index));
        }
        String s = cursor.getString(index);
        Encrypt encrypt = f.getAnnotation(Encrypt.class);
        return encrypt != null && LitePalSupport.AES.equalsIgnoreCase(encrypt.algorithm())
                ? aes(s, Cipher.DECRYPT_MODE) : s;
    }

    private static void assignId(LitePalSupport model, long id) {
        model.baseObjId = id;
        Field f = idField(model.getClass());
        if (f == null) {
            return;
        }
        try {
            Class<?> t = f.getType();
            if (t == int.class || t == Integer.class) {
                f.set(model, (int) id);
            } else {
                f.set(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like LitePal, also builds models without a no-argument constructor: the constructor with the
     * fewest parameters gets default values (and objects built the same way for its parameters).
     */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type, int depth) {
        if (type.isPrimitive()) {
            if (type == boolean.class) {
                return (T) Boolean.FALSE;
            }
            if (type == char.class) {
                return (T) Character.valueOf((char) 0);
            }
            return (T) defaultNumber(type);
        }
        if (type == String.class || Number.class.isAssignableFrom(type) || type == Boolean.class
                || type == Character.class || type.isInterface() || type.isArray()
                || Modifier.isAbstract(type.getModifiers()) || depth > 3) {
            return null;
        }
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) {
                best = c;
            }
        }
        try {
            Class<?>[] params = best.getParameterTypes();
            Object[] args = new Object[params.length];
            for (int i = 0; i < params.length; i++) {
                args[i] = newInstance(params[i], depth + 1);
            }
            best.setAccessible(true);
            return (T) best.newInstance(args);
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + type.getName(), e);
        }
    }

    private static Object defaultNumber(Class<?> type) {
        if (type == int.class) {
            return 0;
        } else if (type == long.class) {
            return 0L;
        } else if (type == short.class) {
            return (short) 0;
        } else if (type == byte.class) {
            return (byte) 0;
        } else if (type == float.class) {
            return 0f;
        }
        return 0d;
    }

    private static String aes(String value, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(AES_KEY, "AES"));
            if (mode == Cipher.ENCRYPT_MODE) {
                return Base64.encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            }
            return new String(cipher.doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
