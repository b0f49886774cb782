package backend.routes;

import static backend.Store.row;
import static backend.routes.CoreRoutes.text;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: self-registration of care recipients and providers.
 * A care recipient registers with an organisation's affiliation code or a promo code (table
 * promocodes: code, orgid); an organisation whose "plans" column is "1" asks for a membership
 * (the billing part's membershipplans and consultrates), and the billing side declines every
 * card (paymentattempts). A provider or organisation registers outside any care community and
 * waits for the owner's approval. New people are rows of "users" that loginnew.php reads.
 * Provider registration: an NPI already held by a user is refused (labcarecomm.php checknpi);
 * registeroutside.php keeps the unaffiliated, unapproved user and suggests the code of the promo's
 * organisation or else the master organisation; ownerpermission.php files the user's request to
 * join the organisation of the code (table ownerrequests), which the owner then approves.
 */
public class RegistrationRoutes implements Routes {

    @Override
    public void seed(Store s) {
        s.update("organisations", row("plans", "1", "privacytext", "<h3>Privacy</h3><p>Lakeside keeps your records private.</p>",
                "termstext", "<h3>Terms</h3><p>Lakeside care is given under these terms.</p>"), "code", backend.Seed.ORG_CODE);
        s.insert("organisations", row("id", "502", "name", "Northside Community Clinic", "code", "NORTHSIDE02",
                "countryid", backend.Seed.COUNTRY_ID, "timezone", "CST", "phone", "(312) 555-0200", "fax", "(312) 555-0201",
                "email", "desk@northside.example", "address1", "45 Clark St", "city", "Chicago", "state", "IL",
                "zipcode", "60602", "plans", "0", "privacytext", "<h3>Privacy</h3><p>Northside shares nothing.</p>",
                "termstext", "<h3>Terms</h3><p>Northside care is free of charge.</p>"));
        s.insert("promocodes", row("code", "WELCOME25", "orgid", backend.Seed.ORG_ID));
    }

    @Override
    public void register(Router r, Store s) {
        // The organisation's own policy texts (PatientRegistrationMyBlissActivity's terms dialogs).
        r.on("appApi/getAgencyData.php", req -> {
            Map<String, Object> org = s.first("organisations", "code", req.param("affilation_code", "").trim());
            if (org == null) return row("status", "0", "message", "No such organisation");
            return row("status", "1", "data", row("privacy_text", text(org, "privacytext"), "terms_text", text(org, "termstext")));
        });
        // Affiliation step: the code's organisation and its country's settings.
        r.on("getsetfacilityform.php", "api", "setupaffiliationv2", req -> {
            Map<String, Object> org = s.first("organisations", "code", req.param("affiliation", "").trim());
            if (org == null) return row("status", "0", "result", "Invalid affiliation code");
            if (!req.param("UserId", "").isEmpty()) s.update("users", row("orgid", org.get("id")), "id", req.param("UserId"));
            return row("status", "1", "result", org.get("name"),
                    "locsettings", row("settings", CoreRoutes.localization(s.first("countries", "id", org.get("countryid")), org)));
        });
        // The membership choices of the organisation a code names (none: status 0, register for free).
        r.on("appApi/modelregister.php", req -> {
            Map<String, Object> promo = s.first("promocodes", "code", req.param("promocode", ""));
            Map<String, Object> org = organisation(s, req.param("affilation", ""), promo);
            if (!"1".equals(text(org, "plans"))) {
                return row("status", "0", "promocodefind", promo == null ? "0" : "1", "response", new ArrayList<>());
            }
            List<Object> subs = new ArrayList<>(), terms = new ArrayList<>();
            for (Map<String, Object> plan : s.table("membershipplans")) {
                subs.add(row("id", plan.get("id"), "Label", plan.get("Label"), "selected", "0"));
                terms.add(row("msg", plan.get("terms")));
            }
            return row("status", "1", "promocodefind", promo == null ? "0" : "1", "response", List.of(
                    row("modeltype", "subscribemodel", "MainLabel", "Subscription", "type", "subscribemodel",
                            "Label", "Subscription", "msg", terms, "subscriptions", subs),
                    row("modeltype", "consultmodel", "MainLabel", "Pay as you go", "type", "consultmodel",
                            "Label", "Pay per consult", "activities", s.table("consultrates"))));
        });
        // Provider registration, step 2: an NPI record may be used by one account only.
        r.on("php/labcarecomm.php", "api", "checknpi", req -> {
            String npi = req.param("npivalue", "");
            if (s.first("npiregistry", "number", npi) == null) return row("status", 3, "newresponse", "This NPI is not in the registry");
            if (s.first("users", "npi", npi) != null) return row("status", 2, "newresponse", "This NPI is already registered. Please log in");
            return row("status", 1, "newresponse", "");
        });
        r.on("php/registeroutside.php", req -> {
            String username = req.param("username", "").trim(), email = req.param("emailaddress", "").trim();
            if (email.isEmpty() || CoreRoutes.userByLogin(s, email) != null) return row("status", "0", "response", "This email is already registered");
            if (username.isEmpty() || CoreRoutes.userByLogin(s, username) != null) return row("status", "0", "response", "Username already taken");
            String npi = req.param("NPI", "");
            if (!npi.isEmpty() && s.first("users", "npi", npi) != null) return row("status", "0", "response", "This NPI is already registered");
            String type = "3".equals(req.param("usertype")) ? "3" : "2";
            Map<String, Object> state = s.first("states", "abbreviation", req.param("n_state", ""));
            s.insert("users", row("username", username, "password", req.param("pwd", ""), "category", "3".equals(type) ? "Agency" : "Employee",
                    "usertype", type, "subcategory", req.param("AffilationID", ""), "firstname", req.param("Firstname", ""),
                    "lastname", req.param("LastName", ""), "businessname", req.param("businessname", ""), "email", email,
                    "phone", req.param("phonenumber", ""), "npi", npi, "npirecord", req.param("jsondata", ""),
                    "address1", req.param("n_address1", ""), "address2", req.param("n_address2", ""), "city", req.param("n_city", ""),
                    "state", state == null ? req.param("n_state", "") : state.get("name"), "zipcode", req.param("n_zip", ""),
                    "utctimezone", req.param("timezone", ""), "website", req.param("org_url", ""), "orgid", "", "approved", "0",
                    "verified", "1", "termsaccepted", "1", "privacyaccepted", "1", "passwordreset", "0",
                    "registeredfrom", req.param("fromtype", ""), "registered", LocalDate.now().toString()));
            Map<String, Object> org = organisation(s, "", s.first("promocodes", "code", req.param("modeltype", "")));
            return row("status", "1", "response", "Registered", "orgcode", text(org, "code"));
        });
        // Step 4: the code must name an organisation and the e-mail the new, unaffiliated account.
        r.on("getsetfacilityform.php", "api", "checkaffialtion", req -> {
            Map<String, Object> org = s.first("organisations", "code", req.param("affcode", "").trim());
            Map<String, Object> user = s.first("users", "email", req.param("email", ""));
            if (org == null) return row("status", "0", "result", "error", "newresponse", "Invalid affiliation code");
            if (user == null || !text(user, "orgid").isEmpty()) return row("status", "0", "result", "error", "newresponse", "No registration waits for this code");
            return row("status", "1", "result", "ok", "newresponse", org.get("name"));
        });
        r.on("php/ownerpermission.php", req -> {
            Map<String, Object> org = s.first("organisations", "code", req.param("affcode", "").trim());
            Map<String, Object> user = s.first("users", "email", req.param("email", ""));
            if (org == null || user == null || !text(user, "password").equals(req.param("pwd", ""))) return row("status", "0", "response", "No such registration");
            s.update("users", row("orgid", org.get("id"), "countryid", org.get("countryid")), "id", user.get("id"));
            s.insert("ownerrequests", row("userid", user.get("id"), "orgid", org.get("id"), "status", "pending",
                    "on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            return row("status", "1", "response", "Your request has been sent to the organisation's owner");
        });
        r.on("appApi/registration.php", req -> {
            if ("1".equals(req.param("registerupdatemembership"))) {
                Map<String, Object> user = s.first("users", "id", req.param("UserID", ""));
                if (user == null) return row("status", "0", "response", "No such user");
                return decline(s, req, text(user, "id"));
            }
            String username = req.param("username", "").trim(), email = req.param("email", "").trim();
            if (CoreRoutes.userByLogin(s, username) != null) return row("status", "0", "response", "Username already taken");
            if (CoreRoutes.userByLogin(s, email) != null) return row("status", "0", "response", "This email is already registered");
            Map<String, Object> promo = s.first("promocodes", "code", req.param("affilatecc", ""));
            String code = req.param("affiliation_code", "");
            Map<String, Object> org = organisation(s, code, promo);
            if (org == null) return row("status", "0", "response", "Invalid affiliation code");
            // A membership chosen with the registration is paid first; the billing side pays nothing.
            if (!req.param("modeltype", "").isEmpty()) return decline(s, req, "");
            Map<String, Object> user = s.insert("users", row("username", username, "password", req.param("password", ""),
                    "category", "Customer", "usertype", "1", "subcategory", "31", "firstname", req.param("fname", ""),
                    "lastname", req.param("lname", ""), "email", email, "phone", req.param("mobile", ""), "orgid", org.get("id"),
                    "countryid", org.get("countryid"), "utctimezone", req.param("utctimezone", ""), "address1", req.param("address", ""),
                    "address2", "", "city", req.param("city", ""), "state", req.param("state", ""), "zipcode", req.param("zipcode", ""),
                    "dob", req.param("dob", ""), "gender", req.param("gender", ""), "approved", "1", "verified", "1",
                    "termsaccepted", "1", "privacyaccepted", "1", "passwordreset", "0", "promocode", text(promo, "code"),
                    "registered", LocalDate.now().toString()));
            return row("status", "1", "response", "Registration successful. You can now log in.", "userID", user.get("id"));
        });
    }

    /** The organisation of an affiliation code, else of a promo code, else the country's master organisation. */
    private static Map<String, Object> organisation(Store s, String code, Map<String, Object> promo) {
        if (!code.trim().isEmpty()) return s.first("organisations", "code", code.trim());
        if (promo != null) return s.first("organisations", "id", promo.get("orgid"));
        for (Map<String, Object> c : s.table("countries")) {
            if (!text(c, "masterorg").isEmpty()) return s.first("organisations", "id", c.get("masterorg"));
        }
        return null;
    }

    /** Keeps the charge as the billing part does (paymentattempts) and answers its refusal. */
    private static Object decline(Store s, Request req, String who) {
        String card = req.param("creditcardc", "");
        s.insert("paymentattempts", row("blissno", who, "purpose", "membership",
                "reference", req.param("subscriptionservice", "").isEmpty() ? req.param("modeltype", "") : req.param("subscriptionservice"),
                "card", card.length() > 4 ? card.substring(card.length() - 4) : card, "signature", "", "loginuser", who,
                "result", "declined", "on", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        return row("status", "0", "response", BillingRoutes.DECLINED);
    }
}
