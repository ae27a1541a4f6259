/*
 * Robolectric tests cover diagnose data models that can be checked without a screen. They check
 * which fields of BasicDataStreamModel survive its JSON round trip, and how getListWithSub
 * flattens beans with their sub-items. They check ObdTestInfo's default readiness and
 * connector-error lists, whose names come from localized resources, and how setReady and
 * setConnError mark entries by abbreviation or name. They also check that a nested DLUploadReport
 * goes to Gson JSON and back intact. The row helper gives every bean the same unit and standard
 * value, so the round trip can check those fields too.
 */
package com.renvenix.x431pro.module.diagnose.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.renvenix.diagnosemodule.bean.BasicDataStreamBean;
import com.renvenix.diagnosemodule.bean.BasicDataStreamWithSubItemBean;
import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;
import com.renvenix.x431pro.module.mine.model.DLUploadReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DiagnoseModelsTest {

    /**
     * Each row shares unit "rpm" and standard "600-900"; only the title and value vary.
     */
    private static BasicDataStreamBean row(String title, String value) {
        BasicDataStreamBean bean = new BasicDataStreamBean();
        bean.setTitle(title);
        bean.setValue(value);
        bean.setUnit("rpm");
        bean.setSrcStandardValue("600-900");
        return bean;
    }

    @Test
    public void dataStreamModelKeepsOnlyExposedFieldsThroughJson() {
        BasicDataStreamModel model = new BasicDataStreamModel();
        model.setDataStreamList(new ArrayList<>(Collections.singletonList(row("Engine speed", "750"))));
        model.setHaveStandValue("1");
        model.setMapDataStreamID2ChoiceUnit(new HashMap<>());

        // The choice-unit map is set to an empty map yet comes back null, so it is not part of the
        // JSON form; haveStandValue and each bean's title, value, unit and standard value are.
        BasicDataStreamModel back = BasicDataStreamModel.getDataStreamModel(model.toJson());
        assertEquals("1", back.getHaveStandValue());
        assertNull(back.getMapDataStreamID2ChoiceUnit());
        BasicDataStreamBean bean = back.getDataStreamList().get(0);
        assertEquals("Engine speed", bean.getTitle());
        assertEquals("750", bean.getValue());
        assertEquals("rpm", bean.getUnit());
        assertEquals("600-900", bean.getSrcStandardValue());

        // Both empty and malformed input give null rather than an exception.
        assertNull(BasicDataStreamModel.getDataStreamModel(""));
        assertNull(BasicDataStreamModel.getDataStreamModel("{not json"));
    }

    @Test
    public void dataStreamListIsFlattenedWithEachBeansSubItems() {
        BasicDataStreamModel model = new BasicDataStreamModel();
        // Until a list is set, the flattened view is null rather than an empty list.
        assertNull(model.getListWithSub());
        BasicDataStreamBean a = row("A", "1");
        BasicDataStreamWithSubItemBean b = new BasicDataStreamWithSubItemBean();
        BasicDataStreamBean b1 = row("b1", "2");
        BasicDataStreamBean b2 = row("b2", "3");
        // A new sub-item bean already has a mutable sub-item list, so items can be added straight
        // to it.
        b.getArrSubItemDataStream().addAll(Arrays.asList(b1, b2));
        BasicDataStreamBean c = row("C", "4");
        model.setDataStreamList(new ArrayList<>(Arrays.asList(a, b, c)));
        // Each bean is followed directly by its own sub-items, and the parent is kept: a, b, b1,
        // b2, c.
        assertEquals(Arrays.asList(a, b, b1, b2, c), model.getListWithSub());
    }

    @Test
    public void obdTestStartsWithTheLocalizedDefaultLists() {
        ObdTestInfo info = new ObdTestInfo();
        // A fresh instance reports a good connection and passed test, with four readiness items
        // and three connector errors.
        assertTrue(info.isConnState());
        assertTrue(info.isTestOk());
        assertEquals(4, info.getReadyItems().size());
        assertEquals(GDApplication.getContext().getString(R.string.oxygen_sensor), info.getReadyItems().get(1).getName());
        assertEquals(3, info.getConnErrors().size());

        // Entries are matched by abbreviation or localized name: "O2s" marks item 1 and the
        // egr_or_vvt name marks item 3, while item 0 stays unready.
        info.setReady(true, "O2s", GDApplication.getContext().getString(R.string.egr_or_vvt));
        assertFalse(info.getReadyItems().get(0).isReady());
        assertTrue(info.getReadyItems().get(1).isReady());
        assertTrue(info.getReadyItems().get(3).isReady());

        // A name that matches nothing, here "unknown", is ignored without error; only item 1
        // becomes active.
        info.setConnError(true, GDApplication.getContext().getString(R.string.connector_damage), "unknown");
        assertFalse(info.getConnErrors().get(0).isActive());
        assertTrue(info.getConnErrors().get(1).isActive());
    }

    @Test
    public void secondReadinessListMarksEveryItemOfAnAbbreviation() {
        ObdTestInfo info = new ObdTestInfo();
        // Index 1 swaps in the second readiness list, which has five items.
        info.initReadList(1);
        assertEquals(5, info.getReadyItems().size());
        // One abbreviation can mark several items: "Pm" sets both item 1 and item 3.
        info.setReady(true, "Pm");
        assertTrue(info.getReadyItems().get(1).isReady());
        assertTrue(info.getReadyItems().get(3).isReady());
        assertFalse(info.getReadyItems().get(0).isReady());
        // setReady with no names is accepted, and rebuilding the connector-error list leaves its
        // first entry inactive.
        info.setReady(true);
        info.initConnErrList();
        assertFalse(info.getConnErrors().get(0).isActive());
    }

    @Test
    public void dlUploadReportTravelsAsJson() {
        // The report is built from the innermost code outward, because each level only takes a
        // list of the level below.
        DLUploadReport.DtcsBean.ModulesBean.CodesBean code = new DLUploadReport.DtcsBean.ModulesBean.CodesBean();
        code.setCode("P0301");
        DLUploadReport.DtcsBean.ModulesBean module = new DLUploadReport.DtcsBean.ModulesBean();
        module.setCodes(Collections.singletonList(code));
        DLUploadReport.DtcsBean dtcs = new DLUploadReport.DtcsBean();
        dtcs.setModules(Collections.singletonList(module));
        DLUploadReport report = new DLUploadReport();
        report.setEventSource("scan");
        report.setDtcs(Collections.singletonList(dtcs));

        String json = new Gson().toJson(report);
        // The code is written under the JSON key "code".
        assertTrue(json.contains("\"code\":\"P0301\""));
        DLUploadReport back = new Gson().fromJson(json, DLUploadReport.class);
        assertEquals("scan", back.getEventSource());
        assertEquals("P0301", back.getDtcs().get(0).getModules().get(0).getCodes().get(0).getCode());
    }
}
