/*
 * Both the login and the phone number default to getClientPhone from PhoneStorage, so an
 * implementer that supplies only that method changes both.
 */
package unnamed;

/** Who the client is to the taxi server: the login is the phone number entered at registration. */
public interface ClientInfoProvider extends PhoneStorage {

    default String getLogin() {
        return getClientPhone();
    }

    default String getPhoneNumber() {
        return getClientPhone();
    }
}
