/*
 * Holds one favorite entry (title, image URL, type and stream id) and runs its persistence through
 * a FavoritosDaoAccess passed at construction. doStream builds an entry from a Stream.
 * adicionarFavoritos, removerFavoritos and alreadyFavorited then call the DAO on RxJava's
 * computation scheduler, and the last two key their lookups on streamId plus tipo. The static
 * getAll reads the saved favorites of one type and returns only the streams from a given list
 * whose ids match.
 */
package a.b.iptvplayerbase.Model;

import a.b.iptvplayerbase.Data.FavoritosDaoAccess;
import a.b.iptvplayerbase.Model.xtream.Stream;
import a.b.iptvplayerbase.Utils.CLog;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class Favoritos {
    /**
     * This is null after the no-arg constructor, which makes adicionarFavoritos and
     * removerFavoritos return without doing anything.
     */
    private FavoritosDaoAccess favoritosDaoAccess;

    private int favoritosId;

    private String titulo;
    private String imagemUrl;
    private String tipo;
    private int streamId;


    public Favoritos() {

    }

    public Favoritos(FavoritosDaoAccess favoritosDaoAccess, String titulo, String imagemUrl,
                     String tipo, int streamId) {
        this.favoritosDaoAccess = favoritosDaoAccess;
        this.titulo = titulo;
        this.imagemUrl = imagemUrl;
        this.tipo = tipo;
        this.streamId = streamId;
    }


    /**
     * Fire-and-forget insert: the caller gets no result, completion or error signal back.
     */
    public void adicionarFavoritos() {
        if (favoritosDaoAccess == null)
            return;

        favoritosDaoAccess.add(this)
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }

    public void removerFavoritos() {
        if (favoritosDaoAccess == null)
            return;

        // The row is found by streamId and tipo, not by favoritosId, and the nested subscribe then
        // deletes the row that the lookup returned.
        favoritosDaoAccess.obterFavorito(streamId, tipo)
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .subscribe(favoritos -> this.favoritosDaoAccess.delete(favoritos).subscribe());
    }


    /**
     * Resolves to true as soon as the lookup by streamId and tipo returns a row.
     */
    public Single<Boolean> alreadyFavorited() {
        return Single.create(emitter -> {
            // The query fails with EmptyResultSetException when no row matches; a failure answers
            // false.
            favoritosDaoAccess.obterFavorito(getStreamId(), getTipo())
                    .subscribe(favoritos -> emitter.onSuccess(true), throwable -> emitter.onSuccess(false));
        });
    }


    /**
     * Copies name, icon, type and id from the stream; favoritosId keeps its default of 0.
     */
    public static Favoritos doStream(FavoritosDaoAccess favoritosDaoAccess, Stream stream) {
        return new Favoritos(favoritosDaoAccess, stream.getName(), stream.getStreamIcon(), stream.getStreamType(), stream.getStreamId());
    }

    /**
     * The queried type comes from the first stream only, so originalStreams must not be empty,
     * because get(0) throws on an empty list. Matching afterwards is by id alone.
     */
    public static Single<List<Stream>> getAll(Context context, FavoritosDaoAccess favoritosDaoAccess, List<Stream> originalStreams) {
        return Single.create(emitter -> {

            favoritosDaoAccess.getAll(originalStreams.get(0).getStreamType())
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .doOnSuccess(favoritosList -> {
                        // List.contains is a linear scan, so the filter below costs roughly
                        // (number of original streams) × (number of favorites) comparisons.
                        List<Integer> idsFavoritados = com.annimon.stream.Stream.of(favoritosList).map(favoritos -> favoritos.streamId).toList();

                        //filter original streams and keep only favorited
                        List<Stream> favoritados = com.annimon.stream.Stream.of(originalStreams).filter(stream -> idsFavoritados.contains(stream.getStreamId())).toList();

                        // The result keeps the order of originalStreams. For example, favorite ids
                        // [9, 5] with originals of ids 3, 5, 9 and 12 yield the streams with ids 5
                        // and then 9.
                        emitter.onSuccess(favoritados);
                    })
                    .doOnError(throwable -> {
                        // The error reaches the subscriber before it is logged. The log message
                        // falls back to "Error " when the throwable has no message.
                        emitter.onError(throwable);
                        CLog.e(context, "Favoritos", "getAll", throwable.getMessage() != null ? throwable.getMessage() : "Error ", throwable);
                    })
                    .subscribe();
        });
    }


    /**                          Getters and Setters                              **/

    public int getFavoritosId() {
        return favoritosId;
    }

    public void setFavoritosId(int favoritosId) {
        this.favoritosId = favoritosId;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getImagemUrl() {
        return imagemUrl;
    }

    public void setImagemUrl(String imagemUrl) {
        this.imagemUrl = imagemUrl;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
