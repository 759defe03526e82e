package br.com.fenvitia.jshtv.models.adapters;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import br.com.fenvitia.jshtv.BR;

import java.util.Calendar;
import java.util.Date;

/**
 * Bindable row for one programme in the player's EPG list. isTimeShift needs start and end to be
 * non-null.
 */
public class ItemEpgListPlayerModel extends BaseObservable {
    private String title;
    private String schedule;
    private boolean isPlaying;
    private boolean isFocused = false;
    private boolean isTimeShift = false;
    private int daysTimeshift = 0;
    private Date start;
    private Date end;

    public ItemEpgListPlayerModel(String title, String schedule,boolean isPlaying, int daysTimeShift, Date start, Date end){
        this.title = title;
        this.schedule = schedule;
        this.isPlaying = isPlaying;
        this.daysTimeshift = daysTimeShift;
        this.start = start;
        this.end = end;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
        this.notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getSchedule() {
        return this.schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
        this.notifyPropertyChanged(BR.schedule);
    }

    @Bindable
    public boolean isPlaying(){
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
        this.notifyPropertyChanged(BR.playing);
    }

    @Bindable
    public boolean isFocused(){
        return isFocused;
    }

    public void setFocused(boolean focused) {
        isFocused = focused;
        this.notifyPropertyChanged(BR.focused);
    }

    public int getDaysTimeshift() {
        return daysTimeshift;
    }

    public void setDaysTimeshift(int daysTimeshift) {
        this.daysTimeshift = daysTimeshift;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    /**
     * Worked out from the clock on every call. The cutoff is now minus daysTimeshift days. The
     * result is true only if the programme is not playing, has already started, and starts after
     * the cutoff. With 3 days, a programme that started yesterday starts after the cutoff, so this
     * returns true; with 0 days no programme does.
     */
    @Bindable
    public boolean isTimeShift() {
        Calendar startCal = Calendar.getInstance();
        startCal.add(Calendar.DAY_OF_MONTH, getDaysTimeshift() * -1);
        return !this.isPlaying() && start.after(startCal.getTime()) && start.before(new Date());
    }
}
