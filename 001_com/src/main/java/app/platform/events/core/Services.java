/*
 * Lazily creates and caches one instance per class through its accessible no-argument constructor;
 * because get is synchronized, lookup and creation happen as one step across threads.
 */
package app.platform.events.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Service locator: one instance per service class, made on first use.
 */
public class Services {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized <T> T get(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                // A class that has no usable no-argument constructor, or whose constructor throws,
                // fails here and nothing is cached.
                throw new IllegalStateException("No service " + type.getName(), e);
            }
            services.put(type, service);
        }
        return type.cast(service);
    }
}
