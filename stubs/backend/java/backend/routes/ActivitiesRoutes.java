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
import java.util.Locale;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the scripts of the activities part.
 * - The activity lists and their counts (CommonActivitiesFragment: php/loginboardcountapp.php and
 *   datatableapi/AddActivitiesall / AddActivities / AddActivitiesP / ManageActivities /
 *   ParentActivities.php), built from the table "activities", whose rows carry the keys
 *   ActivitiesData reads plus "stage" (scheduled, pending, cancelled, completed, attention); a row's
 *   program, chapter and payer (planname, chaptername, payername) are those the add-activity wizard
 *   chose, and its additionalinfo's vitals the patient's latest stored readings.
 * - Status changes from the list and TransparentRejectActivty: appApi/confirmapnt.php,
 *   php/acceptrejectapi.php, php/mastertemplatelist.php, php/cancelactivityapi.php and the reason
 *   lists appApi/getrejecttype.php / getreschedule.php (table "reasons").
 * - Activity comments: appApi/setactivitypostcomment.php / getactivitypostcomment.php (table
 *   "activitycomments"; a row's totalcomment counts them).
 * - Visit steps: appApi/getactivitystepv1.php names the provider's ("response") and the patient's
 *   ("patientsteps") steps of the activity (its "providersteps" / "patientsteps" columns, set from
 *   its visit mode when it is added); appApi/addfeedbackew.php keeps the survey (table
 *   "feedback"); php/completepatact.php completes the activity with its duration.
 * - SOAP note and claims: the patient's ICD-10 codes (HealthRoutes' table "health_conditions",
 *   where its appApi/addicd.php adds them: appApi/geticd10.php, changestatusicd.php,
 *   updateordericd.php, which keeps the order per visit, and getclaimicd.php, the codes a claim
 *   may name), getsubjectiveprefill.php (the note's subjective
 *   text, from the codes), addencounter.php (table "encounters"), the lists a claim picks from
 *   (getcptlist.php, getdata.php?POSLIST=1 / ?getmodifier=1: seeded tables "cpt", each code with its
 *   rate, "pos", "modifiers") and the claims of a visit (addclaim.php, getclaims.php, with the code's
 *   rate as master rate and that rate times the units as bill rate, deteterecord.php: table "claims").
 * - Signing the visit: appApi/signaturestep.php (table "signatures"; the activity is then
 *   "signed"), appApi/updatemedrecord.php (table "medrecordupdates"), appApi/geterxnew.php (the
 *   prescribing link of the patient and prescriber) and the visit's form page
 *   OasisForm/noteform.php, which ends by going to OasisForm/index.php/next.
 * - Requesting a consult: getdataactionplannew.php?getconsultactivities= answers the user's plan
 *   (BillingRoutes' "memberships": blissno, modeltype consultmodel|subscribemodel, subscriptionservice;
 *   a consultmodel member picks one of "consultrates"); a user without a row has no plan (modeltype
 *   ""); appApi/getconsultrequest.php lists the patient's pending and scheduled activities;
 *   getsetfacilityform.php?api=getreasonconsult the reasons (table "reasons", kind consult, with the
 *   visit's note step); appApi/getschedulesnew.php a provider's free hours of a day;
 *   appApi/addrequestconsult.php (typeofrequest consult) sets a member's consult up as a video visit
 *   whose session on the consultation-call service (consultationId, tokapiKey, toksessionId,
 *   toktoken1/2) the call screen (VideoCallActivity) is given; the seeded "Follow-up call" is one.
 * - Profile summaries: appApi/detailedprofile.php (a patient, from users) and
 *   appApi/geteditprofileProv.php (a provider, from users, organisations and "providertags"; the
 *   last successful of CoreRoutes' "logins").
 */
public class ActivitiesRoutes implements Routes {

    static final int PAGE_SIZE = 10;

    /** The "fromtable" label of each stage, as the list rows show it. */
    static final Map<String, String> LABELS = new LinkedHashMap<>();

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
        registerSoapAndClaims(r, s);
        registerSigning(r, s);
        r.on("appApi/getconsultrequest.php", req -> {
            List<Map<String, Object>> pending = new ArrayList<>();
            List<Map<String, Object>> scheduled = new ArrayList<>();
            for (Map<String, Object> a : s.find("activities", "Bliss_Customer_Number", req.param("BlissNo"))) {
                Map<String, Object> shown = row("ActivityName", a.get("ActivityName"), "Employee_Name", a.get("Employee_Name"),
                        "from", a.get("Projected_Start_Time"));
                if ("pending".equals(a.get("stage"))) pending.add(shown);
                if ("scheduled".equals(a.get("stage"))) scheduled.add(shown);
            }
            return row("status", 1, "pending", pending, "scheduled", scheduled);
        });
        r.on("datatableapi/ClinicalProfileNew/getdataactionplannew.php", "getconsultactivities", req -> {
            Map<String, Object> plan = s.first("memberships", "blissno", req.param("getconsultactivities"));
            if (plan == null) {
                return row("status", "1", "ismembership", "No", "modeltype", "", "result", "You have no membership plan",
                        "quickbuttons", List.of());
            }
            Map<String, Object> service = s.first("membershipplans", "id", plan.get("subscriptionservice"));
            List<Map<String, Object>> buttons = new ArrayList<>();
            if ("consultmodel".equals(plan.get("modeltype"))) {
                for (Map<String, Object> c : s.table("consultrates")) {
                    buttons.add(row("Label", c.get("Label"), "PayRate", c.get("PayRate"), "InsuranceNurseRateID", c.get("id")));
                }
            }
            return row("status", "1", "ismembership", "Yes", "modeltype", plan.get("modeltype"),
                    "result", "Your plan: " + (service == null ? "Pay as you go" : service.get("Label")), "quickbuttons", buttons);
        });
        r.on("getsetfacilityform.php", "api", "getreasonconsult", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reason : s.find("reasons", "kind", "consult")) {
                list.add(row("Id", reason.get("id"), "tabname", reason.get("reason"), "status", "1"));
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        // A member's consult (comments "<reason> : <details>") is a video visit with the provider asked for, else the
        // patient's first care community provider (the earliest accepted); its note step is the reason's (a SOAP
        // note or a visit form).
        r.on("appApi/addrequestconsult.php", "typeofrequest", "consult", req -> {
            String patient = req.param("RequestedBy", ""), date = req.param("singlefrmDatec", ""), time = req.param("frmTimec", "");
            Map<String, Object> reason = s.first("reasons", "kind", "consult", "reason", req.param("comments", "").split(" : ", 2)[0]);
            Map<String, Object> link = null;
            for (Map<String, Object> c : s.find("community", "patientid", patient, "type", "provider", "deletestatus", "0")) {
                String since = String.valueOf(c.get("acceptedon"));
                if (!since.isEmpty() && (link == null || since.compareTo(String.valueOf(link.get("acceptedon"))) < 0)) link = c;
            }
            String provider = req.param("RequestedTo", "").isEmpty() ? (link == null ? "" : String.valueOf(link.get("memberid"))) : req.param("RequestedTo");
            if (s.first("memberships", "blissno", patient) == null) {
                return row("status", 0, "response", "You have no membership plan", "ActivityID", "", "joinnow", "0");
            }
            if (reason == null || s.first("users", "id", provider) == null || date.length() < 10 || time.isEmpty()) {
                return row("status", 0, "response", "Reason, provider, date and time are needed", "ActivityID", "", "joinnow", "0");
            }
            Map<String, Object> a = consult(s, addActivity(s, patient, provider, "Consult: " + reason.get("reason"), "Video",
                    date + " " + time, date + " " + time, "scheduled"));
            List<Object> steps = (List<Object>) a.get("providersteps");
            steps.set(steps.indexOf("SOAPNOTE"), reason.get("note"));
            a.putAll(row("reason", req.param("comments"), "requesttype", "consult", "consultactivityID", req.param("consultactivityID", "")));
            return row("status", 1, "response", "Your consult is set up", "ActivityID", a.get("Id"), "joinnow", "0");
        });
        // The free hours (09:00 to 16:00) of a provider on a day (MM-dd-yyyy).
        r.on("appApi/getschedulesnew.php", req -> {
            Map<String, Object> provider = s.first("users", "id", req.param("providerId", ""));
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int h = 9; provider != null && h <= 16; h++) {
                String hour = String.format("%02d:00", h), at = req.param("date", "") + " " + hour;
                if (s.first("activities", "Bliss_Employee_Number", provider.get("id"), "Projected_Start_Time", at) == null) {
                    slots.add(row("availableslot", hour, "caregiverTimezone", provider.get("utctimezone"), "datetime", at));
                }
            }
            return row("status", slots.isEmpty() ? 0 : 1, "response", slots);
        });
        // The provider's add-activity wizard: the patient's insurance payers (BillingRoutes' "paymentaccounts")
        // and the activity it schedules, the quick activity named by MainActivityID, with the assignee if any.
        r.on("appApi/patientpayers.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : s.find("paymentaccounts", "Bliss_Number", req.param("patientid"), "AccType", "insurance")) {
                list.add(row("autoid", a.get("Id"), "CustomPayerNamebb", a.get("piname"), "insurance", a.get("insurance"),
                        "insurancenumber", a.get("insurancenumber"), "prieffectivefrom", a.getOrDefault("efficeivefroma", ""),
                        "prieffectiveto", a.getOrDefault("efficeiveto", "")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("appApi/addrequestconsult.php", "typeofrequest", "schedule", req -> {
            Map<String, Object> quick = s.first("quickactivities", "quickENCACTID", req.param("MainActivityID", ""));
            String date = req.param("singlefrmDatec", ""), time = req.param("frmTimec", "");
            if (quick == null || s.first("users", "id", req.param("PatientID", "")) == null || date.length() < 10 || time.isEmpty()) {
                return row("status", 0, "response", "Patient, activity, date and time are needed", "ActivityID", "");
            }
            String to = req.param("RequestedTo", "");
            Map<String, Object> a = addActivity(s, req.param("PatientID"), to.isEmpty() ? req.param("RequestedBy") : to,
                    String.valueOf(quick.get("Label")), "In Person", date + " " + time, date + " " + time, "scheduled");
            Map<String, Object> payer = s.first("paymentaccounts", "Id", req.param("autoid", ""));
            a.putAll(programAndChapter(s, quick));
            a.put("payername", TasksRoutes.text(payer, "piname"));
            a.putAll(row("reason", req.param("comments", ""), "payerid", req.param("autoid", ""),
                    "assignment", req.param("selectgroup", ""), "requestposition", req.param("requestposition", ""),
                    "addedby", req.param("RequestedBy", "")));
            return row("status", 1, "response", "Activity added", "ActivityID", a.get("Id"));
        });
        // The wizard's add-payer dialog: the payers it looks up (BillingRoutes' "insuranceproviders") and the
        // patient's insurance it adds (BillingRoutes' "paymentaccounts").
        r.on("appApi/lookuppayer.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : s.table("insuranceproviders")) {
                if (String.valueOf(p.get("Name")).toLowerCase().contains(req.param("q", "").toLowerCase())) {
                    list.add(row("MasterID", p.get("InsuranceMasterID"), "Payer_Id", p.get("Payer_Id"), "Name", p.get("Name")));
                }
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("appApi/addpayer.php", req -> {
            Map<String, Object> payer = s.first("insuranceproviders", "InsuranceMasterID", req.param("MasterID", ""));
            String who = req.param("patientid", "");
            if (payer == null || s.first("users", "id", who) == null || req.param("primaryinsurancenumber", "").isEmpty()) {
                return row("status", "0", "result", "Payer, patient and number are needed");
            }
            boolean first = s.find("paymentaccounts", "Bliss_Number", who, "AccType", "insurance").isEmpty();
            s.insert("paymentaccounts", row("Id", s.nextId(), "AccType", "insurance", "Bliss_Number", who,
                    "insurance", payer.get("Payer_Id"), "piname", payer.get("Name"), "InsuranceMasterID", payer.get("InsuranceMasterID"),
                    "insurancenumber", req.param("primaryinsurancenumber"), "GroupID", req.param("prmgrpid", ""),
                    "efficeivefroma", req.param("efficeivefroma", ""), "efficeiveto", req.param("efficeiveto", ""),
                    "insurancetype", first ? "pri" : "sec"));
            return row("status", "1", "result", "Payer added");
        });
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
                    "comment", comment, "date", HealthRoutes.today("MMMM-dd-yyyy")));
            return row("status", "1", "response", "Comment posted");
        });
    }

    @Override
    public void seed(Store s) {
        s.insert("providertags", row("userid", Seed.PROVIDER_ID, "kind", "Speciality", "tag_name", "Family medicine"));
        s.insert("providertags", row("userid", Seed.PROVIDER_ID, "kind", "Engagegment", "tag_name", "Home visits"));
        for (String[] pos : new String[][]{{"11", "Office"}, {"12", "Home"}, {"02", "Telehealth"}}) {
            s.insert("pos", row("posname", pos[0] + " - " + pos[1]));
        }
        // each code with its master rate (the fee schedule's, per unit)
        for (String[] cpt : new String[][]{{"99213", "92.00"}, {"99214", "130.00"}, {"99350", "165.00"}}) {
            s.insert("cpt", row("positioncpt", cpt[0], "rate", cpt[1]));
        }
        s.insert("modifiers", row("ModifierID", "1", "ModifierCode", "25", "ModifierDescription", "Significant, separately identifiable E/M"));
        s.insert("modifiers", row("ModifierID", "2", "ModifierCode", "GT", "ModifierDescription", "Via interactive telecommunication"));
        s.insert("reasons", row("kind", "reject", "reason", "Not available at this time"));
        s.insert("reasons", row("kind", "reject", "reason", "Other"));
        s.insert("reasons", row("kind", "reschedule", "reason", "Patient asked for another day"));
        s.insert("reasons", row("kind", "reschedule", "reason", "Other"));
        Map<String, Object> visit = addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Home visit", "In Person",
                "12-20-2026 10:00", "12-20-2026 11:00", "scheduled");
        String letter = FeedRoutes.seedFile(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "referral-letter.pdf", "application/pdf", backend.Pdf.of(List.of(
                "# Referral letter", "Evanston Family Clinic, 12-01-2026", "",
                "To: " + Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME + ", Nurse Practitioner, " + Seed.ORG_NAME,
                "Patient: " + Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME + ", born 04-12-1954, 18 Elm Street, Evanston, IL 60201", "",
                "Please see Sam Reed for a home visit. His blood pressure (essential hypertension) runs high on his home readings,"
                        + " taken twice a day; please check it and review his medication (Metformin 500 mg, Lisinopril 10 mg).",
                "He lives with his daughter and prefers phone calls in the morning.", "", "Dr. Alan Brooks, Evanston Family Clinic")));
        visit.put("attachment_url", new ArrayList<>(List.of(row("original", letter, "filetype", "pdf"))));
        // the readings Sam gave when the visit was asked for (shown while the vitals table holds none of his)
        visit.put("vitals", new ArrayList<>(List.of(row("datavalue", "Blood Pressure 128/82 mmHg"), row("datavalue", "Heart Rate 72 bpm"),
                row("datavalue", "Weight 176 lbs"), row("datavalue", "Height 5 ft 10 in"), row("datavalue", "Temperature 98.4 &#176;F"))));
        consult(s, addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Follow-up call", "Video",
                "12-22-2026 09:30", "12-22-2026 10:00", "pending"));
        for (String[] reason : new String[][]{{"New or worse symptoms", "SOAPNOTE"}, {"Medication question", "SOAPNOTE"},
                {"Care plan check-in", "OasisChartDisplay"}}) {
            s.insert("reasons", row("kind", "consult", "reason", reason[0], "note", reason[1]));
        }
        addActivity(s, Seed.PATIENT_ID, Seed.PROVIDER_ID, "Medication review", "In Person",
                "12-18-2026 14:00", "12-18-2026 14:30", "attention");
        for (Map<String, Object> a : s.find("activities", "Bliss_Customer_Number", Seed.PATIENT_ID)) {
            a.putAll(row("planname", "Diabetes care", "chaptername", Seed.ORG_NAME, "payername", "Aetna"));
        }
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

    /** Gives a video visit the keys of its session on the consultation-call service. */
    static Map<String, Object> consult(Store s, Map<String, Object> a) {
        String session = "1_MX40NjAxMn4" + a.get("Shift_Id");
        a.putAll(row("consultationId", s.nextId(), "tokapiKey", "46012", "toksessionId", session,
                "toktoken1", "T1==" + java.util.Base64.getEncoder().encodeToString((session + ":" + a.get("Bliss_Customer_Number")).getBytes()),
                "toktoken2", "T1==" + java.util.Base64.getEncoder().encodeToString((session + ":" + a.get("Bliss_Employee_Number")).getBytes())));
        return a;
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
        // the visit's first step lists the files (full addresses) and comments, then the patient's first condition,
        // medication and allergy (PatientDetailsFragment.openDetailsTypeOne)
        List<String> files = new ArrayList<>(), comments = new ArrayList<>();
        for (Object f : (List<?>) a.get("attachment_url")) files.add("https://files.example/pub/" + ((Map<?, ?>) f).get("original"));
        for (Map<String, Object> c : s.find("activitycomments", "shiftid", a.get("Shift_Id"))) comments.add(String.valueOf(c.get("comment")));
        Map<String, Object> health = new LinkedHashMap<>();
        HealthRoutes.record(s, String.valueOf(a.get("Bliss_Customer_Number"))).forEach((part, lines) ->
                health.put(part, lines.stream().map(line -> row("datavalue", line)).toList()));
        out.put("additionalinfo", row("patientname", a.get("Customer_Name"), "name", a.get("Customer_Name"),
                "Bliss_Customer_Number", a.get("Bliss_Customer_Number"), "ShiftId", a.get("Shift_Id"),
                "ActivityID", a.get("Id"), "ActivityName", a.get("ActivityName"), "activityname", a.get("ActivityName"),
                "mode", a.get("VisitModeShift"), "cagivername", a.get("Employee_Name"),
                "Projected_Start_Time1", a.get("Projected_Start_Time"), "starttime", a.get("Projected_Start_Time"),
                "dob", patient == null ? "" : patient.get("dob"), "birthDate1", patient == null ? "" : patient.get("dob"),
                "Gender", patient == null ? "" : patient.get("gender"), "reason", a.get("reason"),
                "vitals", vitals(s, a), "attachment_url", files, "Comment", comments,
                "healthcondition", health.get("Health conditions"), "medication", health.get("Medications"),
                "allergy", health.get("Allergies")));
        return out;
    }

    /** An activity's program and chapter (planname, chaptername) as the quick activity that made it names them. */
    static Map<String, Object> programAndChapter(Store s, Map<String, Object> quick) {
        return row("planname", TasksRoutes.text(s.first("programs", "id", quick.get("quickENCProgramID")), "tag_name"),
                "chaptername", TasksRoutes.text(s.first("organisations", "id", quick.get("quickENCCHAPTER")), "name"));
    }

    /**
     * The patient's latest stored reading of each vital the visit's first step shows ("Blood Pressure 128/82 mmHg"...,
     * as VitalsDataValue's datavalue), the height from the latest reading that gives one; while none is stored, the
     * readings the activity itself carries.
     */
    private static List<Map<String, Object>> vitals(Store s, Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        String[][] shown = {{"Blood Pressure", "mmHg"}, {"Heart Rate", "bpm"}, {"Weight", "lbs"}, {"Temperature", "&#176;F"}};
        List<Map<String, Object>> readings = VitalsRoutes.readings(s, String.valueOf(a.get("Bliss_Customer_Number")), null, null, null);
        for (String[] v : shown) {
            for (Map<String, Object> r : readings) {
                if (!v[0].equalsIgnoreCase(String.valueOf(r.get("vitalname")))) continue;
                String data2 = TasksRoutes.text(r, "data2");
                out.add(row("datavalue", v[0] + " " + r.get("data1") + (data2.isEmpty() ? "" : "/" + data2) + " " + v[1]));
                break;
            }
        }
        for (Map<String, Object> r : readings) {
            String ft = TasksRoutes.text(r, "height_ft"), in = TasksRoutes.text(r, "height_in"), cm = TasksRoutes.text(r, "height_cm");
            if (!ft.isEmpty() || !cm.isEmpty()) {
                out.add(row("datavalue", "Height " + (ft.isEmpty() ? cm + " cm" : ft + " ft " + (in.isEmpty() ? "0" : in) + " in")));
                break;
            }
        }
        return out.isEmpty() && a.get("vitals") != null ? (List<Map<String, Object>>) a.get("vitals") : out;
    }

    // ---------------------------------------------------------------- visit steps

    private void registerSteps(Router r, Store s) {
        r.on("appApi/getactivitystepv1.php", req -> {
            Map<String, Object> a = s.first("activities", "Shift_Id", req.param("Shift_Id"));
            if (a == null) return MeetingsRoutes.meetingSteps(s, req.param("Shift_Id")); // a meeting's shift, or none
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

    // ---------------------------------------------------------------- SOAP note and claims

    private void registerSoapAndClaims(Router r, Store s) {
        r.on("appApi/geticd10.php", req -> {
            List<Map<String, Object>> codes = icdCodes(s, req.param("PatientID"));
            return row("status", codes.isEmpty() ? 0 : 1, "PatientID", req.param("PatientID"), "result", codes);
        });
        r.on("appApi/changestatusicd.php", req -> {
            int n = s.update("health_conditions", row("Status", req.param("status"), "DateResolved", req.param("resolveddate", "")),
                    "id", req.param("Id"));
            return row("status", n > 0 ? 1 : 0, "result", n > 0 ? "Status changed" : "No such code");
        });
        r.on("appApi/updateordericd.php", req -> {
            List<String> order = new ArrayList<>();
            for (int i = 0; req.has("icdcode[" + i + "]"); i++) order.add(req.param("icdcode[" + i + "]"));
            s.update("activities", row("icdorder", order), "Shift_Id", req.param("shiftID"));
            return row("status", 1, "result", claimCodes(s, req.param("shiftID"), req.param("PatientID")));
        });
        r.on("appApi/getclaimicd.php", req -> {
            List<Map<String, Object>> codes = claimCodes(s, req.param("shiftID"), req.param("PatientID"));
            return row("status", codes.isEmpty() ? 0 : 1, "result", codes);
        });
        r.on("appApi/getsubjectiveprefill.php", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("PatientID"));
            if (patient == null) return row("result", "");
            StringBuilder html = new StringBuilder("<b>" + fullName(patient) + "</b>, " + age(String.valueOf(patient.get("dob")))
                    + " years, " + patient.get("gender") + "</br>Known conditions:");
            for (Map<String, Object> c : icdCodes(s, String.valueOf(patient.get("id")))) {
                html.append("</br>").append(c.get("DIA_DIAG")).append(" ").append(c.get("DIA_DIAG_DESC")).append(" (").append(c.get("Status")).append(")");
            }
            return row("status", 1, "result", html.toString());
        });
        r.on("appApi/addencounter.php", req -> {
            if (s.first("activities", "Shift_Id", req.param("shiftID")) == null) return row("status", 0, "result", "No such visit");
            Map<String, Object> encounter = new LinkedHashMap<>(req.form());
            s.insert("encounters", encounter);
            return row("status", 1, "result", "Encounter saved");
        });
        r.on("datatableapi/ClinicalProfileNew/getdata.php", "POSLIST", req -> row("status", 1, "result", s.table("pos")));
        r.on("datatableapi/ClinicalProfileNew/getdata.php", "getmodifier", req -> row("status", 1, "result", s.table("modifiers")));
        r.on("appApi/getcptlist.php", req -> row("status", s.table("cpt").isEmpty() ? 0 : 1, "result", s.table("cpt")));
        r.on("appApi/addclaim.php", req -> {
            Map<String, Object> visit = s.first("activities", "Shift_Id", req.param("shiftID"));
            if (visit == null || req.param("visitcpt", "").isEmpty()) return row("status", 0, "result", "Visit or CPT missing");
            List<String> icds = new ArrayList<>();
            for (int i = 0; req.has("visiticd[" + i + "]"); i++) icds.add(req.param("visiticd[" + i + "]"));
            List<String> modifiers = new ArrayList<>();
            for (int i = 0; req.has("visitmodifier[" + i + "]"); i++) modifiers.add(req.param("visitmodifier[" + i + "]"));
            s.insert("claims", row("VisitCPTID", s.nextId(), "shiftid", req.param("shiftID"), "ActivitiyID", visit.get("Id"),
                    "visitcpt", req.param("visitcpt"), "VisitPOS", req.param("VisitPOS"), "units", req.param("visitunits"),
                    "chars", req.param("chars"), "icds", icds, "modifiers", modifiers, "addedby", req.param("loginuserID")));
            return row("status", 1, "result", "Claim added", "ActivityID", visit.get("Id"));
        });
        r.on("appApi/getclaims.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("claims", "shiftid", req.param("shiftID"))) {
                List<Map<String, Object>> icds = new ArrayList<>();
                for (Object id : (List<?>) c.get("icds")) {
                    Map<String, Object> code = s.first("health_conditions", "id", id);
                    if (code != null) icds.add(row("icdsid", id, "icdcode", code.get("DIA_DIAG"),
                            "icddescription", code.get("DIA_DIAG_DESC"), "icdstatus", code.get("Status"), "cptid", c.get("VisitCPTID")));
                }
                List<Map<String, Object>> modifiers = new ArrayList<>();
                for (Object m : (List<?>) c.get("modifiers")) {
                    String[] parts = String.valueOf(m).split("-", 2);
                    modifiers.add(row("modifiercode", parts[0], "modifierdescripion", parts.length > 1 ? parts[1] : "", "cptid", c.get("VisitCPTID")));
                }
                // the master rate is the code's per unit; the bill rate that rate times the claim's units
                String rate = TasksRoutes.text(s.first("cpt", "positioncpt", c.get("visitcpt")), "rate"), units = TasksRoutes.text(c, "units");
                list.add(row("ActivitiyID", c.get("ActivitiyID"), "VisitCPTID", c.get("VisitCPTID"), "VisitPOS", c.get("VisitPOS"),
                        "visitcpt", c.get("visitcpt"), "cptmaster", rate.isEmpty() ? "" : "$" + rate, "CPTBill", c.get("units"),
                        "charges", rate.isEmpty() ? "" : String.format(Locale.US, "$%.2f",
                                Double.parseDouble(rate) * (units.matches("\\d+") ? Integer.parseInt(units) : 1)), "dues", "",
                        "icdlist", icds, "modifierlist", modifiers));
            }
            return row("status", 1, "result", list);
        });
        r.on("appApi/deteterecord.php", "type", "claim", req -> {
            int n = s.delete("claims", "VisitCPTID", req.param("ID"));
            return row("status", n > 0 ? 1 : 0, "result", n > 0 ? "Deleted" : "No such claim");
        });
    }

    /** The patient's ICD codes (those not removed), each with its id as "Id", as ICD10 reads it. */
    private static List<Map<String, Object>> icdCodes(Store s, String patientId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.find("health_conditions", "Bliss_Number", patientId, "removed", "0")) {
            Map<String, Object> code = new LinkedHashMap<>(c);
            code.put("Id", c.get("id"));
            out.add(code);
        }
        return out;
    }

    /** The patient's ICD codes as a claim names them: in the order saved for the visit, each with its letter (A, B, ...). */
    private static List<Map<String, Object>> claimCodes(Store s, String shiftId, String patientId) {
        List<Map<String, Object>> codes = icdCodes(s, patientId);
        Map<String, Object> visit = s.first("activities", "Shift_Id", shiftId);
        List<?> order = visit == null || visit.get("icdorder") == null ? List.of() : (List<?>) visit.get("icdorder");
        codes.sort(java.util.Comparator.comparingInt(c -> order.contains(c.get("Id")) ? order.indexOf(c.get("Id")) : order.size()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < codes.size(); i++) {
            Map<String, Object> c = codes.get(i);
            out.add(row("icdmasterid", c.get("Id"), "visitid", shiftId, "icdcode", c.get("DIA_DIAG"),
                    "icddesc", c.get("DIA_DIAG_DESC"), "icdstatus", c.get("Status"), "chars", String.valueOf((char) ('A' + i))));
        }
        return out;
    }

    // ---------------------------------------------------------------- signing the visit

    private void registerSigning(Router r, Store s) {
        r.on("appApi/signaturestep.php", req -> {
            Map<String, Object> visit = s.first("activities", "Shift_Id", req.param("shiftID"));
            if (visit == null || req.param("sign", "").isEmpty()) return row("status", "0", "result", "Visit or signature missing");
            s.insert("signatures", row("shiftid", req.param("shiftID"), "patientid", req.param("PatientID"),
                    "signedby", req.param("loginuserID"), "type", req.param("Type"), "comment", req.param("comment", ""),
                    "startdate", req.param("startdate", ""), "enddate", req.param("enddate", ""),
                    "faxpatient", req.param("faxpatient", ""), "faxphysician", req.param("faxphysician", ""),
                    "emailto", req.param("Emailto", ""), "needattension", req.param("needattension", ""),
                    "carefeed", req.param("isSendCareFeed", "0"), "sign", req.param("sign")));
            visit.put("signed", "1");
            return row("status", "1", "result", "Visit note signed");
        });
        r.on("appApi/updatemedrecord.php", req -> {
            s.insert("medrecordupdates", row("patientid", req.param("q"), "by", req.param("loginpersonid"), "date", now()));
            return row("status", "1");
        });
        r.on("appApi/geterxnew.php", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("CustomerID"));
            Map<String, Object> prescriber = s.first("users", "id", req.param("LoginUser"));
            if (patient == null || prescriber == null || "Customer".equals(prescriber.get("category"))) {
                return row("url", "", "result", "No prescribing access for this patient");
            }
            return row("url", "https://erx.example/pub/prescribe.php?patient=" + patient.get("id") + "&prescriber=" + prescriber.get("id"),
                    "result", "Prescribing link ready");
        });
        r.on("OasisForm/noteform.php", req -> {
            Map<String, Object> visit = s.first("activities", "Shift_Id", req.param("Shift_Id"));
            if (visit == null) return "<html><body>No such visit</body></html>";
            return "<html><body><h3>Visit note: " + visit.get("Customer_Name") + "</h3>"
                    + "<form method=\"post\" action=\"https://portal.example/pub/OasisForm/index.php/next\">"
                    + "<textarea name=\"note\"></textarea><input type=\"submit\" value=\"Save\"></form></body></html>";
        });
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
                            "RegistrationDate", TasksRoutes.us(TasksRoutes.text(u, "registered")), "datecarebegan1", "00-00-0000",
                            "last_login", CoreRoutes.lastLogin(s, u.get("id")), "preference", TasksRoutes.text(u, "preference"),
                            "primarycaregiver", TasksRoutes.text(u, "primarycaregiver"))),
                    "customerinfo", List.of(row("Bliss_Number", u.get("id"), "Address1", TasksRoutes.text(u, "address1"),
                            "Address2", TasksRoutes.text(u, "address2"), "City", TasksRoutes.text(u, "city"),
                            "State", TasksRoutes.text(u, "state"), "Zipcode", TasksRoutes.text(u, "zipcode"), "PhotoExt", "images/untitled.bmp",
                            // the stand-in holds one address a user: it is also the mailing address
                            "PAddress1", TasksRoutes.text(u, "address1"), "PAddress2", TasksRoutes.text(u, "address2"),
                            "PCity", TasksRoutes.text(u, "city"),
                            "martialstatus", TasksRoutes.text(u, "maritalstatus"), "primarylanguage", TasksRoutes.text(u, "primarylanguage"),
                            "Religion", TasksRoutes.text(u, "religion"), "liveswith", TasksRoutes.text(u, "liveswith"),
                            "Ethnicity", TasksRoutes.text(u, "ethnicity"), "langtranslator", TasksRoutes.text(u, "translator"))),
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
            String lastLogin = "";
            for (Map<String, Object> l : s.find("logins", "userid", u.get("id"), "status", "Success")) {
                lastLogin = CoreRoutes.appTime(String.valueOf(l.get("logindate")));
            }
            return row("status", "1", "response", List.of(row("bliss_number", u.get("id"),
                    "firstname", u.get("firstname"), "lastname", u.get("lastname"), "username", u.get("username"),
                    "Email", u.get("email"), "Phone", u.get("phone"), "gender", TasksRoutes.text(u, "gender"),
                    "Age", TasksRoutes.text(u, "dob").isEmpty() ? "" : age(String.valueOf(u.get("dob"))), "organizationname", org == null ? "" : org.get("name"),
                    "position", u.get("category"), "title", TasksRoutes.text(u, "title"), "memid", "M" + u.get("id"), "timezone", u.get("utctimezone"),
                    "status", "1".equals(u.get("approved")) ? "Active" : "Pending", "faxNumber", org == null ? "" : org.get("fax"),
                    "OtherAddress1", TasksRoutes.text(u, "address1"), "OtherAddress2", TasksRoutes.text(u, "address2"),
                    "OtherCity", TasksRoutes.text(u, "city"), "OtherState", TasksRoutes.text(u, "state"),
                    "OtherZipcode", TasksRoutes.text(u, "zipcode"), "OtherZipExtension", "",
                    "photoExt", "images/untitled.bmp", "taglist", tags, "last_login", lastLogin)));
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
