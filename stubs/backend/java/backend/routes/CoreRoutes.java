package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the scripts the shared layer calls by itself.
 * - appApi/getaddressetting.php (MyServiceRequests.fetchSettings, Retrofit, form setting /
 *   countrycode / blissid): the country's settings as CountrySettingResponse reads them.
 * - php/localizationsys.php: type=countries, defaultlocation=&lt;country id&gt; (registration),
 *   type=loc_settings&amp;blissid= (LoginActivity after login), type=states&amp;blissid=.
 */
public class CoreRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.on("appApi/getaddressetting.php", req -> countrySettings(s, req));
        r.on("php/localizationsys.php", "type", "countries", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.table("countries")) list.add(row("id", c.get("id"), "label", c.get("label")));
            return row("status", "1", "result", list);
        });
        r.on("php/localizationsys.php", "defaultlocation", req -> {
            Map<String, Object> country = s.first("countries", "id", req.param("defaultlocation"));
            if (country == null) return row("status", "0", "message", "No such country");
            Map<String, Object> org = s.first("organisations", "id", country.get("masterorg"));
            return row("status", "1", "result", row("settings", localization(country, org)));
        });
        r.on("php/localizationsys.php", "type", "loc_settings", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("blissid"));
            if (user == null) return row("status", "0", "message", "No such user");
            Map<String, Object> country = s.first("countries", "id", user.get("countryid"));
            Map<String, Object> org = s.first("organisations", "id", user.get("orgid"));
            return row("status", "1", "result", localization(country, org));
        });
        r.on("php/localizationsys.php", "type", "states", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("blissid"));
            if (user == null) return row("status", "0", "message", "No such user");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : s.find("states", "countryid", user.get("countryid"))) {
                list.add(row("name", st.get("name"), "Abbreviation", st.get("abbreviation")));
            }
            return row("status", "1", "result", list);
        });
    }

    /** The country named by countrycode, else the user's (blissid) country; Affiliation = the user's or the country's organisation. */
    private static Object countrySettings(Store s, Request req) {
        Map<String, Object> user = s.first("users", "id", req.param("blissid", ""));
        Map<String, Object> country = s.first("countries", "code", req.param("countrycode", "").toLowerCase());
        if (country == null && user != null) country = s.first("countries", "id", user.get("countryid"));
        if (country == null) return row("status", "0", "message", "No settings for this country");
        Map<String, Object> org = s.first("organisations", "id", user != null ? user.get("orgid") : country.get("masterorg"));
        return row("status", "1", "message", "Settings found", "response", row(
                "defaultcountry", country.get("label"),
                "zipcodebelike", country.get("zipmask"),
                "zipcodeextbelike", country.get("zipextmask"),
                "phonenumberbelike", country.get("phoneformat"),
                "SSN", country.get("ssnformat"),
                "Currency", country.get("currency"),
                "Affiliation", org == null ? "" : org.get("name"),
                "BodyHight", country.get("heightin"),
                "BodyWeight", country.get("weightin"),
                "BodyTemp", "&deg;" + country.get("temperaturein"),
                "TurnServerUrl", country.get("turnserver"),
                "VideoServerUrl", country.get("videoserver")));
    }

    /** The localization settings LoginActivity, CountrySelectionFragment and the registration screens read. */
    private static Map<String, Object> localization(Map<String, Object> country, Map<String, Object> org) {
        String orgName = org == null ? "" : String.valueOf(org.get("name"));
        return row("countryid", country.get("id"),
                "countrycode", country.get("code"),
                "phoneformat", country.get("phoneformat"),
                "phoneprefix", country.get("phoneprefix"),
                "localizationZipMask", country.get("zipmask"),
                "dateformat", country.get("dateformat"),
                "timeformat", country.get("timeformat"),
                "weightin", country.get("weightin"),
                "heightin", country.get("heightin"),
                "temperaturein", country.get("temperaturein"),
                "erxconnection", country.get("erxconnection"),
                "affiliationlocation", orgName,
                "master_affliation", orgName,
                "affiliationtimezone", org == null ? "" : org.get("timezone"));
    }
}
