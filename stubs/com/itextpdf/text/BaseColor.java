/*
 * Stand-in for the iText 5 class of this name (iText itself is not used here): only the members
 * the app calls, handing on to OpenPDF (com.lowagie.text), which does the work.
 */
package com.itextpdf.text;

public class BaseColor extends java.awt.Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
