/*
 * Answers health-record requests from an in-memory Store: register ties request paths, some with a
 * selector parameter, to handlers that read or change rows of tables such as health_conditions,
 * health_selfreports, allergies, medications and lhr_tasks, and reply with a map carrying a status
 * of "1" or "0". Condition, self-report, task and comment rows take people's names from the users
 * table when their ids are found there, and are left empty otherwise. Every medication list goes
 * through one filter that returns only removed rows when it is given no predicate. An accepted
 * self-report is copied into the allergies or health_conditions table. record and
 * requestMedication are called from other route classes, and requestMedication adds a pending
 * activity through ActivitiesRoutes.
 */
package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Store;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Part of the test stand-in for the app's backend: health records (modules healthConditions,
 * medication and lhrtask).
 * - Conditions (table health_conditions): getdata.php Currentcondition / medhistorynew (current
 *   and past, with removed=1 for the removed ones), removecondition, removeconditionfully,
 *   ConditionCategory; appApi/addicd.php; php/updateHealthCondData.php (billable);
 *   appApi/commentfinal.php (get / set); appApi/SearchIcd10.php (table icd10).
 * - Self-reports (table health_selfreports): getdata.php selfReport&amp;category=, php/HealthDatanew.php
 *   (View=insetmodule adds one; category=actionupdate sets its status, and "Reviewed and Accepted"
 *   turns it into a condition or an allergy).
 * - Allergies (table allergies): getdata.php Allergy, removeallergy, removeallergyfully;
 *   appApi/AddMedicationAllergy.php; appApi/deletemedicationallergies.php (the severities come
 *   from the vitals part's appApi/getvitalextension.php).
 * - Medications (table medications; status = current / unverified, verify = the verification
 *   index 0-2, removed = 1): getdata.php medcurrent / medself / meddesc / removemedication;
 *   appApi/medicationdetailstab.php (tab counts); AddMedication.php; deletemedication.php;
 *   AListMedicationPatient.php (verification status); medicationcomment(list).php;
 *   appApi/Medicationsearch.php (table drugs).
 * - Requested medication activities: php/getmedicationactivities.php and the tab count list the
 *   patient's activities (table activities, request type medication), which a patient's medication
 *   request for care adds (requestMedication); confirming, the reject reasons and cancelling are
 *   the activities part's scripts.
 * - Patient tasks (table lhr_tasks): getdata.php gettaskCategory / gettaskCategoryv2,
 *   appApi/task.php (newsave, deletetask), getsetfacilityform.php?api=gettaskcategory,
 *   MyTaskComment.php / getassigntaskcomment.php.
 * The care-team pickers use the community part's getdata.php?community= (CommunityRoutes, table community).
 */
public class HealthRoutes implements Routes {
    private static final String GETDATA = "datatableapi/ClinicalProfileNew/getdata.php";

    @Override
    public void register(Router r, Store s) {
        // conditions and past history
        r.on(GETDATA, "Currentcondition", req -> conditions(s, req.param("Currentcondition"), req.has("removed"), false));
        r.on(GETDATA, "medhistorynew", req -> conditions(s, req.param("medhistorynew"), req.has("removed"), true));
        r.on(GETDATA, "removecondition", req -> done(s.update("health_conditions", row("removed", "1"), "id", req.param("removecondition")), "Condition removed"));
        r.on(GETDATA, "removeconditionfully", req -> {
            s.delete("condition_comments", "conditionid", req.param("removeconditionfully"));
            return done(s.delete("health_conditions", "id", req.param("removeconditionfully")), "Condition deleted");
        });
        r.on(GETDATA, "ConditionCategory", req -> list(s.table("condition_categories")));
        r.on("appApi/addicd.php", req -> addCondition(s, req));
        r.on("php/updateHealthCondData.php", req -> done(s.update("health_conditions",
                row("billable", req.param("billable", "0")), "id", req.param("id")), "Updated"));
        r.on("appApi/SearchIcd10.php", req -> {
            String q = req.param("search", "").toLowerCase(Locale.ROOT);
            boolean byDesc = "desc".equals(req.param("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.table("icd10")) {
                String v = text(c, byDesc ? "desc" : "icd").toLowerCase(Locale.ROOT);
                if (!q.isEmpty() && (byDesc ? v.contains(q) : v.startsWith(q))) out.add(row("icd", c.get("icd"), "desc", c.get("desc")));
            }
            return row("status", out.isEmpty() ? "0" : "1", "response", out);
        });
        r.on("appApi/commentfinal.php", "set", req -> addComment(s, "condition_comments", "conditionid", req.param("ID"),
                req.param("loginuserID"), req.param("comments")));
        r.on("appApi/commentfinal.php", "get", req -> comments(s, "condition_comments", "conditionid", req.param("ID")));

        // self-reports
        r.on(GETDATA, "selfReport", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            int pending = 0;
            for (Map<String, Object> c : s.find("health_selfreports", "patient_id", req.param("selfReport"), "category", req.param("category"))) {
                String st = text(c, "Status");
                if (st.equalsIgnoreCase("Removed") || st.equalsIgnoreCase("Reviewed and Accepted")) continue;
                if (st.equalsIgnoreCase("Pending")) pending++;
                Map<String, Object> o = new LinkedHashMap<>(c);
                o.put("Id", c.get("id"));
                out.add(o);
            }
            Map<String, Object> answer = list(out);
            answer.put("countpending", String.valueOf(pending));
            return answer;
        });
        r.on("php/HealthDatanew.php", req -> "insetmodule".equals(req.param("View")) ? addSelfReport(s, req) : reviewSelfReport(s, req));

        // allergies
        r.on(GETDATA, "Allergy", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.find("allergies", "Bliss_Number", req.param("Allergy"), "removed", req.has("removed") ? "1" : "0")) {
                Map<String, Object> o = new LinkedHashMap<>(a);
                o.put("Id", a.get("id"));
                out.add(o);
            }
            return list(out);
        });
        r.on(GETDATA, "removeallergy", req -> done(s.update("allergies", row("removed", "1"), "id", req.param("removeallergy")), "Allergy removed"));
        r.on(GETDATA, "removeallergyfully", req -> done(s.delete("allergies", "id", req.param("removeallergyfully")), "Allergy deleted"));
        r.on("appApi/deletemedicationallergies.php", req -> done(s.delete("allergies", "id", req.param("id")), "Allergy deleted"));
        r.on("appApi/AddMedicationAllergy.php", req -> {
            if (req.param("Allergen", "").trim().isEmpty()) return row("status", "0", "Fields", "Allergen", "response", "Allergen is required");
            s.insert("allergies", row("Bliss_Number", req.param("blissno"), "AllergyType", req.param("allergy", ""),
                    "Allergen", req.param("Allergen"), "Reactions", req.param("Reactions", ""), "Notes", req.param("Notes", ""),
                    "DateAdded", today("MM-dd-yyyy"), "allergystatus", "Active", "allergyseverity", req.param("allergyseverity", ""),
                    "addedby", req.param("loginperson"), "removed", "0"));
            return row("status", "1", "response", "Allergy added");
        });

        // medications
        r.on(GETDATA, "medcurrent", req -> list(medications(s, req.param("medcurrent"), m -> "current".equals(m.get("status")) && !ended(m))));
        r.on(GETDATA, "medself", req -> list(medications(s, req.param("medself"), m -> "unverified".equals(m.get("status")))));
        r.on(GETDATA, "meddesc", req -> list(medications(s, req.param("meddesc"), m -> "current".equals(m.get("status")) && ended(m))));
        r.on(GETDATA, "removemedication", req -> list(medications(s, req.param("removemedication"), null)));
        r.on("appApi/medicationdetailstab.php", req -> {
            String p = req.param("blissno");
            return row("status", "1", "response", row(
                    "Current", count(medications(s, p, m -> "current".equals(m.get("status")) && !ended(m)).size()),
                    "Unverified", count(medications(s, p, m -> "unverified".equals(m.get("status"))).size()),
                    "Discontinued", count(medications(s, p, m -> "current".equals(m.get("status")) && ended(m)).size()),
                    "Removed", count(medications(s, p, null).size()),
                    "Allergy", count(s.find("allergies", "Bliss_Number", p, "removed", "0").size()),
                    "MedicationActivity", count(requested(s, p).size())));
        });
        r.on("appApi/AddMedication.php", req -> addMedication(s, req));
        r.on("appApi/deletemedication.php", req -> done(s.update("medications", row("removed", "1"), "id", req.param("Id")), "Medication removed"));
        r.on("appApi/AListMedicationPatient.php", req -> {
            // index into the app's list: 1 Reviewed and accepted (now current), 2 Reviewed and ignored
            String st = req.param("status", "0");
            return done(s.update("medications", "1".equals(st) ? row("verify", st, "status", "current") : row("verify", st),
                    "id", req.param("idmove")), "Status changed");
        });
        r.on("appApi/medicationcomment.php", req -> addComment(s, "medication_comments", "medicationid", req.param("Id"),
                req.param("blissno"), req.param("comment")));
        r.on("appApi/medicationcommentlist.php", req -> comments(s, "medication_comments", "medicationid", req.param("Id")));
        r.on("appApi/Medicationsearch.php", req -> {
            String q = req.param("search", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : s.table("drugs")) {
                if (!q.isEmpty() && text(d, "DRUGNAME").toLowerCase(Locale.ROOT).startsWith(q)) out.add(new LinkedHashMap<>(d));
            }
            return row("status", out.isEmpty() ? "0" : "1", "response", out);
        });

        // requested medication activities
        r.on("php/getmedicationactivities.php", req -> list(requested(s, req.param("customer"))));

        // patient tasks
        r.on(GETDATA, "gettaskCategory", req -> tasks(s, t -> text(t, "Patient_ID").equals(req.param("customer"))));
        r.on(GETDATA, "gettaskCategoryv2", req -> tasks(s, t -> text(t, "Patient_ID").equals(req.param("customer"))
                && text(t, "task_category").equals(req.param("gettaskCategoryv2")) && text(t, "innerid").equals(req.param("innerid"))));
        r.on("appApi/task.php", "type", "newsave", req -> addTask(s, req));
        r.on("appApi/task.php", "type", "deletetask", req -> {
            s.delete("task_comments", "taskid", req.param("rowid"));
            return done(s.delete("lhr_tasks", "id", req.param("rowid")), "Task deleted");
        });
        r.on("php/getsetfacilityform.php", "api", "gettaskcategory", req -> list(s.table("task_categories")));
        r.on("appApi/MyTaskComment.php", req -> addComment(s, "task_comments", "taskid", req.param("TaskId"),
                req.param("BlissNo"), req.param("Comment")));
        r.on("appApi/getassigntaskcomment.php", req -> comments(s, "task_comments", "taskid", req.param("taskId")));
    }

    @Override
    public void seed(Store s) {
        String[][] icd = {{"I10", "Essential (primary) hypertension"}, {"E11.9", "Type 2 diabetes mellitus without complications"},
                {"E78.5", "Hyperlipidemia, unspecified"}, {"J45.909", "Unspecified asthma, uncomplicated"}, {"M54.50", "Low back pain, unspecified"}};
        for (String[] c : icd) s.insert("icd10", row("icd", c[0], "desc", c[1]));
        String[] categories = {"Chronic", "Acute", "Behavioral"};
        for (int i = 0; i < categories.length; i++) s.insert("condition_categories", row("CategoryId", String.valueOf(i + 1), "CategoryDescription", categories[i]));
        String[][] drugs = {{"Metformin", "ORAL", "Tablet", "D1001", "500 mg"}, {"Lisinopril", "ORAL", "Tablet", "D1002", "10 mg"},
                {"Atorvastatin", "ORAL", "Tablet", "D1003", "20 mg"}, {"Albuterol", "INHALATION", "Inhaler", "D1004", "90 mcg"}};
        for (String[] d : drugs) s.insert("drugs", row("DRUGNAME", d[0], "ROUTE", d[1], "FORM", d[2], "DRUGID", d[3], "DOSAGE", d[4]));
        String[] taskCategories = {"Follow-up call", "Lab work", "Medication review"};
        for (int i = 0; i < taskCategories.length; i++) s.insert("task_categories", row("id", String.valueOf(i + 1), "name", taskCategories[i]));

        String patient = backend.Seed.PATIENT_ID, provider = backend.Seed.PROVIDER_ID;
        List<Map<String, Object>> xray = new ArrayList<>();
        String bpLog = FeedRoutes.seedFile(s, patient, provider, "bp-log.pdf", "application/pdf", backend.Pdf.of(List.of(
                "# Blood pressure log", "Patient: " + backend.Seed.PATIENT_FIRST_NAME + " " + backend.Seed.PATIENT_LAST_NAME,
                "Essential (primary) hypertension since 03-14-2021; home readings twice a day", "Usual range: 90-140 / 60-90 mmHg", "",
                "# Home readings", "03-04-2024 10:00  128/82 mmHg")));
        xray.add(row("original", bpLog, "filetype", "pdf"));
        s.insert("health_conditions", condition(s, patient, provider, "I10", "Essential (primary) hypertension", "Chronic",
                "Active", "Moderate", "2021-03-14", "", "Home readings twice a day", provider, xray));
        s.insert("health_conditions", condition(s, patient, provider, "M54.50", "Low back pain, unspecified", "Acute",
                "Resolved", "Mild", "2023-01-09", "2023-04-02", "Physiotherapy finished", "Unknown", new ArrayList<>()));
        s.insert("health_selfreports", selfReport(s, patient, "ActiveMedicalConditions", "Seasonal migraines"));
        s.insert("health_selfreports", selfReport(s, patient, "Allergies", "Latex"));
        s.insert("allergies", row("Bliss_Number", patient, "AllergyType", "Drug", "Allergen", "Penicillin", "Reactions", "Hives",
                "Notes", "Since childhood", "DateAdded", "05-02-2020", "allergystatus", "Active", "allergyseverity", "Moderate",
                "addedby", provider, "removed", "0"));
        String[][] meds = {{"Metformin", "500 mg", "Two Times Per Day", "m,b", "06-01-2019"}, {"Lisinopril", "10 mg", "Once a day", "m", "03-14-2021"}};
        for (String[] m : meds) s.insert("medications", row("CustomerID", patient, "Bliss_Number", patient, "MedicationName", m[0],
                "MedicationDose", "Tablet", "MedicationDoseAmount", m[1], "MedicationFrequency", m[2], "MedicationRoute", "ORAL",
                "Routine", "Routine", "MedicationOrder", "N", "IsPrescribed", "Taking as prescribed", "MedicationTime", m[3],
                "Directions", "1", "PrescribedReason", "", "MedicationStartDate", m[4], "MedicationEndDate", "09-09-9999",
                "AddedBy", provider, "status", "current", "verify", "1", "removed", "0", "DateAdded", m[4]));
        s.insert("lhr_tasks", row("Patient_ID", patient, "task_category", "1", "innertype", "", "innerid", "",
                "Assignment", "Call about home blood pressure readings", "assignee", provider, "login_person_id", provider,
                "ActionStatus", "Active", "FullfillmentIdeallyBy", display(dayFromToday(7)), "CreatedDate", today("MM-dd-yyyy")));
    }

    /**
     * The patient's current health conditions, medications and allergies, each as one line of text, by part
     * ("Health conditions", "Medications", "Allergies"): what a visit's first step and a patient's report name.
     */
    static Map<String, List<String>> record(Store s, String patient) {
        Map<String, List<String>> parts = new LinkedHashMap<>();
        List<String> lines = parts.computeIfAbsent("Health conditions", k -> new ArrayList<>());
        for (Map<String, Object> c : s.find("health_conditions", "Bliss_Number", patient, "removed", "0")) {
            if (!past(c)) lines.add((text(c, "DIA_DIAG") + " " + text(c, "DIA_DIAG_DESC")).trim());
        }
        lines = parts.computeIfAbsent("Medications", k -> new ArrayList<>());
        for (Map<String, Object> m : medications(s, patient, m -> "current".equals(m.get("status")) && !ended(m))) {
            lines.add(text(m, "MedicationName") + " " + text(m, "MedicationDoseAmount") + ", " + text(m, "MedicationFrequency"));
        }
        lines = parts.computeIfAbsent("Allergies", k -> new ArrayList<>());
        for (Map<String, Object> a : s.find("allergies", "Bliss_Number", patient, "removed", "0")) {
            lines.add(text(a, "Allergen") + (text(a, "Reactions").isEmpty() ? "" : " (" + text(a, "Reactions") + ")"));
        }
        return parts;
    }

    // ---- conditions and self-reports

    /** A resolved or history condition: the past-history list's, not the active list's. */
    private static boolean past(Map<String, Object> condition) {
        String status = text(condition, "Status");
        return status.equalsIgnoreCase("Resolved") || status.equalsIgnoreCase("History");
    }

    private static Object conditions(Store s, String patient, boolean removed, boolean past) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.find("health_conditions", "Bliss_Number", patient, "removed", removed ? "1" : "0")) {
            if (past(c) != past) continue;
            Map<String, Object> o = new LinkedHashMap<>(c);
            o.put("Id", c.get("id"));
            o.put("totalattached", String.valueOf(((List<?>) c.get("attachment_url")).size()));
            o.put("oasiscommentcount1", String.valueOf(s.find("condition_comments", "conditionid", c.get("id")).size()));
            out.add(o);
        }
        return list(out);
    }

    /** addicd.php: the ICD form of AddMedicalConditionActivity (PatientID is empty when patients add their own). */
    private static Object addCondition(Store s, Request req) {
        String login = req.param("loginuserID", "");
        String patient = req.param("PatientID", "").isEmpty() ? login : req.param("PatientID");
        if (s.first("users", "id", patient) == null) return row("status", "0", "result", "No such patient");
        String status = req.param("status", "");
        s.insert("health_conditions", condition(s, patient, login, req.param("icdcode", ""), req.param("icddesc", ""),
                req.param("ConditionCategory", ""), status.isEmpty() ? "Unconfirmed" : status, req.param("Severity", ""),
                req.param("DateDiagnose", ""), req.param("DateResolved", ""), req.param("Notes", ""),
                req.param("managedBy", "Unknown"), new ArrayList<>()));
        return row("status", "1", "result", "ICD code added");
    }

    private static Map<String, Object> condition(Store s, String patient, String addedBy, String icd, String desc, String category,
                                                 String status, String severity, String diagnosed, String resolved, String notes,
                                                 String managedBy, List<Map<String, Object>> attachments) {
        Map<String, Object> manager = s.first("users", "id", managedBy);
        Map<String, Object> adder = s.first("users", "id", addedBy);
        return row("Bliss_Number", patient, "DIA_DIAG", icd, "Document", desc, "DIA_DIAG_DESC", desc, "ConditionCategory", category,
                "Status", status, "Focus", status, "Severity", severity, "DateDiagnose", diagnosed, "DateDiagnosef", display(diagnosed),
                "DateResolved", resolved, "DateResolvedf", display(resolved), "Notes", notes, "managedBy", managedBy,
                "managedByname", manager == null ? "" : name(manager), "managedBysubcat", manager == null ? "" : text(manager, "category"),
                "billable", "0", "addedBy", addedBy, "enteredby", adder == null ? "" : name(adder),
                "SubCategoryName", adder == null ? "" : text(adder, "category"), "DateAdded", today("MM-dd-yyyy"),
                "SourceLable", adder != null && addedBy.equals(patient) ? "Patient" : "Provider", "removed", "0",
                "attachment_url", attachments);
    }

    private static Map<String, Object> selfReport(Store s, String patient, String category, String text) {
        Map<String, Object> user = s.first("users", "id", patient);
        return row("category", category, "datavalue", text, "patient_id", patient, "date", today("MM-dd-yyyy"),
                "Status", "Pending", "sourceby", "Patient", "addedby", patient, "Addedbyname", user == null ? "" : name(user));
    }

    private static Object addSelfReport(Store s, Request req) {
        String text = req.param("datavalue", "").trim();
        if (text.isEmpty() || s.first("users", "id", req.param("blissno")) == null) return row("status", "0", "message", "Nothing to add");
        s.insert("health_selfreports", selfReport(s, req.param("blissno"), req.param("category", ""), text));
        return row("status", "1", "message", "Added for review");
    }

    /** actionupdate: the reviewer's status; an accepted self-report becomes a condition or an allergy of the patient. */
    private static Object reviewSelfReport(Store s, Request req) {
        Map<String, Object> report = s.first("health_selfreports", "id", req.param("Id"));
        if (report == null || !"actionupdate".equals(req.param("category"))) return row("status", "0", "message", "No such report");
        String action = req.param("selfrpaaction", "");
        report.put("Status", action);
        report.put("Action_by", req.param("loginpersons", ""));
        report.put("Action_date", today("MM-dd-yyyy"));
        if (action.equalsIgnoreCase("Reviewed and Accepted")) {
            String patient = text(report, "patient_id");
            if ("Allergies".equals(report.get("category"))) {
                s.insert("allergies", row("Bliss_Number", patient, "AllergyType", "", "Allergen", report.get("datavalue"),
                        "Reactions", "", "Notes", "", "DateAdded", today("MM-dd-yyyy"), "allergystatus", "Active",
                        "allergyseverity", "", "addedby", patient, "removed", "0"));
            } else {
                s.insert("health_conditions", condition(s, patient, patient, "", text(report, "datavalue"), "", "Active", "",
                        "00-00-0000", "", "", "Unknown", new ArrayList<>()));
            }
        }
        return row("status", "1", "message", "Status updated");
    }

    // ---- medications

    /** The patient's medications that are not removed and match, or the removed ones when which is null. */
    private static List<Map<String, Object>> medications(Store s, String patient, Predicate<Map<String, Object>> which) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : s.find("medications", "CustomerID", patient)) {
            if ("1".equals(m.get("removed")) != (which == null) || which != null && !which.test(m)) continue;
            Map<String, Object> o = new LinkedHashMap<>(m);
            String time = text(m, "MedicationTime");
            o.put("MedicationID", m.get("id"));
            o.put("status", m.containsKey("verify") ? m.get("verify") : "1");
            for (String key : new String[]{"MedicationDoseAmount", "MedicationRoute", "MedicationFrequency", "Routine",
                    "MedicationOrder", "PrescribedBy", "MedicationClass"}) o.putIfAbsent(key, "");
            o.put("MedicationStartDate1", m.getOrDefault("MedicationStartDate", "01-01-1900"));
            o.put("MedicationEndDate1", m.getOrDefault("MedicationEndDate", "09-09-9999"));
            o.put("directionf", m.getOrDefault("Directions", ""));
            o.put("Morning", time.contains("m") ? "1" : "0");
            o.put("Noon", time.contains("n") ? "1" : "0");
            o.put("Evening", time.contains("e") ? "1" : "0");
            o.put("Bedtime", time.contains("b") ? "1" : "0");
            o.put("Asneeded", time.contains("a") ? "1" : "0");
            o.put("ctn", String.valueOf(s.find("medication_comments", "medicationid", m.get("id")).size()));
            out.add(o);
        }
        return out;
    }

    /** A real end date (MM-dd-yyyy) before today; the app's "ongoing" dates never end. */
    private static boolean ended(Map<String, Object> m) {
        try {
            Date end = new SimpleDateFormat("MM-dd-yyyy", Locale.US).parse(text(m, "MedicationEndDate"));
            return end.before(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(today("yyyy-MM-dd")));
        } catch (ParseException e) {
            return false;
        }
    }

    /** A patient's own entry waits for verification; one a provider adds is current. */
    private static Object addMedication(Store s, Request req) {
        String name = req.param("MedicationName", "").isEmpty() ? req.param("MedicationName1", "") : req.param("MedicationName");
        if (name.trim().isEmpty()) return row("status", "0", "Fields", "Medication Name");
        Map<String, Object> patient = s.first("users", "id", req.param("CustomerID"));
        if (patient == null) return row("status", "0", "response", "No such patient");
        Map<String, Object> login = s.first("users", "id", req.param("loginId"));
        boolean byPatient = login == null || "Customer".equalsIgnoreCase(text(login, "category"));
        s.insert("medications", row("CustomerID", patient.get("id"), "Bliss_Number", patient.get("id"), "MedicationName", name.trim(),
                "MedicationDose", req.param("MedicationDose", ""), "MedicationDoseAmount", req.param("MedicationDoseAmount", ""),
                "MedicationFrequency", req.param("MedicationFrequency", ""), "MedicationRoute", req.param("MedicationRoute", ""),
                "Routine", req.param("Routine", ""), "MedicationOrder", req.param("MedicationOrder", ""),
                "IsPrescribed", req.param("IsPrescribed", ""), "MedicationTime", req.param("MedicationTime", ""),
                "Directions", req.param("Directions", ""), "PrescribedReason", req.param("PrescribedReason", ""),
                "MedicationStartDate", req.param("MedicationStartDate", ""), "MedicationEndDate", req.param("MedicationEndDate", ""),
                "AddedBy", req.param("addedby", ""), "loginId", req.param("loginId", ""),
                "status", byPatient ? "unverified" : "current", "verify", byPatient ? "0" : "1", "removed", "0",
                "DateAdded", today("MM-dd-yyyy")));
        return row("status", "1", "response", "Medication added");
    }

    /**
     * The patient's medication activities (activities of request type medication) that are not
     * cancelled: pending ones wait for the provider's confirmation, scheduled ones can start.
     */
    private static List<Map<String, Object>> requested(Store s, String patient) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : s.find("activities", "Bliss_Customer_Number", patient, "requesttype", "medication")) {
            String stage = text(a, "stage");
            if (stage.equals("cancelled")) continue;
            Map<String, Object> employee = s.first("users", "id", a.get("Bliss_Employee_Number"));
            out.add(row("Id", a.get("Id"), "Shift_Id", a.get("Shift_Id"), "Bliss_Customer_Number", patient,
                    "Bliss_Employee_Number", a.get("Bliss_Employee_Number"), "ActivityName", a.get("ActivityName"),
                    "description", text(a, "description"), "status", stage.substring(0, 1).toUpperCase(Locale.ROOT) + stage.substring(1),
                    "confirm", stage.equals("pending") ? "1" : "0", "videoicon", stage.equals("scheduled") ? "1" : "0",
                    "Employeename", employee == null ? " " : name(employee), "Employee_subcategory", employee == null ? "" : employee.get("category"),
                    "Employee_Pic", "https://portal.example/pub/images/untitled.bmp", "commentcount", "0", "utctimezone", "CST",
                    "sdatetime", stamp(text(a, "Projected_Start_Time")), "duration", minutes(text(a, "Projected_Start_Time"), text(a, "Projected_End_Time")),
                    "additionalinfo", row("ShiftId", a.get("Shift_Id"), "ActivityID", a.get("Id"), "ActivityName", a.get("ActivityName"),
                            "Bliss_Customer_Number", patient, "Comment", new ArrayList<>(List.of(text(a, "description"))),
                            "healthcondition", new ArrayList<>(), "medication", new ArrayList<>(), "allergy", new ArrayList<>())));
        }
        return out;
    }

    /**
     * A patient's medication request for care (TasksRoutes.addRequest) as the medication activity
     * it asks for: pending at the date and time asked (MM-dd-yyyy HH:mm), with the one it is sent
     * to, or else the first member of the group it is sent to.
     */
    static void requestMedication(Store s, Map<String, Object> rc, String when) {
        String to = text(rc, "RequestedTo");
        Map<String, Object> group = s.first("caregroups", "id", rc.get("requestposition"));
        if (to.isEmpty() && group != null) to = text(group, "members").split(",")[0];
        ActivitiesRoutes.addActivity(s, text(rc, "RequestedBy"), to, text(rc, "medicationdata"), "In Person", when, when, "pending")
                .putAll(row("requesttype", "medication", "description", text(rc, "comment"), "requestid", rc.get("id")));
    }

    /** MM-dd-yyyy HH:mm (as visits are stored) as yyyy-MM-dd HH:mm:ss; unchanged when unreadable. */
    static String stamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US).parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    private static String minutes(String start, String end) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("MM-dd-yyyy HH:mm", Locale.US);
            return String.valueOf((f.parse(end).getTime() - f.parse(start).getTime()) / 60000);
        } catch (ParseException e) {
            return "0";
        }
    }

    // ---- tasks

    private static Object tasks(Store s, Predicate<Map<String, Object>> which) {
        String today = today("yyyy-MM-dd");
        int active = 0, expired = 0, pending = 0, inactive = 0, completed = 0, rejected = 0;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : s.table("lhr_tasks")) {
            if (!which.test(t)) continue;
            String st = text(t, "ActionStatus"), due = serverDate(text(t, "FullfillmentIdeallyBy"));
            if (st.equalsIgnoreCase("Pending")) pending++;
            else if (st.equalsIgnoreCase("InActive")) inactive++;
            else if (st.equalsIgnoreCase("Re-assigned")) rejected++;
            else if (st.equalsIgnoreCase("Completed")) completed++;
            else if (due.compareTo(today) >= 0) active++;
            else expired++;
            Map<String, Object> assignee = s.first("users", "id", t.get("assignee"));
            Map<String, Object> creator = s.first("users", "id", t.get("login_person_id"));
            Map<String, Object> category = s.first("task_categories", "id", t.get("task_category"));
            out.add(row("Id", t.get("id"), "ActionStatus", st, "duebycmp", due, "FullfillmentIdeallyBy", t.get("FullfillmentIdeallyBy"),
                    "CreatedDate", t.get("CreatedDate"), "wordstaskcat", category == null ? t.get("task_category") : category.get("name"),
                    "oasiscommentcount1", String.valueOf(s.find("task_comments", "taskid", t.get("id")).size()),
                    "actionfilesattach", "0", "attachimages", new ArrayList<>(),
                    "Bliss_Number", t.get("assignee"), "Firstname", assignee == null ? "" : assignee.get("firstname"),
                    "Lastname", assignee == null ? "" : assignee.get("lastname"), "SubCategoryName", assignee == null ? "" : assignee.get("category"),
                    "Assignment", t.get("Assignment"), "Bliss_Employee_Number", t.get("login_person_id"),
                    "empname", creator == null ? "" : name(creator), "SubCategoryName2", creator == null ? "" : creator.get("category")));
        }
        Map<String, Object> answer = list(out);
        answer.putAll(row("Active", String.valueOf(active), "Expired", String.valueOf(expired), "Pending", String.valueOf(pending),
                "InActive", String.valueOf(inactive), "Completed", String.valueOf(completed), "Rejected", String.valueOf(rejected)));
        return answer;
    }

    /** newsave: a new task waits (Pending) for its assignee. */
    private static Object addTask(Store s, Request req) {
        String goal = req.param("task_Goal", "").trim();
        if (goal.isEmpty() || s.first("users", "id", req.param("Patient_ID")) == null || s.first("users", "id", req.param("assigneeto")) == null) {
            return row("status", "0", "message", "Task, patient and assignee are required");
        }
        s.insert("lhr_tasks", row("Patient_ID", req.param("Patient_ID"), "task_category", req.param("task_category", ""),
                "innertype", req.param("innertype", ""), "innerid", req.param("innerid", ""), "Assignment", goal,
                "assignee", req.param("assigneeto"), "login_person_id", req.param("login_person_id", ""),
                "ActionStatus", "Pending", "FullfillmentIdeallyBy", req.param("task_FullfillmentIdeallyBy", ""),
                "CreatedDate", today("MM-dd-yyyy"), "sentvias", req.param("sentvias", ""), "sentviasemail", req.param("sentviasemail", "")));
        return row("status", "1", "message", "Task added");
    }

    // ---- comments

    private static Object addComment(Store s, String table, String key, String id, String user, String text) {
        if (id == null || text == null || text.trim().isEmpty()) return row("status", "0", "response", "Nothing to post");
        s.insert(table, row(key, id, "comment", text, "addedbyid", user == null ? "" : user, "date", today("MMMM-dd-yyyy")));
        return row("status", "1", "response", "Comment posted");
    }

    private static Object comments(Store s, String table, String key, String id) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : s.find(table, key, id)) {
            Map<String, Object> user = s.first("users", "id", c.get("addedbyid"));
            out.add(row("comment", c.get("comment"), "date", c.get("date"), "addedby", user == null ? "" : name(user),
                    "position", user == null ? "" : user.get("category"), "url", ""));
        }
        return row("status", out.isEmpty() ? "0" : "1", "response", out);
    }

    // ---- helpers

    /** status 1 with the rows, or status 0 (no records) with an empty result. */
    private static Map<String, Object> list(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? row("status", "0", "message", "No records found", "result", new ArrayList<>())
                : row("status", "1", "result", new ArrayList<>(rows));
    }

    private static Map<String, Object> done(int changed, String message) {
        return changed > 0 ? row("status", "1", "message", message) : row("status", "0", "message", "No such record");
    }

    private static Map<String, Object> count(int n) {
        return row("count", String.valueOf(n));
    }

    private static String name(Map<String, Object> user) {
        return text(user, "firstname") + " " + text(user, "lastname");
    }

    private static String text(Map<String, Object> row, String column) {
        Object v = row.get(column);
        return v == null ? "" : String.valueOf(v);
    }

    static String today(String format) {
        return new SimpleDateFormat(format, Locale.US).format(new Date());
    }

    private static String dayFromToday(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** yyyy-MM-dd as MM-dd-yyyy; anything else (empty, 00-00-0000) as is. */
    private static String display(String date) {
        return date.matches("\\d{4}-\\d{2}-\\d{2}") ? date.substring(5) + "-" + date.substring(0, 4) : date;
    }

    /** MM-dd-yyyy as yyyy-MM-dd; anything else as is. */
    private static String serverDate(String date) {
        return date.matches("\\d{2}-\\d{2}-\\d{4}") ? date.substring(6) + "-" + date.substring(0, 5) : date;
    }
}
