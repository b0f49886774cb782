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
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the test stand-in for the app's backend: billing and membership. The app posts its
 * payment forms here, so this also stands in for the billing side, and it answers unpaid: no
 * card is ever charged (every charge is kept in paymentattempts as declined) and nobody has a
 * membership unless a row of memberships says so.
 * Tables: membershipplans (the subscription plans offered), consultrates (pay-as-you-go rates),
 * memberships (blissno, modeltype, subscriptionservice, cardid), paymentaccounts (payment methods
 * as setuppaymenttype.php keeps them, with SavedAccount's keys), insuranceproviders, invoices
 * (SelfPaidData's keys; IsPaid "1" when paid), invoicechapters, invoicecareplans,
 * invoiceactivities (InvoiceLineActivities' keys, plus invoiceid), journalentries, claims
 * (InsuranceClaimsData's keys, plus patientid), adjustments (AdjustmentsData's keys, plus
 * patientid; IsHold "1" = on hold, an Invoice_Lines_Id = past, else open), paymentattempts.
 */
public class BillingRoutes implements Routes {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String DECLINED = "The card was declined by the payment processor.";
    static final String[] ADJUSTMENT_APIS = {"pendingopenadjustments", "pendingholdadjustments", "pendingpastadjustments"};

    @Override
    public void seed(Store s) {
        String p = Seed.PATIENT_ID;
        String name = Seed.PATIENT_FIRST_NAME + " " + Seed.PATIENT_LAST_NAME;
        LocalDate today = LocalDate.now();
        s.insert("membershipplans", row("id", "11", "Label", "Monthly care plan - $49.00/month", "terms", "Billed every month until cancelled."));
        s.insert("membershipplans", row("id", "12", "Label", "Yearly care plan - $499.00/year", "terms", "Billed once a year; no refund for unused months."));
        s.insert("consultrates", row("Label", "Video consult", "PayRate", "65.00", "activitytype", "consult"));
        s.insert("consultrates", row("Label", "Phone consult", "PayRate", "40.00", "activitytype", "phone"));
        s.insert("insuranceproviders", row("Payer_Id", "60054", "Name", "Aetna", "InsuranceMasterID", "31"));
        s.insert("insuranceproviders", row("Payer_Id", "87726", "Name", "UnitedHealthcare", "InsuranceMasterID", "32"));

        String unpaid = "4101", paid = "4102";
        s.insert("invoices", row("id", unpaid, "Id", unpaid, "Bliss_Number", p, "Customer_Name", name, "IsPaid", "0",
                "Weekly_Amount_Due", "120.50", "Previous_Balance", "0.00", "Credit_Limit", "500.00", "State", "120.50",
                "InvoiceBuildDate", today.minusDays(3).format(DAY), "InvoicePostedDate", today.minusDays(2).format(DAY),
                "Due_Date", today.plusDays(12).format(DAY), "invoice_link", "php/invoicepdf.php?invoiceid=" + unpaid));
        s.insert("invoices", row("id", paid, "Id", paid, "Bliss_Number", p, "Customer_Name", name, "IsPaid", "1",
                "Weekly_Amount_Due", "80.00", "Previous_Balance", "0.00", "Credit_Limit", "500.00", "State", "0.00",
                "InvoiceBuildDate", today.minusDays(40).format(DAY), "InvoicePostedDate", today.minusDays(38).format(DAY),
                "Due_Date", today.minusDays(25).format(DAY), "invoice_link", "php/invoicepdf.php?invoiceid=" + paid));
        s.insert("invoicechapters", row("invoiceid", unpaid, "Chapterid", "CH-7", "ChapterName", "Diabetes care"));
        s.insert("invoicecareplans", row("invoiceid", unpaid, "chapterid", "CH-7", "plan_name", "Diabetes monitoring",
                "episode", "EP-3", "sign_up_cost", "0.00", "closure_cost", "0.00", "plan_cost", "30.00", "billed_duration", "30",
                "total_days", "30", "Perday_cost", "1.00", "type", "DR", "total_amount", "30.00", "balance_amount", "30.00"));
        s.insert("invoiceactivities", row("invoiceid", unpaid, "chapter", "CH-7", "caregiver", Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME,
                "insurance", "Self pay", "VisitID", "V-88", "episode", "EP-3", "activity", "Nurse visit",
                "start", today.minusDays(9).format(DAY) + " 09:00", "end", today.minusDays(9).format(DAY) + " 10:00",
                "duration", "01:00", "minutes", "60", "type", "DR", "billing_rate", "90.50", "units", "1",
                "total_amount", "90.50", "balance_amount", "90.50"));
        s.insert("journalentries", row("patientid", p, "Type", "Deposit", "Description", "Security deposit received",
                "grandTotalff", "$100.00", "Created_On", today.minusDays(60).format(DAY)));
        s.insert("claims", row("patientid", p, "ClaimID", "CL-2201", "reference_id", "REF-2201", "ICN", "ICN-55101",
                "Paid", "45.00", "Amount", "150.00", "Sent_on", today.minusDays(20).format(DAY),
                "encounterdate", today.minusDays(25).format(DAY), "BillType", "Professional", "PayerID", "60054",
                "PayerName", "Aetna", "status", "Partially paid"));
        String made = LocalDateTime.now().minusDays(5).format(SQL);
        s.insert("adjustments", row("patientid", p, "Id", "A-1", "Type", "Credit", "Description", "Missed visit credit",
                "Amount", "-15.00", "Created_By", Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME,
                "createdon", made, "Created_On", made, "IsHold", "0", "Invoice_Lines_Id", ""));
        s.insert("adjustments", row("patientid", p, "Id", "A-2", "Type", "Debit", "Description", "Supplies",
                "Amount", "12.00", "Created_By", Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME,
                "createdon", made, "Created_On", made, "IsHold", "1", "Invoice_Lines_Id", ""));
        s.insert("adjustments", row("patientid", p, "Id", "A-3", "Type", "Credit", "Description", "Late visit discount",
                "Amount", "-5.00", "Created_By", Seed.PROVIDER_FIRST_NAME + " " + Seed.PROVIDER_LAST_NAME,
                "createdon", made, "Created_On", made, "IsHold", "0", "Invoice_Lines_Id", unpaid,
                "VisitID", "V-88", "activity", "Nurse visit"));
    }

    @Override
    public void register(Router r, Store s) {
        registerMembership(r, s);
        registerInvoices(r, s);
        registerPaymentMethods(r, s);
    }

    // ---------------------------------------------------------------- membership (MembershipModalActivity)

    private void registerMembership(Router r, Store s) {
        r.on("php/getsubcription.php", req -> {
            Map<String, Object> m = s.first("memberships", "blissno", req.param("PatientId", ""));
            String model = m == null ? "" : String.valueOf(m.get("modeltype"));
            List<Object> subs = new ArrayList<>(), terms = new ArrayList<>();
            for (Map<String, Object> plan : s.table("membershipplans")) {
                boolean chosen = m != null && plan.get("id").equals(m.get("subscriptionservice"));
                subs.add(row("id", plan.get("id"), "Label", plan.get("Label"), "selected", chosen ? "1" : "0"));
                terms.add(row("msg", plan.get("terms")));
            }
            List<Object> models = new ArrayList<>();
            models.add(row("modeltype", "subscribemodel", "MainLabel", "Subscription", "type", "subscribemodel",
                    "Label", "Subscription", "msg", terms, "subscriptions", subs));
            models.add(row("modeltype", "consultmodel", "MainLabel", "Pay as you go", "type", "consultmodel",
                    "Label", "Pay per consult", "activities", s.table("consultrates")));
            List<Object> buttons = new ArrayList<>();
            if (m != null) {
                buttons.add(row("Label", "Change", "Action", "ChangeMembership"));
                buttons.add(row("Label", "Cancel membership", "Action", "CancelMembership"));
            }
            return row("status", "1", "selectedmodel", model,
                    "message", m == null ? "You have no membership yet." : "Your membership is active.",
                    "response", models, "ActionButtons", buttons);
        });
        r.on("php/updateusersubscription.php", req -> {
            String who = req.param("blissno", "");
            if ("cancels".equals(req.param("action"))) {
                int n = s.delete("memberships", "blissno", who);
                return n == 0 ? row("status", "0", "response", "You have no membership to cancel.")
                        : row("status", "1", "response", "Your membership has been cancelled.");
            }
            String model = req.param("modeltype", "");
            if (!model.equals("consultmodel") && (!model.equals("subscribemodel")
                    || s.first("membershipplans", "id", req.param("subscriptionservice", "")) == null)) {
                return row("status", "0", "response", "Please choose a membership.");
            }
            String card = req.param("selectcreditcard", "");
            if (!card.isEmpty() && s.first("paymentaccounts", "Id", card, "Bliss_Number", who) == null) {
                return row("status", "0", "response", "No such card.");
            }
            // The membership starts only once its first charge is paid, and this stand-in pays nothing.
            String plan = req.param("subscriptionservice", "");
            charge(s, req, who, "membership", plan.isEmpty() ? model : plan, card.isEmpty() ? last4(req.param("creditcardc", "")) : card);
            return row("status", "0", "response", DECLINED);
        });
    }

    // ---------------------------------------------------------------- invoices, claims, adjustments

    private void registerInvoices(Router r, Store s) {
        r.on("datatableapi/ClinicalProfileNew/getdata.php", "patientminiInvoice", req -> {
            String p = req.param("patientminiInvoice", "");
            double due = sum(invoices(s, p, "0"), "Weekly_Amount_Due"), adj = sum(adjustments(s, p, ADJUSTMENT_APIS[0]), "Amount");
            double deposit = 0;
            for (Map<String, Object> j : s.find("journalentries", "patientid", p)) {
                if ("Deposit".equals(j.get("Type"))) deposit += amount(j.get("grandTotalff"));
            }
            List<Map<String, Object>> claims = s.find("claims", "patientid", p);
            Map<String, Object> first = invoices(s, p, "0").stream().findFirst().orElse(null);
            return row("status", "1", "TotalDue", money(due), "NetDue", money(due + adj),
                    "creditlimit", first == null ? "0" : first.get("Credit_Limit"), "pendingAdj", money(adj),
                    "TotalDeposit", money(deposit), "netclaim", money(sum(claims, "Amount")), "netclaimPaid", money(sum(claims, "Paid")));
        });
        r.on("php/paymentcountapp.php", req -> {
            String p = req.param("blissid", "");
            int unpaid = invoices(s, p, "0").size();
            return row("status", "1", "selfpay", "" + unpaid, "unpaidinvoice", "" + unpaid,
                    "paidinvoice", "" + invoices(s, p, "1").size(), "journalentry", "" + s.find("journalentries", "patientid", p).size(),
                    "claimcount", "" + s.find("claims", "patientid", p).size(),
                    "openadjustment", "" + adjustments(s, p, ADJUSTMENT_APIS[0]).size(),
                    "holdadjustment", "" + adjustments(s, p, ADJUSTMENT_APIS[1]).size(),
                    "pastadjustment", "" + adjustments(s, p, ADJUSTMENT_APIS[2]).size());
        });
        r.on("datatableapi/ManualInvoice.php", req -> table(invoices(s, req.param("reqpatient", ""), "0")));
        r.on("datatableapi/PaidInvoice.php", req -> table(invoices(s, req.param("reqpatient", ""), "1")));
        r.on("php/Qacatsave.php", req -> {
            List<Map<String, Object>> list = s.find("journalentries", "patientid", req.param("patientid", ""));
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("php/invoicepdf.php", req -> {
            Map<String, Object> inv = s.first("invoices", "id", req.param("invoiceid", ""));
            return inv == null ? row("status", "0", "message", "No such invoice")
                    : row("status", "1", "pdfurl", "https://" + req.host() + "/pub/invoices/invoice-" + inv.get("id") + ".pdf");
        });
        r.on("appApi/invoiceLines.php", req -> {
            String id = req.param("invoice_id", "");
            if (s.first("invoices", "id", id) == null) return row("status", "0", "message", "No such invoice");
            List<Object> adjustmentsOfInvoice = new ArrayList<>(), chapters = new ArrayList<>();
            for (Map<String, Object> a : s.find("adjustments", "Invoice_Lines_Id", id)) adjustmentsOfInvoice.add(line(a));
            for (Map<String, Object> c : s.find("invoicechapters", "invoiceid", id)) {
                List<Map<String, Object>> plans = s.find("invoicecareplans", "invoiceid", id, "chapterid", c.get("Chapterid"));
                List<Map<String, Object>> acts = s.find("invoiceactivities", "invoiceid", id, "chapter", c.get("Chapterid"));
                chapters.add(row("Chapterid", c.get("Chapterid"), "ChapterName", c.get("ChapterName"),
                        "TotalCarePlan", money(sum(plans, "total_amount")), "TotalActivity", money(sum(acts, "total_amount")),
                        "TotalAdjustment", money(sum(s.find("adjustments", "Invoice_Lines_Id", id), "Amount")),
                        "carePlanList", plans, "activityList", acts, "adjustementList", adjustmentsOfInvoice));
            }
            return row("status", "1", "chapterlist", chapters, "invoiceadjustment", adjustmentsOfInvoice);
        });
        r.on("datatableapi/ClaimManager.php", req -> {
            List<Map<String, Object>> list = s.find("claims", "patientid", req.param("patientId", ""));
            return row("status", list.isEmpty() ? "0" : "1", "response", list);
        });
        for (String api : ADJUSTMENT_APIS) {
            r.on("php/getsetfacilityform.php", "api", api, req -> {
                List<Map<String, Object>> list = adjustments(s, req.param("patientid", ""), api);
                return row("status", list.isEmpty() ? "0" : "1", "result", list);
            });
        }
    }

    // ---------------------------------------------------------------- payment methods and payments

    private void registerPaymentMethods(Router r, Store s) {
        r.on("appApi/Insuranceproviders.php", req -> row("status", "1", "response", s.table("insuranceproviders")));
        r.on("appApi/getaccountdetails.php", req -> row("status", "1",
                "response", s.find("paymentaccounts", "Bliss_Number", req.param("blissno", ""), "AccType", req.param("accounttype", ""))));
        r.on("php/checkpaymnetsetup.php", req -> {
            List<Map<String, Object>> list = s.find("paymentaccounts", "Bliss_Number", req.param("caregver", ""), "AccType", "insurance");
            return row("status", list.isEmpty() ? "0" : "1", "result", list);
        });
        r.on("appApi/setuppaymenttype.php", req -> {
            String type = req.param("AccType", ""), who = req.param("customerID", "");
            Map<String, Object> a = row("AccType", type, "Bliss_Number", who, "createdby", req.param("loginID", ""));
            if (type.equals("CreditCard")) {
                String number = req.param("CREDITCARD", "");
                if (!number.matches("\\d{15,16}")) return row("status", "0", "response", "Invalid card number");
                for (String k : new String[]{"CREDITCARD", "CVV2", "ccmonth", "ccyear", "cardname"}) a.put(k, req.param(k, ""));
            } else if (type.equals("Bank_Account")) {
                for (String k : new String[]{"BankName", "RoutingId", "AccNo", "BankAddress", "BankCity", "BankState", "BankZipcode", "BankAccType"}) {
                    a.put(k, req.param(k, ""));
                }
                a.put("cardname", req.param("BankName", ""));
            } else if (type.equals("insurance")) {
                Map<String, Object> payer = s.first("insuranceproviders", "Payer_Id", req.param("primaryinsurance", ""));
                if (payer == null) return row("status", "0", "response", "Unknown insurance provider");
                boolean first = s.find("paymentaccounts", "Bliss_Number", who, "AccType", "insurance").isEmpty();
                a.putAll(row("insurance", payer.get("Payer_Id"), "piname", payer.get("Name"), "InsuranceMasterID", payer.get("InsuranceMasterID"),
                        "insurancenumber", req.param("primaryinsurancenumber", ""), "GroupID", req.param("GroupID", ""),
                        "insurancetype", first ? "pri" : "sec"));
            } else {
                return row("status", "0", "response", "Unknown account type");
            }
            a.put("Id", s.nextId());
            s.insert("paymentaccounts", a);
            return row("status", "1", "response", "Payment method saved");
        });
        r.on("appApi/dopayment.php", req -> {
            String who = req.param("patientid", "");
            Map<String, Object> inv = s.first("invoices", "id", req.param("invoice_id", ""), "Bliss_Number", who);
            if (inv == null || "1".equals(inv.get("IsPaid"))) return row("status", "0", "message", "This invoice is not open for payment.");
            String card = req.param("creditcard_id", "");
            if (s.first("paymentaccounts", "Id", card, "Bliss_Number", who, "AccType", "CreditCard") == null) {
                return row("status", "0", "message", "No such card.");
            }
            if (req.param("sigData", "").isEmpty()) return row("status", "0", "message", "Please sign to authorise the payment.");
            charge(s, req, who, "invoice", String.valueOf(inv.get("id")), card);
            return row("status", "0", "message", DECLINED);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** Keeps a charge the billing side was asked for; it is always declined. */
    private static void charge(Store s, Request req, String who, String what, String ref, String card) {
        s.insert("paymentattempts", row("blissno", who, "purpose", what, "reference", ref, "card", card,
                "signature", req.param("sigData", ""), "loginuser", req.param("loginuser", who),
                "result", "declined", "on", LocalDateTime.now().format(SQL)));
    }

    /** What the patient owes: the amounts of the unpaid invoices (the login reply's due_amount_info). */
    static String due(Store s, String patient) {
        return money(sum(invoices(s, patient, "0"), "Weekly_Amount_Due"));
    }

    private static List<Map<String, Object>> invoices(Store s, String patient, String paid) {
        return s.find("invoices", "Bliss_Number", patient, "IsPaid", paid);
    }

    private static List<Map<String, Object>> adjustments(Store s, String patient, String api) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> a : s.find("adjustments", "patientid", patient)) {
            boolean past = !String.valueOf(a.getOrDefault("Invoice_Lines_Id", "")).isEmpty();
            boolean hold = "1".equals(a.get("IsHold"));
            String state = past ? ADJUSTMENT_APIS[2] : hold ? ADJUSTMENT_APIS[1] : ADJUSTMENT_APIS[0];
            if (state.equals(api)) list.add(a);
        }
        return list;
    }

    /** An adjustment as an invoice line (InvoiceLineAdjustment). */
    private static Map<String, Object> line(Map<String, Object> a) {
        String amount = String.valueOf(a.get("Amount"));
        return row("adjustments", "<b>" + a.get("Type") + "</b> " + a.get("Description"),
                "date", TasksRoutes.us(String.valueOf(a.get("createdon")).substring(0, 10)), "VisitID", a.getOrDefault("VisitID", ""),
                "caregiver", a.get("Created_By"), "activity", a.getOrDefault("activity", ""),
                "type", amount.startsWith("-") ? "CR" : "DR", "total_amount", amount, "balance_amount", amount);
    }

    /** The DataTables reply shape of ManualInvoice.php and PaidInvoice.php. */
    private static Map<String, Object> table(List<Map<String, Object>> rows) {
        return row("recordsTotal", rows.size(), "recordsFiltered", rows.size(), "data", rows);
    }

    private static double sum(List<Map<String, Object>> rows, String column) {
        double total = 0;
        for (Map<String, Object> row : rows) total += amount(row.get(column));
        return total;
    }

    private static double amount(Object text) {
        String t = text == null ? "" : String.valueOf(text).replaceAll("[^0-9.-]", "");
        return t.isEmpty() ? 0 : Double.parseDouble(t);
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String last4(String number) {
        return number.length() > 4 ? "xxxx" + number.substring(number.length() - 4) : number;
    }
}
