package app.tls;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Hostname verifier handed to Conscrypt, exposed as the shared {@link #INSTANCE}.
 */
public final class HostnameVerifierHolder implements ConscryptHostnameVerifier {

    /**
     * The single shared instance. The class itself declares no fields.
     */
    public static final HostnameVerifierHolder INSTANCE = new HostnameVerifierHolder();
}
