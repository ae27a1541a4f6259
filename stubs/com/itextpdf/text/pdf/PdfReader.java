/*
 * Stand-in for the iText 5 class of this name (iText itself is not used here): only the members
 * the app calls, handing on to OpenPDF (com.lowagie.text), which does the work.
 */
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.util.HashMap;

public class PdfReader extends com.lowagie.text.pdf.PdfReader {

    public PdfReader(String path) throws IOException {
        super(path);
    }

    @Override
    public HashMap<String, String> getInfo() {
        return new HashMap<>(super.getInfo());
    }
}
