/*
 * Gson fills the backdrops, posters and id from a JSON object; plain getters and setters pass them
 * through unchanged.
 */
package a.b.iptvplayerbase.Model.tmdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Images
{

    /**
     * Stays null when the JSON omits this key, as no empty list is assigned.
     */
    @SerializedName("backdrops")
    @Expose
    private List<BackdropsItem> backdrops;
    /**
     * Primitive, so an absent id reads as 0 rather than null.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("posters")
    @Expose
    private List<PostersItem> posters;

    public List<BackdropsItem> getBackdrops()
    {
        return backdrops;
    }

    public void setBackdrops(List<BackdropsItem> backdrops)
    {
        this.backdrops = backdrops;
    }

    public List<PostersItem> getPosters()
    {
        return posters;
    }

    public void setPosters(List<PostersItem> posters)
    {
        this.posters = posters;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    @Override
    public String toString()
    {
        // Quotes each value, so id 5 prints as id = '5' and a null list as 'null'.
        return
                "Images{" +
                        "backdrops = '" + backdrops + '\'' +
                        ",posters = '" + posters + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
