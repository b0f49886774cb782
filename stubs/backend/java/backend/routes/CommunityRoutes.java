package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the care community, the care network and the
 * care exchange (modules careCommunity, careNetwork, careExchange).
 *
 * People are rows of "users" (usertype 1 care recipient "Customer", 2 provider or caregiver
 * "Employee", 3 agency or pharmacy "Agency", 5 office staff "Admin"; subcategory = a "positions"
 * id). A patient's community is the "community" table (patientid, memberid, type; acceptedon ""
 * while the invitation is pending; deletestatus "1" for a past member). A user's network is every
 * other user of the same organisation. Quick meetings are rows of the meetings part's "meetings" table (members in "meeting_members"); shared documents
 * are "careexchange" rows. The NPI registry, an outside host, is answered from the "npiregistry"
 * table, whose records use the registry's own key names.
 */
public class CommunityRoutes implements Routes {

    private static final String NO_PHOTO = "images/untitled.bmp";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE = 10;

    public static final String FAMILY_ID = "1701";
    public static final String OTHER_PATIENT_ID = "1702";
    public static final String NURSE_ID = "1703";
    public static final String AGENCY_ID = "1704";
    public static final String STAFF_ID = "1705";

    @Override
    public void register(Router r, Store s) {
        // ---- people and positions
        r.on("appApi/getposition.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.find("positions", "usertype", req.param("usertype", ""))) {
                list.add(row("UserSubCategoryID", p.get("id"), "SubCategoryName", p.get("name")));
            }
            return list.isEmpty() ? row("status", "0", "response", "No positions for this user type")
                    : row("status", "1", "response", list);
        });
        r.on("php/getuserstatusa.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : s.table("userstatuses")) {
                list.add(row("userstatus", st.get("userstatus"), "UserType", req.param("usertype", "")));
            }
            return row("status", "1", "response", list);
        });
        r.on("appApi/checkusername.php", req -> {
            String name = req.param("username", "");
            if ("1".equals(req.param("checktype"))) {
                return row("response", s.first("users", "email", name) != null
                        ? "This email is already verified" : "Email available");
            }
            return row("response", s.first("users", "username", name) != null ? "Username already taken" : "Unique");
        });
        r.on("php/addnewuserphysician.php", req -> addUser(s, req));
        r.on("appApi/Addpatient.php", req -> addPatient(s, req));
        r.on("php/addnewuserbynpi.php", req -> addUserByNpi(s, req));
        r.on("getsetfacilityform.php", "api", "getaffilations", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("logid", ""));
            if (user == null) return row("status", "0", "message", "No such user");
            List<Map<String, Object>> orgs = new ArrayList<>();
            for (Map<String, Object> o : s.table("organisations")) {
                Map<String, Object> a = row("code", o.get("code"), "name", o.get("name"));
                if (String.valueOf(o.get("id")).equals(String.valueOf(user.get("orgid")))) orgs.add(0, a);
                else orgs.add(a);
            }
            return row("status", "1", "main_usertype", user.get("category"), "affarray", orgs);
        });
        r.on("getsetfacilityform.php", "api", "checkagencyverification", req -> {
            Map<String, Object> v = s.first("verifications", "orgcode", req.param("useraff", ""),
                    "checkfor", req.param("checkfor", ""));
            if (v == null) return row("status", "0", "message", "No verification needed");
            return row("status", "1", "message", v.get("message"), "verificationthrough", v.get("through"));
        });

        // ---- care community
        r.on("getsetfacilityform.php", "api", "getpermissionapi", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("loginperson", ""));
            if (user == null) return row("status", "0", "response", "No such user");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.find("permissions", "category", user.get("category"))) {
                list.add(row("ActivityName", p.get("activity")));
            }
            return row("status", "1", "response", list);
        });
        r.on("datatableapi/ClinicalProfileNew/getdata.php", "community", req -> communityMembers(s, req));
        r.on("datatableapi/ClinicalProfileNew/getdata.php", "getContactofpatient", req -> {
            String patient = req.param("getContactofpatient", "");
            List<Map<String, Object>> emergency = new ArrayList<>(), other = new ArrayList<>();
            for (Map<String, Object> c : s.find("contacts", "patientid", patient)) {
                Map<String, Object> out = row("Firstname", c.get("firstname"), "Lastname", c.get("lastname"),
                        "relationship", c.get("relationship"), "contact_type", c.get("type"),
                        "phonenumber", c.get("phone"), "phonetype", c.get("phonetype"), "email_address", c.get("email"));
                ("e".equals(c.get("type")) ? emergency : other).add(out);
            }
            if (emergency.isEmpty() && other.isEmpty()) return row("status", "0", "message", "No contacts");
            return row("status", "1", "result", row("EmergencyContact", emergency, "OtherContact", other));
        });
        r.on("appApi/CareCommunity.php", req -> careRecipients(s, req));
        r.on("appApi/CareCommunityupdates.php", req -> {
            String id = req.param("Id", "");
            boolean accept = "Accept".equalsIgnoreCase(req.param("type"));
            int n = s.update("community", accept ? row("acceptedon", now())
                    : row("deletestatus", "1", "deletedon", now()), "id", id, "acceptedon", "");
            return row("status", n > 0 ? "1" : "0", "response", n > 0 ? "Updated" : "No pending invitation " + id);
        });
        r.on("php/addtopatientcommunitynew.php", req -> {
            String patient = req.param("patientid", ""), member = req.param("caregiverid", "");
            if (s.first("users", "id", patient) == null || s.first("users", "id", member) == null) {
                return row("status", "0", "result", "No such user");
            }
            Map<String, Object> old = s.first("community", "patientid", patient, "memberid", member);
            if (old != null && !"1".equals(old.get("deletestatus"))) {
                return row("status", "0", "result", "Already in the care community");
            }
            if (old != null) s.delete("community", "id", old.get("id"));
            // An invitation: the member accepts it, unless members add themselves.
            join(s, patient, member, req.param("loginid", ""), member.equals(req.param("loginid")));
            return row("status", "1", "result", "Invitation sent to join the care community");
        });
        r.on("getsetfacilityform.php", "api", "getproviders", req -> search(s, req));
        r.on("getsetfacilityform.php", "api", "getadmins", req -> search(s, req));
        // appApi/autocomplete.php is served by FeedRoutes

        // ---- quick meetings with a member
        r.on("getsetfacilityform.php", "api", "checkquickmeeting", req -> {
            Map<String, Object> u = s.first("users", "id", req.param("PID", ""));
            if (u == null) return row("status", "0", "response", "No such user");
            if (!"1".equals(u.get("approved"))) {
                return row("status", "0", "response", name(u) + " has not been approved yet, so no meeting can be started.");
            }
            return row("status", "1", "response", "Allowed");
        });
        // api=quickmeeting is served by MeetingsRoutes (a row of its table meetings, members in meeting_members)
        r.on("php/notifyquickactivity.php", req -> {
            Map<String, Object> own = s.first("meeting_members", "id", req.param("last_id", ""));
            int n = own == null ? 0 : s.update("meetings", row("notified", req.has("Quickvideo") ? "instant" : "app"),
                    "meetingid", own.get("meetingid"));
            if (n > 0) MeetingsRoutes.inviteRegarding(s, own.get("meetingid"));
            return row("status", n > 0 ? "1" : "0", "response", n > 0 ? "Invitees notified" : "No such meeting");
        });
        r.on("php/getactcurrenttapp.php", req -> {
            String patient = req.param("customer", ""), member = req.param("caregiverId", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : ongoing(s, patient, member)) {
                Map<String, Object> p = s.first("users", "id", patient), e = s.first("users", "id", m.get("createdby"));
                for (Map<String, Object> in : s.find("meeting_members", "meetingid", m.get("meetingid"))) {
                    Map<String, Object> u = s.first("users", "id", in.get("memberid"));
                    if (u != null && "Employee".equals(u.get("category"))) { e = u; break; }
                }
                Map<String, Object> own = s.first("meeting_members", "meetingid", m.get("meetingid"), "memberid", m.get("createdby"));
                Object rowId = own == null ? m.get("shiftid") : own.get("id");
                list.add(row("Id", rowId, "inviteroomid", m.get("meetingid"), "Shift_Id", m.get("shiftid"),
                        "parentactivity", rowId, "sdatetime", m.get("sdatetime"),
                        "utctimezone", m.get("utctimezone"), "duration", m.get("validfor"), "status", "Ongoing",
                        "flashing", "1", "flashinglabel", "Ongoing", "ActivityName", "Quick Meeting",
                        "VisitModeShift", "Video", "videoicon", "1", "buttonaccept", "0", "edit", "0",
                        "consultationId", "0", "authorizeinappstart", "1", "requesttype", "",
                        "Customername", name(p), "Customer_subcategory", subcategory(s, p), "Customer_Pic", NO_PHOTO,
                        "Employeename", name(e), "Employee_subcategory", subcategory(s, e), "Employee_Pic", NO_PHOTO,
                        "Bliss_Customer_Number", patient, "Bliss_Employee_Number", e == null ? "" : e.get("id")));
            }
            // An ongoing meeting with this member is joined, not started again.
            return row("status", list.isEmpty() ? "0" : "1", "showbutonyesornow", list.isEmpty() ? "0" : "1",
                    "result", list);
        });

        // ---- pharmacy
        r.on("php/getpharmacy.php", "type", "preffered", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("patientid", ""));
            if (patient == null) return row("status", "0", "response", "No such patient");
            List<Map<String, Object>> pref = new ArrayList<>();
            Map<String, Object> link = s.first("preferredpharmacy", "patientid", patient.get("id"));
            Map<String, Object> ph = link == null ? null : s.first("users", "id", link.get("pharmacyid"));
            if (ph != null) {
                pref.add(row("Name", ph.get("businessname"), "Phone", digits(ph.get("phone")), "Zipcode", ph.get("zipcode"),
                        "Address1", ph.get("address1"), "Address2", ph.get("address2"), "State", ph.get("state"),
                        "City", ph.get("city"), "FaxNumber", digits(ph.get("fax"))));
            }
            Map<String, Object> st = s.first("states", "abbreviation", patient.get("state"));
            return row("status", "1", "response", pref, "patientaddress", Collections.singletonList(row(
                    "stateAbbr", patient.get("state"), "State", st == null ? patient.get("state") : st.get("name"),
                    "City", patient.get("city"), "Zipcode", patient.get("zipcode"),
                    "Address1", patient.get("address1"), "Address2", patient.get("address2"))));
        });
        r.on("php/getpharmacy.php", "type", "searchpharmacy", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.table("pharmacies")) {
                if (has(p.get("Name"), req.param("pharmacyname")) && has(p.get("Addr1"), req.param("pharmacyaddress"))
                        && has(p.get("City"), req.param("pharmacycity")) && has(p.get("State"), req.param("pharmacystate"))
                        && String.valueOf(p.get("Zip")).startsWith(req.param("pharmacyzipCode", ""))) {
                    Map<String, Object> out = row();
                    out.putAll(p);
                    out.remove("id");
                    list.add(out);
                }
            }
            return row("status", "1", "response", list);
        });
        r.on("php/getpharmacy.php", "type", "checkPharmacy", req -> {
            Map<String, Object> pos = s.first("positions", "usertype", "3", "name", "Pharmacy");
            Map<String, Object> ph = s.first("users", "ncpdpid", req.param("NCPDPID", ""));
            return row("status", ph == null ? "0" : "1", "response", ph == null ? "" : ph.get("id"),
                    "UserSubCategoryID", pos.get("id"));
        });
        r.on("php/getpharmacy.php", "type", "addpharmacytopatient", req -> {
            String patient = req.param("PatientId", ""), pharmacy = req.param("BlissId", "");
            if (s.first("users", "id", patient) == null || s.first("users", "id", pharmacy) == null) {
                return row("status", "0", "response", "No such patient or pharmacy");
            }
            s.delete("preferredpharmacy", "patientid", patient);
            s.insert("preferredpharmacy", row("patientid", patient, "pharmacyid", pharmacy));
            if (s.first("community", "patientid", patient, "memberid", pharmacy) == null) {
                join(s, patient, pharmacy, req.param("PatientId", ""), true);
            }
            return row("status", "1", "response", "Preferred pharmacy updated");
        });

        // ---- care network
        r.on("getsetfacilityform.php", "api", "getusercount", req -> {
            Map<String, Object> me = s.first("users", "id", req.param("log_person", ""));
            if (me == null) return row("status", "0", "message", "No such user");
            Map<String, Object> out = row("status", "1");
            String[][] tabs = {{"totalcaregivers", "2"}, {"totalagencies", "3"}, {"totaladmin", "5"}, {"totalpatient", "1"}};
            for (String[] t : tabs) {
                int green = 0, red = 0;
                for (Map<String, Object> u : network(s, me, t[1])) {
                    if ("1".equals(u.get("approved"))) green++;
                    else red++;
                }
                out.put(t[0] + "green", green);
                out.put(t[0] + "red", red);
            }
            return out;
        });
        r.on("datatableapi/CareNetworkUsers.php", req -> {
            Map<String, Object> me = s.first("users", "id", req.param("loggedinID", ""));
            String type = usertypeOfTab(req.param("category", ""));
            if (me == null || type == null) return row("status", "0", "totalpage", 0, "response", new ArrayList<>());
            List<Map<String, Object>> all = network(s, me, type);
            int page = Integer.parseInt(req.param("page", "1")), pages = (all.size() + PAGE - 1) / PAGE;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i >= 0 && i < Math.min(all.size(), page * PAGE); i++) {
                Map<String, Object> u = all.get(i);
                Map<String, Object> org = s.first("organisations", "id", u.get("orgid"));
                Map<String, Object> by = s.first("users", "id", u.get("registerby"));
                list.add(row("Bliss_Number", u.get("id"), "Firstname", u.get("firstname"), "Lastname", u.get("lastname"),
                        "BusinessName", text(u.get("businessname")), "Email", u.get("email"),
                        "NSubCategoryName", subcategory(s, u), "SubCategoryName", subcategory(s, u),
                        "NCurrentStatus", status(u), "CurrentStatus", status(u),
                        "ApproveStatus", u.get("approved"), "affiliation_code", org == null ? "" : org.get("code"),
                        "Register_by", by == null ? "" : name(by), "RegistrationDate", text(u.get("registered")),
                        "Address1", text(u.get("address1")), "State", text(u.get("state")), "Zipcode", text(u.get("zipcode")),
                        "PhotoExt", NO_PHOTO));
            }
            return row("status", list.isEmpty() ? "0" : "1", "totalpage", pages, "response", list);
        });

        // ---- NPI search (registry stand-in) and its lookups
        r.on("php/getcountrylist.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String selected = "";
            for (Map<String, Object> c : s.table("countries")) {
                list.add(row("id", c.get("id"), "name", c.get("label"), "code", c.get("code")));
                if (selected.isEmpty() && !text(c.get("masterorg")).isEmpty()) selected = String.valueOf(c.get("code"));
            }
            return row("status", "1", "response", list, "selectedcountry", selected);
        });
        r.on("php/getstate1.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> st : s.find("states", "countryid", req.param("country", ""))) {
                list.add(row("id", st.get("id"), "name", st.get("name"), "code", st.get("abbreviation")));
            }
            return list.isEmpty() ? row("status", "0", "response", "No states") : row("status", "1", "response", list);
        });
        r.on("php/loadtaxonomy.php", "api", "getcategory", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : s.find("taxonomy", "npitype", req.param("npitype", ""), "parent", "")) {
                list.add(row("Id", t.get("id"), "classification", t.get("name")));
            }
            return row("status", "1", "result", list);
        });
        r.on("php/loadtaxonomy.php", "api", "getsubcategory", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : s.find("taxonomy", "npitype", req.param("npitype", ""),
                    "parent", req.param("category", ""))) {
                list.add(row("Id", t.get("id"), "specialization", t.get("name")));
            }
            return row("status", "1", "result", list);
        });
        r.on("php/updatepayercsv.php", "api", "npidata", req -> npiSearch(s, req));

        // ---- care exchange
        r.on("appApi/careexchanage.php", req -> {
            String patient = req.param("PatientID", ""), me = req.param("blissid", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> x : s.table("careexchange")) {
                if (!String.valueOf(x.get("Status")).equalsIgnoreCase(req.param("category", ""))) continue;
                if (!patient.isEmpty() ? !patient.equals(x.get("Patient"))
                        : !me.equals(x.get("FaxTo")) && !me.equals(x.get("FaxedFrom"))) continue;
                list.add(exchange(s, x));
            }
            return list.isEmpty() ? row("status", "0", "response", "No records") : row("status", "1", "response", list);
        });
        r.on("appApi/careexchanagstauschage.php", req -> {
            String status = req.param("status", "");
            if (!status.equals("Completed") && !status.equals("Withdrawn")) return row("status", "0", "response", "Unknown status");
            int n = s.update("careexchange", row("Status", status, "changedby", req.param("loginperson", ""),
                    "withdrawntime", status.equals("Withdrawn") ? now() : ""), "Id", req.param("id", ""));
            return row("status", n > 0 ? "1" : "0", "response", n > 0 ? "Status changed" : "No such record");
        });
        r.on("php/getdetailfax.php", "api", "getfaxsignature", req -> {
            Map<String, Object> x = s.first("careexchange", "Id", req.param("id", ""));
            if (x == null) return row("status", "0", "result", "No such document");
            return row("status", "1", "firsthtml", x.get("formhtml"), "faxdoc", x.get("faxdoc"),
                    "requestsignature", x.get("requestsignature"));
        });
        r.on("php/getdetailfax.php", "savepdf", req -> {
            Map<String, Object> x = s.first("careexchange", "Id", req.param("faxid", ""));
            if (x == null) return row("status", "0", "result", "No such document");
            String sig = req.param("sigData", "");
            if ("1".equals(x.get("requestsignature")) && !sig.startsWith("data:image/png;base64,")) {
                return row("status", "0", "result", "This document needs a signature");
            }
            x.putAll(row("Status", "Completed", "faxsignature_data", sig, "timespan",
                    LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm")),
                    "signedfrom", req.param("apivia", ""), "signedhtml", req.param("data", "")));
            return row("status", "1", "result", "Document signed");
        });
        // The comments of a record (the reminders' comments, which share these scripts, are TasksRoutes').
        r.on("appApi/careexchanagcomment.php", req -> {
            if (s.first("careexchange", "Id", req.param("faxid", "")) == null || req.param("comment", "").trim().isEmpty()) {
                return row("status", "0", "response", "Nothing to post");
            }
            s.insert("careexchangecomments", row("faxid", req.param("faxid"), "addedbyid", req.param("blissno", ""),
                    "comment", req.param("comment"), "date", HealthRoutes.today("MMMM-dd-yyyy")));
            return row("status", "1", "response", "Comment posted");
        });
        r.on("appApi/careexchanagcommentlist.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("careexchangecomments", "faxid", req.param("Id", ""))) {
                Map<String, Object> by = s.first("users", "id", c.get("addedbyid"));
                list.add(row("comment", c.get("comment"), "date", c.get("date"), "addedby", name(by), "position", subcategory(s, by)));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        // appApi/Episodelist.php is served by FeedRoutes
    }

    @Override
    public void seed(Store s) {
        String[][] positions = {{"31", "1", "Care Recipient"}, {"32", "2", "Family/Friend Caregiver"},
                {"33", "2", "Physician"}, {"34", "2", "Registered Nurse"}, {"35", "3", "Home Care Agency"},
                {"36", "3", "Pharmacy"}, {"37", "5", "Office Manager"}, {"38", "5", "Scheduler"}, {"39", "2", "Caregiver"},
                {"40", "2", "Volunteer"}, {"41", "2", "Facility Supervisor"}, {"42", "2", "Provider"}};
        for (String[] p : positions) s.insert("positions", row("id", p[0], "usertype", p[1], "name", p[2]));
        for (String st : new String[]{"Just Registered", "Active", "Inactive"}) s.insert("userstatuses", row("userstatus", st));
        String[] all = {"View Family and Friend Tab in CC", "View Provider Tab in CC", "View Organization Tab in CC", "Quick Meeting"};
        for (String a : all) {
            s.insert("permissions", row("category", "Customer", "activity", a));
            s.insert("permissions", row("category", "Employee", "activity", a));
        }
        s.insert("permissions", row("category", "Employee", "activity", "View Admin/Office"));

        s.update("users", row("usertype", "1", "subcategory", "31", "registerby", Seed.PROVIDER_ID, "registered", "2023-03-14"), "id", Seed.PATIENT_ID);
        s.update("users", row("usertype", "2", "subcategory", "33", "registerby", Seed.PROVIDER_ID, "registered", "2022-11-02"), "id", Seed.PROVIDER_ID);
        s.insert("users", row("id", FAMILY_ID, "username", "ella.reed", "password", "Family#8642", "category", "Employee",
                "usertype", "2", "subcategory", "32", "firstname", "Ella", "lastname", "Reed",
                "email", "ella.reed@mail.example", "phone", "(312) 555-0190", "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID,
                "utctimezone", "CST", "address1", "18 Elm Street", "address2", "", "city", "Evanston", "state", "IL", "zipcode", "60201",
                "dob", "1981-06-30", "gender", "Female", "approved", "1", "registerby", Seed.PATIENT_ID, "registered", "2023-03-20"));
        s.insert("users", row("id", OTHER_PATIENT_ID, "username", "ada.lowe", "password", "Patient#9753", "category", "Customer",
                "usertype", "1", "subcategory", "31", "firstname", "Ada", "lastname", "Lowe",
                "email", "ada.lowe@mail.example", "phone", "(312) 555-0133", "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID,
                "utctimezone", "CST", "address1", "52 Fullerton Parkway", "address2", "", "city", "Chicago", "state", "IL", "zipcode", "60614",
                "dob", "1948-01-09", "gender", "Female", "approved", "0", "registerby", Seed.PROVIDER_ID, "registered", "2024-02-01"));
        s.insert("users", person(NURSE_ID, "owen.carter", "Employee", "2", "34", "Owen", "Carter", "", "(312) 555-0155", "1",
                "1986-10-04", "Male"));
        s.insert("users", person(AGENCY_ID, "lakeside.homecare", "Agency", "3", "35", "", "", "Lakeside Home Care",
                "(312) 555-0166", "1", "1998-03-02", "Female"));
        s.insert("users", person(STAFF_ID, "ruth.park", "Admin", "5", "37", "Ruth", "Park", "", "(312) 555-0177", "0",
                "1972-12-15", "Female"));
        s.insert("community", row("patientid", Seed.PATIENT_ID, "memberid", Seed.PROVIDER_ID, "type", "provider",
                "addedby", Seed.PATIENT_ID, "acceptedon", "2023-03-15 09:00:00", "deletestatus", "0"));
        s.insert("community", row("patientid", Seed.PATIENT_ID, "memberid", FAMILY_ID, "type", "family",
                "addedby", Seed.PATIENT_ID, "acceptedon", "2023-03-20 18:30:00", "deletestatus", "0"));
        s.insert("community", row("patientid", OTHER_PATIENT_ID, "memberid", Seed.PROVIDER_ID, "type", "provider",
                "addedby", OTHER_PATIENT_ID, "acceptedon", "", "deletestatus", "0"));
        s.insert("contacts", row("patientid", Seed.PATIENT_ID, "firstname", "Ella", "lastname", "Reed", "relationship", "Daughter",
                "type", "e", "phone", "(312) 555-0190", "phonetype", "Mobile", "email", "ella.reed@mail.example"));
        s.insert("contacts", row("patientid", Seed.PATIENT_ID, "firstname", "Tom", "lastname", "Birch", "relationship", "Neighbor",
                "type", "o", "phone", "(312) 555-0111", "phonetype", "Home", "email", ""));

        s.insert("pharmacies", row("ID", "1458821", "SureacriptID", "SS1458821", "Name", "Lakeview Pharmacy",
                "Addr1", "410 N Michigan Ave", "City", "Chicago", "State", "IL", "Zip", "606114021",
                "Phone", "3125550150", "Fax", "3125550151", "Latitude", "41.8897", "Longitude", "-87.6246"));
        s.insert("pharmacies", row("ID", "1460037", "SureacriptID", "SS1460037", "Name", "Evanston Drug",
                "Addr1", "1601 Sherman Ave", "City", "Evanston", "State", "IL", "Zip", "60201",
                "Phone", "8475550160", "Fax", "8475550161", "Latitude", "42.0471", "Longitude", "-87.6814"));
        s.insert("pharmacies", row("ID", "5512004", "SureacriptID", "SS5512004", "Name", "Madison Apothecary",
                "Addr1", "22 State St", "City", "Madison", "State", "WI", "Zip", "53703",
                "Phone", "6085550170", "Fax", "6085550171", "Latitude", "43.0747", "Longitude", "-89.3841"));

        s.insert("taxonomy", row("id", "t1", "npitype", "i", "parent", "", "name", "Internal Medicine"));
        s.insert("taxonomy", row("id", "t2", "npitype", "i", "parent", "Internal Medicine", "name", "Cardiovascular Disease"));
        s.insert("taxonomy", row("id", "t3", "npitype", "i", "parent", "", "name", "Nurse Practitioner"));
        s.insert("taxonomy", row("id", "t4", "npitype", "o", "parent", "", "name", "Home Health"));
        s.insert("npiregistry", npi("1467000001", "NPI-1", row("first_name", "JOHN", "last_name", "CARVER",
                "middle_name", "A", "credential", "MD", "gender", "M", "status", "A", "enumeration_date", "2008-05-12"),
                address("233 E ERIE ST", "CHICAGO", "IL", "606113015", "3125550180", "3125550181"), "Cardiovascular Disease"));
        s.insert("npiregistry", npi("1467000002", "NPI-1", row("first_name", "JOHANNA", "last_name", "CARSON",
                "middle_name", "", "credential", "NP", "gender", "F", "status", "A", "enumeration_date", "2015-09-01"),
                null, "Nurse Practitioner"));
        s.insert("npiregistry", npi("1467000003", "NPI-2", row("organization_name", "NORTH SHORE HOME HEALTH",
                "status", "A", "enumeration_date", "2011-02-17", "authorized_official_first_name", "LINDA",
                "authorized_official_last_name", "PARK", "authorized_official_telephone_number", "8475550190"),
                address("900 CHURCH ST", "EVANSTON", "IL", "60201", "8475550190", "8475550191"), "Home Health"));

        String consent = FeedRoutes.seedFile(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "consent.pdf", "application/pdf",
                "%PDF-1.4\n% Home visit consent for Sam Reed\n%%EOF\n".getBytes(java.nio.charset.StandardCharsets.US_ASCII));
        s.insert("careexchange", row("Id", "801", "Patient", Seed.PATIENT_ID, "FaxedFrom", Seed.PROVIDER_ID,
                "FaxTo", Seed.PATIENT_ID, "FaxType", "Consent Form", "FaxSubject", "Home visit consent",
                "FaxDate", "2024-05-06 10:15:00", "sentmode", "Within system", "i_o", "In", "Status", "Pending",
                "Shift_Id", "9001", "requestsignature", "1",
                "formhtml", "<html><body><h3>Home visit consent</h3><p>I agree to home visits.</p></body></html>",
                "faxdoc", Collections.singletonList("https://portal.example/pub/" + consent),
                "attachment_url", Collections.singletonList(row("original", consent,
                        "filetype", "pdf")), "faxsignature_data", "", "timespan", "0000-00-00 00:00:00"));
        s.insert("careexchange", row("Id", "802", "Patient", Seed.PATIENT_ID, "FaxedFrom", Seed.PROVIDER_ID,
                "FaxTo", Seed.PATIENT_ID, "FaxType", "Lab Requisition", "FaxSubject", "Lipid panel",
                "FaxDate", "2024-04-02 08:40:00", "sentmode", "Fax", "i_o", "Out", "Status", "Completed",
                "Shift_Id", "9002", "requestsignature", "0", "formhtml", "<html><body>Lipid panel</body></html>",
                "faxdoc", new ArrayList<>(), "attachment_url", new ArrayList<>(),
                "faxsignature_data", "Hand made Signature", "timespan", "04-03-2024 09:00"));
    }

    // ---------------------------------------------------------------- people

    private static Map<String, Object> person(String id, String username, String category, String usertype, String position,
                                              String first, String last, String business, String phone, String approved,
                                              String dob, String gender) {
        return row("id", id, "username", username, "password", "Seed#" + id, "category", category, "usertype", usertype,
                "subcategory", position, "firstname", first, "lastname", last, "businessname", business,
                "email", username + "@lakeside.example", "phone", phone, "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID,
                "utctimezone", "CST", "address1", "200 Lake Shore Dr", "address2", "", "city", "Chicago", "state", "IL", "zipcode", "60611",
                "dob", dob, "gender", gender, "approved", approved, "registerby", Seed.PROVIDER_ID, "registered", "2023-01-10");
    }

    /** php/addnewuserphysician.php: a new caregiver, provider, agency, pharmacy or staff member. */
    private static Object addUser(Store s, Request req) {
        String email = req.param("youremail", "");
        if (s.first("users", "email", email) != null) return row("status", "0", "response", "This email is already registered");
        if (s.first("users", "username", req.param("username", "")) != null) return row("status", "0", "response", "Username already taken");
        Map<String, Object> by = s.first("users", "id", req.param("registerby", ""));
        if (by == null) return row("status", "0", "response", "No such user");
        String type = req.param("usertype", "2");
        Map<String, Object> u = s.insert("users", row("username", req.param("username", ""), "password", req.param("password", ""),
                "category", category(type), "usertype", type, "subcategory", req.param("usersubtype", ""),
                "firstname", req.param("firstname", ""), "lastname", req.param("lastname", ""),
                "businessname", req.param("orgname", ""), "email", email, "phone", req.param("yourphone", ""),
                "otherphone", req.param("otherphone", ""), "fax", req.param("FaxNumber", ""),
                "address1", req.param("address1", ""), "address2", req.param("address2", ""), "city", req.param("city", ""),
                "state", req.param("state", ""), "zipcode", req.param("zipcode", ""), "ncpdpid", req.param("NCPDPID", ""),
                "npi", req.param("NPI", ""), "dob", req.param("birthDates", ""), "verified", req.param("verificationeeded", "no"),
                "orgid", by.get("orgid"), "countryid", by.get("countryid"), "utctimezone", by.get("utctimezone"),
                "currentstatus", req.param("currentstatus", "Just Registered"), "approved", "0",
                "registerby", by.get("id"), "registered", LocalDate.now().toString(),
                "textlogin", req.param("tcheckbox", "0"), "emaillogin", req.param("isemail", "0")));
        String patient = req.param("meetingregarding", "");
        if (!patient.isEmpty() && s.first("users", "id", patient) != null) join(s, patient, (String) u.get("id"), (String) by.get("id"), true);
        return row("status", "1", "response", who(u) + " has been added", "lastid", u.get("id"));
    }

    /** appApi/Addpatient.php: a new care recipient in the affiliation named, cared for by the adder. */
    private static Object addPatient(Store s, Request req) {
        String email = req.param("email", "");
        if (s.first("users", "email", email) != null) return row("status", "0", "result", "", "response", "This email is already registered");
        Map<String, Object> by = s.first("users", "id", req.param("loginperson", ""));
        if (by == null) return row("status", "0", "result", "", "response", "No such user");
        Map<String, Object> org = s.first("organisations", "code", req.param("affiliation_code", ""));
        Map<String, Object> u = s.insert("users", row("username", req.param("username", ""), "password", req.param("password", ""),
                "category", "Customer", "usertype", "1", "subcategory", req.param("AffilationID", ""),
                "firstname", req.param("yourfname", ""), "lastname", req.param("yourlname", ""), "email", email,
                "phone", req.param("mobile", ""), "orgid", org != null ? org.get("id") : by.get("orgid"),
                "countryid", by.get("countryid"), "utctimezone", by.get("utctimezone"), "dob", req.param("birthDate", ""),
                "zipcode", req.param("zipcode", ""), "groupname", req.param("group_name", ""), "groupnum", req.param("group_num", ""),
                "currentstatus", "Just Registered", "approved", "0", "registerby", by.get("id"),
                "registered", LocalDate.now().toString()));
        if (!"Customer".equals(by.get("category"))) join(s, (String) u.get("id"), (String) by.get("id"), (String) by.get("id"), true);
        return row("status", "1", "result", "", "response", who(u) + " has been added as a care recipient", "userid", u.get("id"));
    }

    /** php/addnewuserbynpi.php: a provider (usertype 2) or agency (3) from an NPI record. */
    private static Object addUserByNpi(Store s, Request req) {
        String npi = req.param("NPI", "");
        if (s.first("npiregistry", "number", npi) == null) return row("status", "0", "response", "Unknown NPI " + npi);
        if (s.first("users", "npi", npi) != null) return row("status", "0", "response", "This NPI is already registered");
        Map<String, Object> by = s.first("users", "id", req.param("registerby", ""));
        if (by == null) return row("status", "0", "response", "No such user");
        String patient = req.param("addpatientid", "");
        boolean toCommunity = "addtocarecommunity".equals(req.param("apiadd"));
        if (toCommunity && s.first("users", "id", patient) == null) return row("status", "0", "response", "No such care recipient");
        Map<String, Object> org = s.first("organisations", "code", req.param("affiliation_code", ""));
        String type = req.param("usertype", "2");
        Map<String, Object> u = s.insert("users", row("username", req.param("username", ""), "category", category(type),
                "usertype", type, "subcategory", req.param("usersubtype", ""), "firstname", req.param("yourfname", ""),
                "lastname", req.param("yourlname", ""), "businessname", req.param("BusinessName_cg", ""),
                "email", req.param("emailid", ""), "phone", req.param("phone", ""), "fax", req.param("FaxNumber", ""),
                "address1", req.param("address1", ""), "city", req.param("City", ""), "state", req.param("states", ""),
                "zipcode", req.param("Zipcode", ""), "npi", npi, "npirecord", req.param("jsondata", ""),
                "orgid", org != null ? org.get("id") : by.get("orgid"), "countryid", by.get("countryid"),
                "utctimezone", by.get("utctimezone"), "currentstatus", req.param("currentstatus", "Active"), "approved", "0",
                "registerby", by.get("id"), "registered", LocalDate.now().toString()));
        if (toCommunity) join(s, patient, (String) u.get("id"), (String) by.get("id"), true);
        return row("status", "1", "response", who(u) + " has been added");
    }

    private static void join(Store s, String patient, String member, String by, boolean accepted) {
        Map<String, Object> u = s.first("users", "id", member);
        String usertype = u == null ? "" : text(u.get("usertype"));
        String type = u != null && "32".equals(u.get("subcategory")) ? "family" : usertype.equals("3") ? "organization"
                : usertype.equals("5") ? "staff" : usertype.equals("1") ? "patient" : "provider";
        s.insert("community", row("patientid", patient, "memberid", member, "type", type, "addedby", by,
                "acceptedon", accepted ? now() : "", "deletestatus", "0"));
    }

    /** getdata.php?community=&lt;patient&gt;: the members, past ones marked by deletestatus "1". */
    private static Object communityMembers(Store s, Request req) {
        String patient = req.param("community", "");
        if (s.first("users", "id", patient) == null) return row("status", "0", "message", "No such patient");
        List<Map<String, Object>> members = new ArrayList<>();
        List<Map<String, Object>> links = s.find("community", "patientid", patient);
        // in the order they joined, pending invitations last
        links.sort(java.util.Comparator.comparing(c -> "".equals(c.get("acceptedon")) ? "~" : text(c.get("acceptedon"))));
        for (Map<String, Object> c : links) {
            Map<String, Object> u = s.first("users", "id", c.get("memberid"));
            if (u == null) continue;
            int meetings = ongoing(s, patient, (String) u.get("id")).size();
            // only a member that is itself an organisation has a business name: the app shows it in place of a person's name
            members.add(row("Bliss_Number", u.get("id"), "FriendID", u.get("id"), "InvitationID", c.get("id"),
                    "Firstname", u.get("firstname"), "Lastname", u.get("lastname"), "BusinessName", text(u.get("businessname")),
                    "Email", u.get("email"), "Phone", u.get("phone"), "FaxNumber", text(u.get("fax")),
                    "Category", u.get("category"), "SubCategoryName", subcategory(s, u), "Type", c.get("type"),
                    "CurrentStatus", "".equals(c.get("acceptedon")) ? "Invited" : status(u),
                    "JoinDate", text(c.get("acceptedon")), "deletestatus", c.get("deletestatus"),
                    "Gender", text(u.get("gender")), "birthDate", text(u.get("dob")), "Age", age(u),
                    "utctimezone", text(u.get("utctimezone")), "imagePath", NO_PHOTO, "lastlogin", CoreRoutes.lastLogin(s, u.get("id")),
                    "ongoingactivity", String.valueOf(meetings), "featureongoingactivity", String.valueOf(meetings),
                    "requestquickmeeting", "Employee".equals(u.get("category")) ? "1" : "0"));
        }
        return row("status", "1", "community", patient, "loginperson", req.param("loginperson", ""),
                "result", row("members", members));
    }

    /** appApi/CareCommunity.php: the care recipients whose community holds blissid, paged. */
    private static Object careRecipients(Store s, Request req) {
        String me = req.param("blissid", "");
        boolean onlyNew = "newcases".equals(req.param("category"));
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> c : s.find("community", "memberid", me, "deletestatus", "0")) {
            if (onlyNew && !"".equals(c.get("acceptedon"))) continue;
            Map<String, Object> p = s.first("users", "id", c.get("patientid"));
            if (p == null) continue;
            int meetings = ongoing(s, (String) p.get("id"), null).size();
            all.add(row("UserId", p.get("id"), "Bliss_Number", p.get("id"), "InvitationID", c.get("id"),
                    "Firstname", p.get("firstname"), "Lastname", p.get("lastname"), "Email", p.get("email"),
                    "Phone", p.get("phone"), "Gender", text(p.get("gender")), "birthDate", text(p.get("dob")), "Age", age(p),
                    "Address1", text(p.get("address1")), "City", text(p.get("city")), "State", text(p.get("state")),
                    "Zipcode", text(p.get("zipcode")), "AcceptedOn", c.get("acceptedon"), "JoinDate", text(c.get("acceptedon")),
                    "Category", p.get("category"), "Business_Services", "0", "BusinessName", "",
                    "SubCategoryName", subcategory(s, p), "CurrentStatus", status(p), "utctimezone", text(p.get("utctimezone")),
                    "imagePath", NO_PHOTO, "ongoingactivity", String.valueOf(meetings),
                    "featureongoingactivity", String.valueOf(meetings)));
        }
        int page = Integer.parseInt(req.param("page", "1")), pages = (all.size() + PAGE - 1) / PAGE;
        List<Map<String, Object>> list = page < 1 || page > pages ? new ArrayList<>()
                : all.subList((page - 1) * PAGE, Math.min(all.size(), page * PAGE));
        return row("status", list.isEmpty() ? 0 : 1, "total_pages", String.valueOf(pages), "response", list);
    }

    /** api=getproviders|getadmins: people of that kind (types P, OG, AD) not yet in the patient's community. */
    private static Object search(Store s, Request req) {
        String types = req.param("types", ""), text = req.param("search", "").toLowerCase(), patient = req.param("userid", "");
        String usertype = types.equals("OG") ? "3" : types.equals("AD") ? "5" : "2";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.find("users", "usertype", usertype)) {
            Map<String, Object> c = s.first("community", "patientid", patient, "memberid", u.get("id"));
            if (c != null && !"1".equals(c.get("deletestatus"))) continue;
            if (!(name(u) + " " + text(u.get("businessname"))).toLowerCase().contains(text)) continue;
            out.add(row("Bliss_Number", u.get("id"), "Firstname", u.get("firstname"), "Lastname", u.get("lastname"),
                    "BusinessName", text(u.get("businessname")), "Email", u.get("email"), "Phone", u.get("phone"),
                    "Category", u.get("category"), "SubCategoryName", subcategory(s, u), "CurrentStatus", status(u),
                    "Gender", text(u.get("gender")), "Address1", text(u.get("address1")), "City", text(u.get("city")),
                    "Zipcode", text(u.get("zipcode")), "NPI", text(u.get("npi")), "imagePath", NO_PHOTO));
        }
        return row("status", out.isEmpty() ? "0" : "1", "response", out);
    }

    /** The other users of my organisation of one user type. */
    private static List<Map<String, Object>> network(Store s, Map<String, Object> me, String usertype) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> u : s.find("users", "orgid", me.get("orgid"))) {
            if (!u.get("id").equals(me.get("id")) && usertype.equals(u.get("usertype"))) out.add(u);
        }
        return out;
    }

    private static String usertypeOfTab(String category) {
        switch (category) {
            case "PhysicianCaregivers": return "2";
            case "agencyblock": return "3";
            case "Admin": return "5";
            case "patientblock": return "1";
            default: return null;
        }
    }

    private static String category(String usertype) {
        switch (usertype) {
            case "1": return "Customer";
            case "3": return "Agency";
            case "5": return "Admin";
            default: return "Employee";
        }
    }

    // ---------------------------------------------------------------- meetings, NPI, exchange

    /**
     * Meetings regarding a patient that have started and are neither complete nor past their length,
     * with one member (or any when member is null).
     */
    private static List<Map<String, Object>> ongoing(Store s, String patient, String member) {
        List<Map<String, Object>> out = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> m : s.find("meetings", "regarding", patient, "complete", "0")) {
            LocalDateTime start = LocalDateTime.parse(String.valueOf(m.get("sdatetime")), STAMP);
            if (start.isAfter(now) || !now.isBefore(start.plusMinutes(Long.parseLong(text(m.get("validfor")))))) continue;
            if (member == null || member.equals(m.get("createdby"))
                    || s.first("meeting_members", "meetingid", m.get("meetingid"), "memberid", member) != null) out.add(m);
        }
        return out;
    }

    private static Object npiSearch(Store s, Request req) {
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> rec : s.table("npiregistry")) {
            @SuppressWarnings("unchecked") Map<String, Object> basic = (Map<String, Object>) rec.get("basic");
            @SuppressWarnings("unchecked") List<Map<String, Object>> addresses = (List<Map<String, Object>>) rec.get("addresses");
            @SuppressWarnings("unchecked") List<Map<String, Object>> taxonomies = (List<Map<String, Object>>) rec.get("taxonomies");
            if (!req.param("number", "").isEmpty() && !req.param("number").equals(rec.get("number"))) continue;
            if (!req.param("enumeration_type", "").isEmpty() && !req.param("enumeration_type").equals(rec.get("enumeration_type"))) continue;
            if (!nameMatches(basic.get("first_name"), req.param("first_name", ""))
                    || !nameMatches(basic.get("last_name"), req.param("last_name", ""))
                    || !nameMatches(basic.get("organization_name"), req.param("organization_name", ""))) continue;
            String tax = req.param("taxonomy_description", "");
            if (!tax.isEmpty() && taxonomies.stream().noneMatch(t -> tax.equalsIgnoreCase(String.valueOf(t.get("desc"))))) continue;
            String state = req.param("state", "");
            Map<String, Object> st = s.first("states", "name", state);
            String stateCode = st == null ? state : String.valueOf(st.get("abbreviation"));
            boolean placeAsked = !req.param("city", "").isEmpty() || !state.isEmpty() || !req.param("postal_code", "").isEmpty();
            if (placeAsked && addresses.stream().noneMatch(a -> has(a.get("city"), req.param("city"))
                    && (stateCode.isEmpty() || stateCode.equalsIgnoreCase(String.valueOf(a.get("state"))))
                    && String.valueOf(a.get("postal_code")).startsWith(req.param("postal_code", "")))) continue;
            Map<String, Object> out = row();
            out.putAll(rec);
            out.remove("id");
            hits.add(out);
        }
        int skip = Integer.parseInt(req.param("skip", "0")), limit = Integer.parseInt(req.param("limit", "10"));
        List<Map<String, Object>> page = skip >= hits.size() ? new ArrayList<>()
                : hits.subList(skip, Math.min(hits.size(), skip + limit));
        return row("response", "1", "result", row("result_count", page.size(), "results", page));
    }

    /** Registry name rules: a trailing "*" asks for a prefix, otherwise the whole name (any case). */
    private static boolean nameMatches(Object value, String asked) {
        if (asked.isEmpty()) return true;
        String v = text(value).toLowerCase(), a = asked.toLowerCase();
        return a.endsWith("*") ? v.startsWith(a.substring(0, a.length() - 1)) : v.equals(a);
    }

    private static Map<String, Object> npi(String number, String type, Map<String, Object> basic,
                                           Map<String, Object> address, String taxonomy) {
        List<Map<String, Object>> addresses = new ArrayList<>();
        if (address != null) {
            addresses.add(address);
            Map<String, Object> mailing = row();
            mailing.putAll(address);
            mailing.put("address_purpose", "MAILING");
            addresses.add(mailing);
        }
        return row("number", number, "enumeration_type", type, "created_epoch", "1210550400000",
                "last_updated_epoch", "1700000000000", "basic", basic, "addresses", addresses,
                "taxonomies", Collections.singletonList(row("code", "207R00000X", "desc", taxonomy, "primary", true,
                        "state", "IL", "license", "036.1" + number.substring(6), "taxonomy_group", "")),
                "identifiers", new ArrayList<>(), "other_names", new ArrayList<>());
    }

    private static Map<String, Object> address(String street, String city, String state, String zip, String phone, String fax) {
        return row("address_1", street, "address_2", "", "city", city, "state", state, "postal_code", zip,
                "country_code", "US", "country_name", "United States", "telephone_number", phone, "fax_number", fax,
                "address_purpose", "LOCATION", "address_type", "DOM");
    }

    private static Map<String, Object> exchange(Store s, Map<String, Object> x) {
        Map<String, Object> p = s.first("users", "id", x.get("Patient")), from = s.first("users", "id", x.get("FaxedFrom")),
                to = s.first("users", "id", x.get("FaxTo"));
        List<?> attachments = (List<?>) x.get("attachment_url");
        Map<String, Object> out = row();
        for (String k : new String[]{"Id", "Patient", "FaxedFrom", "FaxTo", "FaxType", "FaxSubject", "FaxDate", "sentmode",
                "i_o", "Status", "Shift_Id", "faxsignature_data", "timespan", "withdrawntime", "attachment_url"}) {
            out.put(k, x.get(k));
        }
        out.putAll(row("Patientname", p == null ? "" : name(p), "FaxfromName", from == null ? "" : name(from),
                "FaxToname", to == null ? "" : name(to), "Attachments", String.valueOf(attachments.size()),
                "totalcomment", String.valueOf(s.find("careexchangecomments", "faxid", x.get("Id")).size())));
        return out;
    }

    // ---------------------------------------------------------------- small helpers

    private static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    /** The id after "Id:" in the app's "First Last, Id:42" texts. */
    private static String idIn(String text) {
        int i = text.lastIndexOf("Id:");
        return i < 0 ? "" : text.substring(i + 3).trim();
    }

    private static String name(Map<String, Object> u) {
        return u == null ? "" : (text(u.get("firstname")) + " " + text(u.get("lastname"))).trim();
    }

    private static String who(Map<String, Object> u) {
        return name(u).isEmpty() ? text(u.get("businessname")) : name(u);
    }

    static String subcategory(Store s, Map<String, Object> u) {
        Map<String, Object> p = u == null ? null : s.first("positions", "id", u.get("subcategory"));
        return p == null ? "" : String.valueOf(p.get("name"));
    }

    private static String status(Map<String, Object> u) {
        String st = text(u.get("currentstatus"));
        return !st.isEmpty() ? st : "1".equals(u.get("approved")) ? "Active" : "Just Registered";
    }

    private static String age(Map<String, Object> u) {
        String dob = text(u.get("dob"));
        return dob.matches("\\d{4}-\\d\\d-\\d\\d") ? String.valueOf(Period.between(LocalDate.parse(dob), LocalDate.now()).getYears()) : "";
    }

    private static String digits(Object v) {
        return text(v).replaceAll("[^0-9]", "");
    }

    /** Empty asks for anything; otherwise a case-blind part of the value. */
    private static boolean has(Object value, String asked) {
        return asked == null || asked.isEmpty() || text(value).toLowerCase().contains(asked.toLowerCase());
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }
}
