/*
 * Declares an address search contract with two operations in Kotlin coroutine form, each taking a
 * Continuation and yielding a list of Point. Two immutable value classes carry the inputs: a
 * free-text query with city and coordinates, and a city with a street. Both reject null fields in
 * their constructors, compare field by field, combine field hashes with the multiplier 31, and
 * print in Kotlin data class style.
 */
package unnamed;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public interface AddressSearchApi {

    /**
     * Exposes the companion singleton, which has no members.
     */
    Companion INSTANCE = Companion.INSTANCE;

    /**
     * Under the coroutine convention the Object return is either the finished list or the
     * suspension marker, with the result later delivered through the continuation.
     */
    Object searchOneRow(OneRowSearchParams oneRowSearchParams, Continuation<? super List<Point>> continuation);

    Object searchHousesByStreet(HousesByStreetParams housesByStreetParams, Continuation<? super List<Point>> continuation);

    /**
     * Input for looking up the houses on one street of one city.
     */
    final class HousesByStreetParams {

        public final String city;

        public final String street;

        /**
         * Checks city before street, so when both are null the error names city.
         */
        public HousesByStreetParams(String str, String str2) {
            if (str != null) {
                if (str2 != null) {
                    this.city = str;
                    this.street = str2;
                    return;
                }
                Intrinsics.checkNotNullParameter(str2, "street");
                throw null;
            }
            Intrinsics.checkNotNullParameter(str, "city");
            throw null;
        }

        /**
         * True for the same instance, or for another HousesByStreetParams whose city and street
         * are both equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof HousesByStreetParams) {
                    HousesByStreetParams housesByStreetParams = (HousesByStreetParams) obj;
                    if (Intrinsics.areEqual(this.city, housesByStreetParams.city) && Intrinsics.areEqual(this.street, housesByStreetParams.street)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.city;
            // Result is 31 times the city hash plus the street hash, which keeps equal objects
            // equal in hash; the null branches yield 0.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.street;
            return hashCode + (str2 != null ? str2.hashCode() : 0);
        }

        public String toString() {
            // Text starts with the class name and city and then goes through finishString with the
            // street and a closing parenthesis.
            StringBuilder newStringBuilder = LayoutUtils.newStringBuilder("HousesByStreetParams(city=");
            newStringBuilder.append(this.city);
            newStringBuilder.append(", street=");
            return LayoutUtils.finishString(newStringBuilder, this.street, ")");
        }
    }

    /**
     * Input for a one-row search: free text, a city and a coordinate pair.
     */
    final class OneRowSearchParams {

        public final String text;

        public final String city;

        public final Pair<Double, Double> coords;

        /**
         * Arguments are checked in the order text, city, coords, so the first null one is the one
         * reported.
         */
        public OneRowSearchParams(String str, String str2, Pair<Double, Double> pair) {
            if (str == null) {
                Intrinsics.checkNotNullParameter(str, "text");
                throw null;
            } else if (str2 == null) {
                Intrinsics.checkNotNullParameter(str2, "city");
                throw null;
            } else if (pair != null) {
                this.text = str;
                this.city = str2;
                this.coords = pair;
            } else {
                Intrinsics.checkNotNullParameter(pair, "coords");
                throw null;
            }
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof OneRowSearchParams) {
                    OneRowSearchParams oneRowSearchParams = (OneRowSearchParams) obj;
                    if (Intrinsics.areEqual(this.text, oneRowSearchParams.text) && Intrinsics.areEqual(this.city, oneRowSearchParams.city) && Intrinsics.areEqual(this.coords, oneRowSearchParams.coords)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            String str = this.text;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.city;
            // Hash is ((31 * h(text)) + h(city)) * 31 + h(coords), matching the three fields that
            // equals compares.
            int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
            Pair<Double, Double> pair = this.coords;
            return hashCode2 + (pair != null ? pair.hashCode() : 0);
        }

        public String toString() {
            StringBuilder newStringBuilder = LayoutUtils.newStringBuilder("OneRowSearchParams(text=");
            newStringBuilder.append(this.text);
            newStringBuilder.append(", city=");
            newStringBuilder.append(this.city);
            newStringBuilder.append(", coords=");
            // Kotlin Pair prints as "(first, second)", giving output like
            // OneRowSearchParams(text=a, city=b, coords=(1.0, 2.0)).
            newStringBuilder.append(this.coords);
            newStringBuilder.append(")");
            return newStringBuilder.toString();
        }
    }

    final class Companion {

        public static final Companion INSTANCE = new Companion();
    }
}
