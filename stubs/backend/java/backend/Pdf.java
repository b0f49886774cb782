package backend;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the test stand-in for the app's backend: a PDF of lines of text (a seeded letter, a patient's report), made
 * with the served PDFBox on Letter pages, as many as the lines fill. A line starting "# " is a heading.
 */
public final class Pdf {
    private static final float MARGIN = 56, TOP = 736, WIDTH = 500, LEADING = 16;

    private Pdf() {
    }

    public static byte[] of(List<String> lines) {
        PDFont plain = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDFont bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        try (PDDocument doc = new PDDocument()) {
            List<String> rows = new ArrayList<>(); // the lines wrapped to the page's width
            for (String line : lines) {
                String mark = line.startsWith("# ") ? "# " : "";
                PDFont font = mark.isEmpty() ? plain : bold;
                StringBuilder row = new StringBuilder();
                // the standard fonts write Latin-1 text; any other character reads "?"
                for (String word : line.substring(mark.length()).replaceAll("[^\\x20-\\x7E\\xA0-\\xFF]", "?").split(" ")) {
                    if (row.length() > 0 && font.getStringWidth(row + " " + word) / 1000 * 11 > WIDTH) {
                        rows.add(mark + row);
                        row.setLength(0);
                    }
                    row.append(row.length() > 0 ? " " : "").append(word);
                }
                rows.add(mark + row);
            }
            int perPage = (int) ((TOP - MARGIN) / LEADING);
            for (int first = 0; first == 0 || first < rows.size(); first += perPage) {
                PDPage page = new PDPage(PDRectangle.LETTER);
                doc.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(doc, page)) {
                    text.beginText();
                    text.setLeading(LEADING);
                    text.newLineAtOffset(MARGIN, TOP);
                    for (String row : rows.subList(first, Math.min(rows.size(), first + perPage))) {
                        text.setFont(row.startsWith("# ") ? bold : plain, 11);
                        text.showText(row.startsWith("# ") ? row.substring(2) : row);
                        text.newLine();
                    }
                    text.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
