package isvu.db.wrapper.stud;

import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.NazVrDodPodPrelazVUWrapper;
import isvu.db.wrapper.basic.VrDodPodPrelazVUWrapper;

/**
 * Vrsta dodatnih podataka uz prelaz na VU s nazivom na svakom jeziku iz tablice jezik; nazivi se
 * čitaju iz nazVrDodPodPrelazVU, a na zadanom jeziku su i u vrDodPodPrelazVU.
 */
public class VrDodPodPrelazVUMLWrapper extends VrDodPodPrelazVUWrapper {

	public VrDodPodPrelazVUMLWrapper(RowWrapperExpandConstraint constraint) {
		super("vrDodPodPrelazVU", null, null, null, constraint);
	}

	/** Višejezična polja moraju postojati prije super.setReferences(). */
	@Override
	public void setReferences() {
		if (!mlFieldsAreSet) {
			setDefaultLanguageFields(new WrapperField[] { nazVrDodPodPrelazVU });
			setLanguageWrapper(new NazVrDodPodPrelazVUWrapper(getLanguageWrapperExpandConstraint()));
			addLanguageFields("nazVrDodPodPrelazVU", new String[] { "nazVrDodPodPrelazVU" },
					new String[] { "nazML" }, new int[] { 255 },
					"nazVrDodPodPrelazVU.sifVU = --table--.sifVU"
					+ " AND nazVrDodPodPrelazVU.sifVrDodPodPrelazVU = --table--.sifVrDodPodPrelazVU", false);
		}
		super.setReferences();
	}
}
