/*
 * Makes random passwords and hashes passwords in the MD5 crypt form "$1$salt$digest". The
 * one-argument encrypt draws an eight-character salt and calls the two-argument form. That form
 * runs a seeded digest, a length-driven step and 1000 more MD5 rounds, then writes the 16 digest
 * bytes as 22 characters through to64.
 */
package hr.fer.zpm.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Generiranje lozinki i njihovo kriptiranje u obliku Unix crypt(3) s MD5 ("$1$sol$sažetak").
 */
public class UnixEncryption {

	private static final String ITOA64 = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	/** Znakovi lozinke (bez znakova koji se lako zamijene: 0/O, 1/l/I). */
	private static final String ZNAKOVI = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Vraća slučajnu lozinku od osam slova i znamenki.
	 */
	public static String generateCharPassword() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sb.append(ZNAKOVI.charAt(RANDOM.nextInt(ZNAKOVI.length())));
		}
		return sb.toString();
	}

	/**
	 * Vraća slučajnu lozinku od zadanog broja znamenki.
	 */
	public static String generateNumericPassword(int duljina) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < duljina; i++) {
			// Each pass adds one digit from 0 to 9, so a length of zero or less gives an empty
			// string.
			sb.append((char) ('0' + RANDOM.nextInt(10)));
		}
		return sb.toString();
	}

	/**
	 * Kriptira lozinku uz slučajnu sol od osam znakova.
	 */
	public static String encrypt(String lozinka) {
		StringBuilder sol = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sol.append(ITOA64.charAt(RANDOM.nextInt(64)));
		}
		return encrypt(lozinka, sol.toString());
	}

	/**
	 * Kriptira lozinku uz zadanu sol (MD5 crypt).
	 */
	public static String encrypt(String lozinka, String sol) {
		try {
			byte[] pw = lozinka.getBytes(StandardCharsets.UTF_8);
			byte[] salt = sol.getBytes(StandardCharsets.UTF_8);
			byte[] magic = "$1$".getBytes(StandardCharsets.UTF_8);
			MessageDigest ctx = MessageDigest.getInstance("MD5");
			ctx.update(pw);
			ctx.update(magic);
			ctx.update(salt);
			MessageDigest alt = MessageDigest.getInstance("MD5");
			alt.update(pw);
			alt.update(salt);
			alt.update(pw);
			byte[] fin = alt.digest();
			// Feeds in as many bytes of the alternate digest as the password has, 16 at a time: a
			// 20-byte password adds all 16, then 4.
			for (int pl = pw.length; pl > 0; pl -= 16) {
				ctx.update(fin, 0, Math.min(pl, 16));
			}
			// Walks the bits of the length from the lowest: length 5 (binary 101) adds a zero
			// byte, the first password byte, then a zero byte, and an empty password adds nothing.
			for (int i = pw.length; i != 0; i >>>= 1) {
				if ((i & 1) != 0) {
					ctx.update((byte) 0);
				} else {
					ctx.update(pw.length > 0 ? pw[0] : 0);
				}
			}
			fin = ctx.digest();
			// Each round puts the password and the previous digest first and last in turn, and
			// adds the salt unless i is a multiple of 3 and the password unless i is a multiple of
			// 7.
			for (int i = 0; i < 1000; i++) {
				MessageDigest c = MessageDigest.getInstance("MD5");
				if ((i & 1) != 0) {
					c.update(pw);
				} else {
					c.update(fin);
				}
				if (i % 3 != 0) {
					c.update(salt);
				}
				if (i % 7 != 0) {
					c.update(pw);
				}
				if ((i & 1) != 0) {
					c.update(fin);
				} else {
					c.update(pw);
				}
				fin = c.digest();
			}
			StringBuilder out = new StringBuilder("$1$").append(sol).append('$');
			// Bytes go out in the fixed crypt order, three per group: five groups of four
			// characters plus two for byte 11 make 22.
			to64(out, b(fin[0]) << 16 | b(fin[6]) << 8 | b(fin[12]), 4);
			to64(out, b(fin[1]) << 16 | b(fin[7]) << 8 | b(fin[13]), 4);
			to64(out, b(fin[2]) << 16 | b(fin[8]) << 8 | b(fin[14]), 4);
			to64(out, b(fin[3]) << 16 | b(fin[9]) << 8 | b(fin[15]), 4);
			to64(out, b(fin[4]) << 16 | b(fin[10]) << 8 | b(fin[5]), 4);
			to64(out, b(fin[11]), 2);
			return out.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static int b(byte x) {
		return x & 0xff;
	}

	/**
	 * Writes n characters, lowest 6 bits first: v = 5 and n = 2 give "3.".
	 */
	private static void to64(StringBuilder sb, int v, int n) {
		while (--n >= 0) {
			sb.append(ITOA64.charAt(v & 0x3f));
			v >>>= 6;
		}
	}
}
