package app.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Provides the set of module types that are supported by the client.
 */
public abstract class SupportedModules {

    /**
     * Each call builds a new mutable set, so a caller changing its copy affects no other caller.
     */
    public static Set getSupportedModules() {
        return new HashSet<>(Arrays.asList(
                "files", "topics", "assessments", "assignments", "surveys", "paths"));
    }

}
