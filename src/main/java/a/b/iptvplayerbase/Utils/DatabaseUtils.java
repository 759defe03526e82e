/*
 * Builds the app's Room database, named "app_db".
 */
package a.b.iptvplayerbase.Utils;

import a.b.iptvplayerbase.Data.BaseDatabase;

import android.content.Context;

import androidx.room.Room;

public class DatabaseUtils {

    public static final String DATABASE_NAME = "app_db";

    public static BaseDatabase obterBancoDeDados(Context context){
        // Each call builds a new database instance. fallbackToDestructiveMigration drops and
        // recreates all tables when no migration covers a version change, so stored data is lost.
        return Room.databaseBuilder(context,BaseDatabase.class,DATABASE_NAME).fallbackToDestructiveMigration().build();
    }

}
