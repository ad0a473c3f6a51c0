package hr.fer.zpm.dev;

/**
 * Oznaka razvojne inačice aplikacije (uključuje izbornike samo za razvoj). Neodređeno (null)
 * znači da nije razvojna.
 */
public class DevApplication {

	private static Boolean devApp;

	public static void setDevApp(Boolean dev) {
		devApp = dev;
	}

	public static boolean isDevApp() {
		return Boolean.TRUE.equals(devApp);
	}
}
