package encoding;

/** An {@link Encoder} that can serialize object fields through an {@link ObjectEncoderContext}. */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {}
