package cryptov2

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts request parameters for the account server (AES/ECB/PKCS5, Base64). The key is the
 * setting "account.aesKey", agreed with the server.
 */
object AesEncryptor {
    fun encrypt(text: String): String? {
        val key = System.getProperty("account.aesKey") ?: return null
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    }
}
