package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the scripts of the activities part.
 * - The activity lists and their counts (CommonActivitiesFragment: php/loginboardcountapp.php and
 *   datatableapi/AddActivitiesall / AddActivities / AddActivitiesP / ManageActivities /
 *   ParentActivities.php), built from the table "activities", whose rows carry the keys
 *   ActivitiesData reads plus "stage" (scheduled, pending, cancelled, completed, attention).
 * - Status changes from the list and TransparentRejectActivty: appApi/confirmapnt.php,
 *   php/acceptrejectapi.php, php/mastertemplatelist.php, php/cancelactivityapi.php and the reason
 *   lists appApi/getrejecttype.php / getreschedule.php (table "reasons").
 * - Activity comments: appApi/setactivitypostcomment.php / getactivitypostcomment.php (table
 *   "activitycomments"; a row's totalcomment counts them).
 * - Visit steps: appApi/getactivitystepv1.php names the provider's ("response") and the patient's
 *   ("patientsteps") steps of the activity (its "providersteps" / "patientsteps" columns, set from
 *   its visit mode when it is added); appApi/addfeedbackew.php keeps the survey (table
 *   "feedback"); php/completepatact.php completes the activity with its duration.
 * - Profile summaries: appApi/detailedprofile.php (a patient, from users) and
 *   appApi/geteditprofileProv.php (a provider, from users, organisations and "providertags").
 */
public class ActivitiesRoutes implements Routes {

    static final int PAGE_SIZE = 10;

    /** The "fromtable" label of each stage, as the list rows show it. */
    private static final Map<String, String> LABELS = new LinkedHashMap<>();

    static {
        LABELS.put("scheduled", "Upcoming");
        LABELS.put("pending", "Pending");
        LABELS.put("cancelled", "Cancelled");
        LABELS.put("completed", "Completed");
        LABELS.put("attention", "Needs Attention");
    }

    @Override
    public void register(Router r, Store s) {
        registerLists(r, s);
        registerStatusChanges(r, s);
        registerProfiles(r, s);
        registerSteps(r, s);
        r.on("appApi/getactivitypostcomment.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("activitycomments", "shiftid", req.param("shiftid"))) {
                Map<String, Object> user = s.first("users", "id", c.get("blissid"));
                list.add(row("comment", c.get("comment"), "date", c.get("date"), "addedby", fullName(user),
                        "position", user == null ? "" : user.get("category")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        r.on("appApi/setactivitypostcomment.php", req -> {
            String comment = req.param("comment", "").trim();
            if (comment.isEmpty() || s.first("activities", "Shift_Id", req.param("scheduleid")) == null) {
                return row("status", "0", "response", "Comment or activity missing");
            }
            s.insert("activitycomments", row("shiftid", req.param("scheduleid"), "blissid", req.param("blissid"),
                    "comment", comment, "date", now()));
            return row("status", "1", "response", "Comment posted");
        });
    }

    @Override
    public void seed(Store s) {
        s.insert("providertags", row("userid", Seed.PROVIDER_ID, "kind", "Speciality", "tag_name", "Family medicine"));
        s.insert("providertags", row("userid", Seed.PROVIDER_ID, "kind", "Engagegment", "tag_name", "Home visits"));
        s.insert("reasons", row("kind", "reject", "reason", "Not available at this time"));
        s.insert("reasons", row("kind", "reject", "reason", "Other"));
        s.insert("reasons", row("kind", "reschedule", "reason", "Patient asked for another day"));
        s.insert("reasons", row("kind", "reschedule", "reason", "Other"));
        Map<String, Object> visit = addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Home visit", "In Person",
                "12-20-2026 10:00", "12-20-2026 11:00", "scheduled");
        visit.put("attachment_url", new ArrayList<>(List.of(row("original", "uploads/activities/referral-letter.pdf",
                "filetype", "pdf"))));
        addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Follow-up call", "In Person",
                "12-22-2026 09:30", "12-22-2026 10:00", "pending");
        addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Medication review", "In Person",
                "12-18-2026 14:00", "12-18-2026 14:30", "attention");
    }

    /**
     * Adds an activity of the patient with the provider, in the given stage; the ids of the row
     * (Id) and of its schedule (Shift_Id) are new. Used by the seed and by every script that
     * creates an activity (consults, the provider's and the LHR's add-activity screens).
     */
    static Map<String, Object> addActivity(Store s, String patientId, String providerId, String activityName,
                                           String visitMode, String start, String end, String stage) {
        String id = s.nextId();
        return s.insert("activities", row("id", id, "Id", id, "Shift_Id", s.nextId(),
                "Bliss_Customer_Number", patientId, "Customer_Name", fullName(s.first("users", "id", patientId)),
                "Bliss_Employee_Number", providerId, "Employee_Name", fullName(s.first("users", "id", providerId)),
                "ActivityName", activityName, "DefaultActivity", activityName, "VisitModeShift", visitMode,
                "Projected_Start_Time", start, "Projected_End_Time", end, "Date_of_Service", start.substring(0, 10),
                "CreatedDate", now(), "stage", stage, "authorizeinappstart", "1", "consultationId", "0",
                "requesttype", "", "planname", "", "chaptername", "", "payername", "",
                "attachment_url", new ArrayList<>(), "reason", "",
                "providersteps", new ArrayList<>(visitMode.equals("Video") ? VIDEO_PROVIDER_STEPS : PROVIDER_STEPS),
                "patientsteps", new ArrayList<>(visitMode.equals("Video") ? VIDEO_PATIENT_STEPS : PATIENT_STEPS)));
    }

    static final List<String> PROVIDER_STEPS = List.of("LifeHealthRecordNew", "SOAPNOTE", "GetActivityCPT",
            "SetActivitySignatureC", "OasisChartDisplay", "Survey");
    static final List<String> VIDEO_PROVIDER_STEPS = List.of("LifeHealthRecordNew", "MeetingRoom", "SOAPNOTE",
            "GetActivityCPT", "SetActivitySignatureC", "Survey");
    static final List<String> PATIENT_STEPS = List.of("ConsentTerm", "VitalAdd", "Postsurvey");
    static final List<String> VIDEO_PATIENT_STEPS = List.of("ConsentTerm", "VitalAdd", "Videoroom", "Postsurvey");
    private static final Map<String, String> STEP_TITLES = new LinkedHashMap<>();

    static {
        String[][] titles = {{"LifeHealthRecordNew", "Patient details"}, {"MeetingRoom", "Video visit"},
                {"SOAPNOTE", "SOAP note"}, {"GetActivityCPT", "Claims and billing"},
                {"SetActivitySignatureC", "Sign and prescribe"}, {"OasisChartDisplay", "Visit form"},
                {"Survey", "Visit survey"}, {"ConsentTerm", "Consent"}, {"VitalAdd", "Your vitals"},
                {"Videoroom", "Video visit"}, {"Postsurvey", "How was your visit?"}};
        for (String[] t : titles) STEP_TITLES.put(t[0], t[1]);
    }

    // ---------------------------------------------------------------- lists

    private void registerLists(Router r, Store s) {
        r.on("php/loginboardcountapp.php", req -> {
            List<Map<String, Object>> mine = "Customer".equalsIgnoreCase(req.param("usertype", ""))
                    ? s.find("activities", "Bliss_Customer_Number", req.param("CustomerId", req.param("userid")))
                    : s.find("activities", "Bliss_Employee_Number", req.param("userid"));
            Map<String, Object> counts = row("status", "1", "allactivity", String.valueOf(mine.size()));
            String[][] keys = {{"upcomming", "scheduled"}, {"pending", "pending"}, {"cancel", "cancelled"},
                    {"completed", "completed"}, {"needsattension", "attention"}};
            for (String[] k : keys) {
                int n = 0;
                for (Map<String, Object> a : mine) if (k[1].equals(a.get("stage"))) n++;
                counts.put(k[0], String.valueOf(n));
            }
            return counts;
        });
        r.on("datatableapi/AddActivitiesall.php", req -> page(s, req, null));
        r.on("datatableapi/AddActivities.php", req -> {
            String stage = req.param("stage", "");
            return page(s, req, "Attention".equalsIgnoreCase(stage) ? "attention" : stage);
        });
        r.on("datatableapi/AddActivitiesP.php", req -> page(s, req, "pending"));
        r.on("datatableapi/ManageActivities.php", req -> page(s, req, "completed"));
        r.on("datatableapi/ParentActivities.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.find("activities", "parentactivity", req.param("Visitid"))) list.add(shown(s, a));
            return row("status", list.isEmpty() ? "0" : "1", "totalpage", list.isEmpty() ? 0 : 1, "response", list);
        });
    }

    /** One page of the caller's activities (CustomerId: the patient's; else CaregiverId: the provider's), of one stage or all. */
    private static Object page(Store s, Request req, String stage) {
        List<Map<String, Object>> rows = req.has("CustomerId")
                ? s.find("activities", "Bliss_Customer_Number", req.param("CustomerId"))
                : s.find("activities", "Bliss_Employee_Number", req.param("CaregiverId", req.param("blissid")));
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> a : rows) if (stage == null || stage.equals(a.get("stage"))) matching.add(a);
        int totalPages = (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Integer.parseInt(req.param("page", "1"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < matching.size() && i < page * PAGE_SIZE; i++) {
            list.add(shown(s, matching.get(i)));
        }
        return row("status", list.isEmpty() ? "0" : "1", "totalpage", totalPages, "response", list);
    }

    /** A stored activity as the list shows it: its status label, the buttons its stage offers, its counters. */
    private static Map<String, Object> shown(Store s, Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        String stage = String.valueOf(a.get("stage"));
        out.put("fromtable", LABELS.get(stage));
        out.put("Verifyquest", stage.equals("pending") ? "acceptactivity"
                : stage.equals("cancelled") ? "rejected"
                : stage.equals("scheduled") || stage.equals("attention") ? "playbuttonwithlink" : "");
        out.put("IsUnplannedVisitCancel", stage.equals("scheduled") ? "1" : "0");
        out.put("IsRemoteLatLong", stage.equals("attention") ? "1" : "0");
        out.put("totalcomment", String.valueOf(s.find("activitycomments", "shiftid", a.get("Shift_Id")).size()));
        out.put("totalfilesuploaded", String.valueOf(((List<?>) a.get("attachment_url")).size()));
        out.put("statuschange", String.valueOf(s.find("activities", "parentactivity", a.get("Id")).size()));
        Map<String, Object> patient = s.first("users", "id", a.get("Bliss_Customer_Number"));
        out.put("additionalinfo", row("patientname", a.get("Customer_Name"), "name", a.get("Customer_Name"),
                "Bliss_Customer_Number", a.get("Bliss_Customer_Number"), "ShiftId", a.get("Shift_Id"),
                "ActivityID", a.get("Id"), "ActivityName", a.get("ActivityName"), "activityname", a.get("ActivityName"),
                "mode", a.get("VisitModeShift"), "cagivername", a.get("Employee_Name"),
                "Projected_Start_Time1", a.get("Projected_Start_Time"), "starttime", a.get("Projected_Start_Time"),
                "dob", patient == null ? "" : patient.get("dob"), "birthDate1", patient == null ? "" : patient.get("dob"),
                "Gender", patient == null ? "" : patient.get("gender"), "reason", a.get("reason")));
        return out;
    }

    // ---------------------------------------------------------------- visit steps

    private void registerSteps(Router r, Store s) {
        r.on("appApi/getactivitystepv1.php", req -> {
            Map<String, Object> a = s.first("activities", "Shift_Id", req.param("Shift_Id"));
            if (a == null) return row("status", "0", "message", "No such activity");
            return row("status", "1", "response", steps(a, "providersteps"), "patientsteps", steps(a, "patientsteps"));
        });
        // the call feedback (appApi/addfeedbackew.php) and php/completepatact.php are served by MeetingsRoutes
    }

    private static List<Map<String, Object>> steps(Map<String, Object> a, String column) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object name : (List<?>) a.get(column)) {
            List<Object> forms = new ArrayList<>();
            if ("OasisChartDisplay".equals(name)) {
                forms.add(row("FileName", "visitnote", "FormName", "Visit note",
                        "url", "https://portal.example/pub/OasisForm/noteform.php?Shift_Id=" + a.get("Shift_Id")));
            }
            out.add(row("name", name, "title", STEP_TITLES.getOrDefault(String.valueOf(name), String.valueOf(name)), "formurls", forms));
        }
        return out;
    }

    // ---------------------------------------------------------------- profiles

    private void registerProfiles(Router r, Store s) {
        r.on("appApi/detailedprofile.php", req -> {
            Map<String, Object> u = s.first("users", "id", req.param("userid"));
            if (u == null) return row("status", "0", "response", row());
            String dob = String.valueOf(u.get("dob"));
            return row("status", "1", "userid", u.get("id"), "response", row(
                    "userdetails", List.of(row("Bliss_Number", u.get("id"), "Firstname", u.get("firstname"),
                            "Lastname", u.get("lastname"), "Category", u.get("category"), "Email", u.get("email"),
                            "Phone", u.get("phone"), "Gender", u.get("gender"), "Age", age(dob),
                            "DOB", dob.substring(5, 7) + "-" + dob.substring(8) + "-" + dob.substring(0, 4),
                            "LoginHandler", u.get("username"), "MEM_ID", "M" + u.get("id"),
                            "CurrentStatus", "1".equals(u.get("approved")) ? "Active" : "Pending",
                            "utctimezone", u.get("utctimezone"), "PatientLocation", u.get("city"),
                            "RegistrationDate", "", "datecarebegan1", "00-00-0000")),
                    "customerinfo", List.of(row("Bliss_Number", u.get("id"), "Address1", u.get("address1"),
                            "Address2", u.get("address2"), "City", u.get("city"), "State", u.get("state"),
                            "Zipcode", u.get("zipcode"), "PhotoExt", "images/untitled.bmp")),
                    "active_episodes", List.of()));
        });
        r.on("appApi/geteditprofileProv.php", req -> {
            Map<String, Object> u = s.first("users", "id", req.param("providerID"));
            if (u == null || "Customer".equals(u.get("category"))) return row("status", "0", "response", List.of());
            Map<String, Object> org = s.first("organisations", "id", u.get("orgid"));
            Map<String, Object> tags = row("Engagegment", new ArrayList<>(), "Speciality", new ArrayList<>());
            for (Map<String, Object> t : s.find("providertags", "userid", u.get("id"))) {
                ((List<Object>) tags.get(t.get("kind"))).add(row("tag_name", t.get("tag_name")));
            }
            return row("status", "1", "response", List.of(row("bliss_number", u.get("id"),
                    "firstname", u.get("firstname"), "lastname", u.get("lastname"), "username", u.get("username"),
                    "Email", u.get("email"), "Phone", u.get("phone"), "gender", u.get("gender"),
                    "Age", age(String.valueOf(u.get("dob"))), "organizationname", org == null ? "" : org.get("name"),
                    "position", u.get("category"), "memid", "M" + u.get("id"), "timezone", u.get("utctimezone"),
                    "status", "1".equals(u.get("approved")) ? "Active" : "Pending", "faxNumber", org == null ? "" : org.get("fax"),
                    "OtherAddress1", u.get("address1"), "OtherAddress2", u.get("address2"), "OtherCity", u.get("city"),
                    "OtherState", u.get("state"), "OtherZipcode", u.get("zipcode"), "OtherZipExtension", "",
                    "photoExt", "images/untitled.bmp", "taglist", tags)));
        });
    }

    /** Whole years since a yyyy-MM-dd birth date. */
    static String age(String dob) {
        return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(dob), java.time.LocalDate.now()).getYears());
    }

    // ---------------------------------------------------------------- status changes

    private void registerStatusChanges(Router r, Store s) {
        // A provider confirms a pending appointment (by its schedule id).
        r.on("appApi/confirmapnt.php", req -> changed(s.update("activities", row("stage", "scheduled"),
                "Shift_Id", req.param("appointmentid"), "stage", "pending", "Bliss_Employee_Number", req.param("providerid")),
                "Appointment confirmed"));
        // markas 1 accepts an activity; markas 0 rejects it (type reject) or asks for another time
        // (type reschedule: it then needs attention), with the reason given.
        r.on("php/acceptrejectapi.php", req -> {
            boolean accept = "1".equals(req.param("markas"));
            String stage = accept ? "scheduled" : "reschedule".equalsIgnoreCase(req.param("type", "")) ? "attention" : "cancelled";
            return changed(s.update("activities", row("stage", stage, "reason", req.param("dropreason", ""),
                    "changedby", req.param("acceptby")), "Id", req.param("activityid")), accept ? "Accepted" : "Updated");
        });
        r.on("php/mastertemplatelist.php", "category", "movetopending", req -> changed(s.update("activities",
                row("stage", "pending", "changedby", req.param("LOGINID")), "Shift_Id", req.param("Shift_Id")), "Restored"));
        r.on("php/mastertemplatelist.php", "category", "cancelactivity", req -> changed(s.update("activities",
                row("stage", "cancelled", "changedby", req.param("LOGINID")), "Shift_Id", req.param("Shift_Id")), "Cancelled"));
        r.on("php/cancelactivityapi.php", req -> changed(s.update("activities", row("stage", "cancelled",
                "reason", req.param("canceltext", ""), "changedby", req.param("loginID")), "Shift_Id", req.param("Shift_Id")),
                "Cancelled"));
        r.on("appApi/getrejecttype.php", req -> reasons(s, "reject"));
        r.on("appApi/getreschedule.php", req -> reasons(s, "reschedule"));
    }

    private static Object reasons(Store s, String kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> reason : s.find("reasons", "kind", kind)) list.add(row("reason", reason.get("reason")));
        return row("status", list.isEmpty() ? "0" : "1", "response", list);
    }

    static Map<String, Object> changed(int rows, String message) {
        return rows > 0 ? row("status", "1", "message", message) : row("status", "0", "message", "No such activity");
    }

    static String fullName(Map<String, Object> user) {
        return user == null ? "" : user.get("firstname") + " " + user.get("lastname");
    }

    static String now() {
        return new java.text.SimpleDateFormat("MM-dd-yyyy HH:mm").format(new java.util.Date());
    }
}
