/*
 * Android-specific platform hooks for TLS: choosing a certificate chain cleaner, configuring TLS
 * extensions, reading the negotiated protocol and checking cleartext policy. The constructor
 * builds an ordered list of socket adapters and keeps only those that report support at runtime.
 * configureTlsExtensions and getSelectedProtocol both hand the socket to the first adapter in that
 * list whose matchesSocket accepts it.
 */
package net.ralmero;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import com.google.android.gms.internal.firebase_auth_api.m3_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import checks.Preconditions;

import adapter.Android10SocketAdapter;
import adapter.ConscryptProvider;
import adapter.ExtensionsTrustManagerCleaner;
import adapter.GmsProvider;
import adapter.OpenSslProvider;
import adapter.ReflectionSocketAdapter;
import adapter.SocketAdapter;

import chain.BasicCertificateChainCleaner;

import okhttp3.Protocol;

public final class AndroidPlatform extends Platform {
  /**
   * Adapters in priority order, built once in the constructor. The first matching entry wins, so
   * the order set there decides which adapter handles a socket.
   */
  public final ArrayList socketAdapters;

  public static final boolean supportsAlpn;

  static {
    // True only on Android with SDK level 29 or higher.
    supportsAlpn = Platform.COMPANION.isAndroid() && Build.VERSION.SDK_INT >= 29;
  }

  @Override
  public final m3_2 buildCertificateChainCleaner(X509TrustManager trustManager) {
    // If the extensions wrapper cannot be built for this trust manager, the exception is swallowed
    // and the method falls back to a BasicCertificateChainCleaner over buildTrustRootIndex.
    X509TrustManagerExtensions trustManagerExtensions = null;
    try {
      trustManagerExtensions = new X509TrustManagerExtensions(trustManager);
    } catch (IllegalArgumentException e) {
      // ignore
    }
    ExtensionsTrustManagerCleaner trustRootIndex = null;
    if (trustManagerExtensions != null) {
      trustRootIndex = new ExtensionsTrustManagerCleaner(trustManager, trustManagerExtensions);
    }
    if (trustRootIndex != null) {
      return trustRootIndex;
    }
    return new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager));
  }

  @Override
  public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
    Preconditions.checkNotNullParameter(protocols, "protocols");
    // Linear search for the first adapter that matches the socket; candidate is left null when
    // none does.
    Iterator socketAdapterIt = this.socketAdapters.iterator();
    Object candidate;
    while (true) {
      if (!socketAdapterIt.hasNext()) {
        candidate = null;
        break;
      }
      candidate = socketAdapterIt.next();
      SocketAdapter socketAdapterList = (SocketAdapter) candidate;
      if (socketAdapterList.matchesSocket(sslSocket)) {
        break;
      }
    }

    SocketAdapter socketAdapter = (SocketAdapter) candidate;
    // When no adapter matches, the socket is left unconfigured and no error is raised.
    if (socketAdapter != null) {
      socketAdapter.configureTlsExtensions(sslSocket, hostname, protocols);
    }
  }

  @Override
  public final String getSelectedProtocol(SSLSocket sslSocket) throws NoSuchMethodException {
    Iterator socketAdapterIt = this.socketAdapters.iterator();
    Object candidate;
    while (true) {
      if (!socketAdapterIt.hasNext()) {
        candidate = null;
        break;
      }
      candidate = socketAdapterIt.next();
      SocketAdapter socketAdapterList = (SocketAdapter) candidate;
      if (socketAdapterList.matchesSocket(sslSocket)) {
        break;
      }

    }

    SocketAdapter socketAdapter = (SocketAdapter) candidate;
    // Returns null when no adapter matches the socket.
    return socketAdapter != null ? socketAdapter.getSelectedProtocol(sslSocket) : null;
  }

  @Override
  @SuppressLint({"NewApi"})
  public final boolean isCleartextTrafficPermitted(String hostname) {
    Preconditions.checkNotNullParameter(hostname, "hostname");
    // Delegates the decision for this host to the platform network security policy.
    return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
  }

  public AndroidPlatform() {
    // True only when the VM reports its name as Dalvik and the SDK level is at least 29; otherwise
    // slot 0 stays null.
    final boolean hasConscrypt = Preconditions.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= 29;
    SocketAdapter[] socketAdapterArray = new SocketAdapter[4];
    SocketAdapter socketAdapter = null;
    if (hasConscrypt) {
      socketAdapter = new Android10SocketAdapter();
    }

    socketAdapterArray[0] = socketAdapter;
    // Slots 1 to 3 are reflection adapters built from the Conscrypt, GMS and OpenSSL provider
    // factories, in that order.
    socketAdapterArray[1] = new ReflectionSocketAdapter(ConscryptProvider.FACTORY);
    socketAdapterArray[2] = new ReflectionSocketAdapter(GmsProvider.FACTORY);
    socketAdapterArray[3] = new ReflectionSocketAdapter(OpenSslProvider.FACTORY);

    // drops the null entry and keeps only the adapters supported at runtime
    final List socketAdapterList = kotlin.collections.i_2.J(socketAdapterArray);
    ArrayList destination = new ArrayList();

    Iterator iterator = ((ArrayList) socketAdapterList).iterator();
    while(true) {
      if(!iterator.hasNext()) {
        this.socketAdapters = destination;
        return;
      }

      Object scid = iterator.next();
      // Adapters whose isSupported returns false are dropped here. socketAdapters can therefore
      // end up empty, and every lookup then finds no match.
      if(((SocketAdapter)scid).isSupported()) {
        destination.add(scid);
      }
    }
  }

  public static final Companion COMPANION = new Companion();

  public static final class Companion {
  }
}
