package app.report.pdf;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The PDF report's page furniture: the colours, the fonts, the document being written and its
 * current table, and the cells, tables, spacers and images that the section writers put in it.
 */
public class PdfReportLayout {

    /** The report's colours. */
    public static class Swatch {
        public static final BaseColor headerColor = new BaseColor(33, 33, 33);
        public static final BaseColor valueColor = new BaseColor(97, 97, 97);
        public static final BaseColor alertColor = new BaseColor(211, 47, 47);
        public static final BaseColor fillColor = new BaseColor(189, 189, 189);
    }

    public BaseFont baseFont = createBaseFont();
    public Font headerFont;
    public Font textFont;
    public Document document;
    public PdfPTable currentTable;

    private static BaseFont createBaseFont() {
        try {
            return BaseFont.createFont("Helvetica", "Cp1252", false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the header and text fonts, bold headers when asked. */
    public void setup(Context context, boolean lightHeaders) {
        headerFont = new Font(baseFont, 14, lightHeaders ? Font.NORMAL : Font.BOLD, Swatch.headerColor);
        textFont = new Font(baseFont, 12, Font.NORMAL, Swatch.headerColor);
    }

    private static PdfPCell style(PdfPCell cell, boolean border, BaseColor background, BaseColor borderColor,
                                  int horizontalAlignment, int verticalAlignment) {
        cell.setBorder(border ? Rectangle.BOX : Rectangle.NO_BORDER);
        cell.setBorderColor(borderColor);
        if (background != null) {
            cell.setBackgroundColor(background);
        }
        cell.setHorizontalAlignment(horizontalAlignment);
        cell.setVerticalAlignment(verticalAlignment);
        return cell;
    }

    /** A title line without border. */
    public PdfPCell createTitleCell(String text, Font font, boolean alignLeft) {
        PdfPCell cell = new PdfPCell(new Paragraph(text, font));
        cell.setPaddingBottom(6);
        return style(cell, false, null, null, alignLeft ? Element.ALIGN_LEFT : Element.ALIGN_CENTER, Element.ALIGN_MIDDLE);
    }

    /** A plain text line. */
    public PdfPCell createLineCell(String text, Font font) {
        return createTitleCell(text == null ? "" : text, font, true);
    }

    /** A table cell of a data table. */
    public PdfPCell createDataCell(String text, Font font, boolean border, BaseColor background, BaseColor borderColor,
                                   int horizontalAlignment, int verticalAlignment) {
        PdfPCell cell = new PdfPCell(new Paragraph(text == null ? "" : text, font));
        cell.setPadding(4);
        return style(cell, border, background, borderColor, horizontalAlignment, verticalAlignment);
    }

    /** A table cell with its own paddings (left, top, right, bottom). */
    public PdfPCell createTextCell(String text, Font font, boolean border, BaseColor background, BaseColor borderColor,
                                   int paddingLeft, int paddingTop, int paddingRight, int paddingBottom,
                                   int horizontalAlignment, int verticalAlignment) {
        PdfPCell cell = new PdfPCell(new Paragraph(text == null ? "" : text, font));
        cell.setPaddingLeft(paddingLeft);
        cell.setPaddingTop(paddingTop);
        cell.setPaddingRight(paddingRight);
        cell.setPaddingBottom(paddingBottom);
        return style(cell, border, background, borderColor, horizontalAlignment, verticalAlignment);
    }

    /** A full-width table holding one title cell. */
    public PdfPTable createHeaderTable(String title, Font font, BaseColor background) {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100);
        PdfPCell cell = createTitleCell(title, font, true);
        if (background != null) {
            cell.setBackgroundColor(background);
        }
        table.addCell(cell);
        return table;
    }

    /** A borderless cell holding a whole table. */
    public PdfPCell wrapInCell(PdfPTable table) {
        PdfPCell cell = new PdfPCell(table);
        cell.setBorder(Rectangle.NO_BORDER);
        return cell;
    }

    /** A rule of the given width percentage and colour, with space before and after it. */
    public void addSpacer(float widthPercentage, float spaceBefore, float indent, BaseColor color, float lineWidth,
                          float spaceAfter) throws DocumentException {
        PdfPTable spacer = new PdfPTable(1);
        spacer.setWidthPercentage(widthPercentage);
        spacer.setSpacingBefore(spaceBefore);
        spacer.setSpacingAfter(spaceAfter);
        PdfPCell line = new PdfPCell(new Paragraph(" ", textFont));
        line.setBorder(Rectangle.BOTTOM);
        line.setBorderColor(color);
        line.setBorderWidthBottom(lineWidth);
        line.setPaddingLeft(indent);
        spacer.addCell(line);
        document.add(spacer);
    }

    /** A drawable of the app as an image of the given size. */
    public Image createIconImage(Context context, int drawableId, int size) throws DocumentException {
        try (InputStream in = context.getResources().openRawResource(drawableId)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            Image image = Image.getInstance(bytes.toByteArray());
            image.scaleToFit(size, size);
            return image;
        } catch (java.io.IOException e) {
            throw new DocumentException(e);
        }
    }

    /** The shop's logo from its file, fitted into the given size. */
    public PdfPCell createLogoCell(Context context, String path, int size) throws DocumentException {
        try {
            Image image = Image.getInstance(path);
            image.scaleToFit(size, size);
            return new PdfPCell(image);
        } catch (java.io.IOException e) {
            return createEmptyLogoCell();
        }
    }

    public PdfPCell createEmptyLogoCell() {
        return new PdfPCell(new Paragraph(" ", textFont));
    }
}
