/*
 * Turns EPG listings from the API into EpgDb rows. A null input gives an empty list.
 */
package a.b.iptvplayerbase.Utils;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Model.xtream.EpgListing;

import java.util.ArrayList;
import java.util.List;

public class Convertors {
    public static ArrayList<EpgDb> epgListingToEpgDb(List<EpgListing> epgListings){
        ArrayList<EpgDb> epgDb = new ArrayList<>();
        if(epgListings != null) {
            for (EpgListing epgListing : epgListings) {
                // Entries missing title, start, end or description are dropped quietly. channelId
                // is not checked and may pass through as null.
                if (epgListing.getStart() != null && epgListing.getEnd() != null && epgListing.getDescription() != null && epgListing.getTitle() != null) {
                    epgDb.add(new EpgDb(epgListing.getTitle(), epgListing.getStart(), epgListing.getEnd(), epgListing.getDescription(), epgListing.getChannelId()));
                }
            }
        }
        return epgDb;
    }
}
