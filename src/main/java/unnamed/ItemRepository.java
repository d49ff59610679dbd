/*
 * Declares storage of FavoriteAddress records in Kotlin coroutine form: each method takes a
 * Continuation and returns an Object that is either the result or a suspension marker. The four
 * methods list, insert, remove and test membership.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemRepository {

    ItemRepositoryCompanion Companion = ItemRepositoryCompanion.INSTANCE;

    Object getAll(Continuation<? super List<FavoriteAddress>> continuation);

    Object insert(FavoriteAddress favoriteAddress, Continuation<? super FavoriteAddress> continuation);

    Object remove(FavoriteAddress favoriteAddress, Continuation<? super Boolean> continuation);

    Object contains(FavoriteAddress favoriteAddress, Continuation<? super Boolean> continuation);

    final class ItemRepositoryCompanion {

        public static final ItemRepositoryCompanion INSTANCE = new ItemRepositoryCompanion();
    }
}
