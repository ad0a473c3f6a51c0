package hr.fer.zpm.app.standalone;

/**
 * Podaci o aplikaciji: simbolički naziv (ID), naziv za prikaz i provjera verzije Java VM-a.
 */
public class ApplicationContext {

	private static String applicationName = "";
	private static String applicationDisplayName = "";

	public static String getApplicationName() {
		return applicationName;
	}

	public static void setApplicationName(String name) {
		applicationName = name;
	}

	public static String getApplicationDisplayName() {
		return applicationDisplayName;
	}

	public static void setApplicationDisplayName(String name) {
		applicationDisplayName = name;
	}

	/**
	 * true ako je verzija Java VM-a na kojoj aplikacija radi barem zadana (npr. "1.8.0"; oblik
	 * "1.x" jednak je x).
	 */
	public static boolean isSufficientVMVersion(String required) {
		int[] ima = parse(System.getProperty("java.version", "0"));
		int[] treba = parse(required);
		for (int i = 0; i < Math.max(ima.length, treba.length); i++) {
			int a = i < ima.length ? ima[i] : 0;
			int b = i < treba.length ? treba[i] : 0;
			if (a != b) {
				return a > b;
			}
		}
		return true;
	}

	private static int[] parse(String verzija) {
		String[] dijelovi = verzija.trim().split("[._\\-+]");
		int[] v = new int[dijelovi.length];
		int n = 0;
		for (String d : dijelovi) {
			String broj = d.replaceAll("[^0-9].*$", "");
			if (broj.length() == 0) {
				break;
			}
			v[n++] = Integer.parseInt(broj);
		}
		int[] r = new int[n];
		System.arraycopy(v, 0, r, 0, n);
		if (r.length > 1 && r[0] == 1) {
			int[] bez = new int[r.length - 1];
			System.arraycopy(r, 1, bez, 0, bez.length);
			return bez;
		}
		return r;
	}
}
