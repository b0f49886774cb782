/*
 * Keeps vitals data in the Store and answers the app's vitals endpoints from it. seed fills the
 * alert-zone bounds, the per-vital display flags, the option lists and the patient's devices.
 * register binds each endpoint to a lambda over that Store. Posts to insetallvitalrecord.php pass
 * through saveReadings into the vitals table. readings then filters that table by patient, vital
 * and MM-dd-yyyy day range and sorts it newest first, for both latest and history. Alert zones are
 * not stored: zone and alerts work them out from vitalzones on each call, so a change to the
 * bounds reclassifies readings already saved, while zonecheckkstatus.php and addvitalcomment.php
 * only set the alertstatus and status columns.
 */
package backend.routes;

import static backend.Store.row;

import backend.Request;
import backend.Router;
import backend.Routes;
import backend.Seed;
import backend.Store;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the test stand-in for the app's backend: vitals, measuring devices and vital alerts.
 * Tables: vitalsettings (patientid, vitalsign, chekedtype), vitals (one row a reading: patientid,
 * vitalname, data1, data2, hcndate MM-dd-yyyy, hcntime HH:mm, source, via, context, status
 * ""/"Ignored", alertstatus ""/"Checked"/"Cleared"), vitalzones (vitalname, slot, yellow and red
 * bounds), vitalcomments, vitaldevices (attached devices by brand), vitalextension (option
 * lists), athenapushes. The current medications the vital forms list are the health part's
 * (HealthRoutes, getdata.php?medcurrent).
 * A reading's alert zone comes from the vitalzones bounds; the latest readings, a vital's history
 * and the alert lists are all read from the vitals table.
 * fitbit/index.php (Sync FitBit Data's web view) stands in for the FitBit sign-in and connection: a
 * plain page that says so.
 */
public class VitalsRoutes implements Routes {

    /** The vitals the app knows, in card order, with the form keys a reading of each is posted under. */
    static final String[][] VITALS = {
            {"Blood Pressure", "Systolic_bp", "Diastolic_bp"},
            {"Heart Rate", "Heart_Rate_Beats", ""},
            {"Weight", "Weight_Lbs", ""},
            {"Respiratory Rate", "Respiratory_Rate_Breaths", ""},
            {"Temperature", "Temperature_Frn", ""},
            {"Pain", "Pain_Level", ""},
            {"Blood Sugar", "Sugar", ""},
            {"Oxygen Use", "Oxygen", ""},
            {"Pulse Oximetry", "O2_Sat", ""},
            {"Spirometer", "pef_mL", "fev1"},
            {"Steps", "Steps_add", ""},
            {"PT/INR", "pt_inr_add", ""},
    };
    /** Setting names of updatevitalsettingsdata.php, in the order of VITALS. */
    static final String[] SETTING_KEYS = {"Blood_Pressure", "Heart_Rate", "Weight", "Respiratory_Rate",
            "Temperature", "Pain", "Blood_Sugar", "Oxygen_Use", "Pulse_Oximetry", "Spirometer", "Steps", "PT_INR"};
    /** Reading details kept as posted (form key = column), shown back in a vital's history. */
    static final String[] DETAILS = {"bpsite", "tempmesure", "temptype", "weightprepost", "o2_sat_air_type",
            "o2_sat_amount_unit", "type_pain_scale", "height_mesurement", "weight_mesurement", "height_cm",
            "height_ft", "height_in", "Fasting", "RecentMeal", "AfterMeal", "con2random", "con2prone",
            "con2lyingonsidepine", "con2supine", "taskid"};
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Pattern INDEXED = Pattern.compile("(.+)\\[(\\d+)]");

    @Override
    public void seed(Store s) {
        String[][] zones = {
                // vitalname, slot, yellow low, yellow high, red low, red high
                {"Blood Pressure", "data1", "90", "140", "80", "180"},
                {"Blood Pressure", "data2", "60", "90", "50", "110"},
                {"Heart Rate", "data1", "60", "100", "40", "130"},
                {"Respiratory Rate", "data1", "12", "20", "8", "30"},
                {"Temperature", "data1", "97", "99.5", "95", "103"},
                {"Blood Sugar", "data1", "70", "180", "54", "250"},
                {"Pulse Oximetry", "data1", "95", "100", "90", "100"},
        };
        for (String[] z : zones) {
            s.insert("vitalzones", row("vitalname", z[0], "slot", z[1], "yellowlow", z[2], "yellowhigh", z[3],
                    "redlow", z[4], "redhigh", z[5]));
        }
        for (int i = 0; i < VITALS.length; i++) {
            s.insert("vitalsettings", row("patientid", Seed.PATIENT_ID, "vitalid", String.valueOf(i + 1),
                    "vitalsign", VITALS[i][0], "chekedtype", VITALS[i][0].equals("PT/INR") ? "0" : "1"));
        }
        String[][] options = {
                {"weight_pre_post", "1", "Pre dialysis"}, {"weight_pre_post", "2", "Post dialysis"},
                {"allergy_severity", "1", "Mild"}, {"allergy_severity", "2", "Severe"},
                {"bp_site", "1", "Left arm"}, {"bp_site", "2", "Right arm"},
                {"temprature_mesurement", "1", "F"}, {"temprature_mesurement", "2", "C"},
                {"temprature_type", "1", "Oral"}, {"temprature_type", "2", "Ear"},
                {"weight_mesurement", "1", "Lbs"}, {"weight_mesurement", "2", "Kg"},
                {"height_mesurement", "1", "ft inch"}, {"height_mesurement", "2", "CM"},
                {"o2saturationAirType", "1", "Room air"}, {"o2saturationAirType", "2", "Oxygen"},
                {"type_of_pain_scale", "1", "Numeric scale"}, {"type_of_pain_scale", "2", "Face scale"},
        };
        for (String[] o : options) s.insert("vitalextension", row("list", o[0], "id", o[1], "label", o[2]));
        String[][] devices = {
                // brand, name, model
                {"Teche", "Teche Blood Pressure Monitor", "BP"},
                {"Teche", "Teche Pulse Oximeter", "PO"},
                {"Teche", "Teche Thermometer", "Thermometer"},
                {"Teche", "Teche Weight Scale", "WS"},
                {"Teche", "Teche Watch", "H709"},
                {"taidoc", "TaiDoc Blood Pressure Monitor", "TD-3128"},
                {"iHealth", "iHealth Blood Pressure Monitor", "KN550BT"},
                {"iHealth", "iHealth Glucose Meter", "BG5"},
        };
        for (String[] d : devices) {
            s.insert("vitaldevices", row("userId", Seed.PATIENT_ID, "brand", d[0], "devicename", d[1],
                    "modelno", d[2], "modelName", d[2], "description", d[1], "photo", "", "macaddress", ""));
        }
        // The organisation's settings for the patient's watch, none of them synced to it yet.
        Map<String, Object> patient = s.first("users", "id", Seed.PATIENT_ID);
        s.update("vitaldevices", row("settimeformat", "24", "setdateformat", "mm-dd", "setlanguage", "en",
                "setheartrate", "20", "setvibrate", "2", "personalinfogender", patient.get("gender"),
                "personalinfoage", age(patient.get("dob")), "personalinfoweight", "80", "personalinfoheight", "178",
                "settimeformatsync", "0", "setdateformatsync", "0", "setlanguagesync", "0", "setheartratesync", "0",
                "setvibratesync", "0", "setpersonalsync", "0"), "modelno", "H709");
    }

    @Override
    public void register(Router r, Store s) {
        r.on("fitbit/index.php", req -> "<!DOCTYPE html><html><head><title>FitBit connection (stand-in)</title></head><body>"
                + "<h1>FitBit connection</h1><p>This page stands in for the FitBit sign-in and connection of care recipient "
                + req.param("id", "") + ". No FitBit account is reached from here, so no FitBit data is synced.</p></body></html>");
        r.on("getvitalsettings.php", req -> row("status", "1", "response", settings(s, req.param("patientid", ""))));
        r.on("updatevitalsettingsdata.php", req -> {
            String patient = req.param("patientid", "");
            settings(s, patient);
            for (int i = 0; i < VITALS.length; i++) {
                String flag = req.param(SETTING_KEYS[i]);
                if (flag != null) {
                    s.update("vitalsettings", row("chekedtype", flag), "patientid", patient, "vitalsign", VITALS[i][0]);
                }
            }
            return row("status", "1", "response", "Vital settings updated");
        });
        r.on("getvitalextension.php", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            for (Map<String, Object> o : s.table("vitalextension")) {
                @SuppressWarnings("unchecked")
                List<Object> list = (List<Object>) data.computeIfAbsent((String) o.get("list"), k -> new ArrayList<>());
                list.add(row("id", o.get("id"), "label", o.get("label")));
            }
            return row("status", "1", "response", row("vital_ext", data.isEmpty() ? "0" : "1", "data", data));
        });
        r.on("insetallvitalrecord.php", req -> saveReadings(s, req));
        r.on("athenaapi.php", "athenaapi", "immidvitalpush", req -> {
            s.insert("athenapushes", row("patientid", req.param("patientid", ""), "loginid", req.param("loginid", "")));
            return row("status", "1", "response", "Vitals sent");
        });
        r.on("getvitalzonev2.php", req -> latest(s, req));
        r.on("getvitaldatalistv2.php", req -> history(s, req));
        r.on("deletevitallist.php", req -> s.delete("vitals", "id", req.param("id", "")) > 0
                ? row("status", "1", "response", "Vital deleted") : row("status", "0", "response", "No such vital"));
        r.on("addvitalcomment.php", req -> {
            Map<String, Object> vital = s.first("vitals", "id", req.param("adid", ""));
            if (vital == null) return row("status", "0", "response", "No such vital");
            boolean ignore = "ignore".equals(req.param("reason_type"));
            s.insert("vitalcomments", row("adid", vital.get("id"), "loginuser", req.param("loginuser", ""),
                    "comment", req.param("comment", ""), "reason_type", req.param("reason_type", ""),
                    "date", LocalDate.now().format(DateTimeFormatter.ofPattern("MMMM-dd-yyyy", Locale.US))));
            if (ignore) s.update("vitals", row("status", "Ignored"), "id", vital.get("id"));
            return row("status", "1", "response", ignore ? "Reading ignored" : "Comment added");
        });
        r.on("getvitalcomments.php", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : s.find("vitalcomments", "adid", req.param("adid", ""))) {
                Map<String, Object> by = s.first("users", "id", c.get("loginuser"));
                list.add(row("comment", c.get("comment"), "date", c.get("date"),
                        "addedby", by == null ? "" : by.get("firstname") + " " + by.get("lastname")));
            }
            return row("status", "1", "response", list);
        });
        r.on("angazement.php", "type", "attachdevice", req -> devices(s, req));
        r.on("getsetfacilityform.php", "api", "updatedevicesync", req -> {
            Map<String, Object> changes = new LinkedHashMap<>();
            for (String key : new String[]{"setvibratesync", "devicetimesync", "setpersonalsync", "setwallpaper",
                    "setheartratesync", "settimeformatsync", "setdateformatsync", "setlanguagesync", "devicecomment"}) {
                if (req.has(key)) changes.put(key, req.param(key));
            }
            changes.put("updated_on", LocalDateTime.now().format(STAMP));
            int n = s.update("vitaldevices", changes, "id", req.param("deviceid", ""), "userId", req.param("patient_id", ""));
            return n > 0 ? row("status", "1", "result", "Device sync saved") : row("status", "0", "result", "No such device");
        });
        r.on("vitalzonecounter.php", req -> {
            List<Map<String, Object>> alerts = alerts(s, req.param("blissid", ""));
            return row("status", "1",
                    "activeredzonecounter", count(alerts, "red", ""), "checkedreszone", count(alerts, "red", "Checked"),
                    "activeyellowzone", count(alerts, "yellow", ""), "checkedyellowzone", count(alerts, "yellow", "Checked"),
                    "Checkedzone", count(alerts, null, "Cleared"));
        });
        r.on("Managevitalalert.php", req -> alertPage(s, req));
        r.on("zonecheckkstatus.php", req -> {
            String status = req.param("status1", "");
            if (!status.equals("Checked") && !status.equals("Cleared")) return row("status", "0", "result", "Unknown status");
            int n = 0;
            for (String id : req.param("vitalids", "").split(",")) {
                if (id.trim().isEmpty()) continue;
                n += s.update("vitals", row("alertstatus", status, "statuschangeBy", req.param("loginID", "")), "id", id.trim());
            }
            return n == 0 ? row("status", "0", "result", "No vital alert selected")
                    : row("status", "1", "result", n + " vital alert(s) marked " + status);
        });
    }

    /** The patient's settings rows, made from VITALS (all shown) the first time a patient is asked for. */
    static List<Map<String, Object>> settings(Store s, String patient) {
        if (s.find("vitalsettings", "patientid", patient).isEmpty()) {
            for (int i = 0; i < VITALS.length; i++) {
                s.insert("vitalsettings", row("patientid", patient, "vitalid", String.valueOf(i + 1),
                        "vitalsign", VITALS[i][0], "chekedtype", "1"));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : s.find("vitalsettings", "patientid", patient)) {
            list.add(row("vitalid", v.get("vitalid"), "vitalsign", v.get("vitalsign"), "chekedtype", v.get("chekedtype")));
        }
        return list;
    }

    /**
     * One post holds one reading of each vital whose key has a value: plain keys (Date, Time,
     * Systolic_bp...) or indexed ones (Date[0], Systolic_bp[0]...) for a device's several readings.
     */
    static Object saveReadings(Store s, Request req) {
        String patient = req.param("patientid", "");
        if (s.first("users", "id", patient) == null) return row("status", "0", "response", "No such patient");
        Map<String, Map<String, String>> byIndex = new LinkedHashMap<>();
        Map<String, String> shared = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : req.form().entrySet()) {
            Matcher m = INDEXED.matcher(e.getKey());
            if (m.matches()) byIndex.computeIfAbsent(m.group(2), k -> new LinkedHashMap<>()).put(m.group(1), e.getValue());
            else shared.put(e.getKey(), e.getValue());
        }
        if (byIndex.isEmpty()) byIndex.put("", new LinkedHashMap<>());
        Map<String, Object> user = s.first("users", "id", patient);
        int saved = 0;
        for (Map<String, String> one : byIndex.values()) {
            Map<String, String> f = new LinkedHashMap<>(shared);
            f.putAll(one);
            for (String[] v : VITALS) {
                String d1 = f.getOrDefault(v[1], "").trim();
                if (d1.isEmpty()) continue;
                if (v[0].equals("Temperature") && celsius(s, f.getOrDefault("tempmesure", ""))) {
                    d1 = String.format(Locale.US, "%.1f", Double.parseDouble(d1) * 9 / 5 + 32);
                }
                Map<String, Object> reading = row("patientid", patient, "bliss_number", patient, "vitalname", v[0],
                        "data1", d1, "data2", v[2].isEmpty() ? "" : f.getOrDefault(v[2], "").trim(),
                        "hcndate", f.getOrDefault("Date", ""), "hcntime", f.getOrDefault("Time", ""),
                        "hcnsource", f.getOrDefault("Source", ""), "hcnvia", f.getOrDefault("Via", ""),
                        "createdby", req.param("loginuser", ""), "createddate", LocalDateTime.now().format(STAMP),
                        "contextnote", f.getOrDefault("Notes", ""), "timezone", user.get("utctimezone"),
                        "con1resting", f.getOrDefault("Contextrest", ""), "con1activity", f.getOrDefault("Contextactivity", ""),
                        "con2sitting", f.getOrDefault("Contextsitting", ""), "con2standing", f.getOrDefault("Contextstanding", ""),
                        "bs_med_name", f.getOrDefault("MedicineName", ""), "bs_med_dose", f.getOrDefault("MedicineDose", ""),
                        "bs_med_other", f.getOrDefault("OtherMedicine", ""), "bs_med_time", f.getOrDefault("MedicineTime", ""),
                        "deviceid", f.getOrDefault("deviceID", ""), "appcomment", f.getOrDefault("appcomment", ""),
                        "status", "", "alertstatus", "");
                for (String d : DETAILS) reading.put(d, f.getOrDefault(d, ""));
                s.insert("vitals", reading);
                saved++;
            }
        }
        return saved == 0 ? row("status", "0", "response", "No vital value given")
                : row("status", "1", "response", saved + " vital reading(s) added");
    }

    /** The patient's readings of one vital (all when vitalname is null) between the two MM-dd-yyyy days, newest first. */
    static List<Map<String, Object>> readings(Store s, String patient, String vitalname, String from, String to) {
        LocalDate start = day(from), end = day(to);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : s.find("vitals", "patientid", patient)) {
            if (vitalname != null && !vitalname.equalsIgnoreCase((String) v.get("vitalname"))) continue;
            LocalDate d = day((String) v.get("hcndate"));
            if (d == null || (start != null && d.isBefore(start)) || (end != null && d.isAfter(end))) continue;
            list.add(v);
        }
        list.sort(Comparator.comparing((Map<String, Object> v) -> day((String) v.get("hcndate")))
                .thenComparing(v -> (String) v.get("hcntime")).thenComparing(v -> Long.parseLong((String) v.get("id"))).reversed());
        return list;
    }

    static Object latest(Store s, Request req) {
        String patient = req.param("patientid", "");
        List<Map<String, Object>> result = new ArrayList<>();
        TreeSet<String> seen = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Map<String, Object> v : readings(s, patient, null, req.param("startdate"), req.param("enddate"))) {
            if (!seen.add((String) v.get("vitalname"))) continue;
            Map<String, Object> by = s.first("users", "id", v.get("createdby"));
            result.add(row("vitalname", v.get("vitalname"), "data1", v.get("data1"), "data2", v.get("data2"),
                    "hcndate", v.get("hcndate"), "hcntime", v.get("hcntime"), "hcnsource", v.get("hcnsource"),
                    "hcnvia", v.get("hcnvia"), "mainsource", v.get("hcnvia"), "timezone", v.get("timezone"),
                    "createdby", v.get("createdby"), "Firstname", by == null ? "" : by.get("firstname"),
                    "Lastname", by == null ? "" : by.get("lastname"), "contextnote", v.get("contextnote")));
        }
        Map<String, Object> country = s.first("countries", "id", patientCountry(s, patient));
        Map<String, Object> units = row("BodyHight", country == null ? "" : country.get("heightin"),
                "BodyWeight", country == null ? "" : country.get("weightin"),
                "BodyTemp", country == null ? "" : country.get("temperaturein"));
        return row("status", "1", "result", result, "vitalunit", units);
    }

    static Object history(Store s, Request req) {
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> v : readings(s, req.param("patientid", ""), req.param("vitalname", ""),
                req.param("startdate"), req.param("enddate"))) {
            Map<String, Object> item = new LinkedHashMap<>(v);
            Map<String, Object> by = s.first("users", "id", v.get("createdby"));
            item.put("Firstname", by == null ? "" : by.get("firstname"));
            item.put("Lastname", by == null ? "" : by.get("lastname"));
            item.put("comment_count", String.valueOf(s.find("vitalcomments", "adid", v.get("id")).size()));
            // Options are posted by id and listed by their label.
            for (String[] o : new String[][]{{"bpsite", "bp_site"}, {"temptype", "temprature_type"}, {"weightprepost", "weight_pre_post"}}) {
                Map<String, Object> option = s.first("vitalextension", "list", o[1], "id", v.get(o[0]));
                if (option != null) item.put(o[0], option.get("label"));
            }
            result.add(item);
        }
        return result.isEmpty() ? row("status", "0", "result", result) : row("status", "1", "result", result);
    }

    static Object devices(Store s, Request req) {
        if ("update".equals(req.param("mode"))) {
            Map<String, Object> changes = row("lastusedby", req.param("loginid", ""),
                    "lastusedon", LocalDateTime.now().format(STAMP));
            if (req.has("macaddress")) changes.put("macaddress", req.param("macaddress"));
            if (req.has("batterystatus")) changes.put("batterystatus", req.param("batterystatus"));
            int n = s.update("vitaldevices", changes, "id", req.param("deviceID", ""), "userId", req.param("BlissId", ""));
            return n > 0 ? row("status", "1", "result", "Device updated") : row("status", "0", "result", "No such device");
        }
        Map<String, List<Map<String, Object>>> byBrand = new LinkedHashMap<>();
        for (Map<String, Object> d : s.find("vitaldevices", "userId", req.param("BlissId", ""))) {
            Map<String, Object> device = new LinkedHashMap<>(d);
            device.put("Id", d.get("id"));
            byBrand.computeIfAbsent((String) d.get("brand"), k -> new ArrayList<>()).add(device);
        }
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byBrand.entrySet()) {
            result.add(row("BrandName", e.getKey(), "devices", e.getValue()));
        }
        return result.isEmpty() ? row("status", "0", "result", result) : row("status", "1", "result", result);
    }

    /** "red", "yellow" or "green" for a reading, from the vitalzones bounds of its vital. */
    static String zone(Store s, Map<String, Object> v) {
        String worst = "green";
        for (Map<String, Object> z : s.find("vitalzones", "vitalname", v.get("vitalname"))) {
            double value;
            try {
                value = Double.parseDouble(String.valueOf(v.get(z.get("slot"))));
            } catch (NumberFormatException e) {
                continue;
            }
            if (value < num(z, "redlow") || value > num(z, "redhigh")) return "red";
            if (value < num(z, "yellowlow") || value > num(z, "yellowhigh")) worst = "yellow";
        }
        return worst;
    }

    /**
     * The readings past their zone of the patients the viewer sees (a customer: their own; staff:
     * the customers of their organisation), with a "zone" column; ignored readings raise none.
     */
    static List<Map<String, Object>> alerts(Store s, String viewer) {
        Map<String, Object> me = s.first("users", "id", viewer);
        List<Map<String, Object>> list = new ArrayList<>();
        if (me == null) return list;
        for (Map<String, Object> v : s.table("vitals")) {
            if ("Ignored".equals(v.get("status"))) continue;
            Map<String, Object> patient = s.first("users", "id", v.get("patientid"));
            boolean mine = "Customer".equals(me.get("category")) ? viewer.equals(v.get("patientid"))
                    : patient != null && "Customer".equals(patient.get("category")) && String.valueOf(me.get("orgid")).equals(String.valueOf(patient.get("orgid")));
            if (!mine) continue;
            String zone = zone(s, v);
            if (zone.equals("green")) continue;
            Map<String, Object> alert = new LinkedHashMap<>(v);
            alert.put("zone", zone);
            list.add(alert);
        }
        list.sort(Comparator.comparing((Map<String, Object> v) -> Long.parseLong((String) v.get("id"))).reversed());
        return list;
    }

    static int count(List<Map<String, Object>> alerts, String zone, String status) {
        int n = 0;
        for (Map<String, Object> a : alerts) {
            if ((zone == null || zone.equals(a.get("zone"))) && status.equals(a.get("alertstatus"))) n++;
        }
        return n;
    }

    static Object alertPage(Store s, Request req) {
        String zone = "1".equals(req.param("alertzone")) ? "red" : "2".equals(req.param("alertzone")) ? "yellow" : null;
        boolean cleared = "1".equals(req.param("iscleared"));
        List<Map<String, Object>> chosen = new ArrayList<>();
        for (Map<String, Object> a : alerts(s, req.param("blissid", ""))) {
            if (cleared ? "Cleared".equals(a.get("alertstatus"))
                    : zone != null && zone.equals(a.get("zone")) && !"Cleared".equals(a.get("alertstatus"))) chosen.add(a);
        }
        int pages = (chosen.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        List<Map<String, Object>> response = new ArrayList<>();
        for (Map<String, Object> a : chosen.subList(Math.min(chosen.size(), (page - 1) * PAGE_SIZE), Math.min(chosen.size(), page * PAGE_SIZE))) {
            Map<String, Object> patient = s.first("users", "id", a.get("patientid"));
            Map<String, Object> org = patient == null ? null : s.first("organisations", "id", patient.get("orgid"));
            int green = 0, red = 0;
            for (Map<String, Object> v : s.find("vitals", "patientid", a.get("patientid"), "vitalname", a.get("vitalname"))) {
                String z = zone(s, v);
                if (z.equals("green")) green++;
                else if (z.equals("red")) red++;
            }
            Object dob = patient == null ? "" : patient.get("dob");
            response.add(row("VitalID", a.get("id"), "bliss_number", a.get("patientid"),
                    "customername", patient == null ? "" : patient.get("firstname") + " " + patient.get("lastname"),
                    "vitalname", a.get("vitalname"), "data1", a.get("data1"), "data2", a.get("data2"),
                    "alertzone", a.get("zone"), "hcnsource", a.get("hcnsource"), "hcnvia", a.get("hcnvia"),
                    "serverreadingtime", a.get("hcndate") + " " + a.get("hcntime"), "createddate", a.get("createddate"),
                    "createdby", a.get("createdby"), "contextnote", green + " " + red,
                    "status", "".equals(a.get("alertstatus")) ? "Active" : a.get("alertstatus"),
                    "statuschangeBy", a.get("statuschangeBy") == null ? "" : a.get("statuschangeBy"),
                    "birthDate", dob, "Age", age(dob), "affiliation", org == null ? "" : org.get("name")));
        }
        return row("status", response.isEmpty() ? "0" : "1", "totalpage", pages, "response", response);
    }

    /** Temperatures are kept in Fahrenheit: a reading measured in C ("C" or the id of the C option) is converted. */
    static boolean celsius(Store s, String measure) {
        Map<String, Object> option = s.first("vitalextension", "list", "temprature_mesurement", "id", measure);
        return "C".equalsIgnoreCase(option == null ? measure : String.valueOf(option.get("label")));
    }

    static String patientCountry(Store s, String patient) {
        Map<String, Object> user = s.first("users", "id", patient);
        return user == null ? "" : String.valueOf(user.get("countryid"));
    }

    static String age(Object dob) {
        try {
            return String.valueOf(java.time.Period.between(LocalDate.parse(String.valueOf(dob)), LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static double num(Map<String, Object> row, String column) {
        return Double.parseDouble(String.valueOf(row.get(column)));
    }

    static LocalDate day(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
