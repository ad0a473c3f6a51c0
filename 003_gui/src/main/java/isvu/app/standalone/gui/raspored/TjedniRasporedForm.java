package isvu.app.standalone.gui.raspored;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.raspored.OgranTerminWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tjedni termini uz zapis nadređene forme (uloga 4: termini ograničenja pravila rasporeda,
 * ogranTermin): dan u tjednu, vrijeme početka i trajanje. Forma je detalj nadređene forme po
 * poljima zadanima u setBoundFields; nakon svake promjene termina osvježava forme prijavljene s
 * addChildFormListener (npr. opis pravila).
 */
public class TjedniRasporedForm extends GridForm {

	/** Uloga: termini ograničenja pravila rasporeda. */
	public static final int OGRANICENJE = 4;

	private static final String[] DANI = { "0", "1", "2", "3", "4", "5", "6" };
	private static final String[] NAZIVI_DANA = { "nedjelja", "ponedjeljak", "utorak", "srijeda", "četvrtak", "petak",
			"subota" };

	protected OgranTerminWrapper ogranTermin;
	private int uloga = OGRANICENJE;
	private ClassicForm nadredena;
	private Object[] poveznaPolja;
	private ClassicForm roditeljZaUklanjanje;
	private final List<ClassicForm> slusaci = new ArrayList<ClassicForm>();

	public TjedniRasporedForm(FormFrame frame, String naslov) {
		super(frame, naslov);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}

	public void setDefaultWrapper() {
		setWrapper(ogranTermin = new OgranTerminWrapper());
		wrapper.setOrderBy(new WrapperField[] { ogranTermin.rbrDan, ogranTermin.vrijemeOd });
	}

	public void setDefaultFormFields() {
		FormField sifPraviloFF = new TextFormField("F.sifPravilo", "Pravilo", "", 8, this);
		addFormField(sifPraviloFF, ogranTermin.sifPravilo);
		sifPraviloFF.setUpdateEnabled(false);
		FormField rbrDanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.rbrDan", "Dan", "Dan u tjednu", 12,
				DANI, NAZIVI_DANA, "1", true, this);
		addFormField(rbrDanFF, ogranTermin.rbrDan);
		FormField vrijemeOdFF = new TextFormField("F.vrijemeOd", "Od", "Početak termina (hh:mm)", 6, this);
		addFormField(vrijemeOdFF, ogranTermin.vrijemeOd);
		FormField trajanjeFF = new TextFormField("F.trajanje", "Trajanje", "Trajanje termina (hh:mm)", 6, this);
		addFormField(trajanjeFF, ogranTermin.trajanje);
	}

	/** Uloga forme (zasad samo OGRANICENJE, termini tablice ogranTermin). */
	public void setRole(int uloga) {
		this.uloga = uloga;
	}

	/**
	 * Veže formu kao detalj nadređene forme po poljima istog imena.
	 */
	public void setBoundFields(ClassicForm nadredena, Object[] polja) {
		this.nadredena = nadredena;
		this.poveznaPolja = polja;
	}

	/** Forma koju treba osvježiti nakon promjene termina. */
	public void addChildFormListener(ClassicForm forma) {
		if (!slusaci.contains(forma)) slusaci.add(forma);
	}

	/**
	 * Nadređena forma čiji zapis nosi termine; brisanje njezina zapisa uklanja i termine (u bazi).
	 */
	public void setParentToRemove(ClassicForm forma) {
		this.roditeljZaUklanjanje = forma;
	}

	/**
	 * Završava povezivanje: forma postaje detalj nadređene forme (dohvaća termine njezina
	 * tekućeg zapisa nakon svakog pomaka, dohvata i promjene).
	 */
	public void finishAddFormListener() {
		if (nadredena != null && poveznaPolja != null) {
			nadredena.addDetailForm(this, poveznaPolja, poveznaPolja);
		}
	}

	private void obavijesti() {
		for (ClassicForm f : slusaci) {
			f.refresh();
		}
	}

	protected void afterInsertRow() {
		obavijesti();
	}

	protected void afterUpdateRow() {
		obavijesti();
	}

	protected void afterDeleteRow() {
		obavijesti();
	}
}
