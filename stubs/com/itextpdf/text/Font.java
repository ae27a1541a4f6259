/*
 * Stand-in for the iText 5 class of this name (iText itself is not used here): only the members
 * the app calls, handing on to OpenPDF (com.lowagie.text), which does the work.
 */
package com.itextpdf.text;

import com.itextpdf.text.pdf.BaseFont;

public class Font extends com.lowagie.text.Font {

    public Font(BaseFont baseFont, float size, int style) {
        super(baseFont == null ? null : baseFont.font, size, style);
    }

    public Font(BaseFont baseFont, float size, int style, BaseColor color) {
        super(baseFont == null ? null : baseFont.font, size, style, color);
    }
}
