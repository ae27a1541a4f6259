/*
 * Collects the results of an OBD test as a BaseModel: vehicle identifiers, fault and connection
 * results, mileage, and two lists whose entries are flagged by name. The constructor fills the
 * readiness list with four default monitors and the connection-error list with three localized
 * reasons. Callers then mark entries with setReady and setConnError, matching by text, or replace
 * a list with initReadList or the setters. Building the lists reads strings through
 * GDApplication.getContext(), so that context must exist before construction.
 */
package com.renvenix.x431pro.module.diagnose.model;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.GDApplication;

import common.lib.app.network.bean.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ObdTestInfo extends BaseModel {
    private String vinCode;
    private String plate;
    private String calId;
    private String cvn;
    private boolean faultResult;
    /**
     * Starts true, so a test counts as connected until setConnState(false) is called; the other
     * boolean flags start false.
     */
    private boolean connState = true;
    private List<ObdConnError> connErrors;
    private boolean faultLightState;
    private String mileage;
    private String unit;
    /**
     * Also starts true and changes only through setTestOk.
     */
    private boolean testOk = true;
    private List<ObdReadyItem> readyItems;
	/**
	 * Changes only through its setter; setReady does not update it, so callers keep it in step
	 * with readyItems themselves.
	 */
	private boolean hasUnReadyItem;


    /**
     * Needs GDApplication.getContext() to be usable already, because both list builders read
     * localized strings through it.
     */
    public ObdTestInfo() {
        // Type 0 selects the four default readiness items; any other value would build the
        // five-item list instead.
        initReadList(0);
        initConnErrList();
    }

    public String getCalId() {
        return calId;
    }

    public List<ObdConnError> getConnErrors() {
        return connErrors;
    }

    public String getCvn() {
        return cvn;
    }

    public String getMileage() {
        return mileage;
    }

    public String getPlate() {
        return plate;
    }

    public List<ObdReadyItem> getReadyItems() {
        return readyItems;
    }

    public String getUnit() {
        return unit;
    }

    public String getVinCode() {
        return vinCode;
    }

    /**
     * Replaces any earlier list with a new one of three ObdConnError entries in a fixed order,
     * each named by a localized string, so earlier active flags are lost. setConnError matches
     * these same localized texts, so callers must pass them in the current language.
     */
    public void initConnErrList() {
        connErrors = new ArrayList<>();
        ObdConnError err = new ObdConnError(GDApplication.getContext().getString(R.string.not_found_connector));
        connErrors.add(err);
        err = new ObdConnError(GDApplication.getContext().getString(R.string.connector_damage));
        connErrors.add(err);
        err = new ObdConnError(GDApplication.getContext().getString(R.string.connector_not_communicate));
        connErrors.add(err);
    }


    /**
     * Rebuilds readyItems from scratch, discarding earlier ready flags. Type 0 gives four items
     * with localized names; every other value, negative ones included, gives five items named by
     * fixed abbreviations such as SCR. In that second list the key Pm appears twice, for POC and
     * DPF, so setReady(true, "Pm") marks both.
     */
    public void initReadList(int type) {
        if (type == 0) {
            readyItems = new ArrayList<>();
            ObdReadyItem item = new ObdReadyItem("Cata", GDApplication.getContext().getString(R.string.catalytic_converter));
            readyItems.add(item);
            item = new ObdReadyItem("O2s", GDApplication.getContext().getString(R.string.oxygen_sensor));
            readyItems.add(item);
            item = new ObdReadyItem("Ho2s", GDApplication.getContext().getString(R.string.oxygen_sensor_heater));
            readyItems.add(item);
            item = new ObdReadyItem("Egr_vvt", GDApplication.getContext().getString(R.string.egr_or_vvt));
            readyItems.add(item);
        } else {
            readyItems = new ArrayList<>();
            ObdReadyItem item = new ObdReadyItem("Nox", "SCR");
            readyItems.add(item);
            item = new ObdReadyItem("Pm", "POC");
            readyItems.add(item);
            item = new ObdReadyItem("Nmhc", "DOC");
            readyItems.add(item);
            item = new ObdReadyItem("Pm", "DPF");
            readyItems.add(item);
            item = new ObdReadyItem("Egr_vvt", "EGR");
            readyItems.add(item);
        }


    }

    public boolean isConnState() {
        return connState;
    }

    public boolean isFaultLightState() {
        return faultLightState;
    }

    public boolean isFaultResult() {
        return faultResult;
    }

	public boolean isHasUnReadyItem() {
		return hasUnReadyItem;
	}


    public boolean isTestOk() {
        return testOk;
    }

    public void setCalId(String calId) {
        this.calId = calId;
    }

    /**
     * Sets the active flag on each error whose name equals any of the given names, and ignores
     * names that match nothing. A null or empty list, or no names at all, leaves everything
     * unchanged, but a null element inside name throws because equals is called on it. Example:
     * with the default three errors, passing the localized connector_damage text changes only the
     * second entry.
     */
    public void setConnError(boolean active, String... name) {
        if (connErrors == null || connErrors.isEmpty() || name == null || name.length == 0) {
            return;
        }

        for (int i = 0; i < connErrors.size(); i++) {
            for (int j = 0; j < name.length; j++) {
                if (name[j].equals(connErrors.get(i).getName())) {
                    connErrors.get(i).setActive(active);
                    // Stops checking names once this entry matches, so each entry is set at most
                    // once per call while the outer loop still visits every entry.
                    break;
                }
            }
        }
    }

    public void setConnErrors(List<ObdConnError> connErrors) {
        this.connErrors = connErrors;
    }

    public void setConnState(boolean connState) {
        this.connState = connState;
    }

    public void setCvn(String cvn) {
        this.cvn = cvn;
    }

    public void setFaultLightState(boolean faultLightState) {
        this.faultLightState = faultLightState;
    }

    public void setFaultResult(boolean faultResult) {
        this.faultResult = faultResult;
    }

	public void setHasUnReadyItem(boolean hasUnReadyItem) {
		this.hasUnReadyItem = hasUnReadyItem;
	}

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }


    /**
     * Matches each item against every key, by abbreviation or by display name, so either form
     * works; for example "O2s" and the localized oxygen sensor name reach the same item. All items
     * matching a key are set, not just the first. Null or empty inputs return without any change.
     */
    public void setReady(boolean ready, String... key) {
        if (readyItems == null || readyItems.isEmpty() || key == null || key.length == 0) {
            return;
        }

        for (ObdReadyItem item : readyItems) {
            for (int i = 0; i < key.length; i++) {
                if (key[i].equals(item.getAbbreviation()) || key[i].equals(item.getName())) {
                    item.setReady(ready);
                    break;
                }
            }
        }
    }

    public void setReadyItems(List<ObdReadyItem> readyItems) {
        this.readyItems = readyItems;
    }

    public void setTestOk(boolean testOk) {
        this.testOk = testOk;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    /**
     * Prints mileage without quotes but unit with quotes, and leaves hasUnReadyItem out of the
     * text.
     */
    @Override
    public String toString() {
        return "ObdTestInfo{" +
                "vinCode='" + vinCode + '\'' +
                ", plate='" + plate + '\'' +
                ", calId='" + calId + '\'' +
                ", cvn='" + cvn + '\'' +
                ", faultResult=" + faultResult +
                ", connState=" + connState +
                ", connErrors=" + connErrors +
                ", faultLightState=" + faultLightState +
                ", readyItems=" + readyItems +
                ", mileage=" + mileage +
                ", unit='" + unit + '\'' +
                ", testOk=" + testOk +
                '}';
    }


}
