// Stand-in for AutoSize's ExternalAdaptManager (screen adaptation), not served by any registry: called members only.
package me.jessyan.autosize.external;

import java.util.HashSet;
import java.util.Set;

public class ExternalAdaptManager {
    /** Activity classes left out of adaptation. */
    public final Set<Class<?>> cancelAdaptActivities = new HashSet<>();

    public ExternalAdaptManager addCancelAdaptOfActivity(Class<?> targetClass) {
        cancelAdaptActivities.add(targetClass);
        return this;
    }
}
