package a.b.iptvplayerbase.Model.mitv;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Program is Serializable and holds this type, so this type must be Serializable as well for a
 * Program with a sport type to be written.
 */
public class SportType implements Serializable
{

    /**
     * Keep this value fixed, because changing it breaks reading previously serialized instances.
     */
    private final static long serialVersionUID = -2912040873553262551L;
    @SerializedName("sportTypeId")
    @Expose
    private String sportTypeId;
    @SerializedName("name")
    @Expose
    private String name;

    /**
     * No args constructor for use in serialization
     */
    public SportType()
    {
    }

    public SportType(String sportTypeId, String name)
    {
        super();
        this.sportTypeId = sportTypeId;
        this.name = name;
    }

    /**
     * @return The sportTypeId
     */
    public String getSportTypeId()
    {
        return sportTypeId;
    }

    /**
     * @param sportTypeId The sportTypeId
     */
    public void setSportTypeId(String sportTypeId)
    {
        this.sportTypeId = sportTypeId;
    }

    /**
     * @param sportTypeId The sportTypeId
     */
    public SportType withSportTypeId(String sportTypeId)
    {
        this.sportTypeId = sportTypeId;
        return this;
    }

    /**
     * @return The name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * @param name The name
     */
    public SportType withName(String name)
    {
        this.name = name;
        return this;
    }

}
