package app.library;

/** Describes the libraries in use as one line of text. */
public interface VersionDescriptor {

    String getDescription();
}
