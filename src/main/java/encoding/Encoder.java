package encoding;

/** Writes a value of type T through a context of type C; ObjectEncoder and ValueEncoder extend it. */
public interface Encoder<T, C> {}
