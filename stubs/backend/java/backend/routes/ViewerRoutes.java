package backend.routes;

import backend.Reply;
import backend.Router;
import backend.Routes;
import backend.Store;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Part of the test stand-in for the app's backend: stands in for the online document viewer the app's web views load
 * (https://docs.google.com/viewer?url=&lt;file address&gt;; the hosts file points docs.google.com at this machine too).
 * It reads the file through the stand-in's own routes (only addresses of the *.example hosts it serves) and answers a
 * plain page naming the file: a PDF's text as paragraphs, an image as an img, anything else as a link; an address the
 * stand-in does not serve answers a page saying the document could not be found (404).
 */
public class ViewerRoutes implements Routes {

    @Override
    public void register(Router r, Store s) {
        r.on("viewer", req -> {
            String address = req.param("url", "").trim().replace(" ", "%20");
            Reply file = null;
            String name = address;
            try {
                java.net.URI uri = java.net.URI.create(address);
                name = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
                if (uri.getHost() != null && uri.getHost().endsWith(".example")) file = r.get(address);
            } catch (IllegalArgumentException | NullPointerException e) {
                // not an address: not found
            }
            if (file == null || file.status != 200) {
                return Reply.bytes(404, "text/html; charset=UTF-8", page(name, "<p>The document could not be found.</p>"));
            }
            String body = "<p><a href=\"" + escape(address) + "\">Open " + escape(name) + "</a></p>";
            if (file.contentType.startsWith("image/")) {
                body = "<p><img src=\"" + escape(address) + "\" alt=\"" + escape(name) + "\"></p>";
            } else if (file.contentType.startsWith("application/pdf")) {
                try (PDDocument doc = Loader.loadPDF(file.body)) {
                    StringBuilder text = new StringBuilder();
                    for (String line : new PDFTextStripper().getText(doc).split("\\R")) {
                        if (!line.isBlank()) text.append("<p>").append(escape(line.trim())).append("</p>");
                    }
                    body = text.toString();
                } catch (IOException e) {
                    // not a readable PDF: the link
                }
            }
            return Reply.bytes(200, "text/html; charset=UTF-8", page(name, body));
        });
    }

    private static byte[] page(String name, String body) {
        return ("<!DOCTYPE html><html><head><title>" + escape(name) + " (document viewer stand-in)</title></head><body>"
                + "<p>This page stands in for the online document viewer.</p><h1>" + escape(name) + "</h1>" + body
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
