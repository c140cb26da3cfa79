/*
 * Reads the image type from a file descriptor for one header parser per call. Rewinding before
 * opening starts the read at byte zero even if earlier code moved it. The stream is buffered
 * through the shared ArrayPool, and c_2.e passes this same reader to each parser in turn.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream is = null;
        try {
            is = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            return imageHeaderParser.getType(is);
        } finally {
            // A close error is ignored so it cannot replace the parser's result or exception, and
            // the closing rewind still runs.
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
