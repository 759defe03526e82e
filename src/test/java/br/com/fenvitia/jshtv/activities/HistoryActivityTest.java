package br.com.fenvitia.jshtv.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.PlayerIptv;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.fenvitia.jshtv.App;
import br.com.fenvitia.jshtv.R;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.Host;
import stubs.StandInServers;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void watchedStreamsOpenTheirDetailsOrTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandInServers servers = Host.servers(app, true);
        try {
            MainActivity main = Host.mainScreen(app);
            PlayerIptv player = ((App) app).getPlayerIptvInstance(main);
            // Recorded as playing them records them.
            Stream movie = player.getStreams("movie").blockingGet().get(0);
            Stream live = player.getStreams("live").blockingGet().get(0);
            for (Stream stream : new Stream[]{movie, live})
                player.streamWatched(stream.getStreamId()).subscribeOn(Schedulers.computation()).blockingAwait();

            Screens.binding(main).imageView5.performClick();
            HistoryActivity history = Host.open(Host.next(main, 120));
            TextView count = history.findViewById(R.id.count);
            RecyclerView list = history.findViewById(R.id.rv_lista);
            assertEquals("Histórico", ((TextView) history.findViewById(R.id.activity_title)).getText().toString());
            assertTrue(Host.await(() -> "2".contentEquals(count.getText())
                    && Screens.item(list, movie.getName()) != null && Screens.item(list, live.getName()) != null, 30));

            Screens.item(list, movie.getName()).performClick();
            Intent details = Host.next(history, 120);
            assertNotNull(details);
            assertEquals(VodInfoActivity.class.getName(), details.getComponent().getClassName());
            assertEquals("movie", details.getStringExtra("streamType"));
            assertEquals(movie.getStreamId().intValue(), details.getIntExtra("streamId", -1));

            Screens.item(list, live.getName()).performClick();
            Intent started = Host.next(history, 120);
            assertNotNull(started);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        } finally {
            servers.stop();
        }
    }
}
