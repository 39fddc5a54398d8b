/*
 * Checks TLS certificate chains by combining its own date checks with the first X509TrustManager
 * of the wrapped array. For clients, a non-empty chain gets only a validity-period check of its
 * first certificate, while an empty chain goes to the wrapped manager. For servers, it looks for a
 * certificate whose subject name contains a fixed host fragment and checks its dates. It then
 * passes the whole chain to the wrapped manager whenever that array is non-null and non-empty.
 * Certificate exceptions are logged and rethrown to the handshake, while a NullPointerException is
 * logged and swallowed.
 */
package ru.norlemex.android.network

import java.security.cert.CertificateException
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import java.util.Arrays
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import ru.braremex.utils.DLog

/**
 * Only element 0 is used, and it must be an X509TrustManager or the cast throws a
 * ClassCastException, which no catch here handles.
 */
class WrappedTrustManager(private val finalTrustManagers: Array<TrustManager>?) : X509TrustManager {

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {

        DLog.d("", "checkClientTrusted")
        DLog.d("", "chain ${Arrays.toString(chain)}")

        try {

            if (chain.isNotEmpty()) {
                DLog.d("", "chain.length ${chain?.size}")

                DLog.d("", "authType $authType")

                // checkValidity compares the first certificate's notBefore and notAfter with the
                // current time. It throws CertificateExpiredException or
                // CertificateNotYetValidException and inspects nothing else in the chain.
                chain[0].checkValidity()

            } else {

                // A null or empty array means an empty chain returns without any check.
                finalTrustManagers?.let {
                    if (it.isNotEmpty()) {
                        val manager = it[0] as X509TrustManager
                        manager?.checkClientTrusted(chain, authType)
                    }
                }
            }

        } catch (e1: CertificateExpiredException) {

            // Both specific exceptions extend CertificateException, so they must be caught before
            // it. All three branches log and rethrow unchanged.
            e1.printStackTrace()
            throw e1

        } catch (e1: CertificateNotYetValidException) {

            e1.printStackTrace()
            throw e1

        } catch (e1: CertificateException) {

            e1.printStackTrace()
            throw e1

        } catch (e1: NullPointerException) {
            // Because this is only logged, the method returns normally and the caller treats the
            // chain as accepted.
            e1.printStackTrace()
        }

    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        DLog.d("", "checkServerTrusted")
        DLog.d("", "chain ${Arrays.toString(chain)}")
        try {

            if (chain.isNotEmpty()) {
                DLog.d("", "chain.length ${chain?.size}")


                var certificate: X509Certificate? = null
                // The first certificate whose subject distinguished name contains the fragment is
                // chosen, and later matches are ignored.
                for (cert in chain) {
                    DLog.d("", "cert $cert")
                    DLog.d("", "cert.getSubjectDN().getName() ${cert.subjectDN.name}")
                    if (cert.subjectDN.name.contains("autoparts.example")) {
                        certificate = cert
                        break
                    }
                }

                DLog.d("", "authType $authType")
                DLog.d("", "certificate $certificate")

                if (certificate != null) {

                    // A matching certificate outside its validity period throws here, before the
                    // wrapped manager is consulted.
                    certificate.checkValidity()
                    finalTrustManagers?.let {
                        if (it.isNotEmpty()) {
                            val manager = it[0] as X509TrustManager
                            manager?.checkServerTrusted(chain, authType)
                        }
                    }

                } else {

                    // Without a match, the chain goes straight to the wrapped manager.
                    finalTrustManagers?.let {
                        if (it.isNotEmpty()) {
                            val manager = it[0] as X509TrustManager
                            manager?.checkServerTrusted(chain, authType)
                        }
                    }
                }
            } else {
                // An empty chain is passed on too. With a null or empty array, the method returns
                // without any check.
                finalTrustManagers?.let {
                    if (it.isNotEmpty()) {
                        val manager = it[0] as X509TrustManager
                        manager?.checkServerTrusted(chain, authType)
                    }
                }
            }

        } catch (e1: CertificateExpiredException) {

            e1.printStackTrace()
            throw e1

        } catch (e1: CertificateNotYetValidException) {

            e1.printStackTrace()
            throw e1

        } catch (e1: CertificateException) {

            e1.printStackTrace()
            throw e1

        } catch (e1: NullPointerException) {

            e1.printStackTrace()

        }

    }

    override fun getAcceptedIssuers(): Array<X509Certificate> {
        DLog.d("", "getAcceptedIssuers")
        // An empty array means this manager names no accepted certificate authorities.
        return arrayOf()
    }
}
