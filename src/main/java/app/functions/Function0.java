/*
 * Holds a zero-argument function whose single abstract method invoke returns an R, so a Java
 * lambda can implement it.
 */
package app.functions;

import kotlin.Function;

public interface Function0<R> extends Function<R> {

    R invoke();

}
