/*
 * IOException for a fatal TLS alert, whose message names the alert code and which carries an
 * optional cause. The constructor builds the message once through describe, which turns the short
 * code into a TLS alert name. The cause is kept in the field a and not passed to the superclass,
 * so the getCause override is what reports it.
 */
package org.bouncycastle.crypto.tls;

import java.io.IOException;

public class TlsFatalAlert extends IOException {
    /**
     * The cause given to the two-argument constructor, or null when the one-argument constructor
     * is used.
     */
    public final Throwable a;

    public TlsFatalAlert(short s) {
        this(s, null);
    }

    public TlsFatalAlert(short s, Throwable th) {
        super(describe(s));
        this.a = th;
    }

    // Message is the alert name followed by the numeric alert code in parentheses.
    private static String describe(short s) {
        StringBuilder sb = new StringBuilder();
        // Each code is tested in turn, and a code with no match falls through to UNKNOWN; for
        // example 40 gives "handshake_failure(40)" and 99 gives "UNKNOWN(99)".
        sb.append(s == 10 ? "unexpected_message" : s == 20 ? "bad_record_mac" : s == 21 ? "decryption_failed" : s == 22 ? "record_overflow" : s == 30 ? "decompression_failure" : s == 40 ? "handshake_failure" : s == 41 ? "no_certificate" : s == 42 ? "bad_certificate" : s == 43 ? "unsupported_certificate" : s == 44 ? "certificate_revoked" : s == 45 ? "certificate_expired" : s == 46 ? "certificate_unknown" : s == 47 ? "illegal_parameter" : s == 48 ? "unknown_ca" : s == 49 ? "access_denied" : s == 50 ? "decode_error" : s == 51 ? "decrypt_error" : s == 60 ? "export_restriction" : s == 70 ? "protocol_version" : s == 71 ? "insufficient_security" : s == 80 ? "internal_error" : s == 86 ? "inappropriate_fallback" : s == 90 ? "user_canceled" : s == 100 ? "no_renegotiation" : s == 110 ? "unsupported_extension" : s == 115 ? "unknown_psk_identity" : s == 111 ? "certificate_unobtainable" : s == 112 ? "unrecognized_name" : s == 113 ? "bad_certificate_status_response" : s == 114 ? "bad_certificate_hash_value" : s == 0 ? "close_notify" : "UNKNOWN");
        sb.append("(");
        sb.append((int) s);
        sb.append(")");
        return sb.toString();
    }

    @Override // java.lang.Throwable
    public final Throwable getCause() {
        return this.a;
    }
}
