/*
 * Applies a new FirmsState to ServiceChooseViewModel on the IO dispatcher. When the step differs
 * from currentLevel, it replaces the items with a copy, posts a full ServiceChooseModel built from
 * string resources for that step, then records the step. When the step is unchanged, it computes a
 * DiffUtil result between the held items and the new ones off the main thread, then on the main
 * thread swaps the list contents and publishes the diff.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.LocationViewModel.AddressLevel.COUNTRY
import unnamed.LocationViewModel.AddressLevel.SERVICE
import unnamed.LocationViewModel.AddressLevel.TOWN
import telsanix.liner.R

class ServiceChooseObserveData(
    private val viewModel: ServiceChooseViewModel,
    private val newState: FirmsState
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.apply {
                // A step change rebuilds the whole screen model; the same step only diffs the
                // list.
                if (currentLevel != newState.step) {
                    // Copied into a mutable list so that the later clear and addAll at the same
                    // step leave newState.items untouched.
                    items = newState.items.toMutableList()
                    when (newState.step) {
                        COUNTRY -> {
                            // postValue is used because this runs on an IO thread; the subtitle
                            // argument is empty for COUNTRY, the selected country for TOWN and the
                            // selected town for SERVICE, and only SERVICE passes false.
                            baseData.postValue(
                                ServiceChooseModel(
                                    newState.step,
                                    resourcesManager.getString(R.string.register_choose_country),
                                    "",
                                    resourcesManager.getString(R.string.register_search_by_countries),
                                    true,
                                    items
                                )
                            )
                        }
                        TOWN -> {
                            baseData.postValue(
                                ServiceChooseModel(
                                    newState.step,
                                    resourcesManager.getString(R.string.register_choose_town),
                                    newState.selectedCountry,
                                    resourcesManager.getString(R.string.register_search_by_towns),
                                    true,
                                    items
                                )
                            )
                        }
                        SERVICE -> {
                            baseData.postValue(
                                ServiceChooseModel(
                                    newState.step,
                                    resourcesManager.getString(R.string.register_choose_firm),
                                    newState.selectedTown,
                                    resourcesManager.getString(R.string.register_search_by_services),
                                    false,
                                    items
                                )
                            )
                        }
                    }
                    // Recorded after posting, so the next state with this step takes the diff
                    // branch.
                    currentLevel = newState.step
                } else {

                    // oldList is the same list object as items; the diff is computed before items
                    // is cleared, otherwise it would compare against an empty list.
                    val oldList = items
                    val newList = newState.items
                    // This when has no else, so COUNTRY, TOWN and SERVICE cover every step, and
                    // each picks its own callback type.
                    val diffCallback = when (newState.step) {
                        COUNTRY -> CountryDiffCallback(oldList, newList)
                        TOWN -> ListDiffCallback(oldList, newList)
                        SERVICE -> FirmDiffCallback(oldList, newList)
                    }
                    val diffResult = DiffUtil.calculateDiff(diffCallback)

                    // The contents change and the diff is set together on the main thread, so
                    // observers reading items see the list that the diff describes.
                    withContext(Dispatchers.Main) {
                        items.clear()
                        items.addAll(newList)
                        diffResults.value = diffResult
                    }
                }
            }
        }
    }
}
