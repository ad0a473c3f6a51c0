package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;

import isvu.app.standalone.gui.frame.stud.NaknEvidOcjenaMDFrame;

/**
 * Lista neevidentiranih ispita studenta: odslušanim predmetima se upisuju ocjena, ispitivač i
 * datum ispita, a potvrdom se prenose u naknadno evidentirane ispite.
 */
public class NaknEvidOcjena2ListaForm extends NaknEvid2ListaForm {

	public NaknEvidOcjena2ListaForm(FormFrame frame, String title) {
		super(frame, title);
	}

	public void setDefaultWrapper() {
		super.setDefaultWrapper();
		naknEvid2.setLongName("Neevidentirani ispiti");
	}

	public void setDefaultFormFields() {
		super.setDefaultFormFields();

		FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Ispitivač", "", 6, this);
		addFormField(oznDjelUsmeniFF, naknEvid2.oznDjelUsmeni, true, true);
		oznDjelUsmeniFF.setQueryEnabled(false);
		FormField imeDjelUsmeniFF = new TextFormField("F.imeDjelUsmeni", "Ime", "", 10, this);
		addFormField(imeDjelUsmeniFF, naknEvid2.allOsobaUstPub.allOsobaPub.imeOsoba);
		imeDjelUsmeniFF.setQueryEnabled(false);
		FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "Prezime", "", 10, this);
		addFormField(prezDjelUsmeniFF, naknEvid2.allOsobaUstPub.allOsobaPub.prezOsoba);
		prezDjelUsmeniFF.setQueryEnabled(false);
		FormField osobaKratAkStupFF = new TextFormField("F.osobaKratAkStup", "Akademski stupanj", "", 2, this);
		addFormField(osobaKratAkStupFF, naknEvid2.allOsobaUstPub.allOsobaPub.akStup.kratAkStup);
		osobaKratAkStupFF.setQueryEnabled(false);
		FormField osobaNazZvanjeFF = new TextFormField("F.osobaNazZvanje", "Zvanje", "", 2, this);
		addFormField(osobaNazZvanjeFF, naknEvid2.allOsobaUstPub.zvanje.nazZvanje);
		osobaNazZvanjeFF.setQueryEnabled(false);
		FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 4, this);
		addFormField(datumIspitFF, naknEvid2.datumIspit, true, true);
		datumIspitFF.setQueryEnabled(false);
	}

	/**
	 * Ocjena i datum ispita unose se zajedno (ili oboje ostaju prazni).
	 */
	protected boolean afterUpdateRowCheck() {
		if (!super.afterUpdateRowCheck())
			return false;
		if (naknEvid2.sifOcjenaUsmeni.isNull() != naknEvid2.datumIspit.isNull()) {
			MessageDialog.warning("Za evidenciju ispita potrebno je unijeti\n    ocjenu i datum ispita!");
			return false;
		}
		return true;
	}

	/**
	 * Ocijenjeni predmeti prelaze u listu naknadno evidentiranih ispita, pa se osvježavaju obje
	 * liste (nakon što lista izađe iz izmjene).
	 */
	protected void afterUpdatePostCommitPostEvent() {
		((NaknEvidOcjenaMDFrame) frame).refetchAllForms();
	}
}
