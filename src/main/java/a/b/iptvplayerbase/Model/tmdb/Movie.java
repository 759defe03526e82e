/*
 * Gson fills posterPath from poster_path and leaves it null when the key is missing or null.
 */
package a.b.iptvplayerbase.Model.tmdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of TMDB movie/{id}. Only the poster path is mapped.
 */
public class Movie
{

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    public String getPosterPath()
    {
        return posterPath;
    }
}
