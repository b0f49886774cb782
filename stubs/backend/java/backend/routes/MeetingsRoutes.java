package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the test stand-in for the app's backend: meetings and their calls.
 * - meetings (one row a meeting: meetingid = its room number, shiftid, subject, regarding, createdby,
 *   validfor minutes, sdatetime, utctimezone, complete; notified "instant"/"app" once a quick meeting
 *   from the care community has called its patient in, see CommunityRoutes) and meeting_members (one row an invitee:
 *   meetingid, memberid or emailid, joinstatus "0" pending / "2" rejected / "3" accepted,
 *   invitedtype "m" member / "e" invited by e-mail).
 * - appApi/getmeetingroom.php (MeetingRoomResponse, 10 a page, upcoming or past), appApi/meetingaccept.php,
 *   php/markcompletemeeting.php, getsetfacilityform.php api=deletemeeting / getmeetinginfo / quickmeeting /
 *   getoldinvitemembers / sendinvitev2 (meeting_invitations; addacivity / addguest add the invitee first) / checkstatusM
 *   (a member's channels, before adding him), php/invitemembersroom.php (the four-step wizard),
 *   appApi/getmeetingpostcomment.php (list, or add with Comment).
 * - the wizard's invite tab reads the care community (CommunityRoutes' table community);
 *   appApi/autocompleteemployee.php: the employees whose name holds the search text.
 * - appApi/getactivitystepv1.php of a meeting's shift (ActivitiesRoutes asks meetingSteps): the call.
 * - waiting_room (shiftid, inroom = how many are in the call's room): appApi/updatewatingroom.php,
 *   updatewatingroomd.php (a provider leaving), statuswaitingv2.php (doctorInroom once someone besides
 *   the waiting patient is in).
 * - appApi/addfeedbackew.php (meeting_feedback, listed by the meeting info) and php/completepatact.php (call_times: the
 *   call's length; an activity's row is completed too).
 */
public class MeetingsRoutes implements Routes {
    public static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String NO_PICTURE = "https://clinic-portal.example/pub/images/untitled.bmp";
    static final int PAGE = 10;

    @Override
    public void register(Router r, Store s) {
        r.on("appApi/getmeetingroom.php", req -> meetingList(s, req));
        r.on("appApi/meetingaccept.php", req -> {
            boolean accept = "accept".equals(req.param("type"));
            if (s.update("meeting_members", row("joinstatus", accept ? "3" : "2"), "id", req.param("id")) == 0)
                return row("status", "0", "response", "No such invitation");
            return row("status", "1", "response", accept ? "Meeting accepted" : "Meeting rejected");
        });
        r.on("php/markcompletemeeting.php", req -> {
            Map<String, Object> member = s.first("meeting_members", "id", req.param("meetingid"));
            if (member == null) return row("status", "0", "response", "No such meeting");
            s.update("meetings", row("complete", "1"), "meetingid", member.get("meetingid"));
            return row("status", "1", "response", "Meeting marked as complete");
        });
        r.on("php/getsetfacilityform.php", "api", "deletemeeting", req -> {
            Map<String, Object> member = s.first("meeting_members", "id", req.param("meetingrowid"));
            if (member == null) return row("result", "No such meeting");
            s.delete("meeting_members", "meetingid", member.get("meetingid"));
            s.delete("meetings", "meetingid", member.get("meetingid"));
            return row("result", "Meeting deleted");
        });
        r.on("php/getsetfacilityform.php", "api", "getmeetinginfo", req -> meetingInfo(s, req.param("Shift_Id")));
        r.on("php/invitemembersroom.php", req -> addMeeting(s, req, false));
        r.on("php/getsetfacilityform.php", "api", "quickmeeting", req -> addMeeting(s, req, true));
        r.on("php/getsetfacilityform.php", "api", "getoldinvitemembers", req -> invitees(s, req.param("parentactivity", "")));
        r.on("php/getsetfacilityform.php", "api", "sendinvitev2", req -> resend(s, req));
        r.on("php/getsetfacilityform.php", "api", "checkstatusM", req -> {
            Map<String, Object> u = s.first("users", "id", req.param("UserId", ""));
            if (u == null || meetingOf(s, req.param("ActivityID", "")) == null) return row("status", "0", "response", "No such member or meeting");
            return row("status", "1", "undetails", row("Email", u.get("email"), "emailcheckok", "1", "emailcheckmessage", "",
                    "Phone", u.get("phone"), "phonecheckok", "1", "phonecheckmessage", "", "pushcheckok", "1", "pushcheckmessage", "", "lastlogin", CoreRoutes.lastLogin(s, u.get("id"))));
        });
        r.on("appApi/getmeetingpostcomment.php", req -> comments(s, req));
        // getdata.php?community (the care community) is served by CommunityRoutes
        r.on("appApi/autocompleteemployee.php", req -> {
            String search = req.param("search", "").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> u : s.find("users", "category", "Employee")) {
                if (search.isEmpty() || u.get("id").equals(req.param("userid")) || !name(u).toLowerCase().contains(search)) continue;
                found.add(row("Bliss_Number", u.get("id"), "Firstname", u.get("firstname"), "Lastname", u.get("lastname"),
                        "Email", u.get("email"), "Phone", u.get("phone"), "BusinessName", "", "Category", u.get("category"),
                        "Nursing", u.get("category"), "imagePath", NO_PICTURE));
            }
            return row("status", found.isEmpty() ? "0" : "1", "response", found);
        });
        r.on("appApi/updatewatingroom.php", req -> inRoom(s, req.param("shiftID"), "1".equals(req.param("status")) ? 1 : -1));
        r.on("appApi/updatewatingroomd.php", req -> inRoom(s, req.param("shiftID"), "1".equals(req.param("status")) ? 1 : -1));
        r.on("appApi/statuswaitingv2.php", req -> waitingStatus(s, req.param("ActivityID")));
        r.on("appApi/addfeedbackew.php", req -> {
            s.insert("meeting_feedback", row("ScheduleID", req.param("Activityid"), "overalltext", req.param("overalltext"),
                    "concerntext", req.param("concerntext"), "concerntimetext", req.param("concerntimetext"),
                    "othertext", req.param("othertext"), "rating", req.param("overallrating"),
                    "createdby", req.param("loginId"), "createdon", LocalDateTime.now().format(STAMP)));
            return row("status", "1", "response", "Thank you for your feedback");
        });
        r.on("php/completepatact.php", req -> {
            s.update("activities", row("stage", "completed", "duration", req.param("duration"),
                    "completedby", req.param("category")), "Id", req.param("scheduleida"));
            s.insert("call_times", row("scheduleid", req.param("scheduleida"), "duration", req.param("duration"), "category", req.param("category")));
            return row("status", "1", "response", "Activity completed");
        });
    }

    @Override
    public void seed(Store s) {
        s.insert("users", row("id", "1101", "username", "omar.reyes", "password", "Physician#8642", "category", "Employee", "usertype", "2", "subcategory", "33",
                "firstname", "Omar", "lastname", "Reyes", "email", "omar.reyes@lakeside.example", "phone", "(312) 555-0199",
                "orgid", Seed.ORG_ID, "countryid", Seed.COUNTRY_ID, "utctimezone", "CST", "approved", "1",
                "address1", "200 Lake Shore Dr", "address2", "Suite 6", "city", "Chicago", "state", "IL", "zipcode", "60611",
                "dob", "1975-05-17", "gender", "Male", "registerby", Seed.PROVIDER_ID, "registered", "2023-02-06"));
        s.insert("community", row("patientid", Seed.PATIENT_ID, "memberid", "1101", "type", "provider",
                "addedby", Seed.PATIENT_ID, "acceptedon", "2023-04-02 11:00:00", "deletestatus", "0"));
        // a care-plan review tomorrow that the nurse set up for the patient; the patient has not answered yet
        String start = LocalDateTime.now().plusDays(1).withHour(10).withMinute(0).withSecond(0).format(STAMP);
        s.insert("meetings", row("meetingid", "318204", "shiftid", "7101", "subject", "Care plan review", "regarding", Seed.PATIENT_ID,
                "createdby", Seed.PROVIDER_ID, "validfor", "30", "sdatetime", start, "utctimezone", "CST", "complete", "0", "attachments", ""));
        s.insert("meeting_members", row("meetingid", "318204", "memberid", Seed.PROVIDER_ID, "joinstatus", "3", "invitedtype", "m"));
        s.insert("meeting_members", row("meetingid", "318204", "memberid", Seed.PATIENT_ID, "joinstatus", "0", "invitedtype", "m"));
        s.insert("meeting_members", row("meetingid", "318204", "memberid", "1101", "joinstatus", "2", "invitedtype", "m", "rejectreason", "On leave that week"));
        s.insert("meeting_members", row("meetingid", "318204", "memberid", "", "emailid", "lena.ortiz@mail.example", "joinstatus", "0", "invitedtype", "e"));
    }

    /** The user's invitations (by id, or by e-mail for outside invitees) to upcoming or past meetings, a page of them. */
    private static Object meetingList(Store s, Request req) {
        String user = req.param("blissid", ""), email = req.param("email", "");
        boolean past = "past".equals(req.param("type"));
        List<Map<String, Object>> upcoming = new ArrayList<>(), done = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        for (Map<String, Object> m : invitations(s, user, email)) {
            Map<String, Object> meeting = s.first("meetings", "meetingid", m.get("meetingid"));
            (ended(meeting, now) ? done : upcoming).add(meetingData(s, meeting, m, now));
        }
        List<Map<String, Object>> list = past ? done : upcoming;
        list.sort((a, b) -> String.valueOf(a.get("sdatetime")).compareTo(String.valueOf(b.get("sdatetime"))) * (past ? -1 : 1));
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        int from = Math.min(list.size(), (page - 1) * PAGE);
        List<Map<String, Object>> rows = list.subList(from, Math.min(list.size(), from + PAGE));
        return row("status", rows.isEmpty() ? 0 : 1, "response", rows,
                "upcomingcounter", String.valueOf(upcoming.size()), "pastcounter", String.valueOf(done.size()),
                "currentpage", String.valueOf(page), "total_pages", String.valueOf((list.size() + PAGE - 1) / PAGE));
    }

    /** The user's invitations (by id, or by e-mail for outside invitees) to meetings that still exist. */
    static List<Map<String, Object>> invitations(Store s, String user, String email) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : s.table("meeting_members")) {
            boolean mine = user.equals(m.get("memberid")) || (!email.isEmpty() && email.equalsIgnoreCase(String.valueOf(m.get("emailid"))));
            if (mine && s.first("meetings", "meetingid", m.get("meetingid")) != null) list.add(m);
        }
        return list;
    }

    /** How many of the user's meetings are upcoming, as the list counts them (the To Do list's "UpcomingMeeting" tab). */
    static int upcomingMeetings(Store s, String user) {
        Map<String, Object> u = s.first("users", "id", user);
        if (u == null) return 0;
        int n = 0;
        for (Map<String, Object> m : invitations(s, user, u.get("email") == null ? "" : String.valueOf(u.get("email")))) {
            if (!ended(s.first("meetings", "meetingid", m.get("meetingid")), LocalDateTime.now())) n++;
        }
        return n;
    }

    static boolean ended(Map<String, Object> meeting, LocalDateTime now) {
        return "1".equals(meeting.get("complete")) || end(meeting).isBefore(now);
    }

    private static LocalDateTime end(Map<String, Object> meeting) {
        return LocalDateTime.parse(String.valueOf(meeting.get("sdatetime")), STAMP).plusMinutes(minutes(meeting.get("validfor")));
    }

    private static long minutes(Object validfor) {
        Matcher m = Pattern.compile("\\d+").matcher(String.valueOf(validfor));
        return m.find() ? Long.parseLong(m.group()) : 30;
    }

    /** One row of the list as MeetingData reads it; the call can be joined (flashing) by an accepted invitee from 15 minutes before the start to the end. */
    private static Map<String, Object> meetingData(Store s, Map<String, Object> meeting, Map<String, Object> member, LocalDateTime now) {
        Map<String, Object> creator = s.first("users", "id", meeting.get("createdby"));
        Map<String, Object> regarding = s.first("users", "id", meeting.get("regarding"));
        List<Map<String, Object>> all = s.find("meeting_members", "meetingid", meeting.get("meetingid"));
        LocalDateTime start = LocalDateTime.parse(String.valueOf(meeting.get("sdatetime")), STAMP);
        boolean open = "3".equals(member.get("joinstatus")) && !ended(meeting, now) && !now.isBefore(start.minusMinutes(15));
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (String id : String.valueOf(meeting.get("attachments")).split(",")) {
            Map<String, Object> document = id.isEmpty() ? null : s.first("documents", "uploadid", id); // FeedRoutes' uploads
            if (document != null) attachments.add(row("original", FeedRoutes.fileUrl(s.first("uploads", "id", id)), "filetype", document.get("filetype")));
        }
        return row("id", member.get("id"), "meetingid", meeting.get("meetingid"), "providerid", meeting.get("createdby"),
                "memberid", member.get("memberid"), "emailid", member.get("emailid"), "utctimezone", meeting.get("utctimezone"),
                "createdby", meeting.get("createdby"), "validfor", meeting.get("validfor"), "sdatetime", meeting.get("sdatetime"),
                "edatetime", end(meeting).format(STAMP), "joinstatus", member.get("joinstatus"),
                "subjectinfo_mr", meeting.get("subject"), "meetingregarding_mr", meeting.get("regarding"),
                "invitedtype", member.get("invitedtype"), "shiftid", meeting.get("shiftid"),
                "invitedbyname", name(creator), "invitedbycategory", CommunityRoutes.subcategory(s, creator), "invitedbypic", NO_PICTURE,
                "regardingname", name(regarding), "regardingcategory", CommunityRoutes.subcategory(s, regarding), "regardingpic", NO_PICTURE,
                "acceptedcount", String.valueOf(all.stream().filter(m -> "3".equals(m.get("joinstatus"))).count()),
                "rejectedcount", String.valueOf(all.stream().filter(m -> "2".equals(m.get("joinstatus"))).count()),
                "attachment_url", attachments,
                "totalcomment", String.valueOf(s.find("meeting_comments", "meetingid", meeting.get("meetingid")).size()),
                "flashing", open ? "1" : "0",
                "flashinglabel", open ? "" : "3".equals(member.get("joinstatus")) ? "The meeting opens 15 minutes before its start" : "Accept the meeting to join it");
    }

    static String name(Map<String, Object> user) {
        return user == null ? "" : user.get("firstname") + " " + user.get("lastname");
    }

    /**
     * Everyone invited to the meeting of that shift, each with their status in words and the feedback they gave on its call;
     * for an activity's shift (a visit), its patient and provider with the feedback each gave on the visit (its survey).
     */
    private static Object meetingInfo(Store s, String shiftId) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> meeting = s.first("meetings", "shiftid", shiftId);
        Map<String, Object> visit = meeting == null ? s.first("activities", "Shift_Id", shiftId) : null;
        if (visit != null) for (Object id : List.of(visit.get("Bliss_Customer_Number"), visit.get("Bliss_Employee_Number"))) {
            Map<String, Object> u = s.first("users", "id", id);
            if (u == null) continue;
            String stage = String.valueOf(visit.get("stage"));
            list.add(row("member", name(u), "fullname", name(u), "emailid", u.get("email"), "memberid", id,
                    "providerid", visit.get("Bliss_Employee_Number"), "createdby", visit.get("Bliss_Employee_Number"),
                    "joinstatus", "3", "invitedtype", "m", "SubCategoryName", u.get("category"), "memberpic", NO_PICTURE,
                    "status", stage.equals("completed") ? "Completed" : stage.equals("cancelled") ? "Cancelled" : stage.equals("pending") ? "Pending" : "Accepted",
                    "feedback", s.find("meeting_feedback", "ScheduleID", shiftId, "createdby", id)));
        }
        if (meeting != null) for (Map<String, Object> m : s.find("meeting_members", "meetingid", meeting.get("meetingid"))) {
            Map<String, Object> u = s.first("users", "id", m.get("memberid"));
            List<Map<String, Object>> feedback = new ArrayList<>();
            for (Map<String, Object> f : s.find("meeting_feedback", "ScheduleID", shiftId, "createdby", m.get("memberid"))) feedback.add(f);
            list.add(row("member", u == null ? m.get("emailid") : name(u), "fullname", u == null ? m.get("emailid") : name(u),
                    "emailid", u == null ? m.get("emailid") : u.get("email"), "memberid", m.get("memberid"),
                    "providerid", meeting.get("createdby"), "createdby", meeting.get("createdby"), "joinstatus", m.get("joinstatus"),
                    "invitedtype", m.get("invitedtype"), "SubCategoryName", u == null ? "Guest" : u.get("category"),
                    "memberpic", NO_PICTURE, "status", "3".equals(m.get("joinstatus")) && "1".equals(meeting.get("complete")) ? "Accepted and Completed"
                            : "3".equals(m.get("joinstatus")) ? "Accepted" : "2".equals(m.get("joinstatus")) ? "Rejected" : "Pending", "feedback", feedback));
        }
        return row("status", list.isEmpty() ? "0" : "1", "response", list);
    }

    /**
     * The wizard's (and the quick meeting's) new meeting: the login user's meeting regarding a patient
     * ("Name, Id:1001" or a bare id), with the invitees of invitemember_pr ("First Last Id:12,..."),
     * the patient (invitecr_mr=1), the creator (invitecr_mself=1, or always for a quick meeting) and the
     * outside users of reginviteemail_pr / inviteemail_pr. "now" starts at once, else startdate_mr
     * (MM-dd-yyyy) starttime_mr (HH:mm).
     */
    private static Object addMeeting(Store s, Request req, boolean quick) {
        String creator = req.param("loginuserid", "");
        if (s.first("users", "id", creator) == null) return row("status", 0, "response", "Unknown user");
        String regarding = idIn(req.param("meetingregarding_mr", ""));
        LocalDateTime start = LocalDateTime.now().withNano(0);
        if (!"now".equals(req.param("startmeet"))) {
            start = LocalDateTime.parse(req.param("startdate_mr") + " " + req.param("starttime_mr"), DateTimeFormatter.ofPattern("MM-dd-yyyy HH:mm"));
        }
        String meetingId = String.valueOf(100000 + Long.parseLong(s.nextId()));
        String shiftId = s.nextId();
        s.insert("meetings", row("meetingid", meetingId, "shiftid", shiftId, "subject", req.param("subjectinfo_mr", ""),
                "regarding", regarding, "createdby", creator, "validfor", req.param("validfor_pr", "30"),
                "sdatetime", start.format(STAMP), "utctimezone", req.param("utctimezone", ""), "complete", "0",
                "attachments", req.param("randvalue_mr", "")));
        Set<String> ids = new LinkedHashSet<>();
        if (quick || "1".equals(req.param("invitecr_mself"))) ids.add(creator);
        if ("1".equals(req.param("invitecr_mr")) && !regarding.isEmpty()) ids.add(regarding);
        for (String invitee : req.param("invitemember_pr", "").split(",")) if (!idIn(invitee).isEmpty()) ids.add(idIn(invitee));
        for (String id : req.param("reginviteemail_pr", "").split(",")) if (!id.isEmpty()) ids.add(id);
        String rowId = "";
        for (String id : ids) {
            Map<String, Object> m = s.insert("meeting_members", row("meetingid", meetingId, "memberid", id,
                    "joinstatus", id.equals(creator) ? "3" : "0", "invitedtype", "m",
                    "emailnotify", notified(req.param("selectchkemail"), id), "textnotify", notified(req.param("selectchkphone"), id)));
            if (id.equals(creator)) rowId = String.valueOf(m.get("id"));
        }
        for (String email : req.param("inviteemail_pr", "").split(",")) {
            if (!email.isEmpty() && s.first("users", "email", email) == null)
                s.insert("meeting_members", row("meetingid", meetingId, "memberid", "", "emailid", email, "joinstatus", "0", "invitedtype", "e"));
        }
        return row("status", 1, "response", "Meeting established", "meetingid", meetingId, "patientid", regarding,
                "mainshiftid", shiftId, "lastinsertid", rowId);
    }

    private static String notified(String ids, String id) {
        return ids != null && Arrays.asList(ids.split(",")).contains(id) ? "1" : "0";
    }

    /** The id of "Name, Id:12" / "First Last Id:12", or the text itself when it is a bare id. */
    static String idIn(String text) {
        Matcher m = Pattern.compile("Id:\\s*(\\S+)\\s*$").matcher(text.trim());
        return m.find() ? m.group(1) : text.trim().matches("\\d+") ? text.trim() : "";
    }

    /** The meeting of an invitation row (a schedule row id, as rowID / parent activity) or of a shift id. */
    private static Map<String, Object> meetingOf(Store s, String id) {
        Map<String, Object> member = s.first("meeting_members", "id", id);
        return member != null ? s.first("meetings", "meetingid", member.get("meetingid")) : s.first("meetings", "shiftid", id);
    }

    /**
     * Who was invited, as InvitedPartiesFragment reads it: per meeting its patient ("member") and the
     * other registered invitees ("custmember"), and the e-mail guests ("guest"), each with its status.
     */
    private static Object invitees(Store s, String parentActivity) {
        Map<String, Object> meeting = meetingOf(s, parentActivity);
        if (meeting == null) return row("status", "0", "response", "No invitees");
        List<Map<String, Object>> others = new ArrayList<>(), guests = new ArrayList<>();
        Map<String, Object> patient = null;
        for (Map<String, Object> m : s.find("meeting_members", "meetingid", meeting.get("meetingid"))) {
            Map<String, Object> u = s.first("users", "id", m.get("memberid"));
            String status = "1".equals(meeting.get("complete")) ? "Completed"
                    : "3".equals(m.get("joinstatus")) ? "Accepted" : "2".equals(m.get("joinstatus")) ? "Rejected" : "Pending";
            Map<String, Object> person = row("Id", m.get("id"), "Bliss_Number", u == null ? "" : u.get("id"),
                    "Firstname", u == null ? m.get("emailid") : u.get("firstname"), "Lastname", u == null ? "" : u.get("lastname"),
                    "Email", u == null ? m.get("emailid") : u.get("email"), "Phone", u == null ? "" : u.get("phone"),
                    "Category", u == null ? "" : u.get("category"), "AffilationName", u == null ? "Guest" : u.get("category"),
                    "memberstatus", status, "rejectreason", m.get("rejectreason"), "parentactID", meeting.get("shiftid"),
                    "MeetingID", meeting.get("meetingid"), "InviteBy", meeting.get("createdby"),
                    "emailcheckok", "1", "emailcheckmessage", "", "phonecheckok", u == null ? "0" : "1", "phonecheckmessage", "",
                    "pushcheckok", u == null ? "0" : "1", "pushcheckmessage", "", "lastlogin", u == null ? "" : CoreRoutes.lastLogin(s, u.get("id")));
            if (u == null) guests.add(person);
            else if (u.get("id").equals(meeting.get("regarding"))) patient = person;
            else others.add(person);
        }
        Map<String, Object> entry = row("Id", meeting.get("meetingid"), "CreatedBy", meeting.get("createdby"), "custmember", others,
                "member", patient == null ? row("Bliss_Number", "") : patient);
        return row("status", 1, "response", List.of(entry), "guest", guests);
    }

    /**
     * Sends an invitation again (kept in meeting_invitations): to a registered invitee (UserId, ActivityID
     * = the meeting's parent activity) or to a guest (guestID = the invitation row). A finished meeting
     * answers 2 unless rejoin=1, which reopens the invitee's place in it.
     */
    private static Object resend(Store s, Request req) {
        boolean guest = "1".equals(req.param("sendinvitetoguest"));
        Map<String, Object> member = guest ? s.first("meeting_members", "id", req.param("guestID")) : null;
        Map<String, Object> meeting = guest ? (member == null ? null : s.first("meetings", "meetingid", member.get("meetingid")))
                : meetingOf(s, req.param("ActivityID", ""));
        if (!guest && meeting != null) member = s.first("meeting_members", "meetingid", meeting.get("meetingid"), "memberid", req.param("UserId"));
        if (member == null && meeting != null && "1".equals(req.param("addacivity")) && s.first("users", "id", req.param("UserId", "")) != null)
            member = s.insert("meeting_members", row("meetingid", meeting.get("meetingid"), "memberid", req.param("UserId"), "joinstatus", "0", "invitedtype", "m"));
        if (member == null && meeting != null && "1".equals(req.param("addguest")))
            member = s.insert("meeting_members", row("meetingid", meeting.get("meetingid"), "memberid", "", "emailid", req.param("email", ""), "joinstatus", "0", "invitedtype", "e"));
        if (member == null) return row("status", 0, "response", "No such invitee");
        if ("1".equals(meeting.get("complete")) && !guest) {
            if (!"1".equals(req.param("rejoin"))) return row("status", 2, "response", "The meeting is complete");
            s.update("meeting_members", row("joinstatus", "0"), "id", member.get("id"));
        }
        s.insert("meeting_invitations", row("invitation", member.get("id"), "meetingid", meeting.get("meetingid"),
                "email", req.param("email", "0"), "text", req.param("text", "0"), "push", req.param("push", "0"),
                "by", req.param("loginpersonid", "")));
        return row("status", 1, "response", "Invitation sent");
    }

    /** Comments on a meeting (Id = its room number): with Comment, one is added by BlissNo; the list comes back either way. */
    private static Object comments(Store s, Request req) {
        String meetingId = req.param("Id", "");
        if (req.has("Comment")) {
            s.insert("meeting_comments", row("meetingid", meetingId, "comment", req.param("Comment"), "userid", req.param("BlissNo", ""),
                    "date", HealthRoutes.today("MMMM-dd-yyyy")));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.find("meeting_comments", "meetingid", meetingId)) {
            Map<String, Object> u = s.first("users", "id", c.get("userid"));
            list.add(row("comment", c.get("comment"), "date", c.get("date"), "addedby", name(u), "position", u == null ? "" : u.get("category"), "url", NO_PICTURE));
        }
        return row("status", 1, "response", list);
    }

    /** The notice of a quick meeting (CommunityRoutes' notifyquickactivity.php) calls its patient in, as an invitee. */
    static void inviteRegarding(Store s, Object meetingId) {
        Map<String, Object> meeting = s.first("meetings", "meetingid", meetingId);
        Object patient = meeting == null ? "" : meeting.get("regarding");
        if (!"".equals(patient) && s.first("meeting_members", "meetingid", meetingId, "memberid", patient) == null)
            s.insert("meeting_members", row("meetingid", meetingId, "memberid", patient, "joinstatus", "0", "invitedtype", "m"));
    }

    /** The steps of a meeting's shift (getactivitystepv1.php, see ActivitiesRoutes): the call, for the provider and for the patient. */
    static Object meetingSteps(Store s, String shiftId) {
        if (s.first("meetings", "shiftid", shiftId) == null) return row("status", "0", "message", "No such activity");
        return row("status", "1", "response", List.of(row("name", "MeetingRoom", "title", "Meeting room", "formurls", List.of())),
                "patientsteps", List.of(row("name", "Videoroom", "title", "Meeting room", "formurls", List.of())));
    }

    private static Object inRoom(Store s, String shiftId, int change) {
        if (shiftId == null || shiftId.isEmpty()) return row("status", "0", "response", "No activity");
        Map<String, Object> room = s.first("waiting_room", "shiftid", shiftId);
        if (room == null) room = s.insert("waiting_room", row("shiftid", shiftId, "inroom", 0));
        s.update("waiting_room", row("inroom", Math.max(0, ((Number) room.get("inroom")).intValue() + change)), "shiftid", shiftId);
        return row("status", "1", "response", "Status updated");
    }

    /**
     * The waiting patient's view of the call: who is to join him (who set it up, or, in a patient's
     * own quick meeting, the first other registered invitee) and whether someone besides the patient
     * is in its room.
     */
    private static Object waitingStatus(Store s, String shiftId) {
        Map<String, Object> meeting = s.first("meetings", "shiftid", shiftId);
        if (meeting == null) return row("status", "0", "response", "No such activity");
        Map<String, Object> provider = s.first("users", "id", meeting.get("createdby"));
        if (provider != null && "Customer".equals(provider.get("category"))) {
            for (Map<String, Object> m : s.find("meeting_members", "meetingid", meeting.get("meetingid"))) {
                Map<String, Object> other = s.first("users", "id", m.get("memberid"));
                if (other != null && !other.get("id").equals(provider.get("id"))) {
                    provider = other;
                    break;
                }
            }
        }
        Map<String, Object> room = s.first("waiting_room", "shiftid", shiftId);
        boolean doctorIn = room != null && ((Number) room.get("inroom")).intValue() > 1;
        return row("status", "1", "response", doctorIn ? name(provider) + " is in the room" : "Please wait, " + name(provider) + " will join you shortly",
                "Id", shiftId, "InitiatedCallByDoctor", doctorIn ? "1" : "0", "doctorInroom", doctorIn ? "1" : "0",
                "Confirmation", "1", "rejected", "0", "canceled", "1".equals(meeting.get("complete")) ? "1" : "0",
                "Employeename", name(provider), "Employeecat", provider == null ? "" : provider.get("category"), "Employee_Pic", NO_PICTURE);
    }
}
