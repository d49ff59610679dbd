/*
 * Exposes the phone input's country list, the selected country and load errors as read-only
 * LiveData, changed only through load and selectCountry.
 */
package unnamed

import androidx.lifecycle.LiveData

/**
 * The countries of the phone input and the selected one. load() fetches them (the default country
 * of the service is selected when nothing is), selectCountry(index) selects one of the list.
 */
interface PhoneMasksInteractor {

    val errors: LiveData<IError>

    val countryMasks: LiveData<List<Country>>

    val selectedCountry: LiveData<Country>

    /**
     * The index is a position in the list last published by countryMasks.
     */
    fun selectCountry(index: Int)

    fun load()
}
