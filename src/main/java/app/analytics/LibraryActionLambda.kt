package app.analytics

// The library branches of ScreenActionLambda (serialization descriptors, certificate-chain cleaning,
// the DI start task), moved out of the app's hub. No app code creates these kinds; this file stays
// out of the build (notes/left-out.md).

import app.certificates.CertificateChain
import app.connection.Connection
import app.coroutines.CoroutineDelays
import app.koin.KoinApplication
import app.profile.callbacks.ProfileActionLambda
import app.serialization.PolymorphicSerializerContext
import app.serialization.descriptors.ContextualDescriptor
import app.serialization.descriptors.PolymorphicKind
import app.serialization.descriptors.SerialDescriptorElement
import app.serialization.helpers.GeneratedSerializerHelper
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.Lambda

class LibraryActionLambda(val receiver: Any, val id: Int) : Lambda<Any?>(0),
    Function0<Any?> {
    override fun invoke(): Any? {
        when (this.id) {
            8 -> {
                val serialDescriptor: PolymorphicSerializerContext = this.receiver as PolymorphicSerializerContext
                // This builds an OPEN polymorphic descriptor with no type parameters, wrapped with
                // the receiver's base class.
                return ContextualDescriptor(CoroutineDelays.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, emptyArray<SerialDescriptor>(), ProfileActionLambda(serialDescriptor, 16)), serialDescriptor.baseClass)
            }
            9 -> {
                val receiver = this.receiver as SerialDescriptorElement
                return GeneratedSerializerHelper.combine(receiver, receiver.typeParameters)
            }
            12 -> {
                try {
                    // The receiver is called as a no-arg function. A result that is not a List
                    // throws a ClassCastException, and a null result is returned as null.
                    // SSLPeerUnverifiedException becomes an empty list, and every other exception
                    // propagates.
                    return (this.receiver as Function0<*>)() as List<*>?
                } catch (e: SSLPeerUnverifiedException) {
                    return emptyList<Any?>()
                }
            }
            14 -> {
                val peerCertificates: CertificateChain? = (this.receiver as Connection).certificateChain
                // This throws NullPointerException when the connection has no certificate chain.
                val unwrappedCertificates = peerCertificates!!.certificates()
                // The size of a Collection sets the initial capacity, so a chain of 3 gives 3. Any
                // other iterable starts at 10 and grows as needed.
                val result: ArrayList<X509Certificate> = ArrayList(if (unwrappedCertificates is Collection<*>) unwrappedCertificates.size else 10)
                val iterator = unwrappedCertificates.iterator()
                while (iterator.hasNext()) {
                    val certificate: Certificate? = iterator.next() as Certificate?
                    result.add(certificate as X509Certificate)
                }
                return result
            }
            15 -> {
                val receiver: KoinApplication = this.receiver as KoinApplication
                receiver.target.run()
                return Unit
            }
        }
        return null
    }
}
