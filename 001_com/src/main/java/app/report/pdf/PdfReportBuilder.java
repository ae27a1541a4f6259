/*
 * Lays out the diagnostic report PDF from a DiagReportOrHistoryInfo as a series of iText tables
 * written straight into a shared Document. A static instance is made once through getOrCreate and
 * cleared through resetInstance. The constructor builds five fonts from the inherited baseFont and
 * colour swatch, runs setup and keeps the document. Each write method reuses the currentTable
 * field: it adds a boxed title table, then a column-header table, then a body table, each before
 * the next is started, and ends with a spacer. The caller chooses the order of sections, and iText
 * accepts tables only while the document is open.
 */
package app.report.pdf;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicFaultCodeBean;
import com.renvenix.diagnosemodule.bean.BasicSystemStatusBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.module.diagnose.model.DiagReportOrHistoryInfo;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;

import app.diagnostic.common.tools.Logger;

/**
 * Builder for laying out data pdf report
 */
public class PdfReportBuilder extends PdfReportLayout {


    /**
     * Bold 12-point text in the header colour, used for column headings and the system count line.
     */
    public Font boldFont;
    /**
     * Normal 12-point text in the alert colour, used for the status cell of any system that has
     * fault codes.
     */
    public Font alertFont;
    public Font bodyFont;
    /**
     * Bold 14-point text used for every section title.
     */
    public Font titleFont;
    public Font lightFont;
    /**
     * One shared builder held in a static field, so every caller of getInstance sees the same
     * fonts and document until resetInstance clears it.
     */
    public static PdfReportBuilder instance;

    /**
     * Returns null if getOrCreate has not been called since the last reset.
     */
    public static PdfReportBuilder getInstance(){
        return instance;
    }

    /**
     * The context and document are used only when no instance exists yet. Once one exists, later
     * arguments are ignored and the earlier document is kept, so a new report needs resetInstance
     * first.
     */
    public static PdfReportBuilder getOrCreate(Context context, Document document) {
        if (instance == null){
            instance = new PdfReportBuilder(context, document);
        }
        return instance;
    }

    /**
     * Clears the shared static field from any instance, so the next getOrCreate builds a fresh
     * builder bound to its own document.
     */
    public void resetInstance(){
        instance = null;
    }
    public PdfReportBuilder(Context context, Document document) {
        titleFont = new Font(baseFont, 14, Font.BOLD, Swatch.headerColor);
        bodyFont = new Font(baseFont, 12, Font.NORMAL, Swatch.headerColor);
        lightFont = new Font(baseFont, 12, Font.NORMAL, Swatch.valueColor);
        boldFont = new Font(baseFont, 12, Font.BOLD, Swatch.headerColor);
        alertFont = new Font(baseFont, 12, Font.NORMAL, Swatch.alertColor);

        // setup runs with false before the document is stored, and every write method then adds to
        // this document.
        setup(context,false);
        this.document = document;
    }
    /**
     * Write datastream section
     *
     * @throws DocumentException
     */
    public void writeDataStreamSection(Context context, DiagReportOrHistoryInfo reportInfo) throws DocumentException {
        // When there is no report or no data stream model, nothing but the trailing spacer is
        // written, so the report still gets a separator at this point.
        if (reportInfo != null && reportInfo.getDataStreamModel() != null) {
            // data title
            currentTable = new PdfPTable(1);
            currentTable.setWidthPercentage(100);
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.addCell(createTitleCell(context.getString(R.string.fragment_title_datastreamshow), titleFont, true));
            // The title is nested in a one-column table and wrapped in a cell, so it sits as a
            // single full-width boxed row.
            currentTable.addCell(wrapInCell(titleTable));
            document.add(currentTable);

            // column titles
            currentTable = new PdfPTable(4);
            // The four equal columns hold title, value, standard range and unit. The header table
            // and body table use the same widths so their columns line up, even though they are
            // separate tables.
            currentTable.setWidths(new int[]{1, 1, 1, 1});
            currentTable.setWidthPercentage(100);

            currentTable.addCell(createDataCell(context.getString(R.string.tv_datastream_title), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_datastream_value), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_datastream_stand_range), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_datastream_unit), boldFont, true, null, Swatch.headerColor, 1, 5));
            document.add(currentTable);

            // Load data stream values
            Logger.debug("dev", "here111111,size" + reportInfo.getDataStreamModel().getDataStreamList().size());
            currentTable = new PdfPTable(4);
            currentTable.setWidths(new int[]{1, 1, 1, 1});
            currentTable.setWidthPercentage(100);
            // Each data stream entry adds exactly four cells, one per column, so every row is
            // complete.
            for (BasicDataStreamBean dataStreamBean : reportInfo.getDataStreamModel().getDataStreamList()) {
                currentTable.addCell(createDataCell(dataStreamBean.getTitle(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                currentTable.addCell(createDataCell(dataStreamBean.getValue(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                // The standard range is shown only when the model's flag equals the string "1".
                // Any other flag value prints "--" for every row of this report.
                currentTable.addCell(createDataCell(reportInfo.getDataStreamModel().getHaveStandValue().equals("1") ? dataStreamBean.getSrcStandardValue() : "--", bodyFont, true, null, Swatch.headerColor, 1, 5));
                currentTable.addCell(createDataCell(dataStreamBean.getUnit(), bodyFont, true, null, Swatch.headerColor, 1, 5));
            }
            document.add(currentTable);
        }
        // The spacer is added outside the if, so it appears even when the section itself is
        // skipped.
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5F, 10);
    }

    /**
     * write fault code section
     *
     * @throws DocumentException
     */
    public void writeFaultCodeSection(Context context, DiagReportOrHistoryInfo reportInfo) throws DocumentException {
        // The section is skipped when the fault code list is null or empty, and only the spacer is
        // written.
        if (reportInfo != null && reportInfo.getFaultCodeBeanList() != null && !reportInfo.getFaultCodeBeanList().isEmpty()) {
            currentTable = new PdfPTable(1);
            currentTable.setWidthPercentage(100);
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.addCell(createTitleCell(context.getString(R.string.fault_code), titleFont, true));
            currentTable.addCell(wrapInCell(titleTable));
            document.add(currentTable);

            // Load Fault Code info title
            currentTable = new PdfPTable(3);
            // Three equal columns hold the fault title, the fault content from getContext, and the
            // status. The header and body tables share these widths.
            currentTable.setWidths(new int[]{1, 1, 1});
            currentTable.setWidthPercentage(100);
            currentTable.addCell(createDataCell(context.getString(R.string.tv_fault_title), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_fault_value), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_fault_statue), boldFont, true, null, Swatch.headerColor, 1, 5));
            document.add(currentTable);

            // Load Fault Code info list
            currentTable = new PdfPTable(3);
            currentTable.setWidths(new int[]{1, 1, 1});
            currentTable.setWidthPercentage(100);
            for (BasicFaultCodeBean basicFaultCodeBean : reportInfo.getFaultCodeBeanList()) {
                currentTable.addCell(createDataCell(basicFaultCodeBean.getTitle(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                currentTable.addCell(createDataCell(basicFaultCodeBean.getContext(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                currentTable.addCell(createDataCell(basicFaultCodeBean.getStatus(), bodyFont, true, null, Swatch.headerColor, 1, 5));
            }
            document.add(currentTable);
        }
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5F, 10);
    }

    /**
     * Write system status section
     *
     * @throws DocumentException
     */
    public void writeSystemStatusSection(Context context, DiagReportOrHistoryInfo reportInfo) throws DocumentException {

        // Unlike the other sections there is no null check on reportInfo, and the summary is
        // always written.
        currentTable = new PdfPTable(1);
        currentTable.setWidthPercentage(100);
        PdfPTable sumarryTable = new PdfPTable(1);
        sumarryTable.addCell(createTitleCell(context.getString(R.string.title_inspection_result), titleFont, true));
        // An empty or null voltage string prints "--" after the label.
        sumarryTable.addCell(createTitleCell(context.getString(R.string.vehicle_voltage) + (TextUtils.isEmpty(reportInfo.getStrVoltage()) ? "--" : reportInfo.getStrVoltage()), bodyFont, true));
        // The count is appended after the label and closed with ")". For example, 3 systems give
        // the label followed by "3)".
        sumarryTable.addCell(createTitleCell(context.getString(R.string.system_total_num) + reportInfo.getSystemStateBeanList().size() + ")", boldFont, true));
        currentTable.addCell(wrapInCell(sumarryTable));
        document.add(currentTable);

        // Load system list's column title
        currentTable = new PdfPTable(2);
        // A 2:1 width ratio gives the system name two thirds of the row and the status one third.
        currentTable.setWidths(new int[]{2, 1});
        currentTable.setWidthPercentage(100);
        currentTable.addCell(createDataCell(context.getString(R.string.system), boldFont, true, null, Swatch.headerColor, 1, 5));
        currentTable.addCell(createDataCell(context.getString(R.string.system_ecu_status), boldFont, true, null, Swatch.headerColor, 1, 5));
        document.add(currentTable);

        // Load system list's value
        if (reportInfo.getSystemStateBeanList() != null && !reportInfo.getSystemStateBeanList().isEmpty()) {
            currentTable = new PdfPTable(2);
            currentTable.setWidths(new int[]{2, 1});
            currentTable.setWidthPercentage(100);
            for (BasicSystemStatusBean basicSystemStatusBean : reportInfo.getSystemStateBeanList()) {
                currentTable.addCell(createDataCell(basicSystemStatusBean.getSystemName(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                // The status defaults to the OK text in the body font. It changes only when the
                // system's fault code list is non-null and non-empty.
                String faultCode = context.getString(R.string.systemstatus_ok);
                Font font = bodyFont;
                if (!(basicSystemStatusBean.getSystemFaultCodeBean() == null || basicSystemStatusBean.getSystemFaultCodeBean().isEmpty())) {
                    // For example, a system with 2 fault codes shows the DTC label followed by
                    // "2)" in the alert font.
                    faultCode = context.getString(R.string.systemstatus_dtc) + basicSystemStatusBean.getSystemFaultCodeBean().size() + ")";
                    font = alertFont;
                }
                currentTable.addCell(createDataCell(faultCode, font, true, null, Swatch.headerColor, 1, 5));
            }
            document.add(currentTable);
        }
        // The abnormal-systems block appears only when the error list is non-null and non-empty;
        // its title carries that list's size in the same "n)" form.
        if (reportInfo.getSystemStatusListErr() != null && !reportInfo.getSystemStatusListErr().isEmpty()) {
            // Load abnormal list's info title
            currentTable = new PdfPTable(1);
            currentTable.setWidthPercentage(100);
            PdfPTable titleTable = new PdfPTable(1);
            titleTable.addCell(createTitleCell(context.getString(R.string.title_absystem) + reportInfo.getSystemStatusListErr().size() + ")", titleFont, true));
            currentTable.addCell(wrapInCell(titleTable));
            document.add(currentTable);

            // Load abnormal list's column title
            currentTable = new PdfPTable(4);
            currentTable.setWidths(new int[]{1, 1, 1, 1});
            currentTable.setWidthPercentage(100);
            currentTable.addCell(createDataCell(context.getString(R.string.system), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.tv_fault_title), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.system_table_description), boldFont, true, null, Swatch.headerColor, 1, 5));
            currentTable.addCell(createDataCell(context.getString(R.string.system_ecu_status), boldFont, true, null, Swatch.headerColor, 1, 5));
            document.add(currentTable);

            // Load abnormal list's value
            currentTable = new PdfPTable(4);
            currentTable.setWidths(new int[]{1, 1, 1, 1});
            currentTable.setWidthPercentage(100);
            // Rows are per fault code, not per system. The system name repeats on each of its
            // codes, and a system with an empty code list adds no row.
            for (BasicSystemStatusBean basicSystemStatusBean : reportInfo.getSystemStatusListErr()) {
                for (BasicFaultCodeBean basicFaultCodeBean : basicSystemStatusBean.getSystemFaultCodeBean()) {
                    currentTable.addCell(createDataCell(basicSystemStatusBean.getSystemName(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                    currentTable.addCell(createDataCell(basicFaultCodeBean.getTitle(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                    currentTable.addCell(createDataCell(basicFaultCodeBean.getContext(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                    currentTable.addCell(createDataCell(basicFaultCodeBean.getStatus(), bodyFont, true, null, Swatch.headerColor, 1, 5));
                }
            }
            document.add(currentTable);
        }
        // A single spacer closes the status section, whether or not the abnormal block was
        // written.
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5F, 10);
    }


    /**
     * Write Cover Section
     *
     * @throws DocumentException
     */
    public void writeCoverSection(Context context, DiagReportOrHistoryInfo reportInfo) throws DocumentException {

        // Load Logo and Diagnose Info
        document.addSubject("Acme");
        // The first row pairs the report title, repair type and date in a 2-width column with a
        // 60-size icon in a 1-width column.
        currentTable = new PdfPTable(2);
        currentTable.setWidths(new int[]{2, 1});
        currentTable.setWidthPercentage(100);
        PdfPTable reportTitleTable = new PdfPTable(1);
        reportTitleTable.addCell(createTitleCell(context.getString(R.string.str_report), titleFont, true));
        reportTitleTable.addCell(createLineCell(reportInfo.getStrRepairType(), bodyFont));
        reportTitleTable.addCell(createLineCell(context.getString(R.string.diagnose_report_date) + " " + reportInfo.getStrTime(), bodyFont));
        currentTable.addCell(wrapInCell(reportTitleTable));

        // The icon cell is right-aligned, bottom-aligned and borderless, so it sits against the
        // lower right of its row.
        PdfPCell cell = new PdfPCell(createIconImage(context, R.drawable.report_icon_magnei, 60));
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        cell.setBorder(Rectangle.NO_BORDER);
        currentTable.addCell(cell);
        document.add(currentTable);
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5f, 10);

        // Load test institution and version info
        currentTable = new PdfPTable(2);
        currentTable.setWidths(new int[]{1, 1});
        currentTable.setWidthPercentage(100);
        PdfPTable itemTable = new PdfPTable(1);
        itemTable.addCell(createTitleCell(context.getString(R.string.report_test_institutions), titleFont, true));
        itemTable.addCell(createTitleCell(context.getResources().getString(R.string.diagnose_report_repairplant) + " " + (TextUtils.isEmpty(reportInfo.getStrShopName()) ? "--" : reportInfo.getStrShopName()), bodyFont, true));
        itemTable.addCell(createTitleCell(context.getResources().getString(R.string.report_master_name) + " " + (TextUtils.isEmpty(reportInfo.getStrTester()) ? "--" : reportInfo.getStrTester()), bodyFont, true));
        itemTable.addCell(createTitleCell(context.getResources().getString(R.string.diagnose_report_address) + " " + (TextUtils.isEmpty(reportInfo.getStrAddr()) ? "--" : reportInfo.getStrAddr()), bodyFont, true));
        currentTable.addCell(wrapInCell(itemTable));

        // Each nested one-column table becomes one cell of the outer row, so the two blocks line
        // up as columns.
        PdfPTable itemTable2 = new PdfPTable(1);
        itemTable2.addCell(createTitleCell(context.getResources().getString(R.string.down_version_txt), titleFont, true));
        itemTable2.addCell(createTitleCell(context.getResources().getString(R.string.report_devicesn) + " " + (TextUtils.isEmpty(reportInfo.getStrSerialNo()) ? "--" : reportInfo.getStrSerialNo()), bodyFont, true));
        itemTable2.addCell(createTitleCell(context.getResources().getString(R.string.report_diagsoftversion) + " " + (TextUtils.isEmpty(reportInfo.getStrSoftVer()) ? "--" : reportInfo.getStrSoftVer()), bodyFont, true));
        itemTable2.addCell(createTitleCell(context.getResources().getString(R.string.report_diagappversion) + " " + (TextUtils.isEmpty(reportInfo.getStrApkVer()) ? "--" : reportInfo.getStrApkVer()), bodyFont, true));
        currentTable.addCell(wrapInCell(itemTable2));
        document.add(currentTable);
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5F, 10);

        // Load Vehicle Info and Report Logo
        currentTable = new PdfPTable(2);
        currentTable.setWidths(new int[]{1, 1});
        currentTable.setWidthPercentage(100);
        PdfPTable vehicleInfoTitle = new PdfPTable(1);
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.str_vehicleinfo), titleFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.my_customer_car_brand) + " " + (TextUtils.isEmpty(reportInfo.getStrcarType()) ? "--" : reportInfo.getStrcarType()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.my_customer_car_model) + " " + (TextUtils.isEmpty(reportInfo.getStrCarMode()) ? "--" : reportInfo.getStrCarMode()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.my_customer_car_year) + " " + (TextUtils.isEmpty(reportInfo.getStrCarYear()) ? "--" : reportInfo.getStrCarYear()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.my_customer_car_vin) + " " + (TextUtils.isEmpty(reportInfo.getStrCarVin()) ? "--" : reportInfo.getStrCarVin()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.engine_model) + " " + (TextUtils.isEmpty(reportInfo.getStrEngineSize()) ? "--" : reportInfo.getStrEngineSize()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.report_km) + " " + (TextUtils.isEmpty(reportInfo.getStrODO()) ? "--" : reportInfo.getStrODO()), bodyFont, true));
        vehicleInfoTitle.addCell(createTitleCell(context.getResources().getString(R.string.my_customer_car_num) + " " + (TextUtils.isEmpty(reportInfo.getDiagnoseReportPlatenumber()) ? "--" : reportInfo.getDiagnoseReportPlatenumber()), bodyFont, true));
        currentTable.addCell(wrapInCell(vehicleInfoTitle));

        // Without a logo path, an empty cell still fills the second column. iText does not render
        // an incomplete row, so the vehicle block would otherwise not appear. With a path, the
        // logo is loaded at size 110.
        PdfPCell logoCell = TextUtils.isEmpty(reportInfo.getReportLogoPath()) ? createEmptyLogoCell() : createLogoCell(context, reportInfo.getReportLogoPath(), 110);
        logoCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        logoCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
        logoCell.setBorder(Rectangle.NO_BORDER);
        currentTable.addCell(logoCell);
        document.add(currentTable);
        addSpacer(100, 16, 0, Swatch.headerColor, 1.5F, 10);
    }

}
