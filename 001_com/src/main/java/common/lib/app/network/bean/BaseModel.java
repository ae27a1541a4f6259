package common.lib.app.network.bean;

import java.io.Serializable;

/**
 * Base of the app's data models and server results: a serializable bean.
 */
public class BaseModel implements Serializable {
}
