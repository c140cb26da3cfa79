package app.library;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public final class VersionComponents {

    /**
     * Returns a components that provides {@link LibraryVersionInfo} bearing the given
     * {@code libraryName} and {@code version}.
     */
    public static Component<?> create(String libraryName, String version) {
        // Built once, up front. Null arguments throw here rather than at lookup, and the factory
        // hands out this same instance every time.
        LibraryVersion info = new LibraryVersion(libraryName, version);
        Component.Builder<LibraryVersionInfo> builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = container -> info;
        return builder.build();
    }

    /**
     * Returns a components that provides {@link LibraryVersionInfo} bearing the given
     * {@code libraryName} and information from the given {@code versionResolver}.
     */
    public static Component<?> createWithResolver(
            String libraryName,
            VersionResolver<Context> versionResolver) {
        Component.Builder<LibraryVersionInfo> builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        // Declares the Context dependency so the container can supply it when
        // VersionComponent.create calls container.get.
        builder.add(new Dependency(Context.class, 1, 0));
        // The version is resolved only when the component is created, so resolver errors surface
        // then.
        builder.factory = new VersionComponent(libraryName, versionResolver);
        return builder.build();
    }

    /**
     * Resolves a version string from the given {@link Context}.
     */
    public interface VersionResolver<T> {

        /**
         * Must not return null. LibraryVersion rejects it.
         */
        String resolve(T context);
    }

}
