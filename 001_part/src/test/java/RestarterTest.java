/*
 * Runs Restarter in its own JVM, in a temporary working directory set up like an upgrade: new
 * components under temp/, a deletion list, and stop.sh/run.sh scripts that leave marker files.
 * After the process exits, the test checks four things. The new files were copied and temp/ was
 * emptied. The listed file and the list itself were deleted. Both scripts ran. Copying began only
 * after stop.sh had finished.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Restarter pokrenut kao pri nadogradnji: u vlastitom JVM-u, u radnom direktoriju s temp/, to_be_deleted.txt,
 * stop.sh i run.sh.
 */
class RestarterTest {

	@TempDir
	Path dir;

	@Test
	void nadogradnjaKopiraBriseIPokrece() throws Exception {
		Files.createDirectories(dir.resolve("temp"));
		Files.writeString(dir.resolve("temp/a.jar"), "nova komponenta a");
		Files.writeString(dir.resolve("temp/b.txt"), "nova komponenta b");
		Files.writeString(dir.resolve("stara.jar"), "stara");
		// One name per line; stara.jar must be gone afterwards.
		Files.writeString(dir.resolve("to_be_deleted.txt"), "stara.jar\n");
		// zaustavljanje traje; kopiranje smije početi tek kad je završilo
		skripta("stop.sh", "sleep 2; [ -e a.jar ] && touch prerano; touch stop.ran");
		skripta("run.sh", "touch run.ran");

		// Uses the same Java installation that runs the test, so the child JVM matches it.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// Same class path so the Restarter class is found; the working directory is the prepared
		// one, and inheritIO shows the child's output in the test log.
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "Restarter")
				.directory(dir.toFile()).inheritIO().start();
		// waitFor returns false on timeout; 90 seconds leaves ample room for the 2-second sleep in
		// stop.sh.
		assertTrue(p.waitFor(90, TimeUnit.SECONDS), "Restarter nije završio");

		assertEquals("nova komponenta a", Files.readString(dir.resolve("a.jar")));
		assertEquals("nova komponenta b", Files.readString(dir.resolve("b.txt")));
		// temp/ must still exist but be empty: if it were deleted, list() would return null.
		assertEquals(0, dir.resolve("temp").toFile().list().length);
		assertFalse(Files.exists(dir.resolve("stara.jar")));
		assertFalse(Files.exists(dir.resolve("to_be_deleted.txt")));
		assertTrue(Files.exists(dir.resolve("stop.ran")));
		assertFalse(Files.exists(dir.resolve("prerano")), "komponente kopirane prije kraja stop.sh");
		assertTrue(Files.exists(dir.resolve("run.ran")));
	}

	/**
	 * Writes a /bin/sh script and marks it executable so it can be started directly.
	 */
	private void skripta(String ime, String naredbe) throws Exception {
		Path s = dir.resolve(ime);
		Files.writeString(s, "#!/bin/sh\n" + naredbe + "\n");
		s.toFile().setExecutable(true);
	}
}
