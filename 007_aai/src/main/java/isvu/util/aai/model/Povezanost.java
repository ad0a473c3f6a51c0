package isvu.util.aai.model;

/**
 * Povezanost osobe s ustanovom (LDAP hrEduPersonAffiliation / hrEduPersonPrimaryAffiliation),
 * npr. "djelatnik" ili "student".
 */
public final class Povezanost extends StavkaKataloga {

	private Povezanost(String naziv) {
		super(naziv);
	}

	public static Povezanost getInstance(String naziv) {
		return new Povezanost(naziv);
	}
}
