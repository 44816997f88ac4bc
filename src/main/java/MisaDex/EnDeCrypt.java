/*
 * Static helpers for Base64 without line wrapping and for symmetric encryption through the JCE
 * Cipher API. The two-argument encrypt and decrypt use DES in ECB mode, and the three-argument
 * overloads use AES in CBC mode with a caller-supplied IV. Each call builds a fresh Cipher, so the
 * class keeps no state, and encrypt and decrypt with the same key and IV are inverses. Key,
 * parameter, padding and block errors propagate as checked exceptions.
 */
package MisaDex;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EnDeCrypt {
	
	/**
	 * NO_WRAP keeps the output on one line; decodeBase64 passes the same flag so the pair
	 * round-trips.
	 */
	public static byte[] encodeBase64(byte[] in) {
		return Base64.encode(in, Base64.NO_WRAP);
	};

	public static byte[] decodeBase64(byte[] in) {
		return Base64.decode(in, Base64.NO_WRAP);
	};
	
	public static byte[] encrypt( byte[]secretKey, byte[]in)
		throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec skeySpec = new SecretKeySpec( secretKey, "DES");
		// ECB/PKCS7Paddingの例 ( 引数は不要(PKCS5Paddingと同一))
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		// PKCS7 padding rounds up to DES's 8-byte block and always adds at least one byte: 5 input
		// bytes give 8 output bytes, and 8 give 16.
		return cipher.doFinal(in);
	};

	public static byte[] decrypt( byte[]secretKey, byte[]in)
		throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException { 
		SecretKeySpec skeySpec = new SecretKeySpec( secretKey, "DES");
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS7Padding");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		// A wrong key or corrupted input usually surfaces here as BadPaddingException when the
		// padding check fails.
		return cipher.doFinal(in);
	};
	
	public static byte[] encrypt( byte[]secretKey, byte[]in,  byte[]iv)
			throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// AES-CBC needs a 16-byte IV; any other length makes cipher.init throw
		// InvalidAlgorithmParameterException.
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		// Key length selects the AES variant: 16, 24 or 32 bytes.
		SecretKeySpec keySpec = new SecretKeySpec( secretKey, "AES");
	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");	
	    cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);    
	    // Output is padded to 16-byte blocks, so 20 input bytes become 32.
	    return cipher.doFinal(in);
	}
	
	public static byte[] decrypt( byte[]secretKey, byte[]in,  byte[]iv)
		throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec keySpec = new SecretKeySpec( secretKey, "AES");
	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
	    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
	    return cipher.doFinal(in);
	}

}
