/*
 * Gson fills movieResults from movie_results: it stays null when the key is missing, and an empty
 * JSON array gives an empty list.
 */
package a.b.iptvplayerbase.Model.tmdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of TMDB find/{imdb}. Only the movie matches are mapped.
 */
public class Find
{

    @SerializedName("movie_results")
    @Expose
    private List<MovieResult> movieResults;

    public List<MovieResult> getMovieResults()
    {
        return movieResults;
    }
}
