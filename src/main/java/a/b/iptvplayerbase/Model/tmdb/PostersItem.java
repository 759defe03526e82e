/*
 * Maps one poster from a TMDB images response; getImageUrl builds the full-size address by
 * appending the stored path to the original-size base.
 */
package a.b.iptvplayerbase.Model.tmdb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One posters entry of TMDB images. file_path starts with a slash.
 */
public class PostersItem
{

    @SerializedName("file_path")
    @Expose
    private String filePath;

    /**
     * The full-size image URL of file_path.
     */
    public String getImageUrl()
    {
        return "https://image.tmdb.org/t/p/original" + filePath;
    }
}
