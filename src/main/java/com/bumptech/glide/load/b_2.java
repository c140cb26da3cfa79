/*
 * Reads the image orientation from a file descriptor for one header parser per call. Each call
 * rewinds, reads through a pooled buffered stream, then closes and rewinds again. This lets c_2.b
 * reuse the reader for every parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            // The same pool is also handed to the parser. A result of -1 means this parser found
            // no orientation, and c_2.b then tries the next one.
            return imageHeaderParser.getOrientation(is, this.b);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            // Rewind so the descriptor can be read again by the next parser
            this.a.rewindAndGet();
        }
    }
}
