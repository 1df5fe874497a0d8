package keystore

/** A credential as stored: both parts encrypted by the storage named. */
class EncryptedData(
    val cipherStorageName: String,
    val encryptedUsername: ByteArray,
    val encryptedPassword: ByteArray
)
