/*
 * Stand-in for the taxi back-end, entry part: the countries and phone masks of the phone input
 * (phone_masks) and the public offer of the client's firm (ofert). Part of TaxiServer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EntryRoutes implements TaxiServer.Routes {

    /** A country of the phone input: dialling code, flag image, mask ('d' = one digit). */
    static final class PhoneCountry {
        final String code, image, mask;

        PhoneCountry(String code, String image, String mask) {
            this.code = code; this.image = image; this.mask = mask;
        }
    }

    final TaxiServer server;
    final List<PhoneCountry> countries = new ArrayList<>();

    EntryRoutes(TaxiServer server) {
        this.server = server;
        countries.add(new PhoneCountry("7", "ru.png", "+7 (ddd) ddd-dd-dd"));
        countries.add(new PhoneCountry("77", "kz.png", "+7 (7dd) ddd-dd-dd"));
        countries.add(new PhoneCountry("380", "ua.png", "+380 (dd) ddd-dd-dd"));
        countries.add(new PhoneCountry("996", "kg.png", "+996 (ddd) ddd-ddd"));
        countries.add(new PhoneCountry("998", "uz.png", "+998 (dd) ddd-dd-dd"));
        countries.add(new PhoneCountry("90", "tr.png", "+90 (ddd) ddd-dd-dd"));
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "phone_masks": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (PhoneCountry country : countries) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("code", country.code);
                    item.put("image", country.image);
                    item.put("mask", country.mask);
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "ofert": {
                // The offer of the firm the client works with (the app sends its firm id).
                TaxiServer.Firm firm = server.firm(Integer.parseInt(call.param("user_id")));
                return TaxiServer.data("<html><body><h2>Public offer</h2><p>" + firm.title + " (" + firm.town + ", "
                        + firm.country + ") offers its taxi services to every client who orders a ride in this app."
                        + "</p><p>Dispatcher: " + firm.dispatcherPhone + "</p></body></html>");
            }
            default:
                return null;
        }
    }
}
