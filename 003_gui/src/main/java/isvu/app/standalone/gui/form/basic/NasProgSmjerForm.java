/*
 * Builds a free-layout form for one study programme record, tied to an institution, a study
 * element and an academic year. The constructor creates the wrapper with its detach pattern, adds
 * fields row by row, then calls addToForm, so the wrapper exists before any field is bound. Two
 * fields are combo boxes that pair stored codes with display text. The lock flag is shown but has
 * input and update turned off.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.NasProgSmjerWrapper;

/**
 * Forma za baratanje nastavnim programima za studij.
 * 
 *
 */
public class NasProgSmjerForm extends FreeForm {
	/**
	 * Created in setDefaultWrapper and dereferenced by every addFormField call in
	 * setDefaultFormFields.
	 */
	protected NasProgSmjerWrapper nasProgSmjer;

	/**
	 * Konstruktor koji dobije roditelja iz kojeg je pozvan.
	 * @param frame u kojem ova forma treba biti smjestena.
	 */
	public NasProgSmjerForm(FormFrame frame){
		super(frame);
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	/**
	 * Metoda koja postavlja zadani <code>RowWrapper</code> za ovu formu.
	 */
	public void setDefaultWrapper(){
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// Covers the organisational unit of the study element and that of its parent element.
		rwec.setDetachPattern("/nasProgSmjer/smjer/orgJed/*|/nasProgSmjer/smjer/nadSmjer/orgJed/*");
		setWrapper(nasProgSmjer = new NasProgSmjerWrapper(rwec));
		nasProgSmjer.setDefaultOrderBy();
	}

	/**
	 * Metoda koja postavlja zadana <code>FormField</code>-ova za ovu formu.
	 */
	public void setDefaultFormFields(){
		FormField sifNasProgSmjerFF = new TextFormField("F.sifNasProgSmjer","","",4,this);
		// Unlabelled and bound with a trailing false argument, as is F.zakljucan further down.
		addFormField(sifNasProgSmjerFF,nasProgSmjer.sifNasProgSmjer,false);

		FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",4,this);
		addFormField(sifVUFF,nasProgSmjer.sifVU);
		
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed","","",21,this);
		addFormField(orgJedNazOrgJedFF,nasProgSmjer.smjer.orgJed.nazOrgJed);
		simpleLayoutAddNewline();
		
		FormField sifSmjerFF = new TextFormField("F.sifSmjer","Element strukt. studija","",2,this);
		addFormField(sifSmjerFF,nasProgSmjer.sifSmjer);
		
		FormField smjerNazSmjerFF = new TextFormField("F.smjerNazSmjer","","",19,this);
		addFormField(smjerNazSmjerFF,nasProgSmjer.smjer.nazSmjer);

		String[] values1 = new String[]{"R","I"};
		String[] displayValues1 = new String[]{"Redovni","Izvanredni"};
		FormField smjerNacinIzvedbeFF = 
			ComboBoxFormFieldFactory.createComboBoxFormField("F.smjerNacinIzvedbe",
					"","",4,values1,displayValues1,"R",false,this);
		addFormField(smjerNacinIzvedbeFF,nasProgSmjer.smjer.nacinIzvedbe);
		simpleLayoutAddNewline();

		FormField akGodinaFF = new TextFormField("F.akGodina","Akademska godina","",3,this);
		addFormField(akGodinaFF,nasProgSmjer.akGodina);
		// The two year fields sit side by side, each 3 wide, with the slash as the second one's
		// label.
		FormField akGodina2FF = new TextFormField("F.akGodina2","/","",3,this);
		addFormField(akGodina2FF,nasProgSmjer.akGodina2);

		FormField rbrElUstNastUpisFF = new TextFormField("F.rbrElUstNastUpis","Semestar","",2,this);
		addFormField(rbrElUstNastUpisFF,nasProgSmjer.rbrElUstNastUpis);
		
		// D maps to Da and N to Ne, with N as the default value.
		String[] values2 = new String[]{"D","N"};
		String[] displayValues2 = new String[]{"Da","Ne"};
		FormField zakljucanFF = 
			ComboBoxFormFieldFactory.createComboBoxFormField("F.zakljucan",
					"Zaključan","",2,values2,displayValues2,"N",false,this);
		addFormField(zakljucanFF,nasProgSmjer.zakljucan,false);
		// With both update and input disabled, the lock flag is displayed on this form but cannot
		// be changed here.
		zakljucanFF.setUpdateEnabled(false);
		zakljucanFF.setInputEnabled(false);
		simpleLayoutAddNewline();
	};
}
