/*
 * Declares the Room database over the main live list and channel list player tables. It registers
 * Converters for their column types and exposes one DAO per table.
 */
package br.com.fenvitia.jshtv.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;
import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

@Database(entities = { ItemMainLiveListModel.class,  ItemChannelListPlayerModel.class }, version = 8, exportSchema = true)
@TypeConverters({ Converters.class })
public abstract class HTVDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "htv_db";

    // Builds a new database object on every call instead of caching one. When the stored schema
    // version differs from 8 and no migration path exists, fallbackToDestructiveMigration drops
    // and recreates the tables, and their rows are lost.
    public static HTVDatabase getInstance(final Context context) {
        return Room.databaseBuilder(context, HTVDatabase.class, DATABASE_NAME)
                .fallbackToDestructiveMigration().build();
    }

    public abstract MainLiveListDao mainLiveListDao();

    public abstract ChannelListPlayerDao channelListPlayerDao();
}
