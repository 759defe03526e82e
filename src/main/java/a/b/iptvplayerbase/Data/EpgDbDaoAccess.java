/*
 * Declares the Room queries on the programme guide, which Room implements in EpgDbDaoAccess_Impl.
 * Two concrete methods build on them. getAllInDate turns a date into a one-day window for
 * obterEntreDatas, and atualizarDados chains a full delete with an insert.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.EpgDb;

import android.content.Context;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Dao
public abstract class EpgDbDaoAccess {
    @Insert
    public abstract Completable adicionar(List<EpgDb> epgDbs);

    @Query("DELETE FROM EpgDb")
    public abstract Completable removerTudo();

    @Query("SELECT * FROM EpgDb")
    public abstract Single<List<EpgDb>> obterTodos();

    /**
     * The programme of the channel running at date. Errors with EmptyResultSetException when there
     * is none.
     */
    @Query("SELECT * FROM EpgDb WHERE channelId = :channelId AND start <= :date AND `end` > :date LIMIT 1")
    public abstract Single<EpgDb> getEpgOfDateHour(String channelId, Date date);

    /**
     * This is an overlap test: a programme counts when it ends after from and starts before to. So
     * a programme from 23:30 to 00:30 shows up on both days, while one ending exactly at from is
     * left out.
     */
    @Query("SELECT * FROM EpgDb WHERE channelId = :channelId AND `end` > :from AND start < :to ORDER BY start")
    public abstract Single<List<EpgDb>> obterEntreDatas(String channelId, Date from, Date to);

    /**
     * The programmes of the channel that overlap the local day of date, in start order.
     */
    public Single<List<EpgDb>> getAllInDate(String channelId, Date date) {
        // Truncates date to midnight in the default time zone, then adds one calendar day. For
        // 14:25 on some day, the window runs from that midnight to the next, and DAY_OF_MONTH
        // rolls over at month ends.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date from = calendar.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return obterEntreDatas(channelId, from, calendar.getTime());
    }

    /**
     * Replaces the whole guide and then emits true.
     */
    public Single<Boolean> atualizarDados(Context context, ArrayList<EpgDb> epgDbs) {
        // Emits true only after both steps complete. A failure in either step surfaces as an
        // error, never as false.
        return removerTudo().andThen(adicionar(epgDbs)).toSingleDefault(true);
    }
}
