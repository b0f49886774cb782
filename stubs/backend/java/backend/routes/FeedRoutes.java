package backend.routes;

import static backend.Store.row;

import backend.Reply;
import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: the care feed, the shift signature, the
 * documents, the uploads and downloads, the care action plan and the care-resources library.
 * - Care feed (table carefeed, with carefeed_replies, carefeed_edits, carefeed_views,
 *   carefeed_types, carefeed_settings): datatableapi/ActiveComment.php (GET: one page of the feed a
 *   user sees; POST: the search), getsetfacilityform.php api=updateunreadcountcarefeed (marks the
 *   feed seen), api=systemcarefeedonoff, api=carefeedreport (post types),
 *   api=getcarefeededithistory, api=getcarefeedviewhistory, appApi/postactivecommentnew.php,
 *   editcarefeed.php, deletecarefeed.php, carefeedreply.php, addfeedreply.php, autocomplete.php.
 * - appApi/signaturelaststep.php (Type get|save, table shift_signatures over signature_shifts, or over
 *   the activities for a visit's Shift_Id).
 * - Files: appApi/carefeeduploadfile.php keeps the bytes (table uploads) and files each upload
 *   among the patient's documents; uploads/files/<id>/<file name> sends them back (the "original"
 *   path of a document or attachment: the viewers take its last part as the title), as does the
 *   older address appApi/getfile.php?fileid=<id>.
 * - Documents (documents, document_folders, document_subfolders, episodes): appApi/getdocument.php,
 *   deletedocument.php, Foldernamelist.php, Episodelist.php, move_edit.php.
 * - Care action plan (careplan_areas, careplan_concerns, careplan_recommendations, careplan_goals):
 *   getdataactionplannew.php (getICD, actionplanLatest, getGOALS), appApi/addcapv2.php.
 * - Care resources (care_resources, care_resource_likes, care_resource_comments,
 *   care_resource_reviews, resource_categories, permissions): getsetfacilityform.php
 *   api=getpermissionapi, appApi/careresourcedetailstab.php, php/geteducationalmodules.php (lists,
 *   reviewed mark, viewing time, add), careresourvideolike.php, careresourcecomment(list).php,
 *   api=getvideocategory and php/getvideocategory.php (sub-categories).
 */
public class FeedRoutes implements Routes {

    static final int FEED_PAGE_SIZE = 10;
    /** Sub-folder that takes uploads filed nowhere else. */
    static final String UPLOADS_SUBFOLDER = "321";

    @Override
    public void register(Router r, Store s) {
        registerFeed(r, s);
        registerFiles(r, s);
        registerCarePlan(r, s);
        registerResources(r, s);
        r.on("appApi/signaturelaststep.php", req -> signature(s, req));
    }

    @Override
    public void seed(Store s) {
        String provider = Seed.PROVIDER_ID, patient = Seed.PATIENT_ID;
        s.insert("carefeed_types", row("id", "41", "name", "Incident", "checked", "0"));
        s.insert("carefeed_types", row("id", "42", "name", "Shift report", "checked", "0"));
        s.insert("carefeed", feedRow(provider, patient, "Morning walk done, Sam felt well.", "0", "2024-03-04 09:15:00"));
        s.insert("carefeed", feedRow("", patient, "Vital reading recorded: blood pressure 128/82.", "1", "2024-03-04 10:00:00"));
        s.insert("carefeed_replies", row("commentid", s.first("carefeed", "sysgen", "0").get("id"), "loginuserid", patient,
                "replycomment", "Thank you, Nora.", "date", "2024-03-04 11:20:00"));

        s.insert("document_folders", row("id", "301", "name", "Medical Records"));
        s.insert("document_folders", row("id", "302", "name", "Personal"));
        s.insert("document_subfolders", row("id", "311", "folderid", "301", "name", "Lab Results"));
        s.insert("document_subfolders", row("id", "312", "folderid", "301", "name", "Imaging"));
        s.insert("document_subfolders", row("id", UPLOADS_SUBFOLDER, "folderid", "302", "name", "Uploads"));
        Map<String, Object> upload = s.insert("uploads", row("blissno", patient, "createdby", provider,
                "filename", "lipid-panel.pdf", "mimetype", "application/pdf",
                "data", backend.Pdf.of(List.of("# Lipid panel", "Patient: Sam Reed", "LDL 96 mg/dL")), "uploaded", "2024-02-20 08:30:00"));
        s.insert("documents", row("blissno", patient, "subfolderid", "311", "name", "lipid-panel.pdf",
                "fileext", "pdf", "filetype", "pdf", "uploadid", upload.get("id"), "uploaded", "2024-02-20 08:30:00",
                "system_generated", "0", "episodeid", ""));
        Map<String, Object> generated = s.insert("uploads", row("blissno", patient, "createdby", "",
                "filename", "care-summary.pdf", "mimetype", "application/pdf",
                "data", backend.Pdf.of(List.of("# Care summary", "Patient: Sam Reed")), "uploaded", "2024-02-21 07:00:00"));
        s.insert("documents", row("blissno", patient, "subfolderid", "312", "name", "care-summary.pdf",
                "fileext", "pdf", "filetype", "pdf", "uploadid", generated.get("id"), "uploaded", "2024-02-21 07:00:00",
                "system_generated", "1", "episodeid", ""));
        s.insert("episodes", row("id", "71", "blissno", patient, "name", "Home health episode 2024"));

        s.insert("signature_shifts", row("id", "88", "patientid", patient, "employeeid", provider,
                "timein", "2024-03-04 09:00:00", "timeout", "2024-03-04 13:00:00"));

        s.insert("careplan_areas", row("blissno", patient, "text", "Shortness of breath on stairs",
                "status", "Active", "createdby", provider, "created", "2024-02-10 10:00:00"));
        Map<String, Object> concern = s.insert("careplan_concerns", row("blissno", patient, "text", "Heart failure, unspecified",
                "type", "icd", "icdcode", "I50.9", "addedby", provider, "added", "2024-02-10 10:05:00"));
        s.insert("careplan_concerns", row("blissno", patient, "text", "Risk of falls",
                "type", "concern", "icdcode", "", "addedby", provider, "added", "2024-02-10 10:10:00"));
        s.insert("careplan_recommendations", row("concernid", concern.get("id"), "text", "Weigh daily before breakfast",
                "addedby", provider, "added", "2024-02-10 10:20:00"));
        s.insert("careplan_goals", row("blissno", patient, "goal", "Walk 20 minutes a day", "recommend", "Weigh daily before breakfast",
                "assessment", concern.get("text"), "addedby", provider, "added", "2024-02-11 09:00:00"));

        s.insert("permissions", row("category", "Employee", "activity", "Add Care resources"));
        s.insert("resource_categories", row("id", "61", "parentid", "", "name", "Heart health"));
        s.insert("resource_categories", row("id", "62", "parentid", "61", "name", "Diet"));
        s.insert("care_resources", row("name", "Low salt cooking", "source", "youtube", "embedlink",
                "https://www.youtube.com/watch?v=abc123XYZ", "uploadtype", "V", "videouploadtype", "E",
                "categoryid", "61", "subcategoryid", "62", "description", "Cooking with less salt", "postedby", provider,
                "posted", "2024-01-15 12:00:00", "recommendedfor", patient, "public", "1", "uploadid", "", "link", ""));
    }

    // ------------------------------------------------------------------ care feed

    private static Map<String, Object> feedRow(String postedBy, String regardId, String comment, String sysgen, String date) {
        return row("postedby", postedBy, "regardid", regardId, "postedfor", "", "postedtype", "EntirecreCommunity",
                "comment", comment, "IsUrgent", "0", "IsFollow", "0", "isnursing", "0", "IsDonotCarerec", "0",
                "sentvias", "", "sentviasemail", "", "carefeedreport", "", "attachdocs", "", "attachreports", "",
                "shiftid", "", "activityid", "", "sysgen", sysgen, "commentdate", date);
    }

    private void registerFeed(Router r, Store s) {
        r.on("datatableapi/ActiveComment.php", req -> "POST".equals(req.method()) ? searchFeed(s, req) : feedPage(s, req));
        r.on("getsetfacilityform.php", "api", "updateunreadcountcarefeed", req -> {
            String user = req.param("blissno", "");
            int marked = 0;
            for (Map<String, Object> post : s.table("carefeed")) {
                if (!visible(s, post, user) || s.first("carefeed_views", "carefeedid", post.get("id"), "seenby", user) != null) continue;
                s.insert("carefeed_views", row("carefeedid", post.get("id"), "seenby", user, "seentime", now()));
                marked++;
            }
            return row("status", "1", "result", String.valueOf(marked));
        });
        r.on("getsetfacilityform.php", "api", "systemcarefeedonoff", req -> {
            String user = req.param("loginid", "");
            s.delete("carefeed_settings", "loginid", user);
            s.insert("carefeed_settings", row("loginid", user, "sysgen", req.param("sysgen", "0")));
            return row("status", "1", "result", "Saved");
        });
        r.on("getsetfacilityform.php", "api", "carefeedreport", req -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> t : s.table("carefeed_types")) {
                types.add(row("cfid", t.get("id"), "name", t.get("name"), "cfchecked", t.get("checked")));
            }
            return row("status", types.isEmpty() ? "0" : "1", "response", types);
        });
        r.on("getsetfacilityform.php", "api", "getcarefeededithistory", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : s.find("carefeed_edits", "carefeedid", req.param("carefeedid", ""))) {
                Map<String, Object> editor = s.first("users", "id", e.get("editedby"));
                list.add(row("carefeedid", e.get("carefeedid"), "editreason", e.get("editreason"), "edittime", e.get("edittime"),
                        "newedittime", date(e.get("edittime"), "MMM dd, yyyy | hh:mm a"), "oldmessage", e.get("oldmessage"), "newmessage", e.get("newmessage"),
                        "firstname", text(editor, "firstname"), "lastname", text(editor, "lastname"),
                        "editedby", e.get("editedby"), "utctimezone", text(editor, "utctimezone")));
            }
            return list.isEmpty() ? row("status", "0", "message", "No edits") : row("status", "1", "result", list);
        });
        r.on("getsetfacilityform.php", "api", "getcarefeedviewhistory", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : s.find("carefeed_views", "carefeedid", req.param("carefeedid", ""))) {
                Map<String, Object> viewer = s.first("users", "id", v.get("seenby"));
                list.add(row("carefeedid", v.get("carefeedid"), "seenby", v.get("seenby"), "seentime", v.get("seentime"),
                        "newseentime", date(v.get("seentime"), "MMM dd, yyyy | hh:mm a"), "firstname", text(viewer, "firstname"),
                        "lastname", text(viewer, "lastname"), "utctimezone", text(viewer, "utctimezone")));
            }
            return list.isEmpty() ? row("status", "0", "message", "Not seen yet") : row("status", "1", "result", list);
        });
        r.on("appApi/postactivecommentnew.php", req -> {
            String comment = req.param("comment", "").trim();
            if (comment.isEmpty()) return row("status", "0", "response", "Please enter a comment");
            String regardId = idOf(req.param("regard", ""));
            Map<String, Object> post = feedRow(req.param("postedby", ""), regardId, comment, "0", now());
            String type = req.param("postedtype", "EntirecreCommunity");
            post.put("postedtype", type);
            post.put("postedfor", type.equals("SpecificMember") ? idOf(req.param("Postedfor123", "")) : type.equals("CareRecipient") ? regardId : "");
            for (String k : new String[]{"IsUrgent", "IsFollow", "isnursing", "IsDonotCarerec", "sentvias", "sentviasemail",
                    "carefeedreport", "shiftid", "activityid"}) post.put(k, req.param(k, post.get(k).toString()));
            post.put("attachdocs", req.param("attachdocvalsnew", ""));
            post.put("attachreports", req.param("attachreportsidsC", ""));
            Map<String, Object> stored = s.insert("carefeed", post);
            return row("status", "1", "response", "Care feed posted", "id", stored.get("id"));
        });
        r.on("appApi/editcarefeed.php", req -> {
            Map<String, Object> post = s.first("carefeed", "id", req.param("carefeedid", ""));
            if (post == null) return row("status", "0", "response", "No such care feed");
            s.insert("carefeed_edits", row("carefeedid", post.get("id"), "editreason", req.param("editreason", ""),
                    "oldmessage", post.get("comment"), "newmessage", req.param("comment", ""),
                    "editedby", req.param("editedby", ""), "edittime", now()));
            post.put("comment", req.param("comment", ""));
            return row("status", "1", "response", "Care feed updated");
        });
        r.on("appApi/deletecarefeed.php", req -> {
            String id = req.param("userid", "");
            if (s.delete("carefeed", "id", id) == 0) return row("status", "0", "message", "No such care feed");
            s.delete("carefeed_replies", "commentid", id);
            return row("status", "1", "message", "Care feed deleted");
        });
        r.on("appApi/carefeedreply.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reply : s.find("carefeed_replies", "commentid", req.param("commentid", ""))) {
                Map<String, Object> by = s.first("users", "id", reply.get("loginuserid"));
                list.add(row("finalcomment", reply.get("replycomment"), "CommentDate", reply.get("date"),
                        "name", text(by, "firstname") + " " + text(by, "lastname"), "position", text(by, "category"),
                        "img", "images/untitled.bmp"));
            }
            return row("status", "1", "response", list);
        });
        r.on("appApi/addfeedreply.php", req -> {
            String commentId = req.param("commentid", "");
            if (s.first("carefeed", "id", commentId) == null) return row("status", "0", "response", "No such care feed");
            s.insert("carefeed_replies", row("commentid", commentId, "loginuserid", req.param("loginuserid", ""),
                    "replycomment", req.param("replycomment", ""), "date", now()));
            return row("status", "1", "response", "Reply posted");
        });
        r.on("appApi/autocomplete.php", req -> {
            String search = req.param("search", "").toLowerCase(Locale.US);
            Map<String, Object> me = s.first("users", "id", req.param("userid", ""));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> u : s.table("users")) {
                String name = text(u, "firstname") + " " + text(u, "lastname");
                if (me == null || !text(u, "orgid").equals(text(me, "orgid")) || !name.toLowerCase(Locale.US).contains(search)) continue;
                list.add(row("Firstname", u.get("firstname"), "Lastname", u.get("lastname"), "Bliss_Number", u.get("id"),
                        "FriendID", u.get("id"), "UserId", u.get("id"), "Category", u.get("category"),
                        "Nursing", u.get("category"), "Email", u.get("email"), "imagePath", "images/untitled.bmp"));
            }
            return row("search", req.param("search", ""), "userid", req.param("userid", ""), "response", list);
        });
    }

    /** GET ActiveComment.php: page n (from 1) of the feed blissno sees, newest first; sysgen=1 hides system posts. */
    private static Object feedPage(Store s, Request req) {
        String user = req.param("blissno", "");
        boolean hideSystem = "1".equals(req.param("sysgen"));
        String patient = "lhr".equals(req.param("fromtype")) ? req.param("postedby", "") : null;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(s.table("carefeed"))) {
            if (!visible(s, post, user) || (hideSystem && "1".equals(post.get("sysgen")))) continue;
            if (patient != null && !patient.equals(post.get("regardid"))) continue;
            rows.add(post);
        }
        return page(s, rows, req.param("page", "1"));
    }

    /** POST ActiveComment.php: the search dialog's filters over the feed blissno sees. */
    private static Object searchFeed(Store s, Request req) {
        String user = req.param("blissno", "");
        String keyword = req.param("cfs_keyword", "").toLowerCase(Locale.US);
        String regard = idOf(req.param("regard", "")), to = idOf(req.param("comto", "")), from = idOf(req.param("comfrm", ""));
        String fromDate = serverDate(req.param("frmDate", "")), toDate = serverDate(req.param("toDate", ""));
        long midFrom = number(req.param("cf_midfrom", "")), midTo = number(req.param("cf_midto", ""));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(s.table("carefeed"))) {
            if (!visible(s, post, user)) continue;
            if (!"1".equals(req.param("sysgen")) && "1".equals(post.get("sysgen"))) continue;
            if (!keyword.isEmpty() && !text(post, "comment").toLowerCase(Locale.US).contains(keyword)) continue;
            if (!regard.isEmpty() && !regard.equals(post.get("regardid"))) continue;
            if (!to.isEmpty() && !to.equals(post.get("postedfor"))) continue;
            if (!from.isEmpty() && !from.equals(post.get("postedby"))) continue;
            boolean flagsMatch = true;
            for (String flag : new String[]{"isnursing", "IsUrgent", "IsDonotCarerec", "IsFollow"}) {
                if ("1".equals(req.param(flag)) && !"1".equals(post.get(flag))) flagsMatch = false;
            }
            if (!flagsMatch) continue;
            String day = text(post, "commentdate").substring(0, 10);
            if (!fromDate.isEmpty() && day.compareTo(fromDate) < 0 || !toDate.isEmpty() && day.compareTo(toDate) > 0) continue;
            long id = number(text(post, "id"));
            if (midFrom >= 0 && id < midFrom || midTo >= 0 && id > midTo) continue;
            rows.add(post);
        }
        return page(s, rows, req.param("page", "1"));
    }

    private static Object page(Store s, List<Map<String, Object>> rows, String pageParam) {
        int page = Math.max(1, (int) Math.max(1, number(pageParam)));
        int from = (page - 1) * FEED_PAGE_SIZE;
        if (from >= rows.size()) return row("status", "0", "message", "No more care feeds");
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> post : rows.subList(from, Math.min(rows.size(), from + FEED_PAGE_SIZE))) result.add(careFeed(s, post));
        return row("status", "1", "page", String.valueOf(page), "result", result);
    }

    /** One post as the CareFeed model reads it. */
    private static Map<String, Object> careFeed(Store s, Map<String, Object> post) {
        Map<String, Object> by = s.first("users", "id", post.get("postedby"));
        Map<String, Object> regard = s.first("users", "id", post.get("regardid"));
        Map<String, Object> forUser = s.first("users", "id", post.get("postedfor"));
        String byName = by == null ? "System" : text(by, "firstname") + " " + text(by, "lastname");
        String regardName = regard == null ? "" : text(regard, "firstname") + " " + text(regard, "lastname");
        String forName = forUser == null ? "Care Community" : text(forUser, "firstname") + " " + text(forUser, "lastname");
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (String id : (text(post, "attachdocs") + "," + text(post, "attachreports")).split(",")) {
            Map<String, Object> upload = s.first("uploads", "id", id.trim());
            if (upload != null) attachments.add(row("original", fileUrl(upload), "filetype", extension(text(upload, "filename"))));
        }
        return row("Id", post.get("id"), "Comment", post.get("comment"), "CommentDate", date(post.get("commentdate"), "HH:mm MMM dd,yyyy"),
                "headerinfo", byName + ", " + text(by, "category") + " message Regarding " + regardName + " To " + forName,
                "ImagePath", "images/untitled.bmp", "IsDonotCarerec", post.get("IsDonotCarerec"), "IsFollow", post.get("IsFollow"),
                "IsNursingNote", post.get("isnursing"), "IsUrgent", post.get("IsUrgent"),
                // as sent: to everyone is public ("1"); to the care recipient or to one member is private ("0"), marked
                // as about the recipient only when it went to the recipient (RegardCarerec not "0")
                "msgType", "EntirecreCommunity".equals(post.get("postedtype")) ? "1" : "0",
                "PostedBy", post.get("postedby"), "PostedByname", byName, "PostedByPosition", text(by, "category"),
                "PostedByProfile", "images/untitled.bmp", "PostedFor", post.get("postedfor"), "PostedForname", forName,
                "PostedForPosition", text(forUser, "category"), "PostedForProfile", "images/untitled.bmp",
                "profilecatby", text(by, "category"), "profilecatfor", text(forUser, "category"),
                "RegardCarerec", "SpecificMember".equals(post.get("postedtype")) ? "0" : post.get("regardid"), "RegardCarerecname", regardName,
                "replies", String.valueOf(s.find("carefeed_replies", "commentid", post.get("id")).size()),
                "attachimages", attachments, "Utctimezone", text(by, "utctimezone"), "activitytype", "",
                "mainCareID", "", "mainCarePatientName", regardName, "greentask", "0", "redtask", "0",
                "carefeedreport", reportNames(s, text(post, "carefeedreport")));
    }

    private static String reportNames(Store s, String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            Map<String, Object> t = s.first("carefeed_types", "id", id.trim());
            if (t != null) names.append(names.length() > 0 ? ", " : "").append(t.get("name"));
        }
        return names.toString();
    }

    /** The poster, the patient it regards, the member it is for, and employees of that patient's organisation see a post. */
    private static boolean visible(Store s, Map<String, Object> post, String user) {
        if (user.isEmpty()) return false;
        if (user.equals(post.get("postedby")) || user.equals(post.get("regardid")) || user.equals(post.get("postedfor"))) return true;
        Map<String, Object> me = s.first("users", "id", user), patient = s.first("users", "id", post.get("regardid"));
        return me != null && patient != null && "Employee".equalsIgnoreCase(text(me, "category"))
                && text(me, "orgid").equals(text(patient, "orgid"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> Long.compare(number(text(b, "id")), number(text(a, "id"))));
        return sorted;
    }

    // ------------------------------------------------------------------ signature

    private static Object signature(Store s, Request req) {
        String shiftId = req.param("shiftID", "");
        Map<String, Object> shift = s.first("signature_shifts", "id", shiftId);
        // A visit's shift (an activity's Shift_Id, as a quick engagement starts one) runs over its projected times.
        Map<String, Object> visit = s.first("activities", "Shift_Id", shiftId);
        if (shift == null && visit != null) shift = row("timein", HealthRoutes.stamp(text(visit, "Projected_Start_Time")),
                "timeout", HealthRoutes.stamp(text(visit, "Projected_End_Time")));
        if (shift == null) return row("status", "0", "response", "No such shift");
        if ("get".equals(req.param("Type"))) {
            Map<String, Object> signed = s.first("shift_signatures", "shiftid", shiftId);
            // An unsigned shift has no signature_data (the reply then carries only the times).
            Map<String, Object> reply = row("status", "1", "result", row("TimeIN", shift.get("timein"), "TimeOUT", shift.get("timeout")));
            if (signed != null) reply.put("signature_data", signed.get("sign"));
            return reply;
        }
        String sign = req.param("sign", "");
        if (!sign.startsWith("data:image/png;base64,")) return row("status", "0", "response", "Please sign before saving");
        s.delete("shift_signatures", "shiftid", shiftId);
        s.insert("shift_signatures", row("shiftid", shiftId, "patientid", req.param("PatientID", ""),
                "signedby", req.param("loginuserID", ""), "sign", sign, "startdate", req.param("startdate", ""),
                "enddate", req.param("enddate", ""), "starttime", req.param("starttime", ""), "endtime", req.param("endtime", "")));
        return row("status", "1", "response", "Signature saved");
    }

    // ------------------------------------------------------------------ files and documents

    private void registerFiles(Router r, Store s) {
        r.on("appApi/carefeeduploadfile.php", req -> {
            Request.Part part = req.file("linkurl");
            if (part == null || part.data.length == 0) return row("status", 0, "message", "No file received");
            String patient = req.param("Bliss_Number", "");
            Map<String, Object> upload = s.insert("uploads", row("blissno", patient, "createdby", req.param("Created_By", ""),
                    "filename", part.filename, "mimetype", part.contentType, "data", part.data, "uploaded", now()));
            String ext = extension(part.filename);
            // The document takes the upload's id: the reply's fileid names both (move_edit.php, attachments).
            s.insert("documents", row("id", upload.get("id"), "blissno", patient, "subfolderid", UPLOADS_SUBFOLDER, "name", part.filename,
                    "fileext", ext, "filetype", fileType(ext), "uploadid", upload.get("id"), "uploaded", upload.get("uploaded"),
                    "system_generated", "0", "episodeid", ""));
            return row("status", 1, "message", "File uploaded", "response", "File uploaded", "fields", req.param("mtype", ""),
                    "folderid", UPLOADS_SUBFOLDER, "fileid", Long.parseLong(upload.get("id").toString()),
                    "fileName", part.filename, "fileurl", "https://files.example/pub/" + fileUrl(upload));
        });
        r.on("appApi/getfile.php", req -> file(s.first("uploads", "id", req.param("fileid", ""))));
        r.on(FILES, req -> file(s.first("uploads", "id", req.path().substring(req.path().indexOf(FILES) + FILES.length()).split("/")[0])));
        r.on("appApi/getdocument.php", req -> {
            String patient = req.param("blissno", "");
            Map<String, Object> tree = new LinkedHashMap<>();
            int count = 0;
            for (Map<String, Object> folder : s.table("document_folders")) {
                Map<String, Object> subs = new LinkedHashMap<>();
                for (Map<String, Object> sub : s.find("document_subfolders", "folderid", folder.get("id"))) {
                    List<Map<String, Object>> files = new ArrayList<>();
                    for (Map<String, Object> d : s.find("documents", "blissno", patient, "subfolderid", sub.get("id"))) {
                        Map<String, Object> upload = s.first("uploads", "id", d.get("uploadid"));
                        files.add(row("Id", d.get("id"), "Bliss_Number", patient, "Title", d.get("name"), "Description", "",
                                "File_Name", d.get("name"), "fileext", d.get("fileext"), "Uploaded_On", d.get("uploaded"),
                                "Islocked", "0", "original", fileUrl(upload), "thumb", "", "filetype", d.get("filetype"),
                                "system_generated", d.get("system_generated")));
                    }
                    if (!files.isEmpty()) subs.put(text(sub, "name"), files);
                    count += files.size();
                }
                if (!subs.isEmpty()) tree.put(text(folder, "name"), subs);
            }
            return row("status", "1", "totalcount", String.valueOf(count), "response", tree);
        });
        r.on("appApi/deletedocument.php", req -> {
            Map<String, Object> d = s.first("documents", "id", req.param("Id", ""));
            if (d == null) return row("status", "0", "message", "No such document");
            if ("1".equals(d.get("system_generated"))) return row("status", "0", "message", "System generated documents cannot be deleted");
            s.delete("documents", "id", d.get("id"));
            return row("status", "1", "message", "Document deleted");
        });
        r.on("appApi/Foldernamelist.php", req -> {
            Map<String, Object> d = s.first("documents", "id", req.param("file", ""));
            Map<String, Object> tree = new LinkedHashMap<>();
            for (Map<String, Object> folder : s.table("document_folders")) {
                List<Map<String, Object>> subs = new ArrayList<>();
                for (Map<String, Object> sub : s.find("document_subfolders", "folderid", folder.get("id"))) {
                    boolean current = d != null && sub.get("id").equals(d.get("subfolderid"));
                    subs.add(row("Id", folder.get("id"), "optiongroup", folder.get("name"), "DocumentType", sub.get("name"),
                            "DocumentId", sub.get("id"), "selected", current ? "1" : "0"));
                }
                tree.put(text(folder, "name"), subs);
            }
            return row("status", "1", "response", tree);
        });
        r.on("appApi/Episodelist.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : s.find("episodes", "blissno", req.param("blissno", ""))) {
                list.add(row("EventId", e.get("id"), "EventName", e.get("name")));
            }
            return list.isEmpty() ? row("status", "0", "message", "No episodes") : row("status", "1", "response", list);
        });
        r.on("appApi/move_edit.php", req -> {
            Map<String, Object> d = s.first("documents", "id", req.param("file", ""));
            if (d == null) return row("status", "0", "message", "No such document");
            String sub = req.param("SubfolderId", "");
            if (!sub.isEmpty()) {
                if (s.first("document_subfolders", "id", sub, "folderid", req.param("FolderId", "")) == null) {
                    return row("status", "0", "message", "No such folder");
                }
                d.put("subfolderid", sub);
            }
            String name = req.param("name", "").trim();
            if (!name.isEmpty()) d.put("name", name);
            d.put("episodeid", req.param("episodeid", ""));
            return row("status", "1", "message", "Document updated");
        });
    }

    /** The folder under /pub/ whose paths <upload id>/<file name> send an upload back. */
    static final String FILES = "uploads/files/";

    /** The path under /pub/ that sends an upload back (a document's or attachment's "original"), ending with its file name. */
    static String fileUrl(Map<String, Object> upload) {
        if (upload == null) return "";
        String name = java.net.URLEncoder.encode(text(upload, "filename"), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
        return FILES + upload.get("id") + "/" + name;
    }

    private static Object file(Map<String, Object> upload) {
        if (upload == null) return Reply.json(404, row("status", "0", "message", "No such file"));
        return Reply.bytes(text(upload, "mimetype"), (byte[]) upload.get("data"));
    }

    /** Keeps a file as an upload of the patient (not filed among the documents), as the seeds' attachments; returns its "original" path. */
    public static String seedFile(Store s, String patient, String by, String name, String mimetype, byte[] data) {
        return fileUrl(s.insert("uploads", row("blissno", patient, "createdby", by, "filename", name, "mimetype", mimetype,
                "data", data, "uploaded", now())));
    }

    private static String extension(String name) {
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** The viewer kind MyDocumentsFragment.showFile tells apart. */
    private static String fileType(String ext) {
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "bmp": return "images";
            case "mp4": case "3gp": case "webm": case "mov": return "Video";
            case "wav": case "m4a": case "mp3": case "3ga": return "Audio";
            default: return ext;
        }
    }

    // ------------------------------------------------------------------ care action plan

    private void registerCarePlan(Router r, Store s) {
        r.on("getdataactionplannew.php", "getICD", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("careplan_concerns", "blissno", req.param("getICD", ""))) list.add(concern(s, c));
            return list.isEmpty() ? row("status", "0", "message", "No concerns") : row("status", "1", "result", list);
        });
        r.on("getdataactionplannew.php", "actionplanLatest", req -> {
            String patient = req.param("actionplanLatest", "");
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> a : s.find("careplan_areas", "blissno", patient)) {
                counts.merge(text(a, "status"), 1, Integer::sum);
                Map<String, Object> by = s.first("users", "id", a.get("createdby"));
                list.add(row("PatientScreenID", a.get("id"), "Bliss_Customer_Number", patient, "NeedQucikSummaryCate", a.get("text"),
                        "ActionStatus", a.get("status"), "CreatedBy", a.get("createdby"), "CreatedDate", date(a.get("created"), "MM-dd-yyyy"),
                        "CreatedByName", text(by, "firstname") + " " + text(by, "lastname"), "CreatedBysubcate", text(by, "category"),
                        "subjectiveedit", new ArrayList<>(), "observationedit", new ArrayList<>(), "assessment", new ArrayList<>()));
            }
            if (list.isEmpty()) return row("status", "0", "message", "No areas of concern");
            return row("status", "1", "active", counts.getOrDefault("Active", 0), "inactive", counts.getOrDefault("Inactive", 0),
                    "resolved", counts.getOrDefault("Resolved", 0), "patientreported", counts.getOrDefault("Patient reported", 0),
                    "result", list);
        });
        r.on("getdataactionplannew.php", "getGOALS", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : s.find("careplan_goals", "blissno", req.param("getGOALS", ""))) {
                Map<String, Object> by = s.first("users", "id", g.get("addedby"));
                list.add(row("ID", g.get("id"), "Bliss_Customer_Number", g.get("blissno"), "goal", g.get("goal"),
                        "recommend", g.get("recommend"), "assessmenttext", g.get("assessment"), "addeddate", date(g.get("added"), "MM-dd-yyyy"), "created_date", g.get("added"),
                        "addedby", g.get("addedby"), "addedbyname", text(by, "firstname") + " " + text(by, "lastname"),
                        "CreatedBysubcate", text(by, "category"), "goalupdatecount", "0"));
            }
            return list.isEmpty() ? row("status", "0", "message", "No goals") : row("status", "1", "result", list);
        });
        r.on("appApi/addcapv2.php", req -> {
            String text = req.param("NeedQucikSummaryCate", "").trim();
            String patient = req.param("CustomerID", ""), by = req.param("loggedINDS", "");
            if (text.isEmpty()) return row("status", "0", "result", "Please enter the concern");
            if (s.first("users", "id", patient) == null) return row("status", "0", "result", "No such patient");
            s.insert("careplan_areas", row("blissno", patient, "text", text, "status", patient.equals(by) ? "Patient reported" : "Active",
                    "createdby", by, "created", now()));
            return row("status", "1", "result", "Concern added");
        });
    }

    private static Map<String, Object> concern(Store s, Map<String, Object> c) {
        Map<String, Object> by = s.first("users", "id", c.get("addedby"));
        List<Map<String, Object>> recommendations = new ArrayList<>();
        for (Map<String, Object> rec : s.find("careplan_recommendations", "concernid", c.get("id"))) {
            recommendations.add(row("ID", rec.get("id"), "ActionSubitem_Id", c.get("id"), "text", rec.get("text"),
                    "addeddate", date(rec.get("added"), "MM-dd-yyyy"), "addedby", rec.get("addedby"), "status", "Active", "type", "recommendation",
                    "adjustment", new ArrayList<>(), "Goals", new ArrayList<>(), "tasks", new ArrayList<>()));
        }
        return row("ID", c.get("id"), "Bliss_Customer_Number", c.get("blissno"), "text", c.get("text"),
                "TypeofView", c.get("type"), "icdcode", c.get("icdcode"), "icddesc", c.get("text"), "addeddate", date(c.get("added"), "MM-dd-yyyy"),
                "addedby", c.get("addedby"), "EnterdBy", text(by, "firstname") + " " + text(by, "lastname"), "SubCategoryName", text(by, "category"),
                "status", "Active", "recomendations", recommendations);
    }

    // ------------------------------------------------------------------ care resources

    private void registerResources(Router r, Store s) {
        // api=getpermissionapi is served by CommunityRoutes
        r.on("appApi/careresourcedetailstab.php", req -> {
            String patient = req.param("blissno", "");
            // The counts name no login person: the list's is the app's session, the last to log in.
            List<Map<String, Object>> logins = s.find("logins", "status", "Success");
            String login = logins.isEmpty() ? "" : text(logins.get(logins.size() - 1), "userid");
            return row("status", "1", "response", row(
                    "NewlyRecommend", row("count", String.valueOf(resources(s, "newlyrecommendvideo", patient, "").size())),
                    "Favorite", row("count", String.valueOf(resources(s, "watchhistory", patient, "").size())),
                    "RecommendedLibrary", row("count", String.valueOf(resources(s, "recommendvideo", patient, "").size())),
                    "myaddedlibrary", row("count", String.valueOf(resources(s, "myvideo", patient, login).size())),
                    "fulllib", row("count", String.valueOf(resources(s, "allvideo", patient, "").size()))));
        });
        for (String key : new String[]{"allvideo", "newlyrecommendvideo", "recommendvideo", "watchhistory", "myvideo"}) {
            r.on("php/geteducationalmodules.php", key, req -> {
                String patient = req.param(key, ""), login = req.param("loginperson", "");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> res : resources(s, key, patient, login)) list.add(resource(s, res, patient, login));
                return list.isEmpty() ? row("status", "0", "message", "No care resources") : row("status", "1", "result", list);
            });
        }
        r.on("php/geteducationalmodules.php", "reviewedvideo", req -> {
            s.insert("care_resource_reviews", row("resourceid", req.param("reviewedvideo", ""),
                    "blissno", req.param("loginperson", ""), "reviewed", now(), "seconds", ""));
            return row("status", "1", "message", "Reviewed");
        });
        r.on("php/geteducationalmodules.php", "api", "exitreviewedvideo", req -> {
            s.insert("care_resource_reviews", row("resourceid", req.param("VideoID", ""),
                    "blissno", req.param("CustomerID", ""), "reviewed", "", "seconds", req.param("submitime", ""), "viewed", now()));
            return row("status", "1", "message", "Time saved");
        });
        r.on("php/geteducationalmodules.php", "api", "addcareresoures", req -> addResource(s, req));
        r.on("appApi/careresourvideolike.php", req -> {
            String id = req.param("Id", ""), by = req.param("loginperson", "");
            if (s.first("care_resources", "id", id) == null) return row("status", "0", "message", "No such care resource");
            if (s.delete("care_resource_likes", "resourceid", id, "blissno", by) > 0) return row("status", "1", "message", "Like removed");
            s.insert("care_resource_likes", row("resourceid", id, "blissno", by));
            return row("status", "1", "message", "Liked");
        });
        r.on("appApi/careresourcecomment.php", req -> {
            String id = req.param("Id", ""), comment = req.param("comment", "").trim();
            if (s.first("care_resources", "id", id) == null) return row("status", "0", "message", "No such care resource");
            if (comment.isEmpty()) return row("status", "0", "message", "Please enter a comment");
            s.insert("care_resource_comments", row("resourceid", id, "blissno", req.param("blissno", ""), "comment", comment, "date", now()));
            return row("status", "1", "message", "Comment added");
        });
        r.on("appApi/careresourcecommentlist.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("care_resource_comments", "resourceid", req.param("Id", ""))) {
                Map<String, Object> by = s.first("users", "id", c.get("blissno"));
                list.add(row("comment", c.get("comment"), "comments", c.get("comment"), "date", date(c.get("date"), "MMMM-dd-yyyy"),
                        "name", text(by, "firstname") + " " + text(by, "lastname"), "addedby", text(by, "firstname") + " " + text(by, "lastname"),
                        "Firstname", text(by, "firstname"),
                        "Lastname", text(by, "lastname"), "position", text(by, "category"), "img", "images/untitled.bmp",
                        "imagePath", "images/untitled.bmp"));
            }
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        r.on("getsetfacilityform.php", "api", "getvideocategory", req -> categories(s, ""));
        r.on("php/getvideocategory.php", req -> categories(s, req.param("id", "")));
    }

    private static Object categories(Store s, String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : s.find("resource_categories", "parentid", parent)) {
            // AddCareResourcesActivity reads categories as CategoryID/CategoryName, sub-categories as SubCategoryID/SubCategoryName.
            list.add(row("CategoryID", c.get("id"), "CategoryName", c.get("name"), "SubCategoryID", c.get("id"), "SubCategoryName", c.get("name")));
        }
        return row("status", list.isEmpty() ? "0" : "1", "response", list, "result", list);
    }

    /** The resources of one library tab: all (public or the patient's), recommended to the patient, reviewed by them, or added by the login person. */
    private static List<Map<String, Object>> resources(Store s, String tab, String patient, String login) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> res : newestFirst(s.table("care_resources"))) {
            boolean recommended = !patient.isEmpty() && patient.equals(res.get("recommendedfor"));
            boolean reviewed = !patient.isEmpty() && !s.find("care_resource_reviews", "resourceid", res.get("id"), "blissno", patient).isEmpty();
            boolean keep;
            switch (tab) {
                case "newlyrecommendvideo": keep = recommended && !reviewed; break;
                case "recommendvideo": keep = recommended; break;
                case "watchhistory": keep = reviewed; break;
                case "myvideo": keep = res.get("postedby").equals(login.isEmpty() ? patient : login); break;
                default: keep = "1".equals(res.get("public")) || recommended;
            }
            if (keep) out.add(res);
        }
        return out;
    }

    /**
     * One resource as CareResourcesData reads it: recommended on (yyyy-MM-dd) for the patient it was recommended to and
     * for the one who added it, completed on (MM-dd-yyyy) when the patient marked it reviewed, reviewed on when they
     * last viewed or marked it (shown as sent, in the row's "MMM dd, yyyy").
     */
    private static Map<String, Object> resource(Store s, Map<String, Object> res, String patient, String login) {
        Map<String, Object> by = s.first("users", "id", res.get("postedby"));
        Map<String, Object> cat = s.first("resource_categories", "id", res.get("categoryid"));
        Map<String, Object> sub = s.first("resource_categories", "id", res.get("subcategoryid"));
        Map<String, Object> upload = s.first("uploads", "id", res.get("uploadid"));
        boolean recommended = !patient.isEmpty() && patient.equals(res.get("recommendedfor"));
        List<Map<String, Object>> reviews = recommended
                ? s.find("care_resource_reviews", "resourceid", res.get("id"), "blissno", patient) : List.of();
        boolean reviewed = !reviews.isEmpty();
        String likes = String.valueOf(s.find("care_resource_likes", "resourceid", res.get("id")).size());
        boolean ownRecommendation = !text(res, "recommendedfor").isEmpty() && !login.isEmpty() && login.equals(res.get("postedby"));
        String completed = "", lastReview = "";
        for (Map<String, Object> r : reviews) {
            if (completed.isEmpty() && !text(r, "reviewed").isEmpty()) completed = date(r.get("reviewed"), "MM-dd-yyyy");
            String when = text(r, "reviewed").isEmpty() ? text(r, "viewed") : text(r, "reviewed");
            if (!when.isEmpty()) lastReview = date(when, "MMM dd, yyyy");
        }
        return row("VideoID", res.get("id"), "VideoName", res.get("name"), "VideoSource", res.get("source"),
                "EmbedLink", res.get("embedlink"), "elink", res.get("embedlink"), "vimeoelink", res.get("embedlink"),
                "Firstname", text(by, "firstname"), "Lastname", text(by, "lastname"), "Bliss_Number", res.get("postedby"),
                "fullthumbnailurl", "", "VideoCategoryID", res.get("categoryid"),
                "VideoSubCategoryID", res.get("subcategoryid"), "CategoryName", text(cat, "name"), "SubCategoryName", text(sub, "name"),
                "sub_category", text(sub, "name"), "VideoPostDate", date(res.get("posted"), "MM-dd-yyyy"), "VideoPostBy", res.get("postedby"),
                "post_by", text(by, "firstname") + " " + text(by, "lastname"), "VideoDescription", res.get("description"),
                "VideoDescription1", res.get("description"), "TotalLikes", likes, "totallikes", likes,
                "videocomment", String.valueOf(s.find("care_resource_comments", "resourceid", res.get("id")).size()),
                "recommendvideo", recommended && !reviewed ? "NRecomendVideo" : recommended ? "RecomendVideo" : "",
                "recomendedby", recommended ? text(by, "firstname") + " " + text(by, "lastname") : "",
                "RecomendDate", recommended || ownRecommendation ? date(res.get("posted"), "yyyy-MM-dd") : "", "reviewed", reviewed ? "1" : "0",
                "uploadtype", res.get("uploadtype"), "videouploadtype", res.get("videouploadtype"),
                "linkname", res.get("link"), "pdforigname", upload == null ? "" : text(upload, "filename"), "pdfdupname", fileUrl(upload),
                "privacy", "1".equals(res.get("public")) ? "Public" : "Private", "keywords", "", "Keywords", "",
                "videostatus", "1", "status", "1", "tcompleted", completed, "trainingstatus", "", "tagvalue", "",
                "addedto", "", "revieweddatetime", "", "reviewedtime", lastReview, "viewbyadmin", "", "viewbycaregiver", "",
                "viewbycarerecipient", "", "recomendvideostatus", "", "recby", "", "vscore", "", "ratevideo", "", "videoaddedby", "");
    }

    /** api=addcareresoures: an uploaded video or PDF (multipart uploadvideo / uploadpdf), an embedded video or a link (form). */
    private static Object addResource(Store s, Request req) {
        String name = req.param("VideoName", "").trim(), by = req.param("login_person", "");
        if (name.isEmpty()) return row("status", "0", "message", "Please enter a title");
        if (s.first("resource_categories", "id", req.param("VideoCategoryID", "")) == null) {
            return row("status", "0", "message", "Please choose a category");
        }
        Request.Part file = req.file("uploadvideo") != null ? req.file("uploadvideo") : req.file("uploadpdf");
        String uploadId = "";
        if (file != null) {
            uploadId = s.insert("uploads", row("blissno", by, "createdby", by, "filename", file.filename,
                    "mimetype", file.contentType, "data", file.data, "uploaded", now())).get("id").toString();
        }
        String link = req.param("addlink", req.param("EmbedLink", ""));
        // Stored as the one-letter type MyDialog opens: "video" V, "pdf" P, "link" L.
        String uploadType = file != null ? ("uploadpdf".equals(file.name) ? "P" : "V") : req.param("uploadtype", "V").substring(0, 1).toUpperCase(Locale.US);
        Map<String, Object> res = s.insert("care_resources", row("name", name, "source", req.param("VideoSource", ""),
                "embedlink", req.param("EmbedLink", ""), "uploadtype", uploadType,
                "videouploadtype", file != null ? "U" : "E", "categoryid", req.param("VideoCategoryID", ""),
                "subcategoryid", req.param("VideoSubCategoryID", ""), "description", req.param("VideoDescription", ""),
                "postedby", by, "posted", now(), "recommendedfor", req.param("patient_id", ""),
                "public", "y".equals(req.param("publicsharing")) ? "1" : "0", "uploadid", uploadId, "link", link));
        return row("status", "1", "message", "Care resource added", "VideoID", res.get("id"));
    }

    // ------------------------------------------------------------------ helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" in the pattern the app's parser of that field reads (as stored when unreadable). */
    private static String date(Object stamp, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(String.valueOf(stamp)));
        } catch (Exception e) {
            return String.valueOf(stamp);
        }
    }

    /** The id at the end of "First Last, Id:1001" (or the text itself when it has none). */
    private static String idOf(String text) {
        int at = text.lastIndexOf("Id:");
        return (at < 0 ? text : text.substring(at + 3)).trim();
    }

    /** "MM-dd-yyyy" as the search dialog sends it, as yyyy-MM-dd; "" when absent or unreadable. */
    private static String serverDate(String date) {
        try {
            return date.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(
                    new SimpleDateFormat("MM-dd-yyyy", Locale.US).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static String text(Map<String, Object> row, String column) {
        Object v = row == null ? null : row.get(column);
        return v == null ? "" : String.valueOf(v);
    }
}
