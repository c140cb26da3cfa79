/*
 * Component factory that builds a LibraryVersion lazily. It pulls the Android Context from the
 * component container and asks the supplied resolver to turn it into a version string.
 */
package app.library;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class VersionComponent implements ComponentFactory {

    public final String libraryName;
    public final VersionComponents.VersionResolver<Context> versionResolver;

    public VersionComponent(String libraryName, VersionComponents.VersionResolver<Context> versionResolver) {
        this.libraryName = libraryName;
        this.versionResolver = versionResolver;
    }

    @Override
    public Object create(ComponentContainer container) {
        // The Context must be available from the container; the resolver's string then goes into
        // LibraryVersion, which throws if it is null.
        Context context = container.get(Context.class);
        String version = versionResolver.resolve(context);
        return new LibraryVersion(libraryName, version);
    }
}
