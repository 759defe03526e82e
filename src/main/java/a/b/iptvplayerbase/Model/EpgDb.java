/*
 * Holds one guide programme. The constructor sets everything but id, which is assigned separately,
 * and only getters expose the other fields.
 */
package a.b.iptvplayerbase.Model;

import java.util.Date;

/**
 * One programme of the guide, as stored in the EpgDb table. channelId is the xmltv channel id, which
 * the live rows keep as their epgId.
 */
public class EpgDb {
    /**
     * Left at 0 for a new row, so that the insert lets SQLite assign the id.
     */
    public int id;
    private String title;
    /**
     * start and end may be null, and such a programme then matches no time query.
     */
    private Date start;
    private Date end;
    private String description;
    private String channelId;

    public EpgDb(String title, Date start, Date end, String description, String channelId) {
        this.title = title;
        this.start = start;
        this.end = end;
        this.description = description;
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public String getDescription() {
        return description;
    }

    public String getChannelId() {
        return channelId;
    }
}
