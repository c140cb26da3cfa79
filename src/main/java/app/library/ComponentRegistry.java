package app.library;

import java.util.HashSet;
import java.util.Set;

/** The library versions registered while the app runs; readers lock the set itself. */
public final class ComponentRegistry {

    /**
     * Two entries with the same name and version collapse only if the subclass defines equals and
     * hashCode.
     */
    public final Set<LibraryVersionInfo> versions = new HashSet<>();
}
