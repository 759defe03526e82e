/*
 * Converts values that Room cannot store directly into column types and back. Dates become
 * epoch-millisecond longs, string lists become JSON text through Gson, and booleans become
 * integers. A null date stays null in both directions.
 */
package br.com.fenvitia.jshtv.data;

import androidx.room.TypeConverter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class Converters {
    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static ArrayList<String> fromString(String value) {
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        return new Gson().toJson(list);
    }

    @TypeConverter
    public int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    @TypeConverter
    public boolean fromBoolean(int b) {
        // Any positive value reads as true, so 1 and 2 give true, while 0 and any negative value
        // give false.
        return b > 0;
    }
}
