/*
 * Declares the Room queries on the Category table, which Room implements in
 * CategoryDaoAccess_Impl. Each query returns a Completable or Single that does its work only when
 * subscribed. atualizarDados chains two of them in a fixed order.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Category;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The categories of the three stream types share one table, told apart by categoryType.
 */
@Dao
public abstract class CategoryDaoAccess {
    /**
     * All rows go in under one transaction, and a row whose nonzero id already exists aborts the
     * whole list.
     */
    @Insert
    public abstract Completable adicionar(List<Category> categories);

    @Query("DELETE FROM Category WHERE categoryType = :type")
    public abstract Completable deletarTodosPorTipo(String type);

    @Query("SELECT * FROM Category WHERE categoryType = :type")
    public abstract Single<List<Category>> obterCategoriasPorTipo(String type);

    @Query("SELECT * FROM Category")
    public abstract Single<List<Category>> obterTodos();

    /**
     * Errors with EmptyResultSetException when no category has this id.
     */
    @Query("SELECT * FROM Category WHERE categoryId = :categoryId")
    public abstract Single<Category> obterPorId(String categoryId);

    /**
     * Replaces the stored categories of one type. It completes after the insert has run.
     */
    public Completable atualizarDados(String type, List<Category> categories) {
        // andThen subscribes the insert only after the delete completes. If the insert fails, the
        // delete is already committed and that type is left with no categories.
        return deletarTodosPorTipo(type).andThen(adicionar(categories));
    }
}
