/*
 * Declares a contract that reduces a peer's certificate chain for a hostname, throwing
 * SSLPeerUnverifiedException when it fails.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {

  public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
      throws SSLPeerUnverifiedException;

}
