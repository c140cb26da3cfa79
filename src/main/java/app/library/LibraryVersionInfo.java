package app.library;

import javax.annotation.Nonnull;

/** A library's name and version, as LibraryVersion holds them. */
public abstract class LibraryVersionInfo {

    /**
     * Declared non-null, so readers may print it without a check.
     */
    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
