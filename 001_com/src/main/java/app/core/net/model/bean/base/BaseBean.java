package app.core.net.model.bean.base;

import java.io.Serializable;

/**
 * Base of the server's list beans.
 */
public class BaseBean implements Serializable {
}
