/*
 * Singleton implementation of a1_2 whose zza_3 returns the result of a chain of static calls as a
 * plain Object, reading c1_2.b before it does so.
 */
package app.perf;

import com.google.android.gms.internal.measurement.v9;
import com.google.android.gms.measurement.internal.a1_2;
import com.google.android.gms.measurement.internal.b1_2;
import com.google.android.gms.measurement.internal.c1_2;

public final class ConfigSupplier implements a1_2 {
    public static final int DEFAULT_FLAGS = 0;
    public static final ConfigSupplier INSTANCE = new ConfigSupplier();

    @Override // com.google.android.gms.measurement.internal.a1_2
    public final Object zza_3() {
        b1_2 holder = c1_2.b;
        return v9.A.zza().t();
    }
}
