package hr.fer.zpm.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Čita tekstualnu datoteku u obliku "UNLOAD": jedan zapis u retku, polja odvojena znakom '|',
 * znak '\' ukida posebno značenje sljedećeg znaka. Prazno polje je NULL. Datoteka je u kodnoj
 * stranici UTF-8, a ako to nije ispravan UTF-8, u Cp1250.
 */
public class Tokenizer {

	private final String fileName;
	private BufferedReader reader;

	public Tokenizer(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Otvara (ili ponovno otvara od početka) datoteku. Vraća false ako se ne može otvoriti.
	 */
	public boolean openFile() {
		closeFile();
		try {
			byte[] b = Files.readAllBytes(Paths.get(fileName));
			String tekst;
			try {
				tekst = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
						.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(b)).toString();
			} catch (CharacterCodingException e) {
				tekst = new String(b, Charset.forName("Cp1250"));
			}
			if (tekst.startsWith("\uFEFF")) {
				tekst = tekst.substring(1);
			}
			reader = new BufferedReader(new StringReader(tekst));
			return true;
		} catch (IOException e) {
			reader = null;
			return false;
		}
	}

	public void closeFile() {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
				// zatvaranje nije bitno
			}
			reader = null;
		}
	}

	/**
	 * Broji zapise (koliko ih parseLine vraća) od trenutnog mjesta do kraja datoteke (datoteka
	 * ostaje pročitana); zapis s prijelomom retka u polju broji se jednom.
	 */
	public int countLines() {
		int n = 0;
		while (parseLine() != null) {
			n++;
		}
		return n;
	}

	/**
	 * Čita sljedeći neprazni redak i vraća listu vrijednosti polja (String ili null za prazno
	 * polje). Na kraju datoteke vraća null.
	 */
	public List parseLine() {
		if (reader == null) {
			return null;
		}
		String line;
		try {
			do {
				line = reader.readLine();
			} while (line != null && line.trim().length() == 0);
		} catch (IOException e) {
			return null;
		}
		if (line == null) {
			return null;
		}
		List<String> row = new ArrayList<String>();
		StringBuilder sb = new StringBuilder();
		boolean escape = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (escape) {
				sb.append(c);
				escape = false;
			} else if (c == '\\') {
				escape = true;
				// '\' na kraju retka: prijelom retka pripada polju, zapis se nastavlja u sljedećem retku
				if (i == line.length() - 1) {
					try {
						String next = reader.readLine();
						if (next != null) {
							line = line + "\n" + next;
						}
					} catch (IOException e) {
						return null;
					}
				}
			} else if (c == '|') {
				row.add(sb.length() == 0 ? null : sb.toString());
				sb.setLength(0);
			} else {
				sb.append(c);
			}
		}
		// zadnje polje iza kojeg nema znaka '|'
		if (sb.length() > 0) {
			row.add(sb.toString());
		}
		return row;
	}
}
