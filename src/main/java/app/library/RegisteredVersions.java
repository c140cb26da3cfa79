/*
 * Builds a description string of "name/version" pairs. The pairs given to the constructor are
 * joined once and kept. Each call to getDescription appends whatever versions the registry holds
 * at that moment. Reads of the registry's set are made inside synchronized blocks on that set, so
 * writers must lock the same object.
 */
package app.library;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class RegisteredVersions implements VersionDescriptor {

    public final String description;
    public final ComponentRegistry registry;

    public RegisteredVersions(Set<LibraryVersionInfo> versions, ComponentRegistry registry) {
        this.description = join(versions);
        this.registry = registry;
    }

    @Override
    public String getDescription() {
        Set<LibraryVersionInfo> allLibs;
        synchronized (registry.versions) {
            allLibs = Collections.unmodifiableSet((Set<LibraryVersionInfo>) registry.versions);
        }
        // With nothing registered, the result is just the constructor-time text, with no trailing
        // space.
        if (allLibs.isEmpty()) {
            return description;
        }
        StringBuilder builder = new StringBuilder()
                .append(description)
                .append(' ');
        Set<LibraryVersionInfo> registeredLibs;
        // The live set is copied under the lock so that join iterates a snapshot rather than the
        // shared set; LinkedHashSet keeps the registry's iteration order.
        synchronized (registry.versions) {
            registeredLibs = new LinkedHashSet<>((Set<LibraryVersionInfo>) registry.versions);
        }
        return builder
                .append(join(registeredLibs))
                .toString();
    }

    /**
     * Emits name/version per entry, separated by single spaces with none at the end. For example,
     * core 1.0 and ui 2.3 give "core/1.0 ui/2.3", and an empty set gives "".
     */
    public static String join(Set<LibraryVersionInfo> libs) {
        StringBuilder infoString = new StringBuilder();
        Iterator<LibraryVersionInfo> libIterator = libs.iterator();
        while (libIterator.hasNext()) {
            LibraryVersionInfo info = libIterator.next();
            infoString.append(info.getLibraryName());
            infoString.append('/');
            infoString.append(info.getVersion());
            if (libIterator.hasNext()) {
               infoString.append(' ');
            }
        }
        return infoString.toString();
    }
}
