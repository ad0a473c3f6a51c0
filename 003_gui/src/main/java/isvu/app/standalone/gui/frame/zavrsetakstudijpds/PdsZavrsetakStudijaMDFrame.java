package isvu.app.standalone.gui.frame.zavrsetakstudijpds;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;

import isvu.app.standalone.gui.form.zavrsetakstudijpds.OsobaPdsStudListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsTemaZalbaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsZavrsetakStudijaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.PdsZavrsetakStudijaStrucniNazivListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovOcjenaListaForm;
import isvu.app.standalone.gui.form.zavrsetakstudijpds.StudObvezaPovPitanjeClanaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Primarni frame komponenta sučelja za pregled i editiranje podataka o PDSZavrsetakStudija.
 */
public class PdsZavrsetakStudijaMDFrame extends ClassicFormFrame {
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String PDSZAVRSETAKSTUDIJ_LISTA_NAME = "pdsZavrsetakStudij_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String PDSZAVRSETAKSTUDIJ_LISTA_TITLE = "Lista-Završetak studija";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String PDSZAVRSETAKSTUDIJ_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsZavrsetakStudijaListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_NAME = "orgJed";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_TITLE = "Organizacijska jedinica";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String ORGJED_MENU = "Organizacijska jedinica";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_LISTA_NAME = "orgJed_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_LISTA_TITLE = "Lista-Organizacijska jedinica";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String ORGJED_LISTA_MENU = "Lista-Organizacijska jedinica";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_NAME = "studPds";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_TITLE = "Student poslijediplomskog studija";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String STUDPDS_MENU = "Student poslijediplomskog studija";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSMDFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_LISTA_NAME = "studPds_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_LISTA_TITLE = "Lista-Student poslijediplomskog studija";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String STUDPDS_LISTA_MENU = "Lista-Student poslijediplomskog studija";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String STUDPDS_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudentPDSListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_NAME = "radnoTijelo";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_TITLE = "Radno tijelo za PDS";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String RADNOTIJELO_MENU = "Radno tijelo za PDS";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsMDFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_LISTA_NAME = "radnoTijelo_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_LISTA_TITLE = "Lista-Radno tijelo za PDS";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String RADNOTIJELO_LISTA_MENU = "Lista-Radno tijelo za PDS";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String RADNOTIJELO_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.RadnoTijeloPdsListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_NAME = "dvorana";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_TITLE = "Dvorana";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String DVORANA_MENU = "Dvorana";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_CLASS = "isvu.app.standalone.gui.frame.nasplan.DvoranaMDFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_LISTA_NAME = "dvorana_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_LISTA_TITLE = "Lista-Dvorana";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String DVORANA_LISTA_MENU = "Lista-Dvorana";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String DVORANA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.DvoranaListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_NAME = "duznostML";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_TITLE = "Dužnost";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String DUZNOST_MENU = "Dužnost";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_LISTA_NAME = "duznostML_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_LISTA_TITLE = "Lista-Dužnost";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String DUZNOST_LISTA_MENU = "Lista-Dužnost";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String DUZNOST_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.DuznostMLListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_NAME = "osobaPub";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_TITLE = "Osoba";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String OSOBA_MENU = "Osoba";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_LISTA_NAME = "osobaPub_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_LISTA_TITLE = "Lista - Osoba";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String OSOBA_LISTA_MENU = "Lista - Osoba";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String OSOBA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VOsobaPubListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_NAME = "strucniNaziv";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_TITLE = "Stečeni naziv";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String STRNAZIV_MENU = "Stečeni naziv";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_LISTA_NAME = "strucniNaziv_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_LISTA_TITLE = "Lista-Stečeni naziv";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String STRNAZIV_LISTA_MENU = "Lista-Stečeni naziv";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String STRNAZIV_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StrucniNazivListaFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_NAME = "pdsTema";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_TITLE = "Tema završnog rada";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String TEMA_MENU = "Tema završnog rada";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsTemaMDFrame";
	
	/**
	 * Naziv komponente unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_LISTA_NAME = "pdsTema_lista";
	
	/**
	 * Natpis iznad objedinjene komponente pripadne drugim komponentama unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_LISTA_TITLE = "Lista-Tema završnog rada";
	
	/**
	 * Natpis iznad komponente unutar definicije cjelokupnog GUIja u izborniku.
	 */
	public static final String TEMA_LISTA_MENU = "Lista-Tema završnog rada";
	
	/**
	 * Naziv klase koja implementira funkcionalnost pripadnu komponenti unutar definicije cjelokupnog GUIja.
	 */
	public static final String TEMA_LISTA_CLASS = "isvu.app.standalone.gui.frame.zavrsetakstudijpds.PdsTemaListaFrame";
	

	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected PdsZavrsetakStudijaForm pdsZavrsetakStudijaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected PdsZavrsetakStudijaStrucniNazivListaForm pdsZavrsetakStudijaStrucniNazivListaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected OsobaPdsStudListaForm osobaPdsStudListaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected StudObvezaPovForm ocjenaStudObvezaPovForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected StudObvezaPovOcjenaListaForm ocjenaStudObvezaPovOcjenaListaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected PdsTemaZalbaForm pdsTemaZalbaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected StudObvezaPovForm obranaStudObvezaPovForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected StudObvezaPovOcjenaListaForm obranaStudObvezaPovOcjenaListaForm;
	
	/**
	 * Forma unutar frame-a {@linkplain PdsZavrsetakStudijaMDFrame}.
	 */
	protected StudObvezaPovPitanjeClanaForm obranaStudObvezaPovPitanjeClanaForm;
	

	/**
	 * Builds the whole frame in fixed steps: create and configure the nine forms, register them,
	 * lay them out, bind each detail form to its master, and attach the lookups.
	 */
	protected void init() {
		pdsZavrsetakStudijaForm = new PdsZavrsetakStudijaForm(this);
		pdsZavrsetakStudijaStrucniNazivListaForm = new PdsZavrsetakStudijaStrucniNazivListaForm(this, "Stečeni naziv");
		osobaPdsStudListaForm = new OsobaPdsStudListaForm(this, "Studentovi mentori");
		// The quoted literal 'OCZ' is passed with its SQL quotes and matches the type code in the
		// where part set below; if one is changed, the other must be changed too.
		ocjenaStudObvezaPovForm = new StudObvezaPovForm(this, "'OCZ'");
		// Both StudObvezaPovForm instances start from the same class, so appending a different
		// suffix ("ocjenaZ" here, "obranaZ" for the defence form) gives the two instances
		// different names within the frame.
		ocjenaStudObvezaPovForm.setName(ocjenaStudObvezaPovForm.getName() + "ocjenaZ");
		// Student name and organisational unit names are hidden here because the same values are
		// already shown in the master form above.
		ocjenaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[]{"F.imeStud", "F.prezStud", "F.orgJedNazOrgJed", "F.orgJedNazGenOrgJed"}, false);
		// Only the grading form also hides time, hall and place fields. The defence form below
		// keeps them visible, which matches the hall lookups bound to both forms.
		ocjenaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[]{"F.vrijeme", "F.sifDvorana", "F.oznDvorana", "F.opisMjestoObveze"}, false);
		// Restricts the query to obligations whose category has type 'OCZ'. The "--table--" token
		// is left in the string exactly as written and must stay.
		ocjenaStudObvezaPovForm.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.sifKategorijaObveze IN (SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze = 'OCZ')");
		ocjenaStudObvezaPovOcjenaListaForm = new StudObvezaPovOcjenaListaForm(this, "Povjerenstvo");
		ocjenaStudObvezaPovOcjenaListaForm.setName(ocjenaStudObvezaPovOcjenaListaForm.getName() + "ocjena");
		pdsTemaZalbaForm = new PdsTemaZalbaForm(this, "Žalba na ocjenu rada");
		// Same form class as the grading form, but with type 'OBZ'. Its where part below filters
		// on the same code.
		obranaStudObvezaPovForm = new StudObvezaPovForm(this, "'OBZ'");
		obranaStudObvezaPovForm.setName(obranaStudObvezaPovForm.getName() + "obranaZ");
		obranaStudObvezaPovForm.setFormFieldVisibleFlag(new Object[]{"F.imeStud", "F.prezStud", "F.orgJedNazOrgJed", "F.orgJedNazGenOrgJed"}, false);
		// Restricts the query to obligations whose category has type 'OBZ', the counterpart of the
		// 'OCZ' filter on the grading form.
		obranaStudObvezaPovForm.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.sifKategorijaObveze IN (SELECT sifKategorijaObveze FROM kategorijaObveze WHERE sifTipKategorijaObveze = 'OBZ')");
		obranaStudObvezaPovOcjenaListaForm = new StudObvezaPovOcjenaListaForm(this, "Povjerenstvo");
		obranaStudObvezaPovPitanjeClanaForm = new StudObvezaPovPitanjeClanaForm(this, "Pitanja članova");
		// This rename runs after the questions form has been created. It gives the defence
		// committee list the suffix "obranaZ", while the grading committee list got "ocjena".
		obranaStudObvezaPovOcjenaListaForm.setName(obranaStudObvezaPovOcjenaListaForm.getName() + "obranaZ");
		
		// Every form built above is registered here. The order differs from the tab order: the
		// awarded-title list is created second but registered last.
		addForm(pdsZavrsetakStudijaForm);
		addForm(osobaPdsStudListaForm);
		addForm(ocjenaStudObvezaPovForm);
		addForm(ocjenaStudObvezaPovOcjenaListaForm);
		addForm(pdsTemaZalbaForm);
		addForm(obranaStudObvezaPovForm);
		addForm(obranaStudObvezaPovOcjenaListaForm);
		addForm(obranaStudObvezaPovPitanjeClanaForm);
		addForm(pdsZavrsetakStudijaStrucniNazivListaForm);
		
		
		
		// Tab order is Mentori, Ocjena rada, Obrana rada, Stečeni naziv. Each tab holds either a
		// single list form or a nested split.
		final TabbedFrameContainer tabbed = new TabbedFrameContainer();
		tabbed.addFrameComponent(osobaPdsStudListaForm, "Mentori");
		
		// The inner splits sp3 and sp5 use the constructor with argument 1, while the outer splits
		// use the no-argument constructor.
		final SplitFrameContainer sp3 = new SplitFrameContainer(1);
		sp3.addTopFrameComponent(ocjenaStudObvezaPovOcjenaListaForm);
		sp3.addBottomFrameComponent(pdsTemaZalbaForm);
		
		// The "Ocjena rada" tab shows the grading obligation on top. Below it, the committee list
		// sits above the appeal form.
		final SplitFrameContainer sp4 = new SplitFrameContainer();
		sp4.addTopFrameComponent(ocjenaStudObvezaPovForm);
		sp4.addBottomFrameComponent(sp3);
		tabbed.addFrameComponent(sp4, "Ocjena rada");
		
		final SplitFrameContainer sp5 = new SplitFrameContainer(1);
		sp5.addTopFrameComponent(obranaStudObvezaPovOcjenaListaForm);
		sp5.addBottomFrameComponent(obranaStudObvezaPovPitanjeClanaForm);
		
		// The "Obrana rada" tab shows the defence obligation on top. Below it, the committee list
		// sits above the members' questions.
		final SplitFrameContainer sp6 = new SplitFrameContainer();
		sp6.addTopFrameComponent(obranaStudObvezaPovForm);
		sp6.addBottomFrameComponent(sp5);
		tabbed.addFrameComponent(sp6, "Obrana rada");
		tabbed.addFrameComponent(pdsZavrsetakStudijaStrucniNazivListaForm, "Stečeni naziv");
		
		// The outermost split puts the completion-of-study form above all the tabs. It is the only
		// component added directly to the frame.
		final SplitFrameContainer sp2 = new SplitFrameContainer();
		sp2.addTopFrameComponent(pdsZavrsetakStudijaForm);
		sp2.addBottomFrameComponent(tabbed);
		addFrameComponent(sp2);
		
		// Each bindMDForms call gets the same array twice, so every listed field name must exist
		// in both the master and the detail form. Mentors are matched on student and
		// organisational unit only.
		final Object[] bf0 = new Object[]{"F.JMBAG", "F.sifOrgJed"};
		bindMDForms(pdsZavrsetakStudijaForm, osobaPdsStudListaForm, bf0, bf0);
		
		// The two obligation forms and the awarded-title list also follow the topic (F.sifPDSTema)
		// and the parallel-study flag of the master record.
		final Object[] bf2 = new Object[]{"F.JMBAG", "F.sifPDSTema", "F.sifOrgJed", "F.paralelniStudij"};
		bindMDForms(pdsZavrsetakStudijaForm, ocjenaStudObvezaPovForm, bf2, bf2);
		bindMDForms(pdsZavrsetakStudijaForm, obranaStudObvezaPovForm, bf2, bf2);
		bindMDForms(pdsZavrsetakStudijaForm, pdsZavrsetakStudijaStrucniNazivListaForm, bf2, bf2);
		
		// The third level is keyed on the obligation itself (category and date) rather than the
		// topic. This key ties the committee lists and the appeal form to one grading or defence
		// event.
		final Object[] bf3 = new Object[]{"F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", "F.sifKategorijaObveze", "F.datum"};
		bindMDForms(ocjenaStudObvezaPovForm, ocjenaStudObvezaPovOcjenaListaForm, bf3, bf3);
		bindMDForms(ocjenaStudObvezaPovForm, pdsTemaZalbaForm, bf3, bf3);
		bindMDForms(obranaStudObvezaPovForm, obranaStudObvezaPovOcjenaListaForm, bf3, bf3);
		
		// Adds the committee member (F.oznOsoba) to the obligation key. As a result, the questions
		// shown belong to the committee row that is selected.
		final Object[] bf4 = new Object[]{"F.JMBAG", "F.sifOrgJed", "F.paralelniStudij", "F.sifKategorijaObveze", "F.datum", "F.oznOsoba"};
		bindMDForms(obranaStudObvezaPovOcjenaListaForm, obranaStudObvezaPovPitanjeClanaForm, bf4, bf4);
		// Opens the list frame for completion-of-study records, named by the three constants at
		// the top of the class.
		bindList(PDSZAVRSETAKSTUDIJ_LISTA_NAME, PDSZAVRSETAKSTUDIJ_LISTA_TITLE, PDSZAVRSETAKSTUDIJ_LISTA_CLASS);
		
		// Each lookup pairs a foreign-key field array in the calling form with a primary-key field
		// array in the opened frame. The two arrays correspond position by position.
		final Object[] bfFkOrgJed = new Object[]{"F.sifOrgJed"};
		final Object[] bfPkOrgJed = new Object[]{"F.sifOrgJed"};
		
		// In the appeal form, the decision person's duty field F.sifDuznostOsobaOdluka maps onto
		// the duty key F.sifDuznost.
		final Object[] bfFkDuznost = new Object[]{"F.sifDuznostOsobaOdluka"};
		final Object[] bfPkDuznost = new Object[]{"F.sifDuznost"};
		
		final Object[] bfFkDuznost2 = new Object[]{"F.sifDuznost"};
		final Object[] bfPkDuznost2 = new Object[]{"F.sifDuznost"};
		
		final Object[] bfFkOsoba = new Object[]{"F.oznOsoba"};
		final Object[] bfPkOsoba = new Object[]{"F.oznOsoba"};
		
		// In the appeal form, the decision person field F.oznOsobaOdluka maps onto the person key
		// F.oznOsoba.
		final Object[] bfFkOsoba2 = new Object[]{"F.oznOsobaOdluka"};
		final Object[] bfPkOsoba2 = new Object[]{"F.oznOsoba"};
		
		final Object[] bfFkStudPds = new Object[]{"F.JMBAG"};
		final Object[] bfPkStudPds = new Object[]{"F.JMBAG"};
		
		final Object[] bfFkStrucniNaziv = new Object[]{"F.sifStrucniNaziv"};
		final Object[] bfPkStrucniNaziv = new Object[]{"F.sifStrucniNaziv"};
		
		final Object[] bfFkRadnoTijelo = new Object[]{"F.sifRadnoTijelo"};
		final Object[] bfPkRadnoTijelo = new Object[]{"F.sifRadnoTijelo"};
		
		final Object[] bfFkDvorana = new Object[]{"F.sifDvorana"};
		final Object[] bfPkDvorana = new Object[]{"F.sifDvorana"};
		
		final Object[] bfFkTema = new Object[]{"F.JMBAG", "F.sifPDSTema"};
		final Object[] bfPkTema = new Object[]{"F.JMBAG", "F.sifPDSTema"};
		
		// The promotion unit F.sifOrgJedPromocije is looked up in the same organisational-unit
		// frames as F.sifOrgJed.
		final Object[] bfFkOrgJed2 = new Object[]{"F.sifOrgJedPromocije"};
		final Object[] bfPkOrgJed2 = new Object[]{"F.sifOrgJed"};
		
		// Most lookups come in pairs: a "Lookup free" single-record frame and a "Lookup grid" list
		// frame for the same key pair.
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, pdsZavrsetakStudijaForm, bfFkOrgJed, bfPkOrgJed);
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, pdsZavrsetakStudijaForm, bfFkOrgJed, bfPkOrgJed);
		// This second pair opens the same organisational-unit frames, but fills the promotion-unit
		// field instead of the main unit.
		bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, pdsZavrsetakStudijaForm, bfFkOrgJed2, bfPkOrgJed2);
		bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, pdsZavrsetakStudijaForm, bfFkOrgJed2, bfPkOrgJed2);
		
		bindLookup("Lookup free", STUDPDS_TITLE, STUDPDS_NAME, STUDPDS_MENU, STUDPDS_CLASS, pdsZavrsetakStudijaForm, bfFkStudPds, bfPkStudPds);
		bindLookup("Lookup grid", STUDPDS_LISTA_TITLE, STUDPDS_LISTA_NAME, STUDPDS_LISTA_MENU, STUDPDS_LISTA_CLASS, pdsZavrsetakStudijaForm, bfFkStudPds, bfPkStudPds);
		
		bindLookup("Lookup free", TEMA_TITLE, TEMA_NAME, TEMA_MENU, TEMA_CLASS, pdsZavrsetakStudijaForm, bfFkTema, bfPkTema);
		bindLookup("Lookup grid", TEMA_LISTA_TITLE, TEMA_LISTA_NAME, TEMA_LISTA_MENU, TEMA_LISTA_CLASS, pdsZavrsetakStudijaForm, bfFkTema, bfPkTema);
		
		// The committee body and hall lookups are bound separately to the grading form and the
		// defence form, even though the key arrays are the same.
		bindLookup("Lookup free", RADNOTIJELO_TITLE, RADNOTIJELO_NAME, RADNOTIJELO_MENU, RADNOTIJELO_CLASS, ocjenaStudObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
		bindLookup("Lookup grid", RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_NAME, RADNOTIJELO_LISTA_MENU, RADNOTIJELO_LISTA_CLASS, ocjenaStudObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
		bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, ocjenaStudObvezaPovForm, bfFkDvorana, bfPkDvorana);
		bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, ocjenaStudObvezaPovForm, bfFkDvorana, bfPkDvorana);
		
		bindLookup("Lookup free", RADNOTIJELO_TITLE, RADNOTIJELO_NAME, RADNOTIJELO_MENU, RADNOTIJELO_CLASS, obranaStudObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
		bindLookup("Lookup grid", RADNOTIJELO_LISTA_TITLE, RADNOTIJELO_LISTA_NAME, RADNOTIJELO_LISTA_MENU, RADNOTIJELO_LISTA_CLASS, obranaStudObvezaPovForm, bfFkRadnoTijelo, bfPkRadnoTijelo);
		bindLookup("Lookup free", DVORANA_TITLE, DVORANA_NAME, DVORANA_MENU, DVORANA_CLASS, obranaStudObvezaPovForm, bfFkDvorana, bfPkDvorana);
		bindLookup("Lookup grid", DVORANA_LISTA_TITLE, DVORANA_LISTA_NAME, DVORANA_LISTA_MENU, DVORANA_LISTA_CLASS, obranaStudObvezaPovForm, bfFkDvorana, bfPkDvorana);
		
		bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME, DUZNOST_MENU, DUZNOST_CLASS, pdsTemaZalbaForm, bfFkDuznost, bfPkDuznost);
		bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME, DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS, pdsTemaZalbaForm, bfFkDuznost, bfPkDuznost);
		// In the mentor list, the duty field has the same name as the key. In the appeal form the
		// field is named differently.
		bindLookup("Lookup free", DUZNOST_TITLE, DUZNOST_NAME, DUZNOST_MENU, DUZNOST_CLASS, osobaPdsStudListaForm, bfFkDuznost2, bfPkDuznost2);
		bindLookup("Lookup grid", DUZNOST_LISTA_TITLE, DUZNOST_LISTA_NAME, DUZNOST_LISTA_MENU, DUZNOST_LISTA_CLASS, osobaPdsStudListaForm, bfFkDuznost2, bfPkDuznost2);
		
		// Person lookups are bound only as "Lookup free". No grid variant is attached for OSOBA.
		bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, ocjenaStudObvezaPovOcjenaListaForm, bfFkOsoba, bfPkOsoba);
		bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, obranaStudObvezaPovOcjenaListaForm, bfFkOsoba, bfPkOsoba);
		bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, osobaPdsStudListaForm, bfFkOsoba, bfPkOsoba);
		// The appeal form looks up the decision person through the bfFkOsoba2/bfPkOsoba2 mapping
		// rather than F.oznOsoba.
		bindLookup("Lookup free", OSOBA_TITLE, OSOBA_NAME, OSOBA_MENU, OSOBA_CLASS, pdsTemaZalbaForm, bfFkOsoba2, bfPkOsoba2);
		
		// The awarded-title lookups opened from this form get an extra filter applied in
		// customizeOpening.
		bindLookup("Lookup free", STRNAZIV_TITLE, STRNAZIV_NAME, STRNAZIV_MENU, STRNAZIV_CLASS, pdsZavrsetakStudijaStrucniNazivListaForm, bfFkStrucniNaziv, bfPkStrucniNaziv);
		bindLookup("Lookup grid", STRNAZIV_LISTA_TITLE, STRNAZIV_LISTA_NAME, STRNAZIV_LISTA_MENU, STRNAZIV_LISTA_CLASS, pdsZavrsetakStudijaStrucniNazivListaForm, bfFkStrucniNaziv, bfPkStrucniNaziv);
		
	}

	/**
	 * Vetoes "Dohvati (F7)" while focus is on either obligation form, the questions form or the
	 * appeal form. Every other action, and this action on any other form, is decided by the
	 * superclass.
	 */
	@Override
	protected boolean isActionPermittedByFrame(final String action) {
		// The action is matched by its exact label text, so the string must equal the label used
		// for that action.
		if (action.equals("Dohvati (F7)") && (getLastFocusedForm().equals(ocjenaStudObvezaPovForm) || getLastFocusedForm().equals(obranaStudObvezaPovForm) || getLastFocusedForm().equals(obranaStudObvezaPovPitanjeClanaForm) || getLastFocusedForm().equals(pdsTemaZalbaForm)))
			return false;
		return super.isActionPermittedByFrame(action);
	}

	/**
	 * Report preview is delegated entirely to IsvuMDFrameReportPreview, with this frame as the
	 * argument.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);		
	}

	/**
	 * Adjusts the default form of a child frame opened from this frame before it is shown.
	 */
	protected void customizeOpening() {
		
		// The cast runs for every child, before the name check. A default form that is not a
		// ClassicForm throws ClassCastException here.
		final ClassicForm childForm = lastChild.getDefaultForm();
		// Only the awarded-title lookups are affected, matched by the names STRNAZIV_NAME or
		// STRNAZIV_LISTA_NAME. All other children open unchanged.
		if((lastChild.getName().equals(STRNAZIV_NAME)) || (lastChild.getName().equals(STRNAZIV_LISTA_NAME))) {
			// Limits the offered titles to study kinds flagged with oznPds = 'D'.
			childForm.getWrapper().getQBEManager().setPredefinedWherePart(" --table--.sifRazStudij IN (SELECT sifRazStudij FROM razStudij WHERE oznPds = 'D') ");
		}
	}

}
