/*
 * Room type converters that store Date as epoch milliseconds and ArrayList<String> as a Gson JSON
 * array string. Each pair must round-trip, so a column keeps the format its writer used. A null
 * Date stays null both ways.
 */
package a.b.iptvplayerbase.Utils;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class ConverterRoom {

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
        // The TypeToken keeps the generic element type, which a plain ArrayList.class would lose.
        Type listType = new TypeToken<ArrayList<String>>() {}.getType();
        // A null input gives null.
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public static String fromArrayList(ArrayList<String> list) {
        // A null list is written as the text "null", which fromString reads back as null.
        return new Gson().toJson(list);
    }
}
