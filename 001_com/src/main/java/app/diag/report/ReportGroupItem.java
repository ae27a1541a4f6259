package app.diag.report;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the history's date list: its title and the entries under it.
 */
public class ReportGroupItem {
    private final String title;
    public final List<String> children = new ArrayList<>();

    public ReportGroupItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
