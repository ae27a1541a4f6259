/*
 * Stand-in for the iText 5 class of this name (iText itself is not used here): only the members
 * the app calls, handing on to OpenPDF (com.lowagie.text), which does the work.
 */
package com.itextpdf.text;

public class DocumentException extends com.lowagie.text.DocumentException {

    public DocumentException(Exception cause) {
        super(cause);
    }
}
