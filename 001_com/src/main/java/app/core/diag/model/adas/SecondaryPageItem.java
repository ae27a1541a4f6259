package app.core.diag.model.adas;

import java.io.Serializable;

/**
 * One entry of an ADAS secondary page, shown by its text.
 */
public class SecondaryPageItem implements Serializable {
    private String showText;

    public SecondaryPageItem(String showText) {
        this.showText = showText;
    }

    public String getShowText() {
        return showText;
    }
}
