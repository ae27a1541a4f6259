package lib.core.module.base.item;

import java.io.Serializable;

/**
 * Base of the report items.
 */
public class BaseItem implements Serializable {
}
