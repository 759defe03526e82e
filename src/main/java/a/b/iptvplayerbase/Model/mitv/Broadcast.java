package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One programme slot in a channel's broadcasts, filled by Gson from JSON. Begin and end times are
 * held as long milliseconds.
 */
public class Broadcast implements Serializable {
    /**
     * Changing this value makes previously serialized Broadcast instances fail to deserialize.
     */
    private final static long serialVersionUID = 1282733563278102313L;
    @SerializedName("beginTimeMillis")
    @Expose
    private long beginTimeMillis;
    @SerializedName("endTimeMillis")
    @Expose
    private long endTimeMillis;
    @SerializedName("broadcastType")
    @Expose
    private String broadcastType;
    /**
     * This is a nested object and stays null when the JSON omits it.
     */
    @SerializedName("program")
    @Expose
    private Program program;

    /**
     * No args constructor for use in serialization
     */
    public Broadcast() {
    }

    /**
     * Primary constructor for [Broadcast]
     *
     * @param beginTime Begin time of broadcast in milliseconds
     * @param endTime Timestamp of end time in milliseconds
     * @param broadcastType Broadcast type
     * @param program [Program] object
     */
    public Broadcast(Long beginTime, Long endTime, String broadcastType, Program program) {
        super();
        // beginTime and endTime are unboxed from Long, so passing null throws
        // NullPointerException.
        this.beginTimeMillis = beginTime;
        this.endTimeMillis = endTime;
        this.broadcastType = broadcastType;
        this.program = program;
    }

    /**
     * Begin time of broadcast in milliseconds
     *
     * @return Begin time of broadcast in milliseconds
     */
    public long getBeginTimeMillis() {
        return beginTimeMillis;
    }

    /**
     * Setter method for [beginTimeMillis]
     *
     * @param beginTime Begin time of broadcast in milliseconds
     */
    public void setBeginTimeMillis(Long beginTime) {
        // Takes a Long but stores a long. As with every Long setter here, a null argument fails
        // on unboxing.
        this.beginTimeMillis = beginTime;
    }

    /**
     * Fluent method for [beginTimeMillis]
     *
     * @param beginTime Begin time of broadcast in milliseconds
     * @return this
     */
    public Broadcast withBeginTimeMillis(Long beginTime) {
        // Fluent setters return this, so several assignments can be chained on one instance.
        this.beginTimeMillis = beginTime;
        return this;
    }

    /**
     * Timestamp of end time in milliseconds
     *
     * @return Timestamp of end time in milliseconds
     */
    public long getEndTimeMillis() {
        return endTimeMillis;
    }

    /**
     * Setter method for [endTimeMillis]
     *
     * @param endTime Timestamp of end time in milliseconds
     */
    public void setEndTimeMillis(Long endTime) {
        this.endTimeMillis = endTime;
    }

    /**
     * Fluent method for [endTimeMillis]
     *
     * @param endTime Timestamp of end time in milliseconds
     * @return this
     */
    public Broadcast withEndTimeMillis(Long endTime) {
        this.endTimeMillis = endTime;
        return this;
    }

    /**
     * Broadcast type
     *
     * @return Broadcast type
     */
    public String getBroadcastType() {
        return broadcastType;
    }

    /**
     * Setter method for [broadcastType]
     *
     * @param broadcastType Broadcast type
     */
    public void setBroadcastType(String broadcastType) {
        this.broadcastType = broadcastType;
    }

    /**
     * Fluent method for [broadcastType]
     *
     * @param broadcastType Broadcast type
     * @return this
     */
    public Broadcast withBroadcastType(String broadcastType) {
        this.broadcastType = broadcastType;
        return this;
    }

    /**
     * [Program] object
     *
     * @return [Program] object
     */
    public Program getProgram() {
        return program;
    }

    /**
     * Setter method for [program]
     *
     * @param program [Program] object
     */
    public void setProgram(Program program) {
        this.program = program;
    }

    /**
     * Fluent method for [program]
     *
     * @param program [Program] object
     * @return this
     */
    public Broadcast withProgram(Program program) {
        this.program = program;
        return this;
    }


}
