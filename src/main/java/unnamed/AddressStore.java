/*
 * Declares suspending address storage operations in the form Kotlin coroutines compile to: each
 * method takes a Continuation and returns Object, which is either the result or the suspension
 * marker. Favorite, delete, move, update and history-removal operations take an int, hasAddress
 * takes a string, and favorites and history load as lists of DriverItem.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AddressStore {
    Companion companion = Companion.INSTANCE;

    Object addFavorite(int i, Continuation<? super Unit> continuation);

    Object clearAll(Continuation<? super Unit> continuation);

    Object clearHistory(Continuation<? super Unit> continuation);

    Object deleteAddress(int i, Continuation<? super Unit> continuation);

    Object hasAddress(String str, Continuation<? super Boolean> continuation);

    Object isFavorite(int i, Continuation<? super Boolean> continuation);

    Object loadFavorites(Continuation<? super List<DriverItem>> continuation);

    Object loadHistory(Continuation<? super List<DriverItem>> continuation);

    Object moveToTop(int i, Continuation<? super Unit> continuation);

    Object removeHistoryItem(int i, Continuation<? super Unit> continuation);

    Object saveAddress(String str, String str2, Continuation<? super Boolean> continuation);

    Object updateAddress(int i, String str, Continuation<? super Boolean> continuation);

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
