/*
 * Holds a series' episodes grouped under season keys and offers two views: all episodes flattened
 * in key order, or one season looked up by a 0-based index.
 */
package a.b.iptvplayerbase.Model.xtream.seriesInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The episodes block of get_series_info, an object keyed by season number ("1", "2", ...) whose
 * values are that season's episodes. Gson fills it as a map, in the order of the JSON.
 */
public class Episodes extends LinkedHashMap<String, List<JsonMember1Item>> {

    /**
     * The episodes of every season in one list, season after season.
     */
    public List<JsonMember1Item> obterEpisodesDisponiveis() {
        // An empty map gives an empty list; the seasons come in the map's insertion order, which
        // is the order of the JSON.
        List<JsonMember1Item> episodes = new ArrayList<>();
        for (List<JsonMember1Item> seasonEpisodes : values()) {
            episodes.addAll(seasonEpisodes);
        }
        return episodes;
    }

    /**
     * The episodes of a season by its 0-based index, so index 0 is key "1". Null when that season
     * is absent.
     */
    public List<JsonMember1Item> obterEpisodePelaTemporada(int seasonIndex) {
        // Example: index 2 looks up key "3". Keys are matched as text, so a key sent as "03" would
        // not be found.
        return get(String.valueOf(seasonIndex + 1));
    }
}
