package backend.routes;

import static backend.Store.row;

import backend.Reply;
import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Part of the test stand-in for the app's backend: tasks, reminders, the reminder track, requests
 * for care and the patient population.
 * Tables: tasks (one row a task: assignedto, createdby, tab Vitals|Reminder|Task|CareResources
 * (CareExchange answers the pending "careexchange" documents sent to the user instead),
 * status ""|Accept|Reject|Completed|reminderyes|reminderno, expired, and the keys the
 * tab's model reads), reminders (the keys RemindersData reads, plus the schedule as posted),
 * remindercomments, medicationintake, medicationreasons, careresourceviews.
 * A vital task is done once a reading names it (table vitals, column taskid, as
 * appApi/insetallvitalrecord.php keeps it); a reminder is completed once all its to-do tasks are
 * answered or its last day has passed.
 * The counts list too the user's upcoming meetings (tab UpcomingMeeting, MeetingsRoutes' meetings).
 * A patient's report (php/rundetailedreport.php, table reports) is a PDF of the patient's record, kept as it was run
 * and served at reports/<patient>-<report>.pdf.
 */
public class TasksRoutes implements Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm");
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The task tabs of getrequeststatus.php, in the order the app shows them, with their titles. */
    static final String[][] TABS = {{"Vitals", "Vitals"}, {"Reminder", "Reminders"}, {"RequestCare", "Request Care"},
            {"Task", "Tasks"}, {"CareResources", "Care Resources"}, {"CareExchange", "Care Exchange"},
            {"UpcomingActivity", "Upcoming Activities"}, {"PendingActivity", "Pending Activities"}};

    @Override
    public void seed(Store s) {
        String made = LocalDateTime.now().minusDays(1).format(STAMP);
        s.insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "tab", "Vitals",
                "status", "", "expired", "0", "createddate", made, "nkvital", "Blood Pressure", "vitalID", "1",
                "Goal", "Check your blood pressure every morning"));
        s.insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "tab", "Task",
                "status", "", "expired", "0", "createddate", made, "Goal", "Walk for twenty minutes",
                "wordstaskcat", "Exercise", "duedate", LocalDate.now().plusDays(7).format(DAY)));
        s.insert("tasks", row("assignedto", Seed.PATIENT_ID, "createdby", Seed.PROVIDER_ID, "tab", "CareResources",
                "status", "", "expired", "0", "createddate", made, "videoname", "Living with diabetes",
                "VideoID", "71", "uploadtype", "V", "videouploadtype", "E", "VideoSource", "youtube",
                "url", "https://www.youtube.com/watch?v=diabetes101", "RecomendDate", LocalDate.now().format(DAY)));
        String[][] kinds = {{"consult", "Appointment"}, {"medication", "Medication Refill"}, {"requestservice", "Services"},
                {"supplies", "Supplies"}, {"transportation", "Transportation"}, {"tech", "System/Platform/Tech-Issue"}};
        for (String[] k : kinds) s.insert("requestkinds", row("typeofrequest", k[0], "carename", k[1]));
        s.insert("caregroups", row("groupname", "Nursing team", "orgid", Seed.ORG_ID, "members", Seed.PROVIDER_ID));
        s.insert("caregroups", row("groupname", "Pharmacy desk", "orgid", Seed.ORG_ID, "members", ""));
        Object diabetes = s.insert("programs", row("tag_name", "Diabetes care", "orgid", Seed.ORG_ID, "members", Seed.PATIENT_ID)).get("id");
        s.insert("programs", row("tag_name", "Heart health", "orgid", Seed.ORG_ID, "members", ""));
        s.insert("poptags", row("folder", "GEOGRAPHY", "tagName", "North side", "TagVal", "north", "members", Seed.PATIENT_ID));
        s.insert("quickactivities", row("Label", "Wellness call", "quickENCPOSITION", "1", "quickENCACTID", "31",
                "quickENCProgramID", diabetes, "quickENCCHAPTER", Seed.ORG_ID));
        for (String[] r : new String[][]{{"1", "Forgot"}, {"2", "Side effects"}, {"3", "Ran out"}, {"other", "Other"}}) {
            s.insert("medicationreasons", row("id", r[0], "label", r[1]));
        }
        // The quick activity the population's quick engagement starts (PatientPopulationFragment matches its label).
        s.insert("quickactivities", row("Label", "Quick engagement", "quickENCPOSITION", "2", "quickENCACTID", "32",
                "quickENCProgramID", diabetes, "quickENCCHAPTER", Seed.ORG_ID));
    }

    @Override
    public void register(Router r, Store s) {
        registerTasks(r, s);
        registerReminders(r, s);
        registerRequestCare(r, s);
        registerPopulation(r, s);
    }

    // ---------------------------------------------------------------- tasks (TasksFragment, TaskActivity)

    private void registerTasks(Router r, Store s) {
        r.on("php/getrequeststatus.php", "datattype", "count", req -> {
            String user = req.param("user", "");
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String[] tab : TABS) {
                int pending = 0, expired = 0;
                for (Map<String, Object> t : openTasks(s, user, tab[0])) {
                    if ("1".equals(t.get("expired"))) expired++;
                    else pending++;
                }
                if (pending + expired > 0) counts.put(tab[0], row("title", tab[1], "count", pending, "countexpire", expired));
            }
            int meetings = MeetingsRoutes.upcomingMeetings(s, user);
            if (meetings > 0) counts.put("UpcomingMeeting", row("title", "Upcoming Meetings", "count", meetings, "countexpire", 0));
            return counts.isEmpty() ? row("status", "0", "response", "No pending tasks") : row("status", "1", "response", counts);
        });
        r.on("php/getrequeststatus.php", "datattype", "data", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : openTasks(s, req.param("user", ""), req.param("tab", ""))) list.add(shown(s, t));
            return row("status", "1", "response", list);
        });
        r.on("appApi/Pendingtaskstatus.php", req -> {
            String status = req.param("status", "");
            if (!List.of("Accept", "Reject", "Completed", "reminderyes", "reminderno").contains(status)) {
                return row("status", "0", "response", "Unknown status");
            }
            int n = s.update("tasks", row("status", status, "changedby", req.param("loginuserID", ""),
                    "changedon", LocalDateTime.now().format(SQL)), "id", req.param("Id", ""));
            return n == 0 ? row("status", "0", "response", "No such task") : row("status", "1", "response", "Task updated");
        });
        // The vital task dialog asks which of the patient's attached devices measure the vital.
        r.on("appApi/angazement.php", "mode", "getv2", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String vital = vitalName(req.param("vitalId", ""));
            for (Map<String, Object> d : s.find("vitaldevices", "userId", req.param("BlissId", ""))) {
                if (!vital.isEmpty() && measures(d, vital)) {
                    list.add(row("Id", d.get("id"), "brand", d.get("brand"), "deviceName", d.get("devicename"),
                            "modelno", d.get("modelno"), "macaddress", d.get("macaddress"), "photo", d.get("photo")));
                }
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("appApi/ReminderMedication.php", "action", "getMedication", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : s.find("medications", "CustomerID", req.param("blissno", ""))) {
                if (!"1".equals(m.get("removed"))) list.add(row("id", m.get("id"), "label", m.get("MedicationName")));
            }
            return row("status", list.isEmpty() ? "failed" : "success", "data", list);
        });
        r.on("appApi/ReminderMedication.php", "action", "getMedicationReason",
                req -> row("status", "success", "data", s.table("medicationreasons")));
        r.on("appApi/ReminderMedication.php", "action", "submitedMedication", req -> {
            Map<String, Object> task = s.first("tasks", "id", req.param("genid", ""));
            if (task == null) return row("status", "failed", "message", "No such reminder task");
            s.insert("medicationintake", row("taskid", task.get("id"), "blissno", req.param("bliss_no", ""),
                    "action", req.param("med_action", ""), "taken", req.param("medication", ""),
                    "nottaken", req.param("nottaken", ""), "reason", req.param("reason", ""),
                    "reason_other", req.param("reason_other", ""), "date", LocalDateTime.now().format(SQL)));
            return row("status", "success", "message", "Medication updated");
        });
        // Opening an assigned care resource marks it reviewed, which completes its task.
        r.on("appApi/CareResourceview.php", req -> {
            String now = LocalDateTime.now().format(SQL);
            int n = s.update("tasks", row("status", "Completed", "reviewedtime", now), "id", req.param("taskid", ""),
                    "VideoID", req.param("videoid", ""));
            if (n == 0) return row("status", "0", "response", "No such resource task");
            s.insert("careresourceviews", row("taskid", req.param("taskid"), "videoid", req.param("videoid"),
                    "loginperson", req.param("loginperson", ""), "date", now));
            return row("status", "1", "response", "Resource reviewed");
        });
    }

    /** The user's open tasks of one tab: not answered, and for a vital, no reading names it yet. */
    static List<Map<String, Object>> openTasks(Store s, String user, String tab) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (tab.endsWith("Activity")) {
            String stage = tab.startsWith("Upcoming") ? "scheduled" : "pending";
            for (Map<String, Object> a : s.table("activities")) {
                if (stage.equals(a.get("stage")) && (user.equals(text(a, "Bliss_Customer_Number"))
                        || user.equals(text(a, "Bliss_Employee_Number")))) list.add(a);
            }
            return list;
        }
        if (tab.equals("CareExchange")) {
            // The care-exchange documents sent to the user and not yet signed, as the rows TasksCareExchange reads.
            for (Map<String, Object> x : s.find("careexchange", "FaxTo", user, "Status", "Pending")) {
                list.add(row("fid", x.get("Id"), "Shift_Id", x.get("Shift_Id"), "Patient", x.get("Patient"), "FaxType", x.get("FaxType"),
                        "FaxDate", x.get("FaxDate"), "FaxedFrom", x.get("FaxedFrom"), "createdby", x.get("FaxedFrom"), "expired", "0"));
            }
            return list;
        }
        for (Map<String, Object> t : s.find("tasks", "assignedto", user, "tab", tab)) {
            String st = text(t, "status");
            boolean open = st.isEmpty() || (st.equals("Accept") && tab.equals("Task"));
            if (open && tab.equals("Vitals") && !s.find("vitals", "taskid", t.get("id")).isEmpty()) open = false;
            if (open) list.add(t);
        }
        return list;
    }

    /** A task row as its tab's model reads it. */
    static Map<String, Object> shown(Store s, Map<String, Object> t) {
        Map<String, Object> out = new LinkedHashMap<>(t);
        Map<String, Object> by = s.first("users", "id", t.get("createdby"));
        out.put("Id", t.get("id"));
        out.put("Firstname", text(by, "firstname"));
        out.put("Lastname", text(by, "lastname"));
        out.put("recomendedby", text(by, "firstname") + " " + text(by, "lastname"));
        out.put("assigen_to", t.get("assignedto"));
        out.put("TaskStatus", "Accept".equals(t.get("status")) ? "active" : "");
        out.put("oasiscommentcount1", String.valueOf(s.find("task_comments", "taskid", t.get("id")).size()));
        out.put("actionfilesattach", "0");
        out.put("attachment_url", new ArrayList<>());
        return out;
    }

    /** The vital a vitalId of the vital settings names (1 = Blood Pressure ... in the app's card order). */
    static String vitalName(String vitalId) {
        String[] names = {"Blood Pressure", "Heart Rate", "Weight", "Respiratory Rate", "Temperature", "Pain",
                "Blood Sugar", "Oxygen Use", "Pulse Oximetry", "Spirometer", "Steps", "PT/INR"};
        try {
            return names[Integer.parseInt(vitalId) - 1];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** Whether an attached device takes the vital, read from its name (a blood pressure monitor, a thermometer...). */
    static boolean measures(Map<String, Object> device, String vital) {
        String name = text(device, "devicename").toLowerCase(Locale.ROOT);
        switch (vital) {
            case "Blood Pressure": return name.contains("blood pressure");
            case "Heart Rate": return name.contains("blood pressure") || name.contains("oximeter") || name.contains("watch");
            case "Weight": return name.contains("scale");
            case "Temperature": return name.contains("thermometer");
            case "Pulse Oximetry": return name.contains("oximeter");
            case "Blood Sugar": return name.contains("glucose");
            default: return false;
        }
    }

    // ---------------------------------------------------------------- reminders and the reminder track

    private void registerReminders(Router r, Store s) {
        r.on("appApi/reminderList.php", req -> {
            String patient = req.param("PatientID", "");
            boolean completed = "CompletedReminders".equals(req.param("category"));
            List<Map<String, Object>> open = new ArrayList<>(), done = new ArrayList<>();
            for (Map<String, Object> m : s.find("reminders", "Bliss_Customer_Number", patient)) {
                (closed(s, m) ? done : open).add(reminder(s, m));
            }
            List<Map<String, Object>> list = completed ? done : open;
            return row("status", list.isEmpty() ? "0" : "1", "openCount", String.valueOf(open.size()),
                    "completeCount", String.valueOf(done.size()), "results", list);
        });
        r.on("appApi/deleteReminder.php", req -> {
            int n = 0;
            for (String id : req.param("ids", "").split(",")) {
                n += s.delete("reminders", "id", id.trim());
                s.delete("tasks", "ReminderId", id.trim(), "status", "");
            }
            return n == 0 ? row("status", "0", "response", "No such reminder") : row("status", "1", "response", "Reminder deleted");
        });
        r.on("appApi/setupmodelist.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("blissid", ""));
            String key = "email".equals(req.param("Sentthrough")) ? "email" : "phone";
            List<String> list = new ArrayList<>();
            if (user != null && !text(user, key).isEmpty()) list.add(text(user, key));
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        r.on("appApi/addreminder.php", req -> addReminder(s, req));
        r.on("appApi/careexchanagcomment.php", "modulename", "Reminders", req -> {
            if (s.first("reminders", "id", req.param("faxid", "")) == null || req.param("comment", "").trim().isEmpty()) {
                return row("status", "0", "response", "Nothing to post");
            }
            s.insert("remindercomments", row("reminderid", req.param("faxid"), "addedbyid", req.param("blissno", ""),
                    "comment", req.param("comment"), "date", LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM-dd-yyyy", Locale.US))));
            return row("status", "1", "response", "Comment posted");
        });
        r.on("appApi/careexchanagcommentlist.php", "modulename", "Reminders", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("remindercomments", "reminderid", req.param("Id", ""))) {
                Map<String, Object> by = s.first("users", "id", c.get("addedbyid"));
                list.add(row("comment", c.get("comment"), "date", c.get("date"),
                        "addedby", text(by, "firstname") + " " + text(by, "lastname"), "position", text(by, "category")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        // The reminder track of the members the user set reminders for.
        r.on("datatableapi/Manageremindertrack.php", req -> {
            Map<String, Map<String, Object>> byMember = new LinkedHashMap<>();
            for (Map<String, Object> m : s.find("reminders", "CreatedById", req.param("blissid", ""))) {
                Map<String, Object> member = byMember.computeIfAbsent(text(m, "Bliss_Customer_Number"), id -> {
                    Map<String, Object> u = s.first("users", "id", id);
                    return row("userid", id, "Firstname", text(u, "firstname"), "Lastname", text(u, "lastname"),
                            "Email", text(u, "email"), "Phone", text(u, "phone"),
                            "EmailVerified", text(u, "email").isEmpty() ? "Email not approved" : "Email approved",
                            "PhoneVerified", text(u, "phone").isEmpty() ? "Phone not approved" : "Phone approved",
                            "IsEmailSetup", "Notification on", "unanswered", 0, "completed", 0, "rejected", 0, "upcoming", 0);
                });
                for (Map<String, Object> t : s.find("tasks", "ReminderId", m.get("id"))) {
                    String st = text(t, "status");
                    String key = st.equals("reminderyes") ? "completed" : st.equals("reminderno") ? "rejected"
                            : !st.isEmpty() ? null : "1".equals(t.get("expired")) ? "unanswered" : "upcoming";
                    if (key != null) member.put(key, (Integer) member.get(key) + 1);
                }
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> m : byMember.values()) {
                Map<String, Object> out = new LinkedHashMap<>(m);
                for (String k : new String[]{"unanswered", "completed", "rejected", "upcoming"}) out.put(k, String.valueOf(m.get(k)));
                data.add(out);
            }
            return row("recordsTotal", data.size(), "recordsFiltered", data.size(), "data", data);
        });
    }

    private static Object addReminder(Store s, Request req) {
        String by = req.param("loginperson", "");
        String patient = req.param("customerid", "").isEmpty() ? by : req.param("customerid");
        Map<String, Object> user = s.first("users", "id", patient), creator = s.first("users", "id", by);
        if (user == null || creator == null) return row("status", "0", "response", "No such user");
        String description = req.param("ReminderDescription", "").trim();
        if (description.isEmpty()) return row("status", "0", "response", "Add a description");
        boolean repeats = "yes".equals(req.param("doesrepeat"));
        String basis = repeats ? req.param("typebasis", "") : "single";
        String first = repeats ? req.param("weekly".equals(basis) ? "weekfrmDate" : "frmDate", "") : req.param("singlefrmDate", "");
        LocalDate start = first.isEmpty() ? LocalDate.now() : LocalDate.parse(first, DAY);
        String last = basis.equals("weekly") ? start.plusWeeks(Long.parseLong(req.param("forweek", "1"))).minusDays(1).format(DAY)
                : basis.equals("daterange") ? req.param("toDate", "") : basis.equals("single") ? start.format(DAY) : "";
        StringBuilder days = new StringBuilder();
        for (String d : new String[]{"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"}) {
            if (!req.param(d, "").isEmpty()) days.append(days.length() == 0 ? "" : ",").append(d);
        }
        LocalDateTime at = start.atTime(java.time.LocalTime.parse(req.param("frmTime", "09:00")));
        Map<String, Object> reminder = s.insert("reminders", row("ReminderDescription", description,
                "ReminderFrom", req.param("ReminderFrom", ""), "CreatedById", by,
                "CreatedByName", text(creator, "firstname") + " " + text(creator, "lastname"),
                "Bliss_Customer_Number", patient, "Customer_Name", text(user, "firstname") + " " + text(user, "lastname"),
                "SentMode", req.param("sentvia", ""), "SentModePh", req.param("sentviaphone", ""),
                "SentModeEmail", req.param("sentviaemail", ""), "SentModeTodo", req.param("sentviatodo", ""),
                "smsdetaills", req.param("smsdetaills", ""), "phonedetails", req.param("phonedetails", ""),
                "sentthroughemail", req.param("sentthroughemail", ""), "basis", basis, "rdays", days.toString(),
                "firstday", start.format(DAY), "lastday", last,
                "ReminderDay", at.format(DateTimeFormatter.ofPattern("hh:mm a MMM dd, yyyy", Locale.US)),
                "timezonenk", req.param("timezonenk", ""), "RepeatTime", req.param("RepeatTime", ""),
                "MaxReminderCount", req.param("MaxReminderCount", ""), "TotalReminderSent", "0"));
        if ("todo".equals(req.param("sentviatodo"))) {
            s.insert("tasks", row("assignedto", patient, "createdby", by, "tab", "Reminder", "status", "",
                    "expired", "0", "createddate", LocalDateTime.now().format(STAMP), "ReminderId", reminder.get("id"),
                    "ReminderDescription", description, "Goal", req.param("ReminderFrom", "")));
        }
        return row("status", "1", "response", "Reminder added");
    }

    /** Completed: all its to-do tasks are answered, or its last day has passed. */
    static boolean closed(Store s, Map<String, Object> m) {
        List<Map<String, Object>> tasks = s.find("tasks", "ReminderId", m.get("id"));
        boolean answered = !tasks.isEmpty();
        for (Map<String, Object> t : tasks) answered &= !text(t, "status").isEmpty();
        String last = text(m, "lastday");
        return answered || (!last.isEmpty() && LocalDate.parse(last, DAY).isBefore(LocalDate.now()));
    }

    /** A reminder as RemindersData reads it, with its counters. */
    static Map<String, Object> reminder(Store s, Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        int yes = 0, no = 0;
        for (Map<String, Object> t : s.find("tasks", "ReminderId", m.get("id"))) {
            if ("reminderyes".equals(t.get("status"))) yes++;
            if ("reminderno".equals(t.get("status"))) no++;
        }
        out.put("Id", m.get("id"));
        out.put("IsClosed", closed(s, m) ? "1" : "0");
        out.put("greentask", String.valueOf(yes));
        out.put("redtask", String.valueOf(no));
        out.put("commentcount", String.valueOf(s.find("remindercomments", "reminderid", m.get("id")).size()));
        out.put("attachmentcount", "0");
        out.put("attachment_url", new ArrayList<>());
        return out;
    }

    // ---------------------------------------------------------------- requests for care

    static final String NEVER = "0000-00-00 00:00:00";

    private void registerRequestCare(Router r, Store s) {
        r.on("appApi/getrequestactivities.php", req -> row("status", "1", "response", s.table("requestkinds")));
        r.on("appApi/getissuetypenewset.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : s.find("medications", "CustomerID", req.param("PatientID", ""))) {
                if ("1".equals(m.get("removed"))) continue;
                Map<String, Object> by = s.first("users", "id", m.get("PrescribedBy"));
                list.add(row("MedicationID", m.get("id"), "MedicationName", m.get("MedicationName"),
                        "medicatname", m.get("MedicationName"), "PrescribedBy", by == null ? "" : text(by, "firstname") + " " + text(by, "lastname")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        r.on("php/getgroupdropdown.php", req -> {
            Map<String, Object> user = s.first("users", "id", req.param("userid", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : s.find("caregroups", "orgid", text(user, "orgid"))) list.add(row("Id", g.get("id"), "groupname", g.get("groupname")));
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        // The last step of RequestCareActivity (Retrofit createAppointment); consults are not requests for care.
        for (String kind : new String[]{"medication", "requestservice", "supplies", "transportation", "tech"}) {
            r.on("appApi/addrequestconsult.php", "typeofrequest", kind, req -> addRequest(s, req));
        }
        r.on("php/sendnotificationtogroup.php", req -> {
            Map<String, Object> rc = s.first("requestcare", "id", req.param("Shift_ID", ""));
            Map<String, Object> activity = s.first("activities", "Id", req.param("Shift_ID", ""));
            if (rc == null && activity != null) {
                // An activity the provider's wizard added: its provider is told.
                s.insert("requestnotifications", row("activityid", activity.get("Id"), "userid", activity.get("Bliss_Employee_Number")));
                return row("status", "1", "response", "1 notified");
            }
            if (rc == null) return row("status", "0", "response", "No such request");
            List<String> to = new ArrayList<>();
            if (!text(rc, "RequestedTo").isEmpty()) to.add(text(rc, "RequestedTo"));
            Map<String, Object> group = s.first("caregroups", "id", rc.get("requestposition"));
            for (String m : text(group, "members").split(",")) if (!m.isEmpty()) to.add(m);
            for (String user : to) s.insert("requestnotifications", row("requestid", rc.get("id"), "userid", user));
            return row("status", "1", "response", to.size() + " notified");
        });
        r.on("php/followupactivity.php", req -> s.update("requestcare", row("followup", "1"), "id", req.param("Shift_Id", "")) == 0
                ? row("status", "0", "response", "No such request") : row("status", "1", "response", "Follow-up set"));
        r.on("appApi/RequestCare.php", req -> {
            String category = req.param("category", "Open");
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> rc : s.find("requestcare", "RequestedBy", req.param("blissid", ""))) {
                counts.merge(text(rc, "stt"), 1, Integer::sum);
                if (category.equals(rc.get("stt"))) list.add(request(s, rc));
            }
            return row("status", list.isEmpty() ? "0" : "1", "openCount", String.valueOf(counts.getOrDefault("Open", 0)),
                    "inprocess", String.valueOf(counts.getOrDefault("In Process", 0)),
                    "completecount", String.valueOf(counts.getOrDefault("Closed", 0)),
                    "expunged", String.valueOf(counts.getOrDefault("Expunged", 0)), "response", list);
        });
        // statusid names the request, statutype the new status (the list offers "Completed" for "Closed").
        r.on("appApi/requestcarestatuschange.php", req -> {
            String to = req.param("statutype", "");
            String[][] steps = {{"Open", "", ""}, {"In Process", "IssueInprocessTime", "IssueInprocessby"},
                    {"Completed", "IssueResolveTime", "IssueResolveby"}, {"Expunged", "IssueExpungedTime", "IssueExpungedby"}};
            for (String[] step : steps) {
                if (!step[0].equals(to)) continue;
                Map<String, Object> changes = row("stt", to.equals("Completed") ? "Closed" : to);
                if (!step[1].isEmpty()) {
                    changes.put(step[1], LocalDateTime.now().format(SQL));
                    changes.put(step[2], req.param("loginperson", ""));
                }
                return s.update("requestcare", changes, "id", req.param("statusid", "")) == 0
                        ? row("status", "0", "response", "No such request") : row("status", "1", "response", "Status changed");
            }
            return row("status", "0", "response", "Unknown status");
        });
        r.on("appApi/requestcarecomment.php", req -> {
            if (s.first("requestcare", "id", req.param("Id", "")) == null || req.param("comment", "").trim().isEmpty()) {
                return row("status", "0", "response", "Nothing to post");
            }
            s.insert("requestcarecomments", row("requestid", req.param("Id"), "addedbyid", req.param("loginperson", ""),
                    "comment", req.param("comment"), "date", LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM-dd-yyyy", Locale.US))));
            return row("status", "1", "response", "Comment posted");
        });
        r.on("appApi/requestcarecommentlist.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("requestcarecomments", "requestid", req.param("Id", ""))) {
                Map<String, Object> by = s.first("users", "id", c.get("addedbyid"));
                list.add(row("comment", c.get("comment"), "date", c.get("date"),
                        "addedby", text(by, "firstname") + " " + text(by, "lastname"), "position", text(by, "category")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
    }

    private static Object addRequest(Store s, Request req) {
        String kind = req.param("typeofrequest", "");
        Map<String, Object> label = s.first("requestkinds", "typeofrequest", kind);
        Map<String, Object> patient = s.first("users", "id", req.param("RequestedBy", ""));
        if (patient == null) return row("status", 0, "response", "No such patient");
        String comments = req.param("comments", "");
        String text = comments.substring(comments.indexOf(':') + 1).trim();
        java.util.regex.Matcher priority = java.util.regex.Pattern.compile("Priority: ([^<]*)").matcher(text);
        Map<String, Object> rc = s.insert("requestcare", row("RequestedBy", patient.get("id"), "typeofrequest", kind,
                "medicationdata", label.get("carename"), "Issuedata", text.split("<br/>")[0], "comment", text,
                "priority", priority.find() ? priority.group(1) : "", "selectgroup", req.param("selectgroup", ""),
                "RequestedTo", req.param("RequestedTo", ""), "requestposition", req.param("requestposition", ""),
                "stt", "Open", "cdate", LocalDateTime.now().format(SQL), "timezone", req.param("timezone", ""),
                "IssueInprocessTime", NEVER, "IssueResolveTime", NEVER, "IssueExpungedTime", NEVER,
                "attachfile", req.param("attachfile", "")));
        if (kind.equals("medication")) HealthRoutes.requestMedication(s, rc, req.param("singlefrmDatec", "") + " " + req.param("frmTimec", ""));
        if (!req.param("RequestedTo", "").isEmpty()) {
            s.insert("tasks", row("assignedto", req.param("RequestedTo"), "createdby", patient.get("id"), "tab", "RequestCare",
                    "status", "", "expired", "0", "requestid", rc.get("id"), "Goal", text, "cdatetime", rc.get("cdate")));
        }
        return row("status", 1, "response", "Your request has been sent", "ActivityID", rc.get("id"));
    }

    /** A request as RequestCareData reads it. */
    static Map<String, Object> request(Store s, Map<String, Object> rc) {
        Map<String, Object> out = new LinkedHashMap<>(rc);
        Map<String, Object> by = s.first("users", "id", rc.get("RequestedBy"));
        out.put("addedname", text(by, "firstname") + " " + text(by, "lastname"));
        for (String[] k : new String[][]{{"IssueInprocessby", "IssueInprocessbyname"}, {"IssueResolveby", "IssueResolvebyname"},
                {"IssueExpungedby", "IssueExpungedbyname"}}) {
            Map<String, Object> u = s.first("users", "id", rc.get(k[0]));
            out.put(k[1], u == null ? "" : text(u, "firstname") + " " + text(u, "lastname"));
        }
        out.put("totalcomment", String.valueOf(s.find("requestcarecomments", "requestid", rc.get("id")).size()));
        List<Map<String, Object>> files = new ArrayList<>();
        for (String id : text(rc, "attachfile").split(",")) {
            Map<String, Object> document = id.isEmpty() ? null : s.first("documents", "uploadid", id); // FeedRoutes' uploads
            if (document != null) files.add(row("original", FeedRoutes.fileUrl(s.first("uploads", "id", id)), "filetype", document.get("filetype")));
        }
        out.put("totalfilesuploaded", String.valueOf(files.size()));
        out.put("attachment_url", files);
        return out;
    }

    // ---------------------------------------------------------------- the patient population

    static final int PAGE = 10;

    private void registerPopulation(Router r, Store s) {
        r.on("datatableapi/populationwidget.php", req -> {
            List<Map<String, Object>> matching = new ArrayList<>();
            for (Map<String, Object> p : population(s, req.param("loggedinID", ""), req.param("typeofpppatients", ""))) {
                if (matches(s, p, req)) matching.add(p);
            }
            int pages = (matching.size() + PAGE - 1) / PAGE, page = Integer.parseInt(req.param("page", "1"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * PAGE; i >= 0 && i < matching.size() && i < page * PAGE; i++) list.add(matching.get(i));
            return row("status", list.isEmpty() ? "0" : "1", "recordstotal", String.valueOf(matching.size()),
                    "totalpage", pages, "response", list);
        });
        r.on("php/getsetfacilityform.php", "api", "tagprogram", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : s.table("programs")) list.add(row("Id", g.get("id"), "tag_name", g.get("tag_name")));
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("php/getsetfacilityform.php", "api", "careleadtype", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.find("users", "category", "Employee")) {
                list.add(row("Id", u.get("id"), "name", text(u, "firstname") + " " + text(u, "lastname")));
            }
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("php/getsetfacilityform.php", "api", "nottagprogram", req -> {
            Map<String, Object> folders = new LinkedHashMap<>();
            for (Map<String, Object> tag : s.table("poptags")) {
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) folders.computeIfAbsent(text(tag, "folder"), k -> new ArrayList<>());
                items.add(row("Id", tag.get("id"), "tag_name", tag.get("tagName"), "TagVal", tag.get("TagVal")));
            }
            return row("status", folders.isEmpty() ? "0" : "1", "result", folders);
        });
        r.on("php/sendinstruction.php", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("PID", ""));
            String type = req.param("type", ""), pwd = req.param("pwd", "");
            if (patient == null) return row("status", "0", "response", "No such patient");
            if (type.isEmpty() && pwd.isEmpty()) return row("status", "0", "response", "Nothing to send");
            if (!pwd.isEmpty()) s.update("users", row("password", pwd), "id", patient.get("id"));
            s.insert("logininstructions", row("patientid", patient.get("id"), "sentby", req.param("sendlogin", ""),
                    "via", type, "passwordreset", pwd.isEmpty() ? "0" : "1", "date", LocalDateTime.now().format(SQL)));
            return row("status", "1", "response", "Login instructions sent to " + text(patient, "firstname"));
        });
        // The quick activities by folder (a row's "folder", else Intake) with their program's name, and the
        // programs: those holding the patient are "selected", the others may be added (addevent=1 below).
        r.on("datatableapi/ClinicalProfileNew/getdataactionplannew.php", "getquickactivities", req -> {
            Map<String, Object> group = new LinkedHashMap<>();
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> q : s.table("quickactivities")) {
                Map<String, Object> item = new LinkedHashMap<>(q);
                item.put("MainActivityID", q.get("quickENCACTID"));
                item.put("CarePlan", text(s.first("programs", "id", q.get("quickENCProgramID")), "tag_name"));
                result.add(item);
                @SuppressWarnings("unchecked")
                List<Object> items = (List<Object>) group.computeIfAbsent(q.getOrDefault("folder", "Intake").toString(), k -> new ArrayList<>());
                items.add(item);
            }
            List<Map<String, Object>> programs = new ArrayList<>();
            for (Map<String, Object> p : s.table("programs")) {
                boolean in = List.of(text(p, "members").split(",")).contains(req.param("getquickactivities"));
                programs.add(row("CarePlan", p.get("tag_name"), "CHAPTERID", p.get("orgid"), "ChapterInsuranceID", p.get("id"),
                        "selected", in ? 1 : 0));
            }
            return row("status", result.isEmpty() ? "0" : "1", "result", result,
                    "group", group, "program", programs, "singleEpisode", "0");
        });
        // Quick engagement from the population (via=app): the chosen quick activity becomes an activity of the patient.
        r.on("datatableapi/ClinicalProfileNew/defaultsetactivity.php", "via", "app", req -> {
            if ("1".equals(req.param("addevent"))) {
                Map<String, Object> program = s.first("programs", "id", req.param("quickENCProgramID", ""));
                if (program == null || s.first("users", "id", req.param("patid", "")) == null) return row("status", "0", "result", "No such program");
                String members = text(program, "members");
                program.put("members", members.isEmpty() ? req.param("patid") : members + "," + req.param("patid"));
                return row("status", "1", "result", program.get("tag_name") + " added");
            }
            Map<String, Object> quick = s.first("quickactivities", "quickENCACTID", req.param("quickENCACTID", ""));
            Map<String, Object> patient = s.first("users", "id", req.param("patid", ""));
            if (quick == null || patient == null) return row("status", "0", "result", "No such activity");
            Map<String, Object> a = s.insert("quickengagements", row("patientid", patient.get("id"),
                    "loginperson", req.param("loginperson", ""), "actid", quick.get("quickENCACTID"), "label", quick.get("Label"),
                    "InsuranceNurseRateID", quick.get("quickENCProgramID"), "date", LocalDateTime.now().format(SQL)));
            Map<String, Object> activity = ActivitiesRoutes.addActivity(s, text(patient, "id"), req.param("loginperson", ""),
                    text(quick, "Label"), "In Person", LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm")),
                    LocalDateTime.now().plusHours(1).format(DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm")), "scheduled");
            activity.putAll(ActivitiesRoutes.programAndChapter(s, quick));
            return row("status", "1", "result", quick.get("Label") + " started", "shiftid", activity.get("Shift_Id"),
                    "InsuranceNurseRateID", a.get("InsuranceNurseRateID"), "Id", a.get("id"), "last_id", activity.get("Id"),
                    "patientFName", patient.get("firstname"), "patientLName", patient.get("lastname"));
        });
        r.on("php/rundetailedreport.php", req -> {
            Map<String, Object> patient = s.first("users", "id", req.param("blissno", ""));
            if (patient == null) return row("status", "0", "pdfurl", "");
            Map<String, Object> report = s.insert("reports", row("patientid", patient.get("id"),
                    "by", req.param("login_person", ""), "short", req.param("shortversion", "0")));
            report.put("data", report(s, patient, s.first("users", "id", report.get("by")), !"1".equals(report.get("short"))));
            return row("status", "1", "pdfurl", "https://files.example/pub/reports/" + patient.get("id") + "-" + report.get("id") + ".pdf");
        });
        // reports/<patient>-<report>.pdf: the report as it was run
        r.on("reports/", req -> {
            String[] name = req.fileName().replaceFirst("\\.pdf$", "").split("-", 2);
            Map<String, Object> report = name.length < 2 ? null : s.first("reports", "id", name[1], "patientid", name[0]);
            if (report == null) return Reply.json(404, row("status", "0", "message", "No such report"));
            return Reply.bytes("application/pdf", (byte[]) report.get("data"));
        });
    }

    /**
     * A patient's record as a PDF, as the stand-in holds it: the patient, health conditions, medications and
     * allergies; the full version (not the short one) adds further details, the latest vitals and the activities.
     */
    private static byte[] report(Store s, Map<String, Object> patient, Map<String, Object> by, boolean full) {
        String id = text(patient, "id");
        List<String> lines = new ArrayList<>(List.of("# " + ActivitiesRoutes.fullName(patient) + (full ? ": patient record" : ": patient summary"),
                "Printed " + LocalDate.now().format(DAY) + " by " + ActivitiesRoutes.fullName(by), "", "# Patient",
                "Born " + us(text(patient, "dob")) + ", " + text(patient, "gender"),
                "Address: " + String.join(", ", Stream.of(text(patient, "address1"), text(patient, "address2"), text(patient, "city"),
                        text(patient, "state") + " " + text(patient, "zipcode")).filter(part -> !part.isBlank()).toList()),
                "Phone: " + text(patient, "phone") + ", email: " + text(patient, "email")));
        Map<String, List<String>> parts = HealthRoutes.record(s, id);
        if (full) {
            lines.add("Lives with: " + text(patient, "liveswith") + ", primary caregiver: " + text(patient, "primarycaregiver")
                    + ", language: " + text(patient, "primarylanguage"));
            List<String> vitals = new ArrayList<>(), activities = new ArrayList<>();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (Map<String, Object> v : VitalsRoutes.readings(s, id, null, null, null)) {
                if (!seen.add(text(v, "vitalname"))) continue;
                vitals.add(v.get("vitalname") + " " + v.get("data1") + (text(v, "data2").isEmpty() ? "" : "/" + v.get("data2")) + " (" + v.get("hcndate") + ")");
            }
            for (Map<String, Object> a : s.find("activities", "Bliss_Customer_Number", id)) {
                activities.add(a.get("Projected_Start_Time") + " " + a.get("ActivityName") + " with " + a.get("Employee_Name") + " (" + ActivitiesRoutes.LABELS.get(text(a, "stage")) + ")");
            }
            parts.put("Latest vitals", vitals);
            parts.put("Activities", activities);
        }
        parts.forEach((part, items) -> {
            lines.addAll(List.of("", "# " + part));
            lines.addAll(items.isEmpty() ? List.of("None") : items);
        });
        return backend.Pdf.of(lines);
    }

    /**
     * The patients of one population type: mycommunitypppatients (care communities the user is in,
     * invitations included), mypppatients (accepted ones only), allsystempppatients, else
     * myaffilatepppatients (the user's organisation).
     */
    static List<Map<String, Object>> population(Store s, String user, String type) {
        Map<String, Object> me = s.first("users", "id", user);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : s.find("users", "category", "Customer")) {
            Map<String, Object> link = null;
            for (Map<String, Object> c : s.find("community", "patientid", p.get("id"), "memberid", user, "deletestatus", "0")) link = c;
            boolean in = type.equals("mycommunitypppatients") ? link != null
                    : type.equals("mypppatients") ? link != null && !text(link, "acceptedon").isEmpty()
                    : type.equals("allsystempppatients") || text(p, "orgid").equals(text(me, "orgid"));
            if (!in) continue;
            String dob = text(p, "dob");
            list.add(row("DT_RowId", p.get("id"), "Bliss_Number", p.get("id"), "Firstname", p.get("firstname"),
                    "Lastname", p.get("lastname"), "Email", p.get("email"), "Phone", p.get("phone"), "Gender", p.get("gender"),
                    "birthDate", us(dob), "Age", dob.isEmpty() ? "" : String.valueOf(java.time.Period.between(LocalDate.parse(dob), LocalDate.now()).getYears()),
                    "city", p.get("city"), "state", p.get("state"), "zipcode", p.get("zipcode"),
                    "utctimezone", p.get("utctimezone"), "CurrentStatus", "Active",
                    "invitaionID", link != null && text(link, "acceptedon").isEmpty() ? String.valueOf(link.get("id")) : "0",
                    "onboarding", "1".equals(p.get("approved")) ? "1" : "0", "showcredential", "1",
                    "featureongoingactivity", "0", "ongoingactivity", "0", "tasks", "0", "isssues", "0", "episodes", "0",
                    "affiliation_code", text(s.first("organisations", "id", text(p, "orgid")), "code"), "tags", programsOf(s, p.get("id")),
                    "activitiesccm", String.valueOf(s.find("activities", "Bliss_Customer_Number", p.get("id")).size()),
                    "totalminuteccm", String.valueOf(callMinutes(s, p.get("id"))),
                    "onboardingdate", text(p, "registered").isEmpty() ? "" : us(text(p, "registered")) + " 00:00",
                    "lastlogindate", CoreRoutes.lastLogin(s, p.get("id"))));
        }
        return list;
    }

    /** The names of the programs (care plans) the patient is in, comma separated. */
    private static String programsOf(Store s, Object patient) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> g : s.table("programs")) if (List.of(text(g, "members").split(",")).contains(String.valueOf(patient))) names.add(text(g, "tag_name"));
        return String.join(", ", names);
    }

    /** Whole minutes of the patient's activities' calls (their "duration", HH:mm:ss, set when completed). */
    private static long callMinutes(Store s, Object patient) {
        long seconds = 0;
        for (Map<String, Object> a : s.find("activities", "Bliss_Customer_Number", patient)) {
            String duration = text(a, "duration");
            if (!duration.matches("\\d+:\\d\\d:\\d\\d")) continue;
            String[] hms = duration.split(":");
            seconds += Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        }
        return seconds / 60;
    }

    /** The advanced search's filters (and the list's name search) that a population row must meet. */
    static boolean matches(Store s, Map<String, Object> p, Request req) {
        String name = req.param("searchname", "").toLowerCase(Locale.ROOT);
        if (!name.isEmpty() && !(text(p, "Firstname") + " " + text(p, "Lastname")).toLowerCase(Locale.ROOT).contains(name)) return false;
        String[][] exact = {{"city", "city"}, {"zip", "zipcode"}, {"state", "state"}};
        for (String[] f : exact) if (!req.param(f[0], "").isEmpty() && !req.param(f[0]).equalsIgnoreCase(text(p, f[1]))) return false;
        if (!req.param("phone", "").isEmpty() && !text(p, "Phone").replaceAll("[^0-9]", "").equals(req.param("phone"))) return false;
        if ("1".equals(req.param("onboard")) && !"1".equals(p.get("onboarding"))) return false;
        if ("1".equals(req.param("nonboard")) && "1".equals(p.get("onboarding"))) return false;
        String program = req.param("popv_program", "");
        if (!program.isEmpty()) {
            boolean in = false;
            for (String one : program.split(",")) {
                Map<String, Object> g = s.first("programs", "tag_name", one.trim());
                in |= g != null && List.of(text(g, "members").split(",")).contains(text(p, "Bliss_Number"));
            }
            if (in == "1".equals(req.param("not_pgm"))) return false;
        }
        String patient = text(p, "Bliss_Number");
        Map<String, Object> user = s.first("users", "id", patient);
        // Care leads (ids): members of the patient's care community.
        String leads = req.param("careleadtype", "");
        boolean led = leads.isEmpty();
        for (String one : leads.split(",")) led |= !s.find("community", "patientid", patient, "memberid", one.trim(), "deletestatus", "0").isEmpty();
        if (!led) return false;
        // Dates come as MM-dd-yyyy (the row's birth date is sent so too); registration dates are kept as yyyy-MM-dd.
        if (!req.param("dob", "").isEmpty() && !req.param("dob").equals(text(p, "birthDate"))) return false;
        String registered = text(user, "registered");
        if (!req.param("frmDate", "").isEmpty() && (registered.isEmpty() || LocalDate.parse(registered).isBefore(LocalDate.parse(req.param("frmDate"), DAY)))) return false;
        if (!req.param("toDate", "").isEmpty() && (registered.isEmpty() || LocalDate.parse(registered).isAfter(LocalDate.parse(req.param("toDate"), DAY)))) return false;
        String ssn = req.param("DOSSN", "").replaceAll("[^0-9]", "");
        if (!ssn.isEmpty() && !text(user, "ssn").replaceAll("[^0-9]", "").endsWith(ssn)) return false;
        String affiliation = req.param("affiliation", "");
        if (!affiliation.isEmpty()) {
            String code = text(s.first("organisations", "id", text(user, "orgid")), "code");
            if (List.of(affiliation.split(",\\s*")).contains(code) == "1".equals(req.param("not_aff"))) return false;
        }
        String tags = req.param("tagid", "");
        if (!tags.isEmpty()) {
            boolean in = false;
            for (String one : tags.split(",")) in |= List.of(text(s.first("poptags", "id", one.trim()), "members").split(",")).contains(patient);
            if (in == "1".equals(req.param("not_tag"))) return false;
        }
        return true;
    }

    /** A yyyy-MM-dd date as MM-dd-yyyy ("" stays ""). */
    static String us(String date) {
        return date.isEmpty() ? "" : LocalDate.parse(date).format(DAY);
    }

    static String text(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : String.valueOf(v);
    }
}
