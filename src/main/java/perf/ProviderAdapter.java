/*
 * Wraps one source object whose meaning depends on the method that uses it. get casts it to
 * PerfDependencies and returns the result of a_2.e, throwing NullPointerException if either is
 * null. openConnection, and toString with kind 1, cast it to URL instead. A source of the other
 * type makes the cast throw ClassCastException.
 */
package perf;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import di.InstanceSupplier;

public final class ProviderAdapter implements InstanceSupplier {
    public final int kind;
    public final Object source;

    @Override
    public final Object get() {
        PerfDependencies perfDependencies = (PerfDependencies) this.source;
        Objects.requireNonNull(perfDependencies);
        com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.e();
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }

    public ProviderAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public final URLConnection openConnection() throws IOException {
        return ((URL) this.source).openConnection();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return ((URL) this.source).toString();
            // Any kind other than 1 falls back to Object's class-name-and-hash form.
            default:
                return super.toString();
        }
    }
}
