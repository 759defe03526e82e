package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson data holder for one programme entry. The same type carries broadcast, programme and sport
 * fields, and each constructor fills only one of those groups. It is Serializable, so every
 * non-null field value, list elements included, must be Serializable too, or writing an instance
 * throws NotSerializableException.
 */
public class Program implements Serializable
{

    /**
     * Keep this value fixed, because changing it makes previously serialized Program objects fail
     * to deserialize with InvalidClassException. It is static, so Gson neither reads nor writes
     * it.
     */
    private final static long serialVersionUID = 5916057851435425579L;
    /**
     * Starts as an empty list, so a JSON reply without "tags" leaves it empty rather than null. A
     * constructor, a setter or a JSON null can still store null here.
     */
    @SerializedName("tags")
    @Expose
    private List<String> tags = new ArrayList<>();
    /**
     * Has the same empty-list default as tags. Elements are typed Object, so Gson fills them with
     * its generic maps, lists, strings and numbers. For Java serialization those elements must be
     * Serializable as well.
     */
    @SerializedName("credits")
    @Expose
    private List<Object> credits = new ArrayList<>();
    @SerializedName("channel")
    @Expose
    private Channel channel;
    @SerializedName("broadcastId")
    @Expose
    private String broadcastId;
    @SerializedName("beginTimeMillis")
    @Expose
    private Long beginTimeMillis;
    /**
     * Nothing ties the millis fields to the beginTime and endTime strings, and each is stored as
     * received.
     */
    @SerializedName("endTimeMillis")
    @Expose
    private Long endTimeMillis;
    @SerializedName("beginTime")
    @Expose
    private String beginTime;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("broadcastType")
    @Expose
    private String broadcastType;
    @SerializedName("shareUrl")
    @Expose
    private String shareUrl;
    @SerializedName("sportType")
    @Expose
    private SportType sportType;
    /**
     * This is boxed, so it is null when the key is absent, and unboxing it in a condition then
     * throws NullPointerException. The same holds for episodeNumber.
     */
    @SerializedName("sportEvent")
    @Expose
    private Boolean sportEvent;
    @SerializedName("tournament")
    @Expose
    private String tournament;
    @SerializedName("programId")
    @Expose
    private String programId;
    @SerializedName("countryId")
    @Expose
    private String countryId;
    @SerializedName("uri")
    @Expose
    private String uri;
    @SerializedName("programType")
    @Expose
    private String programType;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("synopsisShort")
    @Expose
    private String synopsisShort;
    @SerializedName("synopsisLong")
    @Expose
    private String synopsisLong;
    @SerializedName("images")
    @Expose
    private Images images;

    @SerializedName("programUri")
    @Expose
    private String programUri;
    @SerializedName("imageKey")
    @Expose
    private String imageKey;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("series")
    @Expose
    private Series series;
    @SerializedName("season")
    @Expose
    private Season season;
    @SerializedName("episodeNumber")
    @Expose
    private Integer episodeNumber;

    /**
     * No args constructor for use in serialization
     */
    public Program()
    {
    }

    /**
     * Broadcast form, which fills only the channel, timing, broadcast type and share fields.
     * Programme and sport fields stay null, and tags and credits keep their empty lists.
     */
    public Program(Channel channel, String broadcastId, Long beginTimeMillis,
                   Long endTimeMillis, String beginTime, String endTime, String broadcastType, String shareUrl)
    {
        super();
        this.channel = channel;
        this.broadcastId = broadcastId;
        this.beginTimeMillis = beginTimeMillis;
        this.endTimeMillis = endTimeMillis;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.broadcastType = broadcastType;
        this.shareUrl = shareUrl;
    }

    /**
     * Sport and programme form. The given tags and credits lists are stored by reference, so later
     * changes by the caller show here, and a null argument replaces the empty default. Channel and
     * timing fields stay null.
     */
    public Program(SportType sportType, Boolean sportEvent, String tournament, String programId,
                   String countryId, String uri, String programType, String title,
                   String synopsisShort, String synopsisLong, Images images, List<String> tags, List<Object> credits,
                   String shareUrl)
    {
        super();
        this.sportType = sportType;
        this.sportEvent = sportEvent;
        this.tournament = tournament;
        this.programId = programId;
        this.countryId = countryId;
        this.uri = uri;
        this.programType = programType;
        this.title = title;
        this.synopsisShort = synopsisShort;
        this.synopsisLong = synopsisLong;
        this.images = images;
        this.tags = tags;
        this.credits = credits;
        this.shareUrl = shareUrl;
    }


    /**
     * Programme-with-series form. It stores tags by reference like the constructor above. Credits
     * is not a parameter and keeps its empty list, while channel, timing and shareUrl stay null.
     */
    public Program(String programId, String programUri, String programType, String title,
                   String imageKey, List<String> tags, String category, Boolean sportEvent, Series series,
                   Season season, Integer episodeNumber, SportType sportType, String tournament)
    {
        super();
        this.programId = programId;
        this.programUri = programUri;
        this.programType = programType;
        this.title = title;
        this.imageKey = imageKey;
        this.tags = tags;
        this.category = category;
        this.sportEvent = sportEvent;
        this.series = series;
        this.season = season;
        this.episodeNumber = episodeNumber;
        this.sportType =sportType;
        this.tournament =tournament;


    }

    /**
     * @return The programId
     */
    public String getProgramId()
    {
        return programId;
    }

    /**
     * @param programId The programId
     */
    public void setProgramId(String programId)
    {
        this.programId = programId;
    }

    /**
     * @param programId The programId
     */
    public Program withProgramId(String programId)
    {
        // Every with* method changes this instance and returns it for chaining, and none makes a
        // copy.
        this.programId = programId;
        return this;
    }

    /**
     * @return The programUri
     */
    public String getProgramUri()
    {
        return programUri;
    }

    /**
     * @param programUri The programUri
     */
    public void setProgramUri(String programUri)
    {
        this.programUri = programUri;
    }

    /**
     * @param programUri The programUri
     */
    public Program withProgramUri(String programUri)
    {
        this.programUri = programUri;
        return this;
    }

    /**
     * @return The programType
     */
    public String getProgramType()
    {
        return programType;
    }

    /**
     * @param programType The programType
     */
    public void setProgramType(String programType)
    {
        this.programType = programType;
    }

    /**
     * @param programType The programType
     */
    public Program withProgramType(String programType)
    {
        this.programType = programType;
        return this;
    }

    /**
     * @return The title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * @param title The title
     */
    public Program withTitle(String title)
    {
        this.title = title;
        return this;
    }

    /**
     * @return The imageKey
     */
    public String getImageKey()
    {
        return imageKey;
    }

    /**
     * @param imageKey The imageKey
     */
    public void setImageKey(String imageKey)
    {
        this.imageKey = imageKey;
    }

    /**
     * @param imageKey The imageKey
     */
    public Program withImageKey(String imageKey)
    {
        this.imageKey = imageKey;
        return this;
    }

    /**
     * @return The tags
     */
    public List<String> getTags()
    {
        // Returns the stored list itself, so changes made through it alter this Program.
        return tags;
    }

    /**
     * @param tags The tags
     */
    public void setTags(List<String> tags)
    {
        // Stores the caller's list as is. Null is accepted and replaces the empty default.
        this.tags = tags;
    }

    /**
     * @param tags The tags
     */
    public Program withTags(List<String> tags)
    {
        this.tags = tags;
        return this;
    }

    /**
     * @return The category
     */
    public String getCategory()
    {
        return category;
    }

    /**
     * @param category The category
     */
    public void setCategory(String category)
    {
        this.category = category;
    }

    /**
     * @param category The category
     */
    public Program withCategory(String category)
    {
        this.category = category;
        return this;
    }

    /**
     * @return The sportEvent
     */
    public Boolean getSportEvent()
    {
        return sportEvent;
    }

    /**
     * @param sportEvent The sportEvent
     */
    public void setSportEvent(Boolean sportEvent)
    {
        this.sportEvent = sportEvent;
    }

    /**
     * @param sportEvent The sportEvent
     */
    public Program withSportEvent(Boolean sportEvent)
    {
        this.sportEvent = sportEvent;
        return this;
    }

    /**
     * @return The series
     */
    public Series getSeries()
    {
        return series;
    }

    /**
     * @param series The series
     */
    public void setSeries(Series series)
    {
        this.series = series;
    }

    /**
     * @param series The series
     */
    public Program withSeries(Series series)
    {
        this.series = series;
        return this;
    }

    /**
     * @return The season
     */
    public Season getSeason()
    {
        return season;
    }

    /**
     * @param season The season
     */
    public void setSeason(Season season)
    {
        this.season = season;
    }

    /**
     * @param season The season
     */
    public Program withSeason(Season season)
    {
        this.season = season;
        return this;
    }

    /**
     * @return The episodeNumber
     */
    public Integer getEpisodeNumber()
    {
        return episodeNumber;
    }

    /**
     * @param episodeNumber The episodeNumber
     */
    public void setEpisodeNumber(Integer episodeNumber)
    {
        this.episodeNumber = episodeNumber;
    }

    /**
     * @param episodeNumber The episodeNumber
     */
    public Program withEpisodeNumber(Integer episodeNumber)
    {
        this.episodeNumber = episodeNumber;
        return this;
    }

    /**
     * @return The sportType
     */
    public SportType getSportType()
    {
        return sportType;
    }

    /**
     * @param sportType The sportType
     */
    public void setSportType(SportType sportType)
    {
        this.sportType = sportType;
    }

    /**
     * @param sportType The sportType
     */
    public Program withSportType(SportType sportType)
    {
        this.sportType = sportType;
        return this;
    }

    /**
     * @return The tournament
     */
    public String getTournament()
    {
        return tournament;
    }

    /**
     * @param tournament The tournament
     */
    public void setTournament(String tournament)
    {
        this.tournament = tournament;
    }

    /**
     * @param tournament The tournament
     */
    public Program withTournament(String tournament)
    {
        this.tournament = tournament;
        return this;
    }


    /**
     * @return The countryId
     */
    public String getCountryId()
    {
        return countryId;
    }

    /**
     * @param countryId The countryId
     */
    public void setCountryId(String countryId)
    {
        this.countryId = countryId;
    }

    /**
     * @param countryId The countryId
     */
    public Program withCountryId(String countryId)
    {
        this.countryId = countryId;
        return this;
    }

    /**
     * @return The uri
     */
    public String getUri()
    {
        return uri;
    }

    /**
     * @param uri The uri
     */
    public void setUri(String uri)
    {
        this.uri = uri;
    }

    /**
     * @param uri The uri
     */
    public Program withUri(String uri)
    {
        this.uri = uri;
        return this;
    }


    /**
     * @return The synopsisShort
     */
    public String getSynopsisShort()
    {
        return synopsisShort;
    }

    /**
     * @param synopsisShort The synopsisShort
     */
    public void setSynopsisShort(String synopsisShort)
    {
        this.synopsisShort = synopsisShort;
    }

    /**
     * @param synopsisShort The synopsisShort
     */
    public Program withSynopsisShort(String synopsisShort)
    {
        this.synopsisShort = synopsisShort;
        return this;
    }

    /**
     * @return The synopsisLong
     */
    public String getSynopsisLong()
    {
        return synopsisLong;
    }

    /**
     * @param synopsisLong The synopsisLong
     */
    public void setSynopsisLong(String synopsisLong)
    {
        this.synopsisLong = synopsisLong;
    }

    /**
     * @param synopsisLong The synopsisLong
     */
    public Program withSynopsisLong(String synopsisLong)
    {
        this.synopsisLong = synopsisLong;
        return this;
    }

    /**
     * @return The images
     */
    public Images getImages()
    {
        return images;
    }

    /**
     * @param images The images
     */
    public void setImages(Images images)
    {
        this.images = images;
    }

    /**
     * @param images The images
     */
    public Program withImages(Images images)
    {
        this.images = images;
        return this;
    }


    /**
     * @return The credits
     */
    public List<Object> getCredits()
    {
        // Follows the same live-list rule as getTags.
        return credits;
    }

    /**
     * @param credits The credits
     */
    public void setCredits(List<Object> credits)
    {
        this.credits = credits;
    }

    /**
     * @param credits The credits
     */
    public Program withCredits(List<Object> credits)
    {
        this.credits = credits;
        return this;
    }

    /**
     * @return The shareUrl
     */
    public String getShareUrl()
    {
        return shareUrl;
    }

    /**
     * @param shareUrl The shareUrl
     */
    public void setShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
    }

    /**
     * @param shareUrl The shareUrl
     */
    public Program withShareUrl(String shareUrl)
    {
        this.shareUrl = shareUrl;
        return this;
    }

    /**
     * @return The channel
     */
    public Channel getChannel()
    {
        return channel;
    }

    /**
     * @param channel The channel
     */
    public void setChannel(Channel channel)
    {
        this.channel = channel;
    }

    /**
     * @param channel The channel
     */
    public Program withChannel(Channel channel)
    {
        this.channel = channel;
        return this;
    }

    /**
     * @return The broadcastId
     */
    public String getBroadcastId()
    {
        return broadcastId;
    }

    /**
     * @param broadcastId The broadcastId
     */
    public void setBroadcastId(String broadcastId)
    {
        this.broadcastId = broadcastId;
    }

    /**
     * @param broadcastId The broadcastId
     */
    public Program withBroadcastId(String broadcastId)
    {
        this.broadcastId = broadcastId;
        return this;
    }

    /**
     * @return The beginTimeMillis
     */
    public Long getBeginTimeMillis()
    {
        return beginTimeMillis;
    }

    /**
     * @param beginTimeMillis The beginTimeMillis
     */
    public void setBeginTimeMillis(Long beginTimeMillis)
    {
        this.beginTimeMillis = beginTimeMillis;
    }

    /**
     * @param beginTimeMillis The beginTimeMillis
     */
    public Program withBeginTimeMillis(Long beginTimeMillis)
    {
        this.beginTimeMillis = beginTimeMillis;
        return this;
    }

    /**
     * @return The endTimeMillis
     */
    public Long getEndTimeMillis()
    {
        return endTimeMillis;
    }

    /**
     * @param endTimeMillis The endTimeMillis
     */
    public void setEndTimeMillis(Long endTimeMillis)
    {
        this.endTimeMillis = endTimeMillis;
    }

    /**
     * @param endTimeMillis The endTimeMillis
     */
    public Program withEndTimeMillis(Long endTimeMillis)
    {
        this.endTimeMillis = endTimeMillis;
        return this;
    }

    /**
     * @return The beginTime
     */
    public String getBeginTime()
    {
        return beginTime;
    }

    /**
     * @param beginTime The beginTime
     */
    public void setBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
    }

    /**
     * @param beginTime The beginTime
     */
    public Program withBeginTime(String beginTime)
    {
        this.beginTime = beginTime;
        return this;
    }

    /**
     * @return The endTime
     */
    public String getEndTime()
    {
        return endTime;
    }

    /**
     * @param endTime The endTime
     */
    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    /**
     * @param endTime The endTime
     */
    public Program withEndTime(String endTime)
    {
        this.endTime = endTime;
        return this;
    }

    /**
     * @return The broadcastType
     */
    public String getBroadcastType()
    {
        return broadcastType;
    }

    /**
     * @param broadcastType The broadcastType
     */
    public void setBroadcastType(String broadcastType)
    {
        this.broadcastType = broadcastType;
    }

    /**
     * @param broadcastType The broadcastType
     */
    public Program withBroadcastType(String broadcastType)
    {
        this.broadcastType = broadcastType;
        return this;
    }

}
