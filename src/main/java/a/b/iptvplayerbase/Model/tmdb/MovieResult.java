/*
 * Gson fills posterPath from poster_path for each match and leaves it null when the key is
 * missing.
 */
package a.b.iptvplayerbase.Model.tmdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One movie_results entry of TMDB find/{imdb}.
 */
public class MovieResult
{

    @SerializedName("poster_path")
    @Expose
    private String posterPath;

    public String getPosterPath()
    {
        return posterPath;
    }
}
