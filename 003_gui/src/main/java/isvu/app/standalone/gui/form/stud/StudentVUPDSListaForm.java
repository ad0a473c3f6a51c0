/*
 * Shows student rows in a grid, joined with stud, orgJed with its genOrgJed, mjesto and
 * razlprestprava. Rows are ordered by sifVU, then surname, then first name. The constructor
 * creates the wrapper and sets the sort and fetch list, then binds one grid field per column, then
 * calls addToForm. Many fields are added through the four-argument addFormField with both flags
 * false.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.StudentVUPDSWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class StudentVUPDSListaForm extends GridForm {

	/**
	 * Set in setDefaultWrapper and registered as the form's wrapper. It is null before that call.
	 */
	protected StudentVUPDSWrapper studentVUPDS;
	
	public StudentVUPDSListaForm(FormFrame frame) {
 		super(frame);
		// The wrapper must exist before setDefaultFormFields, which reads studentVUPDS columns.
		// addToForm runs after every field is added.
		setDefaultWrapper();
		setDefaultFormFields();
		addToForm();
	}
	
	public void setDefaultWrapper() {
		RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
		// genOrgJed is attached under orgJed, which lets fields read
		// studentVUPDS.orgJed.genOrgJed.nazOrgJed.
		rwec.setAttachPattern("/studentVUPDS" +
				              "|/studentVUPDS/stud" +
					          "|/studentVUPDS/orgJed" +
					          "|/studentVUPDS/orgJed/genOrgJed" +
					          "|/studentVUPDS/mjesto" +
	                          "|/studentVUPDS/razlprestprava");
		studentVUPDS = new StudentVUPDSWrapper(rwec);
		setWrapper(studentVUPDS);
		// Uses the inherited wrapper field, which is only set by the setWrapper call just before.
		// Rows with equal sifVU are ordered by prezStud and then imeStud.
		wrapper.setOrderBy(new WrapperField[] {studentVUPDS.sifVU,studentVUPDS.stud.prezStud,studentVUPDS.stud.imeStud});
		// Lists the root wrapper plus six joined columns. These are exactly the joined stud,
		// orgJed, genOrgJed and mjesto columns that fields are bound to below.
		setFetchFields(new Object[] {	studentVUPDS,
										studentVUPDS.orgJed.nazOrgJed,
										studentVUPDS.orgJed.genOrgJed.nazOrgJed,
										studentVUPDS.stud.OIB,
										studentVUPDS.stud.prezStud,
										studentVUPDS.stud.imeStud,
										studentVUPDS.mjesto.nazMjesto												 
									});
	}
	public void setDefaultFormFields() {
		FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište", "",5,this);
		addFormField(sifVUFF,studentVUPDS.sifVU);
		sifVUFF.setDefaultToolTip("Šifra");
		
		FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "Naziv visokog učilišta", "",32,this);
		addFormField(orgJedNazOrgJedFF,studentVUPDS.orgJed.nazOrgJed);
				
		FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "Naziv generičkog VU", "",32,this);
		addFormField(orgJedNazGenOrgJedFF,studentVUPDS.orgJed.genOrgJed.nazOrgJed,false,false);
		
		FormField JMBAGFF = new TextFormField("F.JMBAG", "JMBAG", "",15,this);
		addFormField(JMBAGFF,studentVUPDS.JMBAG);
		
		FormField studOibFF = new TextFormField("F.studOIB", "OIB", "",15,this);
		addFormField(studOibFF,studentVUPDS.stud.OIB);
		
		FormField studImeStudFF = new TextFormField("F.studImeStud", "Ime studenta", "",22,this);
		addFormField(studImeStudFF,studentVUPDS.stud.imeStud);
		
		FormField studPrezStudFF = new TextFormField("F.studPrezStud", "Prezime studenta", "",22,this);
		addFormField(studPrezStudFF,studentVUPDS.stud.prezStud);
		
		FormField datUpisFF = new TextFormField("F.datUpis", "Datum upisa", "",8,this);
		addFormField(datUpisFF,studentVUPDS.datUpis);

		FormField mbrStudStariFF = new TextFormField("F.mbrStudStari", "Lokalni matični broj", "",11,this);
		addFormField(mbrStudStariFF,studentVUPDS.mbrStudStari,false,false);

		FormField brKopIndexFF = new TextFormField("F.brKopIndex", "Broj kopija indeksa", "",3,this);
		addFormField(brKopIndexFF,studentVUPDS.brKopIndex,false,false);

		FormField rbrMatKnjFF = new TextFormField("F.rbrMatKnj", "Rbr. u matičnoj knjizi", "",7,this);
		addFormField(rbrMatKnjFF,studentVUPDS.rbrMatKnj,false,false);	
		
		ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
		ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
		
		// These D/N arrays, with the same yes/no icons, are shared by the dijaspora, email-active,
		// subsidy and ISVU combos.
		String[] values = new String[] {"D","N"};
		String[] displayValues = new String[] {"Da","Ne"};
		// Unlike the other D/N combos, this one passes true as the first flag and uses "D" as its
		// default.
		FormField oznDijasporaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.oznDijaspora", "Student iz dijaspore", "",3,values,displayValues,new Icon[] {yesIcon,noIcon},"D", true,false,this);
		addFormField(oznDijasporaFF,studentVUPDS.oznDijaspora,false,false);
		
		FormField datIspisFF = new TextFormField("F.datIspis", "Datum ispisa", "",8,this);
		addFormField(datIspisFF,studentVUPDS.datIspis);
		
		// The catalog is sorted by sifRazlPrestPrava ascending and shows opisRazlPrestPrava. The
		// code is stored in studentVUPDS.sifRazlPrestPrava.
		ComboBoxFormField sifRazlPrestPravaFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField("F.sifRazlPrestPrava", "Razlog ispisa", "", 18, studentVUPDS.razlprestprava.sifRazlPrestPrava, studentVUPDS.razlprestprava.opisRazlPrestPrava, true, true, new WrapperField[] {studentVUPDS.razlprestprava.sifRazlPrestPrava}, new String[] {"ASC"},null,this);
		
		addFormField(sifRazlPrestPravaFF,studentVUPDS.sifRazlPrestPrava);
		
		// Here "D" pairs with "Dijelom radnog vremena", not with a yes. The default of "D"
		// therefore selects part-time study.
		String[] realValuesNacinStudiranja = new String[] {"P","D"};
		String[] displayValuesNacinStudiranja = new String[] {"U punom radnom vremenu","Dijelom radnog vremena"};
		
		FormField nacinStudiranjaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.nacinStudiranja", "Način studiranja", "",20,realValuesNacinStudiranja,displayValuesNacinStudiranja,"D",false,this);
		addFormField(nacinStudiranjaFF,studentVUPDS.nacinStudiranja);
		
	    FormField datPodDokFF = new TextFormField("F.datPodDok", "Datum podizanja dokumenata", "",8,this);
		addFormField(datPodDokFF,studentVUPDS.datPodDok,false,false);
		
		FormField eMailStudFF = new TextFormField("F.eMailStud", "E-mail", "",24,this);
		addFormField(eMailStudFF,studentVUPDS.eMailStud,false,false);
				
		FormField emailAktivanFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.emailAktivan", "E-mail aktivan", "",3,values,displayValues,new Icon[] {yesIcon,noIcon},"N", false,false,this);
		addFormField(emailAktivanFF,studentVUPDS.emailAktivan,false,false);
	
		FormField subvencioniranNaDrugomVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.subvencioniranNaDrugomVU", "Prilikom upisa na VU subvencioniran drugdje", "",3,values,displayValues,new Icon[] {yesIcon,noIcon},"N", false,false,this);
		addFormField(subvencioniranNaDrugomVUFF,studentVUPDS.subvencioniranNaDrugomVU,false,false);
		
		FormField komentarFF = new TextFormField("F.komentar", "Komentar uz studenta", "",48,this);
		addFormField(komentarFF,studentVUPDS.komentar,false,false);
		
		FormField potpunoUISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.potpunoUISVU", "Svi podaci vode se kroz ISVU", "",3,values,displayValues,new Icon[] {yesIcon,noIcon},"D", false,false,this);
		addFormField(potpunoUISVUFF,studentVUPDS.potpunoUISVU,false,false);
		
		FormField AAIkorisnickaOznakaFF = new TextFormField("F.AAIkorisnickaOznaka", "AAI oznaka", "",29,this);
		addFormField(AAIkorisnickaOznakaFF,studentVUPDS.AAIkorisnickaOznaka,false,false);
		
		FormField AAIuidFF = new TextFormField("F.AAIuid", "AAI UID", "",18,this);
		addFormField(AAIuidFF,studentVUPDS.AAIuid,false,false);
		
		FormField emailNaVUFF = new TextFormField("F.emailNaVU", "E-mail na visokom učilištu", "",29,this);
		addFormField(emailNaVUFF,studentVUPDS.emailNaVU,false,false);
		
		// Six status codes pair by index with their labels, for example "K" is "Kreiran". The
		// default "N" shows as "Nije kreiran".
		String[] realValues3 = new String[] {"N","Z","B","K","G","H"};
		String[] displayValues3 = new String[] {"Nije kreiran","Postavljen zahtjev za kreiranjem","Postavljen zahtjev za brisanjem","Kreiran","Greška kod kreiranja","Greška kod brisanja"};
		
		FormField virtualIDstatusFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.virtualIDstatus", "Status elektroničkog identiteta", "",14,realValues3,displayValues3,"N",false,this);
		addFormField(virtualIDstatusFF,studentVUPDS.virtualIDstatus,false,false);
		
		// The address fields from here on are all added with both flags false. nazMjesto comes
		// from the joined mjesto row that appears in the fetch list.
		FormField oznDrzavaFF = new TextFormField("F.oznDrzava", "Oznaka države", "",3,this);
		addFormField(oznDrzavaFF,studentVUPDS.oznDrzava,false,false);
		
		FormField postoznFF = new TextFormField("F.postOzn", "Poštanska oznaka", "",7,this);
		addFormField(postoznFF,studentVUPDS.postOzn,false,false);
		
		FormField mjestoNazMjestoFF = new TextFormField("F.mjestoNazMjesto", "Naziv mjesta", "",17,this);
		addFormField(mjestoNazMjestoFF,studentVUPDS.mjesto.nazMjesto,false,false);
				
		FormField ulicaBrFF = new TextFormField("F.ulicaBr", "Ulica i broj", "",27,this);
		addFormField(ulicaBrFF,studentVUPDS.ulicaBr,false,false);	
		
	}
	



}
