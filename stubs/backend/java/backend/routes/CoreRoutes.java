package backend.routes;

import static backend.Store.row;

import backend.Reply;
import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the scripts the shared layer calls by itself.
 * - appApi/getaddressetting.php (MyServiceRequests.fetchSettings, Retrofit, form setting /
 *   countrycode / blissid): the country's settings as CountrySettingResponse reads them.
 * - php/localizationsys.php: type=countries, defaultlocation=&lt;country id&gt; (registration),
 *   type=loc_settings&amp;blissid= (LoginActivity after login), type=states&amp;blissid=.
 * And the core part's scripts: login and its routing, terms, the post-login steps, the
 * dashboard's widgets, quick tasks (and the consult quick task's check, api=checkquickconsult),
 * unread count and banner. Tables: users (plus the login columns logins() adds), logins (login history),
 * widgets and quicktasks (per category), policies, assessments (the banner's forms),
 * postlogin_done (wizard steps a user finished).
 */
public class CoreRoutes implements Routes {

    /** Minimum app version the server asks for (loginnew.php's APIVERSION). */
    static final String API_VERSION = "16.99.06";

    @Override
    public void seed(Store s) {
        // App-wide settings the launcher's country step stores (ChooseCountryActivity).
        for (Map<String, Object> c : s.table("countries")) {
            c.putAll(row("registerrecipient", "1", "caregiverregistration", "1", "showtermspolicies", "on",
                    "dynamictermspolicy", "1", "messagenotregister",
                    "Registration is not open in your country. Please ask your care organisation for an account."));
        }
        logins(s);
        notify(s, s.first("users", "id", Seed.PATIENT_ID), "Care Feed", "Nora Hale posted in your care feed");
        notify(s, s.first("users", "id", Seed.PROVIDER_ID), "Activities", "Sam Reed asked for a consult");
        s.insert("permissions", row("category", "Employee", "activity", "Quick Meeting"));
        s.insert("permissions", row("category", "Employee", "activity", "Add Recipient INTO CC"));
        String[][] customerWidgets = {{"Message", "My Care Feed"}, {"Activities Today and Future", "My Activities"},
                {"Care Community", "My Care Community"}, {"My Medications", "My Medications"}, {"Health Card", "My Vitals"},
                {"MY Care Resources", "My Care Resources"}, {"My Request Care", "My Request Care"},
                {"New Action Plan", "My Care Plan"}, {"Care Exchange", "My Care Exchange"}, {"Reminder track", "Reminder track"}};
        String[][] providerWidgets = {{"Patient Population", "Patient Population"}, {"Message", "Care Feed"},
                {"Calendar Visits View", "Manage Activities"}, {"Care Community", "Care Community"},
                {"Vital Alert", "Vital Alert"}, {"Care Exchange", "Care Exchange"}, {"MY Care Resources", "Care Resources"}};
        for (String[] w : customerWidgets) s.insert("widgets", row("category", "Customer", "FeedName", w[0], "FeedLabel", w[1]));
        for (String[] w : providerWidgets) s.insert("widgets", row("category", "Employee", "FeedName", w[0], "FeedLabel", w[1]));
        String[][] customerTasks = {{"Vital", "My", "Vitals"}, {"Todo", "To", "Do"}, {" Activities ", "My", "Activities"},
                {" Medications ", "My", "Medications"}, {"Request Care", "Request", "Care"}, {"My Documents", "My", "Documents"},
                {"Care Resources", "My Care", "Resources"}, {"Manage Care Community", "My Care", "Community"},
                {"How Are You Feeling", "How Are You", "Feeling"}, {"Health Data", "Health", "Data"},
                {"AddConsult", "Request", "Consult"}, {"Request Medication", "Request", "Medication"},
                {"Validate Phone/Email", "Validate Phone/Email", ""}, {"Manage Care Community", "Quick", "Meeting"}};
        String[][] providerTasks = {{"Todo", "Todo", ""}, {"Care Network", "Care", "Network"}};
        for (String[] t : customerTasks) s.insert("quicktasks", row("category", "Customer", "ActionName", t[0], "QTLabel1", t[1], "QTLabel2", t[2]));
        for (String[] t : providerTasks) s.insert("quicktasks", row("category", "Employee", "ActionName", t[0], "QTLabel1", t[1], "QTLabel2", t[2]));
        for (String tab : new String[]{"Care Community", "Medications", "Case Feeds", "Request Care", "Documents", "Vitals",
                "Visits and Activities", "Reminders", "Educational Modules", "Care Action Plan", "Care Exchange", "Health Data"}) {
            s.insert("lhrtabs", row("Bname", tab, "DataLabel", tab));
        }
        // A welcome call tomorrow the provider set up with a future care recipient, invited by e-mail (the meetings' tables).
        String welcome = LocalDateTime.now().plusDays(1).withHour(11).withMinute(0).withSecond(0).format(MeetingsRoutes.STAMP);
        s.insert("meetings", row("meetingid", "318305", "shiftid", "7102", "subject", "Welcome call", "regarding", "", "createdby", Seed.PROVIDER_ID,
                "validfor", "30", "sdatetime", welcome, "utctimezone", "CST", "complete", "0", "attachments", ""));
        s.insert("meeting_members", row("meetingid", "318305", "memberid", "", "emailid", Seed.INVITEE_EMAIL, "joinstatus", "0", "invitedtype", "e"));
        s.insert("policies", row("type", "terms", "html", "<h3>Terms and conditions</h3><p>Use of the care service is subject to these terms.</p>"));
        s.insert("policies", row("type", "privacy", "html", "<h3>Privacy policy</h3><p>Your health data is shared only with your care community.</p>"));
        s.insert("assessments", row("patientid", Seed.PATIENT_ID, "Label", "Please complete your health assessment",
                "quickENCPOSITION", "1", "quickENCACTID", "71", "quickENCProgramID", "3", "quickENCCHAPTER", "2",
                "form", "https://portal.example/pub/forms/index.php/Assessment?form=health", "done", "0"));
    }

    /**
     * Login state of the seeded users who have none yet: verified, terms accepted, the wizard done,
     * unless the user's seed row says otherwise. Runs with this seed and, for the users the other
     * parts seed, after every part's seed (BackendServer.reset).
     */
    public static void logins(Store s) {
        for (Map<String, Object> u : s.table("users")) {
            if (u.containsKey("deviceid")) continue;
            row("emailverified", "1", "phoneverified", "1", "termsaccepted", "1", "privacyaccepted", "1",
                    "verified", "1", "passwordreset", "0", "photo", "", "deviceid", "", "postlogin", "",
                    "membership", "1").forEach(u::putIfAbsent);
            s.insert("postlogin_done", row("userid", u.get("id"), "step", "MyCurrentStatus"));
            s.insert("security_answers", row("userid", u.get("id"), "question", "City of birth?", "answer", "Chicago"));
        }
    }

    @Override
    public void register(Router r, Store s) {
        registerLogin(r, s);
        registerDashboard(r, s);
        registerAccount(r, s);
        registerHistory(r, s);
        registerProfile(r, s);
        registerWizard(r, s);
        // LiveNotificationActivity's answer to a reminder push (markas 2 accept, 3 reject with a
        // reason); the reminders are the tasks part's table.
        r.on("appApi/ReplyReminderNotification.php", req -> {
            if (!List.of("2", "3").contains(req.param("markas", ""))) return row("status", "0", "response", "Unknown answer");
            int n = s.update("reminders", row("replystatus", req.param("markas"), "replycomment", req.param("Comments", ""),
                    "repliedon", now()), "id", req.param("reminderid", ""));
            return n == 0 ? row("status", "0", "response", "No such reminder") : row("status", "1", "response", "Reminder answered");
        });
        // PatientLHRActivity: the patient's record tabs (as the organisation set them up) and profile.
        r.on("appApi/lhrquicktask.php", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("PatientId", ""));
            if (patient == null) return row("status", "0", "response", new ArrayList<>());
            Map<String, Object> org = s.first("organisations", "id", patient.get("orgid"));
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Map<String, Object> t : s.table("lhrtabs")) {
                tabs.add(row("Bname", t.get("Bname"), "DataType", "tab", "DataId", t.get("id"), "DataLabel", t.get("DataLabel"),
                        "DataInfo", "", "issuecount", "0", "taskcount", "0"));
            }
            return row("status", "1", "response", tabs, "profile", row("Firstname", patient.get("firstname"),
                    "Lastname", patient.get("lastname"), "dob", patient.get("dob"), "Gender", patient.get("gender"),
                    "Email", patient.get("email"), "Phone", patient.get("phone"), "image", photo(patient),
                    "affiliation_code", text(org, "code"), "dnr_dni", text(patient, "dnrdni"), "utctimezone", patient.get("utctimezone")));
        });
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
                "VideoServerUrl", country.get("videoserver"),
                "RegisterRecipient", country.get("registerrecipient"),
                "CaregiverRegistration", country.get("caregiverregistration"),
                "MessageNotRegister", country.get("messagenotregister"),
                "ShowTermsPolicies", country.get("showtermspolicies"),
                "DynamicTermsPolicy", country.get("dynamictermspolicy")));
    }

    /** The localization settings LoginActivity, CountrySelectionFragment and the registration screens read. */
    static Map<String, Object> localization(Map<String, Object> country, Map<String, Object> org) {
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

    // ------------------------------------------------------------------ login

    private void registerLogin(Router r, Store s) {
        // LoginActivity: username step (username only), then password step (pwd and the device).
        r.on("appApi/loginnew.php", req -> {
            Map<String, Object> user = userByLogin(s, req.param("username", ""));
            if (user == null) return row("status", "0", "msg", "This username is not registered");
            if (!req.has("pwd")) return row("status", "1", "msg", "Enter your password");
            if (!text(user, "password").equals(req.param("pwd"))) {
                s.insert("logins", row("userid", user.get("id"), "logindate", now(), "ipaddress", req.param("Ipaddress", ""),
                        "deviceinfo", req.param("deviceinfo", ""), "devicetype", req.param("devicetype", ""), "status", "Failed"));
                return row("status", "0", "msg", "Invalid password");
            }
            user.put("deviceid", req.param("deviceid", ""));
            s.insert("logins", row("userid", user.get("id"), "logindate", now(), "ipaddress", req.param("Ipaddress", ""),
                    "deviceinfo", req.param("deviceinfo", ""), "devicetype", req.param("devicetype", ""), "status", "Success"));
            return loginReply(s, user);
        });
        r.on("appApi/getpostlogin.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("LoginUser", ""));
            if (user == null) return row("status", "0", "message", "No such user");
            return row("status", "1", "message", "", "response", postLoginSteps(s, user));
        });
        // The app's dialogs title termsandconditions.php "privacy policies" and services.php
        // "terms and conditions" (the terms of service).
        r.on("php/termsandconditions.php", req -> policy(s, "privacy"));
        r.on("php/services.php", req -> policy(s, "terms"));
        r.on("getsetfacilityform.php", "api", "addtermprivacypdf", req -> {
            if (s.update("users", row("termsaccepted", "1", "privacyaccepted", "1"), "id", req.param("loginid", "")) == 0) {
                return row("status", "0", "result", "No such user");
            }
            s.insert("policy_acceptances", row("userid", req.param("loginid"), "accepted", now()));
            return row("status", "1", "result", "Accepted");
        });
    }

    /** A user by username or e-mail (auto-login sends the stored e-mail first). */
    static Map<String, Object> userByLogin(Store s, String login) {
        for (Map<String, Object> u : s.table("users")) {
            if (login.equalsIgnoreCase(text(u, "username")) || login.equalsIgnoreCase(text(u, "email"))) return u;
        }
        return null;
    }

    /** The flat fields LoginActivity stores after the password step. */
    private static Map<String, Object> loginReply(Store s, Map<String, Object> user) {
        Map<String, Object> org = s.first("organisations", "id", user.get("orgid"));
        List<Map<String, Object>> permissions = new ArrayList<>();
        for (Map<String, Object> p : s.find("permissions", "category", user.get("category"))) {
            permissions.add(row("ActivityName", p.get("activity")));
        }
        String due = BillingRoutes.due(s, text(user, "id"));
        return row("status", "1", "msg", "Login successful",
                "blissPortalID", user.get("id"), "utctimezone", user.get("utctimezone"), "username", user.get("username"),
                "firstname", user.get("firstname"), "lastname", user.get("lastname"), "category", user.get("category"),
                "email", user.get("email"), "phone", user.get("phone"),
                "photoExt", photo(user),
                "address1", user.get("address1"), "address2", user.get("address2"), "City", user.get("city"),
                "State", user.get("state"), "Zipcode", user.get("zipcode"),
                "AffilationName", text(org, "name"), "BusinessName", text(user, "businessname"),
                "Business_Services", text(user, "businessservices"), "APIVERSION", API_VERSION,
                "VIDEOSITEIDENTIFIER", text(org, "code"), "OPERATIONS_EMAIL_ID", text(org, "email"),
                "Agency_Phone", text(org, "phone"), "Agency_Fax", text(org, "fax"), "agencyid", text(org, "id"),
                "agencyname", text(org, "name"), "org_code", text(org, "code"),
                "newcategory", "1", "passwordpage", "1".equals(text(user, "passwordreset")) ? "yes" : "no",
                "skippaymentstep", "1", "unassignedprovider", "0", "WaitingTime", "10", "WaitingRoom", "1",
                "noinsurance", "1", "defemail", "1", "ihealthshow", "1", "fitbitshow", "1", "tiadocshow", "1",
                "techeshow", "1", "PhoebeAthenaAccess", "0", "loginclinicaltag", "", "pharmacystep", "1",
                "accepttermandcond", flag(user, "termsaccepted"), "acceptprivacy", flag(user, "privacyaccepted"),
                "Membership", flag(user, "membership"), "approved", text(user, "approved"),
                "postlogin", postLoginSteps(s, user).isEmpty() ? "0" : "1",
                "actionactivitypermission", permissions, "encType", "",
                "openverifypage", "1".equals(flag(user, "verified")) ? "no" : "yes",
                "verificationthrough", text(user, "verificationthrough"),
                "due_amount_info", row("due", "0.00".equals(due) ? "false" : "true", "total_amount", due));
    }

    /**
     * The wizard steps (PostLoginActivity's names) the user still has to go through: details not
     * confirmed, phone or e-mail not validated, no security answers; "how do you feel" goes with
     * them for a care recipient, and the scheduled calls for a user invited to calls not yet ended.
     */
    static List<String> postLoginSteps(Store s, Map<String, Object> user) {
        List<String> steps = new ArrayList<>();
        String id = text(user, "id");
        if (s.first("postlogin_done", "userid", id, "step", "MyCurrentStatus") == null) steps.add("MyCurrentStatus");
        if (!"1".equals(flag(user, "emailverified")) || !"1".equals(flag(user, "phoneverified"))) steps.add("VALIDATEPHONEEMAIL");
        if (s.find("security_answers", "userid", id).isEmpty()) steps.add("SECURITYQUEST");
        if (!steps.isEmpty() && "Customer".equalsIgnoreCase(text(user, "category"))) steps.add("Howdoyoufeel");
        if (!steps.isEmpty() && MeetingsRoutes.upcomingMeetings(s, id) > 0) steps.add("MeetingRoom");
        return steps;
    }

    private static Object policy(Store s, String type) {
        Map<String, Object> p = s.first("policies", "type", type);
        return "<html><body>" + text(p, "html") + "</body></html>";
    }

    // ------------------------------------------------------------------ dashboard

    private void registerDashboard(Router r, Store s) {
        r.on("appApi/getwidgetv2.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("BlissNo", ""));
            if (user == null) return row("status", "0", "response", new ArrayList<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> w : s.find("widgets", "category", user.get("category"))) {
                List<Map<String, Object>> dropdown = new ArrayList<>(), counters = new ArrayList<>();
                if ("Patient Population".equals(w.get("FeedName"))) {
                    for (String v : new String[]{"mypppatients", "mycommunitypppatients", "myaffilatepppatients"}) dropdown.add(row("value", v));
                    // green: the default population (the tasks part's populationwidget.php); red: its care-community invitations still open
                    String id = text(user, "id");
                    int mine = TasksRoutes.population(s, id, "mypppatients").size();
                    int invited = TasksRoutes.population(s, id, "mycommunitypppatients").size() - mine;
                    counters.add(row("color", "green", "count", String.valueOf(mine), "label", "Patients"));
                    counters.add(row("color", "red", "count", String.valueOf(invited), "label", "Invitations"));
                }
                list.add(row("FeedID", w.get("id"), "FeedName", w.get("FeedName"), "FeedLabel", w.get("FeedLabel"),
                        "BlissUserID", user.get("id"), "IsAvailable", "1", "counterlable", counters,
                        "dropdown", dropdown, "dropdowndefault", dropdown.isEmpty() ? "" : "mypppatients"));
            }
            return row("status", "1", "response", list);
        });
        r.on("appApi/getproviderqt.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("BlissNo", ""));
            if (user == null) return row("status", "0", "response", new ArrayList<>());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : s.find("quicktasks", "category", user.get("category"))) {
                list.add(row("ActionID", t.get("id"), "ActionName", t.get("ActionName"), "QTLabel1", t.get("QTLabel1"),
                        "QTLabel2", t.get("QTLabel2"), "IsAvailable", "1", "counterlable", new ArrayList<>()));
            }
            return row("status", "1", "response", list);
        });
        // The "Request Consult" quick task (AddConsult) asks first whether the user may request a
        // consult: an approved user whose category has that quick task. The plan is not checked
        // here: the consult wizard asks for it (ActivitiesRoutes' getconsultactivities).
        r.on("getsetfacilityform.php", "api", "checkquickconsult", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("PID", ""));
            if (user == null) return row("status", "0", "response", "No such user");
            if (s.first("quicktasks", "category", user.get("category"), "ActionName", "AddConsult") == null) {
                return row("status", "0", "response", "Consults cannot be requested from this account.");
            }
            if (!"1".equals(user.get("approved"))) {
                return row("status", "0", "response", "Your account has not been approved yet, so no consult can be requested.");
            }
            return row("status", "1", "response", "Allowed");
        });
        // Care-feed posts about the user that the user has not seen (the care feed part's tables).
        r.on("getsetfacilityform.php", "api", "getunreadcountcarefeed", req -> {
            String viewer = req.param("blissno", "");
            int unread = 0;
            for (Map<String, Object> post : s.find("carefeed", "regardid", req.param("blissnoset", ""))) {
                if (s.first("carefeed_views", "carefeedid", post.get("id"), "seenby", viewer) == null) unread++;
            }
            return row("status", "1", "result", String.valueOf(unread));
        });
        // The banner: the patient's assessment forms still to fill in.
        r.on("appApi/getrequestactivities.php", "assessment", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.find("assessments", "patientid", req.param("PatientID", ""), "done", "0")) {
                List<Map<String, Object>> forms = new ArrayList<>();
                forms.add(row("url", a.get("form")));
                list.add(row("quickENCPOSITION", a.get("quickENCPOSITION"), "quickENCACTID", a.get("quickENCACTID"),
                        "quickENCProgramID", a.get("quickENCProgramID"), "quickENCCHAPTER", a.get("quickENCCHAPTER"),
                        "Label", a.get("Label"), "formsattach", forms));
            }
            return list.isEmpty() ? row("status", "0", "response", list) : row("status", "1", "response", list);
        });
        // Tapping the banner sets the assessment up as an activity of the patient and gives its form.
        r.on("datatableapi/ClinicalProfileNew/defaultsetactivity.php", req -> {
            Map<String, Object> a = s.first("assessments", "patientid", req.param("patid", ""),
                    "quickENCACTID", req.param("quickENCACTID", ""), "done", "0");
            if (a == null) return row("status", "0", "result", "No assessment pending");
            Map<String, Object> activity = s.insert("assessment_activities", row("patientid", req.param("patid"),
                    "loginperson", req.param("loginperson", ""), "actid", a.get("quickENCACTID"), "created", now()));
            List<Map<String, Object>> forms = new ArrayList<>();
            forms.add(row("url", a.get("form") + "&activity=" + activity.get("id")));
            return row("status", "1", "patientformsattach", forms);
        });
    }

    // ------------------------------------------------------------------ account: password, verification

    private void registerAccount(Router r, Store s) {
        // ForgotPasswordActivity: a code is mailed (kept in "mails"), then checked with the address.
        r.on("appApi/forgotpass.php", req -> {
            Map<String, Object> user = userByLogin(s, req.param("email", ""));
            if (user == null) return row("status", "0", "response", "No account uses this e-mail");
            String code = String.valueOf(100000 + Math.abs(s.nextId().hashCode() * 7919L) % 900000);
            s.delete("reset_codes", "userid", user.get("id"));
            s.insert("reset_codes", row("userid", user.get("id"), "code", code, "created", now()));
            s.insert("mails", row("to", user.get("email"), "subject", "Password reset code", "body", "Your code is " + code));
            return row("status", "1", "response", "A code was sent to " + user.get("email"));
        });
        r.on("appApi/resetpass.php", req -> {
            Map<String, Object> user = userByLogin(s, req.param("email", ""));
            if (user == null || s.first("reset_codes", "userid", user.get("id"), "code", req.param("code", "")) == null) {
                return row("status", "0", "response", "The code is not valid");
            }
            return row("status", "1", "response", "Code verified", "data", row("userid", user.get("id")));
        });
        // NewPasswordActivity (blissid, password) and ResetLoginDetailsActivity (blissid and
        // username or password).
        r.on("appApi/setpass.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("blissid", ""));
            if (user == null) return row("status", "0", "response", "No such user");
            String username = req.param("username", "");
            if (!username.isEmpty()) {
                Map<String, Object> other = userByLogin(s, username);
                if (other != null && other != user) return row("status", "0", "response", "This username is taken");
                user.put("username", username);
                notify(s, user, "Account", "Your username was changed to " + username);
            }
            if (req.has("password")) {
                if (req.param("password").length() < 6) return row("status", "0", "response", "The password is too short");
                user.put("password", req.param("password"));
                user.put("passwordreset", "0");
                notify(s, user, "Account", "Your password was changed");
                s.delete("reset_codes", "userid", user.get("id"));
            }
            return row("status", "1", "response", "Your login details were updated");
        });
        // UnVerifiedUserActivity: one detail of the account, as the user's row holds it.
        r.on("getsetfacilityform.php", "api", "checkuserverification", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("userid", ""));
            String type = req.param("type", ""), value = req.param("verifyvalue", "").trim();
            boolean ok = false;
            if (user != null) {
                switch (type) {
                    case "dob": ok = value.equals(isoToUs(text(user, "dob"))); break;
                    case "phone": ok = digits(value).equals(digits(text(user, "phone"))); break;
                    case "email": ok = value.equalsIgnoreCase(text(user, "email")); break;
                    case "zipcode": ok = value.equals(text(user, "zipcode")); break;
                    case "code": ok = value.equals(text(user, "verificationcode")); break;
                    case "npi": ok = value.equals(text(user, "npi")); break;
                    default: break;
                }
            }
            if (!ok) return row("status", "0", "result", "The details do not match our records");
            user.put("verified", "1");
            return row("status", "1", "result", "Your account is verified");
        });
    }

    private static String digits(String v) {
        return v.replaceAll("[^0-9]", "");
    }

    /** yyyy-MM-dd to MM-dd-yyyy (the format the app sends dates in). */
    static String isoToUs(String iso) {
        String[] p = iso.split("-");
        return p.length == 3 ? p[1] + "-" + p[2] + "-" + p[0] : iso;
    }

    // ------------------------------------------------------------------ login history, notifications

    private void registerHistory(Router r, Store s) {
        // LogHistoryActivity: the user's logins, newest first, ten a page.
        r.on("datatableapi/listlog.php", req -> {
            String id = req.param("loggedinID", "");
            Map<String, Object> user = s.first("users", "id", id);
            Map<String, Object> org = user == null ? null : s.first("organisations", "id", user.get("orgid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : s.find("logins", "userid", id)) {
                rows.add(0, row("Id", l.get("id"), "IpAddress", l.get("ipaddress"), "LoginTime", appTime(text(l, "logindate")),
                        "LogoutTime", "", "Bliss_Number", id, "BrowserDetail", l.get("devicetype") + " " + l.get("deviceinfo"),
                        "Firstname", l.get("status"), "Lastname", text(user, "category"),
                        "receivername", text(user, "firstname") + " " + text(user, "lastname"),
                        "receiveraffiliation_code", text(org, "code"), "receiverimage", text(user, "photo")));
            }
            return page(rows, req);
        });
        // ListNotificationActivity: the user's notifications, newest first, ten a page.
        r.on("datatableapi/listnotification.php", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : s.find("notifications", "receiverid", req.param("loggedinID", ""))) rows.add(0, n);
            return page(rows, req);
        });
        // The notification channels of ListNotificationActivity's settings dialog.
        r.on("appApi/angazement.php", "type", "get", req -> row("status", "1", "result", channels(s, req.param("BlissId", ""))));
        r.on("appApi/angazement.php", "type", "setv2", req -> {
            Map<String, Object> channels = channels(s, req.param("BlissId", ""));
            String column = req.param("typeofcol", "");
            if (!channels.containsKey(column)) return row("status", "0", "result", "No such channel");
            channels.put(column, "1".equals(req.param("on")) ? "1" : "0");
            return row("status", "1", "result", row("email", channels.get("email"), "phone", channels.get("phone"),
                    "mobile", channels.get("mobile"), "web", channels.get("web")));
        });
    }

    private static Map<String, Object> channels(Store s, String userId) {
        Map<String, Object> c = s.first("notification_channels", "userid", userId);
        return c != null ? c : s.insert("notification_channels", row("userid", userId, "email", "1", "phone", "0", "mobile", "1", "web", "1"));
    }

    /** A notification to the user, as ListNotificationActivity lists it. */
    static void notify(Store s, Map<String, Object> user, String module, String subject) {
        String name = text(user, "firstname") + " " + text(user, "lastname");
        s.insert("notifications", row("userid", user.get("id"), "regardingid", user.get("id"), "senddatetime", appTime(now()),
                "stype", "Email", "mailsubject", subject, "modulename", module, "data", subject, "puburl", "",
                "receiverid", user.get("id"), "receivername", name, "regardingname", name));
    }

    /** One page (param "page", from 1) of ten rows, with the page count. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request req) {
        int page = Integer.parseInt(req.param("page", "1"));
        int pages = (rows.size() + 9) / 10;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(rows.size(), page * 10); i++) {
            Map<String, Object> r = new java.util.LinkedHashMap<>(rows.get(i));
            r.put("DT_RowId", r.remove("id"));
            out.add(r);
        }
        return row("status", out.isEmpty() ? "0" : "1", "totalpage", pages, "response", out);
    }

    /** yyyy-MM-dd HH:mm:ss to the app's MM-dd-yyyy HH:mm. */
    static String appTime(String iso) {
        return iso.length() < 16 ? iso : iso.substring(5, 7) + "-" + iso.substring(8, 10) + "-" + iso.substring(0, 4) + iso.substring(10, 16);
    }

    /** The user's last successful login as appTime gives it ("MM-dd-yyyy HH:mm"), "" when none. */
    static String lastLogin(Store s, Object userId) {
        List<Map<String, Object>> logins = s.find("logins", "userid", userId, "status", "Success");
        return logins.isEmpty() ? "" : appTime(String.valueOf(logins.get(logins.size() - 1).get("logindate")));
    }

    // ------------------------------------------------------------------ profile

    private void registerProfile(Router r, Store s) {
        // The profile photo's address (uploads/profile/<file id>-<file name>) sends the uploaded picture back.
        r.on(PHOTOS, req -> {
            String name = req.path().substring(req.path().indexOf(PHOTOS) + PHOTOS.length());
            Map<String, Object> file = s.first("files", "id", name.split("-")[0]);
            if (file == null) return Reply.json(404, row("status", "0", "message", "No such file"));
            return Reply.bytes(text(file, "contenttype"), (byte[]) file.get("data"));
        });
        // CommonProfileActivity / LHRProfileEditActivity: type=get (form), type=set (multipart,
        // optional "image" file part).
        r.on("appApi/basicuserprofile.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("BlissId", ""));
            if (user == null) return row("status", "0", "result", "No such user");
            if ("set".equals(req.param("type"))) {
                user.put("firstname", req.param("firstname", text(user, "firstname")));
                user.put("lastname", req.param("lastname", text(user, "lastname")));
                if (!req.param("Email", "").equalsIgnoreCase(text(user, "email"))) user.put("emailverified", "0");
                if (!digits(req.param("Phone", "")).equals(digits(text(user, "phone")))) user.put("phoneverified", "0");
                user.put("email", req.param("Email", text(user, "email")));
                user.put("phone", req.param("Phone", text(user, "phone")));
                if (!req.param("dob", "").isEmpty()) user.put("dob", req.param("dob"));
                Request.Part image = req.file("image");
                if (image != null && image.data.length > 0) {
                    Map<String, Object> file = s.insert("files", row("owner", user.get("id"), "name", image.filename,
                            "contenttype", image.contentType, "data", image.data));
                    user.put("photo", "https://portal.example/pub/" + PHOTOS + file.get("id") + "-" + image.filename);
                }
                return row("status", 1, "result", "Profile updated", "newPhotoExt", photo(user));
            }
            return row("status", 1, "response", List.of(row("firstname", user.get("firstname"), "lastname", user.get("lastname"),
                    "Email", user.get("email"), "Phone", user.get("phone"), "dob", text(user, "dob").isEmpty() ? "0000-00-00" : user.get("dob"),
                    "image", photo(user), "emailVerified", flag(user, "emailverified"), "phoneVerified", flag(user, "phoneverified"))));
        });
        r.on("appApi/getMasterAffilaition.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("loginperson", ""));
            Map<String, Object> org = user == null ? null : s.first("organisations", "id", user.get("orgid"));
            return org == null ? row("status", "0", "masteraffiliation", "") : row("status", "1", "masteraffiliation", org.get("name"));
        });
    }

    /** The folder under /pub/ that holds the uploaded profile photos. */
    static final String PHOTOS = "uploads/profile/";

    static String photo(Map<String, Object> user) {
        String photo = text(user, "photo");
        return photo.isEmpty() ? "https://portal.example/pub/images/untitled.bmp" : photo;
    }

    // ------------------------------------------------------------------ post-login wizard

    private static final String[][] LOCATIONS = {{"Home", "home"}, {"Hospital", "hospital"}, {"Rehab facility", "rehab"}, {"Other", "other"}};
    private static final String[] TIMEZONES = {"EST", "CST", "MST", "PST"};

    private void registerWizard(Router r, Store s) {
        // MyCurrentStatusFragment: where the user is now, time zone, address, phone and e-mail.
        r.on("appApi/mycurrentstatus.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("LoginUser", ""));
            if (user == null) return row("status", "0", "response", "No such user");
            if ("set".equals(req.param("type"))) {
                String[][] fields = {{"location", "location"}, {"othertext", "locationother"}, {"timezone", "utctimezone"},
                        {"Address1", "address1"}, {"Address2", "address2"}, {"City", "city"}, {"State", "state"},
                        {"Zipcode", "zipcode"}, {"ZipExtension", "zipext"}, {"phone", "phone"}, {"email", "email"}};
                for (String[] f : fields) if (req.has(f[0])) user.put(f[1], req.param(f[0]));
                if (req.has("phone")) user.put("phoneverified", "0");
                if (req.has("email")) user.put("emailverified", "0");
                if (s.first("postlogin_done", "userid", user.get("id"), "step", "MyCurrentStatus") == null) {
                    s.insert("postlogin_done", row("userid", user.get("id"), "step", "MyCurrentStatus"));
                }
                return row("status", "1", "response", "Your details were updated");
            }
            List<Map<String, Object>> places = new ArrayList<>(), zones = new ArrayList<>();
            for (String[] l : LOCATIONS) places.add(row("text", l[0], "value", l[1]));
            for (String z : TIMEZONES) zones.add(row("text", z, "value", z));
            String place = text(user, "location").isEmpty() ? "home" : text(user, "location");
            String placeLabel = place;
            for (String[] l : LOCATIONS) if (l[1].equals(place)) placeLabel = l[0];
            return row("status", "1", "response", row("Address1", user.get("address1"), "Address2", user.get("address2"),
                    "City", user.get("city"), "State", user.get("state"), "Zipcode", user.get("zipcode"),
                    "ZipExtension", text(user, "zipext"), "Email", user.get("email"), "primaryphone", user.get("phone"),
                    "location", row("lable", placeLabel, "othertext", text(user, "locationother"), "value", place, "dropdown", places),
                    "timezone", row("lable", user.get("utctimezone"), "othertext", "", "value", user.get("utctimezone"), "dropdown", zones)));
        });
        // OngoingActivitiesFragment (the scheduled-calls step): the user's calls not yet ended, joinable
        // as the meeting list has it, from 15 minutes before the start by an invitee who accepted.
        r.on("php/getactcurrenttapp.php", "livemeeting", req -> {
            Map<String, Object> me = s.first("users", "id", req.param("loggedInperson", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            LocalDateTime now = LocalDateTime.now();
            for (Map<String, Object> in : me == null ? list : MeetingsRoutes.invitations(s, text(me, "id"), text(me, "email"))) {
                Map<String, Object> m = s.first("meetings", "meetingid", in.get("meetingid"));
                if (MeetingsRoutes.ended(m, now)) continue;
                Map<String, Object> by = s.first("users", "id", m.get("createdby")), about = s.first("users", "id", m.get("regarding"));
                boolean open = "3".equals(in.get("joinstatus")) && !now.isBefore(LocalDateTime.parse(text(m, "sdatetime"), MeetingsRoutes.STAMP).minusMinutes(15));
                list.add(row("Id", in.get("id"), "inviteroomid", m.get("meetingid"), "Shift_Id", m.get("shiftid"), "parentactivity", in.get("id"),
                        "sdatetime", m.get("sdatetime"), "utctimezone", m.get("utctimezone"), "duration", m.get("validfor"),
                        "status", "Scheduled", "flashing", open ? "1" : "0", "flashinglabel", open ? "" : "3".equals(in.get("joinstatus"))
                                ? "The meeting opens 15 minutes before its start" : "Accept the meeting to join it",
                        "ActivityName", m.get("subject"), "VisitModeShift", "Video", "videoicon", "1", "buttonaccept", "0", "edit", "0",
                        "consultationId", "0", "authorizeinappstart", "1", "requesttype", "",
                        "Customername", MeetingsRoutes.name(about), "Customer_subcategory", CommunityRoutes.subcategory(s, about), "Customer_Pic", photo(about),
                        "Employeename", MeetingsRoutes.name(by), "Employee_subcategory", CommunityRoutes.subcategory(s, by), "Employee_Pic", photo(by),
                        "Bliss_Customer_Number", m.get("regarding"), "Bliss_Employee_Number", m.get("createdby")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        // ValidatePhoneEmailFragment: the registered address and phone, codes sent and checked.
        r.on("appApi/ValidatePhoneEmail.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("LoginUser", ""));
            if (user == null) return row("status", "0", "response", "No such user");
            return row("status", "1", "response", row("Email", user.get("email"), "EmailVerified", flag(user, "emailverified"),
                    "Phone", user.get("phone"), "PhoneVerified", flag(user, "phoneverified"), "Phone_id", user.get("id"),
                    "Phone_tabletype", "users"));
        });
        r.on("php/EmailVerification.php", req -> sendCode(s, req.param("userid", ""), "email"));
        r.on("php/PhoneVerification.php", req -> sendCode(s, req.param("userid", ""), "phone"));
        r.on("php/CheckEmailVerification.php", req -> checkCode(s, req.param("userid", ""), "email", req.param("EmailVerifyCode", "")));
        r.on("php/CheckPhoneVerificationv2.php", req -> checkCode(s, req.param("userid", ""), "phone", req.param("PhoneVerifyCode", "")));
        // SecurityQuestionsFragment: the user's own questions and answers.
        r.on("appApi/securityquestion.php", req -> {
            String user = req.param("LoginUser", "");
            if (s.first("users", "id", user) == null) return row("status", "0", "response", "No such user");
            if ("set".equals(req.param("type"))) {
                if (req.param("question", "").trim().isEmpty() || req.param("answer", "").isEmpty()) {
                    return row("status", "0", "response", "A question and its answer are needed");
                }
                s.insert("security_answers", row("userid", user, "question", req.param("question").trim(), "answer", req.param("answer")));
                return row("status", "1", "response", "Security question added");
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> q : s.find("security_answers", "userid", user)) list.add(row("SecurityQuestion", q.get("question")));
            return row("status", "1", "response", list);
        });
    }

    /** A verification code mailed (table mails) or texted (table texts) to the user. */
    private static Object sendCode(Store s, String userId, String kind) {
        Map<String, Object> user = s.first("users", "id", userId);
        if (user == null) return row("status", "0", "response", "No such user");
        String code = String.valueOf(1000 + Math.abs(s.nextId().hashCode() * 31L) % 9000);
        s.delete("verify_codes", "userid", userId, "kind", kind);
        s.insert("verify_codes", row("userid", userId, "kind", kind, "code", code));
        if ("email".equals(kind)) s.insert("mails", row("to", user.get("email"), "subject", "Verification code", "body", "Your code is " + code));
        else s.insert("texts", row("to", user.get("phone"), "body", "Your code is " + code));
        return row("status", "1", "response", "A code was sent");
    }

    private static Object checkCode(Store s, String userId, String kind, String code) {
        Map<String, Object> user = s.first("users", "id", userId);
        if (user == null || s.first("verify_codes", "userid", userId, "kind", kind, "code", code) == null) {
            return row("status", "0", "response", "The code is not valid");
        }
        s.delete("verify_codes", "userid", userId, "kind", kind);
        user.put(kind + "verified", "1");
        return row("status", "1", "response", "Verified");
    }

    // ------------------------------------------------------------------ helpers

    static String text(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : String.valueOf(v);
    }

    /** A 0/1 column of users; a user registered through the app starts with 0. */
    static String flag(Map<String, Object> row, String column) {
        String v = text(row, column);
        return v.isEmpty() ? "0" : v;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
