package hr.fer.zpm.common;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Datoteka u obliku "UNLOAD" kakvu čita UcitajRazred: broj zapisa (countLines), pa zapisi (parseLine).
 */
class TokenizerTest {

	@TempDir
	Path dir;

	/** Prijelom retka u polju zapisuje se kao '\' na kraju retka: zapis se nastavlja u sljedećem retku. */
	@Test
	void prijelomRetkaUPolju() throws Exception {
		Path f = dir.resolve("razredbeni.unl");
		Files.writeString(f, "1|Ana|Ulica 1\\\nZagreb|\n2|Iva|Trg 2|\n");
		Tokenizer t = new Tokenizer(f.toString());
		assertTrue(t.openFile());
		assertEquals(2, t.countLines());
		t.openFile();
		assertEquals(Arrays.asList("1", "Ana", "Ulica 1\nZagreb"), t.parseLine());
		assertEquals(Arrays.asList("2", "Iva", "Trg 2"), t.parseLine());
		assertNull(t.parseLine());
	}
}
