// Replacement stand-in for the maker's truststore library: trusts the platform's default CA store.
package com.squareup.common.truststore;

import android.content.Context;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class SquareTruststore {
  private final X509TrustManager trustManager;
  private final SSLSocketFactory sslSocketFactory;

  public SquareTruststore(Context context) {
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore) null);
      trustManager = findX509TrustManager(factory.getTrustManagers());
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, new TrustManager[] { trustManager }, null);
      sslSocketFactory = sslContext.getSocketFactory();
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException("Cannot load the platform trust store", e);
    }
  }

  public SSLSocketFactory getSslSocketFactory() {
    return sslSocketFactory;
  }

  public X509TrustManager getTrustManager() {
    return trustManager;
  }

  private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
    for (TrustManager trustManager : trustManagers) {
      if (trustManager instanceof X509TrustManager) {
        return (X509TrustManager) trustManager;
      }
    }
    throw new IllegalStateException("No X509TrustManager in the platform trust store");
  }
}
