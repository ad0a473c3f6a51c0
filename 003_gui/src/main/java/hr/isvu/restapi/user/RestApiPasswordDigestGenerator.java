package hr.isvu.restapi.user;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Sažetak lozinke korisnika REST API-ja koji se sprema u bazu umjesto lozinke: SHA-256 niza
 * "korisničko ime:lozinka" zapisan heksadekadski (korisničko ime služi kao sol).
 */
public class RestApiPasswordDigestGenerator {

	public RestApiPasswordDigestGenerator() {
	}

	public String getPasswordDigest(String login, String password) throws NoSuchAlgorithmException {
		if (login == null || login.length() == 0 || password == null || password.length() == 0) {
			throw new IllegalArgumentException("Korisničko ime i lozinka moraju biti zadani.");
		}
		byte[] h = MessageDigest.getInstance("SHA-256").digest((login + ":" + password).getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(h.length * 2);
		for (byte b : h) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
