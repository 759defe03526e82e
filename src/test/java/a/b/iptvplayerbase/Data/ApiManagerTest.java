/*
 * Tests two ApiManager network paths under Robolectric without opening a socket. One is the
 * DInterceptor, which turns an encrypted response body back into plain JSON and passes a plain
 * body through. The other is the MiTV guide client, which must map programme times into Long epoch
 * milliseconds. In both tests the last OkHttp interceptor answers every call itself with a 200 and
 * a fixed body.
 */
package a.b.iptvplayerbase.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import a.b.iptvplayerbase.Model.mitv.Program;

import com.github.mervick.aes_everywhere.legacy.Aes256;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {

    /**
     * This small plain JSON reply must come out identical after each round trip through the
     * interceptor.
     */
    private static final String JSON = "{\"user_info\":{\"auth\":1}}";

    /** The body that an OkHttp client with the DInterceptor delivers when the network answers with the given body. */
    private static String delivered(String sent) throws Exception {
        // Application interceptors run in the order they are added. DInterceptor therefore
        // proceeds down the chain and receives the response that the second interceptor builds, as
        // if it came from the network.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ApiManager.DInterceptor())
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").header("Content-Type", "application/json")
                        .body(ResponseBody.create(MediaType.get("application/json"), sent)).build())
                .build();
        // try-with-resources closes the response, and string() reads the whole body once, after
        // DInterceptor has had the chance to rewrite it.
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/player_api.php").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void encryptedBodyArrivesDecryptedAndPlainBodyUnchanged() throws Exception {
        // The passphrase is read from the JSHTV_RESPONSE_KEY environment variable. It must match
        // the key DInterceptor decrypts with, or the decryption check fails.
        String encrypted = Aes256.encrypt(JSON, System.getenv("JSHTV_RESPONSE_KEY"));
        assertNotEquals(JSON, encrypted);
        assertEquals(JSON, delivered(encrypted));
        // A body that was never encrypted must also arrive unchanged, so the interceptor has to
        // tell the two kinds of body apart rather than decrypting every response.
        assertEquals(JSON, delivered(JSON));
    }

    @Test
    public void miTvGuideKeepsTheEpochMillisOfItsProgrammes() {
        // Both times are current epoch milliseconds, about 1.7 trillion, which is far beyond the
        // int range. The end is one hour later (3,600,000 ms), so the check shows both values
        // survive as Long.
        long begin = System.currentTimeMillis(), end = begin + 3600000L;
        String guide = "[{\"channelId\":\"globo\",\"broadcasts\":[{\"beginTimeMillis\":" + begin + ",\"endTimeMillis\":" + end
                + ",\"program\":{\"title\":\"Jornal\",\"beginTimeMillis\":" + begin + ",\"endTimeMillis\":" + end + "}}]}]";
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(MediaType.get("application/json"), guide)).build())
                .build();
        // The client is passed in, so getGuide parses exactly the canned guide. The date argument
        // goes into a request that the interceptor answers whatever its URL.
        Program program = ApiManager.getMiTvInstance(RuntimeEnvironment.getApplication(), client).getGuide("2026-12-16")
                .blockingGet().get(0).getBroadcasts().get(0).getProgram();
        assertEquals(Long.valueOf(begin), program.getBeginTimeMillis());
        assertEquals(Long.valueOf(end), program.getEndTimeMillis());
    }
}
