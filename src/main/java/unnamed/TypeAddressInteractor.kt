/*
 * Declares the address search screen's contract: LiveData outputs for the shown list, the input
 * text, the picked point, loading and errors, and two inputs, search and chooseAddress. The
 * default members under second names are computed on each access and return the same LiveData
 * objects, so observing either name gives one stream.
 */
package unnamed

import androidx.lifecycle.LiveData
import kotlin.Pair

/**
 * The address search screen's logic (AddressInteractorImpl): typed search, history, houses of a
 * street. TypeAddressViewModel reads the same members under its own names (below).
 */
interface TypeAddressInteractor {
    /** The list shown: history, search results or the houses of a street. */
    val addresses: LiveData<TypeAddressResult>

    /** Text to put in the input (the street whose houses are listed). */
    val addressText: LiveData<String>

    /** The address the user picked. */
    val selectedAddress: LiveData<Point>
    val loading: LiveData<Boolean>
    val errorEvent: LiveData<IError>

    fun chooseAddress(position: Int)

    fun search(text: String, coord: Pair<Double, Double>?)

    val placeState: LiveData<TypeAddressResult> get() = addresses
    val searchResults: LiveData<Point> get() = selectedAddress
    val suggestedText: LiveData<String> get() = addressText
    val errors: LiveData<IError> get() = errorEvent

    /**
     * The default body forwards straight to search, so an implementer supplies only search.
     */
    fun searchAddress(text: String, coord: Pair<Double, Double>?) = search(text, coord)

    object EmptyResult {
        // @JvmField turns these into plain static fields, so Java reads the enum constants as
        // IError through EmptyResult.
        @JvmField val EMPTY_SEARCH: IError = AddressInteractor.Error.EMPTY_SEARCH
        @JvmField val EMPTY_ADDRESS_HISTORY: IError = AddressInteractor.Error.EMPTY_ADDRESS_HISTORY
    }
}

interface AddressInteractor : TypeAddressInteractor {
    /** Nothing found for the text; no address in the history yet. */
    enum class Error : IError { EMPTY_SEARCH, EMPTY_ADDRESS_HISTORY }
}
