package backend;

import static backend.Store.row;

/**
 * Part of the test stand-in for the app's backend: the state every test starts from. One
 * organisation, one provider ("Employee") and one patient / care recipient ("Customer") with their
 * logins, two care recipients whose first login the backend routes elsewhere (terms, verification,
 * a new password), and the two countries the app offers (AppUtilities.COUNTRY_LIST: 12 "au", 230 "us").
 *
 * Tables: users (id = the app's blissid / BlissId / userid), organisations, countries, states, and
 * the provider's and the patient's last sign-ins (logins).
 * Ids made later by Store.nextId start after FIRST_FREE_ID.
 */
public final class Seed {
    private Seed() {
    }

    public static final long FIRST_FREE_ID = 5000;

    public static final String ORG_ID = "501";
    public static final String ORG_NAME = "Lakeside Care Partners";
    public static final String ORG_CODE = "LAKESIDE01";

    public static final String PROVIDER_ID = "1002";
    public static final String PROVIDER_USER = "nora.hale";
    public static final String PROVIDER_PASSWORD = "Provider#2468";
    public static final String PROVIDER_FIRST_NAME = "Nora";
    public static final String PROVIDER_LAST_NAME = "Hale";
    public static final String PROVIDER_EMAIL = "nora.hale@lakeside.example";
    public static final String PROVIDER_PHONE = "(312) 555-0142";

    public static final String PATIENT_ID = "1001";
    public static final String PATIENT_USER = "sam.reed";
    public static final String PATIENT_PASSWORD = "Patient#1357";
    public static final String PATIENT_FIRST_NAME = "Sam";
    public static final String PATIENT_LAST_NAME = "Reed";
    public static final String PATIENT_EMAIL = "sam.reed@mail.example";
    public static final String PATIENT_PHONE = "(312) 555-0178";

    /** An account the organisation opened: terms not accepted yet, to be verified by its zip code. */
    public static final String UNVERIFIED_ID = "1003";
    public static final String UNVERIFIED_USER = "iris.bell";
    public static final String UNVERIFIED_PASSWORD = "Welcome#3344";
    public static final String UNVERIFIED_ZIPCODE = "60202";
    /** An account with a temporary password to replace, its e-mail not validated yet. */
    public static final String RESET_ID = "1004";
    public static final String RESET_USER = "paul.quinn";
    public static final String RESET_PASSWORD = "Temporary#5566";
    public static final String RESET_EMAIL = "paul.quinn@mail.example";
    /** Someone the provider invited by e-mail to a welcome call (CoreRoutes' seed), not registered yet. */
    public static final String INVITEE_EMAIL = "hana.ward@mail.test";
    /** The community part's care recipient awaiting approval (CommunityRoutes.OTHER_PATIENT_ID). */
    public static final String UNAPPROVED_USER = "ada.lowe";
    public static final String UNAPPROVED_PASSWORD = "Patient#9753";

    public static final String COUNTRY_ID = "230";
    public static final String COUNTRY_CODE = "us";
    /** Video (socket.io) and TURN server: a bare host, the app adds "https://" or "turns:...:443". */
    public static final String MEETING_SERVER = "meetings.example";

    /** Empties the store and loads the seed rows. */
    static void load(Store s) {
        s.clear(FIRST_FREE_ID);
        s.insert("countries", row("id", COUNTRY_ID, "code", COUNTRY_CODE, "label", "United States",
                "currency", "$", "phoneformat", "(xxx) xxx-xxxx", "phoneprefix", "+1", "zipmask", "99999",
                "zipextmask", "9999", "ssnformat", "999-99-9999", "dateformat", "mm-dd-yyyy", "timeformat", "12hour",
                "weightin", "lbs", "heightin", "ft_inch", "temperaturein", "F", "erxconnection", "0",
                "masterorg", ORG_ID, "videoserver", MEETING_SERVER, "turnserver", MEETING_SERVER));
        s.insert("countries", row("id", "12", "code", "au", "label", "Australia",
                "currency", "$", "phoneformat", "xxxx xxx xxx", "phoneprefix", "+", "zipmask", "9999",
                "zipextmask", "", "ssnformat", "", "dateformat", "dd-mm-yyyy", "timeformat", "24hour",
                "weightin", "Kg", "heightin", "m_cm", "temperaturein", "C", "erxconnection", "0",
                "masterorg", "", "videoserver", MEETING_SERVER, "turnserver", MEETING_SERVER));
        s.insert("states", row("countryid", COUNTRY_ID, "name", "Illinois", "abbreviation", "IL"));
        s.insert("states", row("countryid", COUNTRY_ID, "name", "Wisconsin", "abbreviation", "WI"));
        s.insert("states", row("countryid", "12", "name", "Victoria", "abbreviation", "VIC"));

        s.insert("organisations", row("id", ORG_ID, "name", ORG_NAME, "code", ORG_CODE, "countryid", COUNTRY_ID,
                "timezone", "CST", "phone", "(312) 555-0100", "fax", "(312) 555-0101",
                "email", "operations@lakeside.example", "address1", "200 Lake Shore Dr", "city", "Chicago",
                "state", "IL", "zipcode", "60611"));

        s.insert("users", row("id", PROVIDER_ID, "username", PROVIDER_USER, "password", PROVIDER_PASSWORD,
                "category", "Employee", "firstname", PROVIDER_FIRST_NAME, "lastname", PROVIDER_LAST_NAME,
                "email", PROVIDER_EMAIL, "phone", PROVIDER_PHONE, "orgid", ORG_ID, "countryid", COUNTRY_ID,
                "utctimezone", "CST", "address1", "200 Lake Shore Dr", "address2", "Suite 4", "city", "Chicago",
                "state", "IL", "zipcode", "60611", "dob", "1979-09-23", "gender", "Female", "approved", "1",
                "title", "Nurse Practitioner"));
        s.insert("users", row("id", PATIENT_ID, "username", PATIENT_USER, "password", PATIENT_PASSWORD,
                "category", "Customer", "firstname", PATIENT_FIRST_NAME, "lastname", PATIENT_LAST_NAME,
                "email", PATIENT_EMAIL, "phone", PATIENT_PHONE, "orgid", ORG_ID, "countryid", COUNTRY_ID,
                "utctimezone", "CST", "address1", "18 Elm Street", "address2", "", "city", "Evanston",
                "state", "IL", "zipcode", "60201", "dob", "1954-04-12", "gender", "Male", "approved", "1",
                "primarycaregiver", "Ella Reed", "preference", "Phone calls in the morning", "maritalstatus", "Widowed",
                "primarylanguage", "English", "religion", "Methodist", "liveswith", "Daughter", "ethnicity", "Not Hispanic or Latino",
                "translator", "Not needed"));
        s.insert("users", row("id", UNVERIFIED_ID, "username", UNVERIFIED_USER, "password", UNVERIFIED_PASSWORD,
                "category", "Customer", "firstname", "Iris", "lastname", "Bell", "email", "iris.bell@mail.example",
                "phone", "(312) 555-0161", "orgid", ORG_ID, "countryid", COUNTRY_ID, "utctimezone", "CST",
                "address1", "7 Maple Court", "address2", "", "city", "Evanston", "state", "IL", "zipcode", UNVERIFIED_ZIPCODE,
                "dob", "1961-08-19", "gender", "Female", "approved", "1", "termsaccepted", "0", "privacyaccepted", "0",
                "verified", "0", "verificationthrough", "zipcode", "registered", "2024-05-06",
                "primarycaregiver", "Self", "preference", "E-mail", "maritalstatus", "Married", "primarylanguage", "English",
                "religion", "Catholic", "liveswith", "Spouse", "ethnicity", "Hispanic or Latino", "translator", "Not needed"));
        s.insert("users", row("id", RESET_ID, "username", RESET_USER, "password", RESET_PASSWORD,
                "category", "Customer", "firstname", "Paul", "lastname", "Quinn", "email", RESET_EMAIL,
                "phone", "(312) 555-0164", "orgid", ORG_ID, "countryid", COUNTRY_ID, "utctimezone", "CST",
                "address1", "31 Oak Avenue", "address2", "", "city", "Skokie", "state", "IL", "zipcode", "60076",
                "dob", "1958-02-27", "gender", "Male", "approved", "1", "passwordreset", "1", "emailverified", "0",
                "registered", "2024-06-11", "primarycaregiver", "Self", "preference", "Text messages", "maritalstatus", "Single",
                "primarylanguage", "Polish", "religion", "None", "liveswith", "Alone", "ethnicity", "Not Hispanic or Latino",
                "translator", "Polish interpreter"));
        // the provider's and the patient's last sign-ins before this state (CoreRoutes' login history)
        s.insert("logins", row("userid", PROVIDER_ID, "logindate", "2024-05-21 17:10:00", "ipaddress", "10.0.0.12",
                "deviceinfo", "android", "devicetype", "android", "status", "Success"));
        s.insert("logins", row("userid", PATIENT_ID, "logindate", "2024-05-20 08:45:00", "ipaddress", "10.0.0.31",
                "deviceinfo", "android", "devicetype", "android", "status", "Success"));
    }
}
