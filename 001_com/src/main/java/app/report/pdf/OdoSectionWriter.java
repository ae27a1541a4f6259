/*
 * Writes the mileage part of the PDF report. It adds a header table, then one two-column table in
 * which each reported system gets a shaded row with its name and mileage list. Beneath each system
 * row comes a lighter row for every ECU entry, holding its title and its value with unit. It draws
 * on the document, fonts and cell helpers inherited from PdfReportBase, and reports success
 * through its boolean result.
 */
package app.report.pdf;

import android.content.Context;

import com.renvenix.diagnosemodule.bean.BasicECUInfoBean;
import com.renvenix.diagnosemodule.bean.MulODOInfo;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfPTable;

import app.core.diag.util.AppUtil;

import java.util.ArrayList;

/**
 * Writes the mileage section of the PDF report.
 */
public class OdoSectionWriter extends PdfReportBase {

    /**
     * Returns false only when iText throws a DocumentException while adding a table. In that case
     * the header table may already be in the document while the data table is not.
     */
    @Override
    public boolean writeOdoSection(Context context, DiagReportOrHistoryInfo diagReportOrHistoryInfo) {
        // The unit flag is true when the stored unit type is 0, and it is passed unchanged to both
        // the mileage string and the ECU value formatting, so the two always use the same unit
        // setting.
        boolean unitType = AppUtil.getUnitType(context) == 0;
        ArrayList<MulODOInfo> multiOdoInfoArrayList = diagReportOrHistoryInfo.getMulODOInfoArrayList();
        try {
            Font originContentFontBlack12 = new Font(baseFont, 12, Font.NORMAL);
            Font originContentFontBlack10 = new Font(baseFont, 10, Font.NORMAL);

            originContentFontBlack10.setColor(BaseColor.BLACK);

            // Three greys step from darker to near-white: 219 for the column headers, 243 for
            // system rows and 254 for ECU rows. This lets a reader tell the three row levels
            // apart.
            BaseColor mWhiteSmoke = new BaseColor(219, 219, 219);
            BaseColor mLightGray = new BaseColor(243, 243, 243);
            BaseColor mAzureWhite = new BaseColor(254, 254, 254);

            PdfPTable itemTitleTable = createHeaderTable(context.getString(R.string.report_test_result), headerFont,null
            );
            document.add(itemTitleTable);

            // The table has two equal columns, holding a label and a value. Cells are added
            // strictly in pairs, so every row is complete.
            PdfPTable systemInfoTable = new PdfPTable(2);
            systemInfoTable.getDefaultCell().setPaddingBottom(20F);
            systemInfoTable.getDefaultCell().setBorder(0);
            systemInfoTable.setWidths(new float[]{0.5F, 0.5F});
            systemInfoTable.setWidthPercentage(100F);
            // The header pair differs only in its first numeric argument and in the argument
            // before the last, which is 0 for the left column and 1 for the right. The same
            // pattern repeats in the system and ECU rows below.
            systemInfoTable.addCell(createTextCell(context.getString(R.string.system_table_name), textFont, false, mWhiteSmoke, PdfReportLayout.Swatch.fillColor, 10, 10, 0, 10, 0, 5));
            systemInfoTable.addCell(createTextCell(context.getString(R.string.report_test_mileage), textFont, false, mWhiteSmoke, PdfReportLayout.Swatch.fillColor, 0, 10, 0, 10, 1, 5));

            // With an empty system list, the table holds only its header row but is still added,
            // and the method returns true.
            for (MulODOInfo odoInfo : multiOdoInfoArrayList) {
                //system info
                systemInfoTable.addCell(createTextCell(odoInfo.getSystem_name(), originContentFontBlack12, false, mLightGray, PdfReportLayout.Swatch.fillColor, 10, 10, 0, 10, 0, 5));
                systemInfoTable.addCell(createTextCell(odoInfo.getShowOdoListStr(unitType), originContentFontBlack12, false, mLightGray, PdfReportLayout.Swatch.fillColor, 0, 10, 0, 10, 1, 5));

                //system data
                if (odoInfo.getBasicECUInfoList().size() > 0) {
                    for (BasicECUInfoBean ecuInfo : odoInfo.getBasicECUInfoList()) {
                        // ECU rows pass 20 rather than 10 as the first numeric argument, which
                        // sets them apart from their system row, and they use the 10-point font
                        // instead of 12.
                        systemInfoTable.addCell(createTextCell(ecuInfo.getTitle(), originContentFontBlack10, false, mAzureWhite, PdfReportLayout.Swatch.fillColor, 20, 10, 0, 10, 0, 5));
                        systemInfoTable.addCell(createTextCell(ecuInfo.getValueAndUnit(unitType), originContentFontBlack10, false, mAzureWhite, PdfReportLayout.Swatch.fillColor, 0, 10, 0, 10, 1, 5));
                    }
                }
            }
            // The whole table is added once, after all rows are built, so a failure while building
            // rows leaves no part of this table in the document.
            document.add(systemInfoTable);
        } catch (DocumentException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
