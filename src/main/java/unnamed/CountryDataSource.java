/*
 * One call returns the whole country list, with no paging or filtering.
 */
package unnamed;

import java.util.List;

/** Gives the phone widget the countries its drop-down shows. */
public interface CountryDataSource {
    List<Country> getCountries();
}
