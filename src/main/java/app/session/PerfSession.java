/*
 * Holds one performance session: an id, a sampled flag and a metadata object. It can be written to
 * and read back from a Parcel and turned into h_2 protos. create sets the flag by drawing a random
 * number against a sampling rate taken from up to three config sources, in order. toProto marks
 * sampled sessions with gauges-and-system-events verbosity, and toProtos converts a whole list
 * while moving a sampled session to the front.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.measurement.internal.x_2;
import com.google.firebase.perf.config.q_2;
import com.google.firebase.perf.util.e;
import com.google.firebase.perf.util.i_2;
import com.google.firebase.perf.v1.SessionVerbosity;
import com.google.firebase.perf.v1.h_2;
import com.google.protobuf.GeneratedMessageLite;

import java.util.List;
import java.util.UUID;

public final class PerfSession implements Parcelable {
  /**
   * Rebuilds sessions from a Parcel through the Parcel constructor.
   */
  public static final Creator<PerfSession> CREATOR =
      new Creator() {
        @Override
        public final Object createFromParcel(@NonNull Parcel source) {
          return new PerfSession(source);
        }

        @Override
        public final Object[] newArray(int size) {
          return new PerfSession[size];
        }
      };

  public final String sessionId;
  public boolean sampled = false;
  public final i_2 metadata;

  /** Converts the sessions to protos, moving the first sampled session to the front. */
  @Nullable
  public static h_2[] toProtos(@NonNull List<PerfSession> sessions) {
    // An empty list gives null, not an empty array.
    if (sessions.isEmpty()) {
      return null;
    }

    int sessionsSize = sessions.size();
    h_2[] sessionsArray = new h_2[sessionsSize];
    boolean setSamplingSession = false;
    h_2 firstSession = sessions.get(0).toProto();
    // Index 0 is held back while the loop runs. The first sampled session at index 1 or later
    // takes slot 0, and the first session takes that session's slot. For example, [A, B sampled, C
    // sampled] gives [B, A, C]. When no session is moved, A goes back to slot 0.
    for (int i = 1; i < sessions.size(); i++) {
      h_2 session = sessions.get(i).toProto();
      if (!setSamplingSession && sessions.get(i).sampled) {
        sessionsArray[0] = session;
        sessionsArray[i] = firstSession;
        setSamplingSession = true;
      } else {
        sessionsArray[i] = session;
      }
    }

    if (!setSamplingSession) {
      sessionsArray[0] = firstSession;
    }
    return sessionsArray;
  }

  public static PerfSession create() {
    // A random UUID with its hyphens removed, which leaves 32 hex characters.
    String sessionId = UUID.randomUUID().toString().replace("-", "");
    PerfSession perfSession = new PerfSession(sessionId, new x_2());
    com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.e();
    boolean isSampled = false;
    // When config.q() is false, no draw is made and the session stays unsampled.
    if (config.q()) {
      double sampleRand = Math.random();
      q_2 samplingRateFlag;
      // The flag object is created once, under a lock on its class, and then reused.
      synchronized (q_2.class) {
        if (q_2.a == null) {
          q_2.a = new q_2();
        }
        samplingRateFlag = q_2.a;
      }

      // Rate from metadata (a percentage), then remote config (cached on the device), then the device cache.
      float sessionSampleRate;
      e<Float> metadataRate = config.i(samplingRateFlag);
      // The metadata value is divided by 100 before it is checked and used, so 50 becomes 0.5.
      if (metadataRate.c() && config.r(metadataRate.b().floatValue() / 100.0F)) {
        sessionSampleRate = metadataRate.b().floatValue() / 100.0F;
      } else {
        e<Float> remoteRate = config.l(samplingRateFlag);
        if (remoteRate.c() && config.r(remoteRate.b().floatValue())) {
          // An accepted remote value is also written under the SessionSamplingRate key before it
          // is used.
          config.c.d("com.google.firebase.perf.SessionSamplingRate", remoteRate.b().floatValue());
          sessionSampleRate = remoteRate.b();
        } else {
          e<Float> cachedRate = config.b(samplingRateFlag);
          if (cachedRate.c() && config.r(cachedRate.b().floatValue())) {
            sessionSampleRate = cachedRate.b();
          } else {
            // When no source gives an accepted value, the rate is 0.01, about one session in a
            // hundred.
            sessionSampleRate = 0.01F;
          }
        }
      }
      // Math.random returns a value in [0, 1), so a rate of 0.25 samples about a quarter of
      // sessions, and a rate of 1 samples every session.
      isSampled = (sampleRand < sessionSampleRate);
    }

    perfSession.sampled = isSampled;
    return perfSession;
  }

  public final h_2 toProto() {
    GeneratedMessageLite.a_2 perfSession = h_2.G();
    String sessionId = this.sessionId;
    perfSession.t();
    h_2.C((h_2) perfSession.A, sessionId);

    // Unsampled sessions carry only the id; sampled ones also get GAUGES_AND_SYSTEM_EVENTS
    // verbosity.
    if (sampled) {
      SessionVerbosity sessionVerbosity = SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS;
      perfSession.t();
      h_2.D((h_2) perfSession.A, sessionVerbosity);
    }
    return (h_2) perfSession.r();
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
  public PerfSession(String sessionId, x_2 metadataBuilder) {
    this.sessionId = sessionId;
    this.metadata = new i_2();
  }

  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // Fields are written as id, sampled byte, then metadata, and the Parcel constructor must read
    // them in this same order.
    dest.writeString(sessionId);
    dest.writeByte((byte) (sampled ? 1 : 0));
    dest.writeParcelable(metadata, 0);
  }

  public PerfSession(Parcel in) {
    sessionId = in.readString();
    // Any nonzero byte reads back as sampled, matching the 1 written for true.
    sampled = in.readByte() != 0;
    metadata = in.readParcelable(i_2.class.getClassLoader());
  }
}
