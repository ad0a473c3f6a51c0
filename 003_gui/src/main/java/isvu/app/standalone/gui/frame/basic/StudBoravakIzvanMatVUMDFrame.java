/*
 * Builds a master-detail window for a student's stay outside the home institution. It holds one
 * record form and, under it, three list forms stacked in nested split panes, each one keyed to the
 * form above by a growing set of fields. init creates and registers the forms, then lays them out,
 * binds them, links multi-form queries and attaches lookups. Just before a lookup window opens,
 * customizeOpening adjusts its form using the lookup's name and values already in the forms, and
 * canOpenLookup can refuse to open it. Both methods read the form fields, so they depend on init
 * having run first.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.StudBoravakIzvanMatVUForm;
import isvu.app.standalone.gui.form.basic.StudLAListaForm;
import isvu.app.standalone.gui.form.basic.StudPeriodBoravakIzvanMatVUListaForm;
import isvu.app.standalone.gui.form.basic.StudPredIzvanMatVUListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Each target window is described by a name, title, menu label and frame class constant;
 * bindLookup receives them together, and the name strings are also compared literally in
 * customizeOpening and canOpenLookup, so renaming one means changing those checks too.
 */
public class StudBoravakIzvanMatVUMDFrame extends ClassicFormFrame {

	public static final String STUDBORAVAKIZVANMATVU_LISTA_NAME="studBoravakIzvanMatVU_lista";
	public static final String STUDBORAVAKIZVANMATVU_LISTA_TITLE="Lista-Boravak studenta izvan matičnog VU";
	public static final String STUDBORAVAKIZVANMATVU_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.StudBoravakIzvanMatVUListaFrame";
	
	public static final String STUDSTUDIJVU_NAME="studStudijVU";
	public static final String STUDSTUDIJVU_TITLE="Studij na VU";
	public static final String STUDSTUDIJVU_MENU="Studij na VU";
	public static final String STUDSTUDIJVU_CLASS="isvu.app.standalone.gui.frame.basic.StudStudijVUFrame";
	
	public static final String STUDSTUDIJVU_LISTA_NAME="studStudijVU_lista";
	public static final String STUDSTUDIJVU_LISTA_TITLE="Lista-Studij na VU";
	public static final String STUDSTUDIJVU_LISTA_MENU="Lista-Studij na VU";
	public static final String STUDSTUDIJVU_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.StudStudijVUListaFrame";
	
	public static final String VU_LISTA_NAME="orgJed_lista";
	public static final String VU_LISTA_TITLE="Lista-Visoko učilište";
	public static final String VU_LISTA_MENU="Lista-Visoko učilište";
	public static final String VU_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.UserVUListaFrame";

	public static final String ORGJED_NAME="orgJed";
	public static final String ORGJED_TITLE="Organizacijska jedinica";
	public static final String ORGJED_MENU="Organizacijska jedinica";
	public static final String ORGJED_CLASS="isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	
	public static final String ORGJED_LISTA_NAME="orgJed_lista";
	public static final String ORGJED_LISTA_TITLE="Lista-Organizacijska jedinica";
	public static final String ORGJED_LISTA_MENU="Lista-Organizacijska jedinica";
	public static final String ORGJED_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";
	
	public static final String PROGRAMLL_NAME="programLL";
	public static final String PROGRAMLL_TITLE="Program cjeloživotnog učenja";
	public static final String PROGRAMLL_MENU="Program cjeloživotnog učenja";
	public static final String PROGRAMLL_CLASS="isvu.app.standalone.gui.frame.basic.ProgramLLFrame";
	
	public static final String PROGRAMLL_LISTA_NAME="programLL_lista";
	public static final String PROGRAMLL_LISTA_TITLE="Lista-Program cjeloživotnog učenja";
	public static final String PROGRAMLL_LISTA_MENU="Lista-Program cjeloživotnog učenja";
	public static final String PROGRAMLL_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.ProgramLLListaFrame";

	public static final String VRPROGRAMLL_NAME="vrProgramLL";
	public static final String VRPROGRAMLL_TITLE="Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_MENU="Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_CLASS="isvu.app.standalone.gui.frame.basic.VrProgramLLFrame";
	
	public static final String VRPROGRAMLL_LISTA_NAME="vrProgramLL_lista";
	public static final String VRPROGRAMLL_LISTA_TITLE="Lista-Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_LISTA_MENU="Lista-Vrsta programa cjeloživotnog učenja";
	public static final String VRPROGRAMLL_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.VrProgramLLListaFrame";

	public static final String STUDVU_NAME="studVU";
	public static final String STUDVU_TITLE="Student na VU";
	public static final String STUDVU_MENU="Student na VU";
	public static final String STUDVU_CLASS="isvu.app.standalone.gui.frame.stud.StudVUMDFrame";
	
	public static final String STUDOP_NAME="studOP_lista";
	public static final String STUDOP_TITLE="Student";
	public static final String STUDOP_MENU="Student";
	public static final String STUDOP_CLASS="isvu.app.standalone.gui.frame.stud.StudOPFrame";
	
	public static final String PRED_LISTA_NAME = "pred_lista";
	public static final String PRED_LISTA_TITLE ="Lista-Predmet";
	public static final String PRED_LISTA_MENU ="Lista-Predmet";
	public static final String PRED_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.PredListaFrame";
	
	/**
	 * The name "pred", together with "kompIzvPred" and "pred_lista", triggers the VU prefill and
	 * the organisational-unit restriction in customizeOpening.
	 */
	public static final String PRED_NAME = "pred";
	public static final String PRED_TITLE ="Predmet";
	public static final String PRED_MENU ="Predmet";
	public static final String PRED_CLASS="isvu.app.standalone.gui.frame.basic.PredFrame";
	
	/**
	 * The frame class comes from the nasprog package; this lookup is bound with an extra
	 * "kompIzvPredLista" argument that the other lookups lack.
	 */
	public static final String KOMPIZVPRED_NAME = "kompIzvPred";
	public static final String KOMPIZVPRED_TITLE = "Komponenta izvedbe predmeta";
	public static final String KOMPIZVPRED_MENU = "Komponenta izvedbe predmeta";
	public static final String KOMPIZVPRED_CLASS = "isvu.app.standalone.gui.frame.nasprog.PredMLFrame";
	
	public static final String SMJER_NAME="smjer";
	public static final String SMJER_TITLE="Element strukture studija";
	public static final String SMJER_MENU="Element strukture studija";
	public static final String SMJER_CLASS="isvu.app.standalone.gui.frame.basic.SmjerFrame";
	
	
	/**
	 * The name "smjer_lista" is matched in customizeOpening, which puts the student's VU code into
	 * the lookup's query row; the free "smjer" lookup gets no prefill.
	 */
	public static final String SMJER_LISTA_NAME="smjer_lista";
	public static final String SMJER_LISTA_TITLE="Lista-Element strukture studija";
	public static final String SMJER_LISTA_MENU="Lista-Element strukture studija";
	public static final String SMJER_LISTA_CLASS="isvu.app.standalone.gui.frame.basic.SmjerListaFrame";
	
	// Window components
	protected StudBoravakIzvanMatVUForm studBoravakIzvanMatVUForm;
	/**
	 * Shows the periods of the selected stay; it is the detail of studBoravakIzvanMatVUForm and
	 * the master of studLAListaForm.
	 */
	protected StudPeriodBoravakIzvanMatVUListaForm studPeriodBoravakIzvanMatVUListaForm;
	/**
	 * Shows learning agreements; customizeOpening reads its F.sifOrgJedLA and F.sifVU fields to
	 * restrict subject lookups.
	 */
	protected StudLAListaForm studLAListaForm;
	/**
	 * Lowest level of the chain; canOpenLookup checks its state before the subject grid lookup may
	 * open.
	 */
	protected StudPredIzvanMatVUListaForm studPredIzvanMatVUListaForm;

	
	/**
	 * Forms are created and passed to addForm before they are put into split containers, bound to
	 * each other or given lookups, because every later step in this method refers to these form
	 * fields.
	 */
	protected void init() {
		
		/////////////////////
		// Definition of form(s)
		/////////////////////
		
		// Boravak studenta izvan matičnog visokog učilišta
		studBoravakIzvanMatVUForm=new StudBoravakIzvanMatVUForm(this) {
			// The Preview action is allowed only when the form is enabled and its state machine is
			// in PODACI (showing data); every other action keeps the inherited rule.
			protected boolean isActionPermittedRoot(String action) {
				if(action.equals("Preview")) {
					return !formFsa.isDisabled() && fsa.getState()==Fsa.PODACI;
				} else {
					return super.isActionPermittedRoot(action);
				}
			}
		};
		addForm(studBoravakIzvanMatVUForm);
		
		// Periodi boravka studenta izvan matičnog visokog učilišta
		// Pomoćna forma u kojoj se za zadani boravak izvan matičnog VU definiraju
		// periodi boravka
		studPeriodBoravakIzvanMatVUListaForm = new StudPeriodBoravakIzvanMatVUListaForm(
				this, "Periodi boravka studenta izvan matičnog visokog učilišta");
		// F.oznElUstNast is hidden here but stays in bf2, so it still carries the key value to the
		// agreement list without being shown.
		studPeriodBoravakIzvanMatVUListaForm.setFormFieldVisibleFlag(new Object[]{"F.oznElUstNast"}, false);
		addForm(studPeriodBoravakIzvanMatVUListaForm);
		
		// Ugovori o učenju
		// Pomoćna forma u kojoj se za zadani period boravka definiraju
		// ugovori o učenju
		studLAListaForm=new StudLAListaForm(this, "Ugovori o učenju");
		addForm(studLAListaForm);
		
		// Predmeti upisani izvan matičnog visokog učilišta
		// Pomoćna forma u kojoj se za zadani ugovor o učenju definiraju
		// predmeti koji se slušaju na drugom visokom učilištu
		studPredIzvanMatVUListaForm=new StudPredIzvanMatVUListaForm(this,
				"Predmeti upisani izvan matičnog visokog učilišta");
		addForm(studPredIzvanMatVUListaForm);
		
		// The innermost split puts agreements above subjects; it becomes the bottom of a split
		// under the period list, and that becomes the bottom of the outer split under the stay
		// form, giving four stacked panes.
		SplitFrameContainer sp3Donji=new SplitFrameContainer();
		sp3Donji.addTopFrameComponent(studLAListaForm);
		sp3Donji.addBottomFrameComponent(studPredIzvanMatVUListaForm);
		
		SplitFrameContainer sp2Srednji=new SplitFrameContainer();
		sp2Srednji.addTopFrameComponent(studPeriodBoravakIzvanMatVUListaForm);
		sp2Srednji.addBottomFrameComponent(sp3Donji);
		
		SplitFrameContainer spl=new SplitFrameContainer();
		spl.addTopFrameComponent(studBoravakIzvanMatVUForm);
		spl.addBottomFrameComponent(sp2Srednji);
		addFrameComponent(spl);

		////////////////////////////
		// Definition of Main-Detail 
		////////////////////////////
		
		
		Object[] bf1=new Object[] {"F.sifVU","F.JMBAG","F.paralelniStudij","F.rbrBoravak"};
		// Each level's key adds the fields of the level above it: bf1 has 4 fields, bf2 adds
		// akGodina, oznElUstNast and rbrElUstNast to reach 7, and bf3 adds sifOrgJedLA to reach 8.
		// The same array is passed as master and detail fields, so the field names must exist in
		// both forms.
		Object[] bf2=new Object[] {"F.sifVU","F.JMBAG","F.paralelniStudij","F.rbrBoravak",
				"F.akGodina","F.oznElUstNast","F.rbrElUstNast"};
		Object[] bf3=new Object[] {"F.sifVU","F.JMBAG","F.paralelniStudij","F.rbrBoravak",
				"F.akGodina","F.oznElUstNast","F.rbrElUstNast","F.sifOrgJedLA"};
		bindMDForms(studBoravakIzvanMatVUForm,studPeriodBoravakIzvanMatVUListaForm,bf1,bf1);
		bindMDForms(studPeriodBoravakIzvanMatVUListaForm,studLAListaForm,bf2,bf2);
		bindMDForms(studLAListaForm,studPredIzvanMatVUListaForm,bf3,bf3);
		
		
		
		// Upiti preko više formi
		studPredIzvanMatVUListaForm.setMultiFormQueryEnabled(true);
		// Every parent form is linked to its direct child with a path that names the child entity
		// first and then the parent. Multi-form query is switched on for the three list forms; in
		// the shown code the top form gets only the connection.
		studLAListaForm.addMultiformQbeConnection(studPredIzvanMatVUListaForm, "/studPredIzvanMatVU/studLA");
		studLAListaForm.setMultiFormQueryEnabled(true);
		studPeriodBoravakIzvanMatVUListaForm.addMultiformQbeConnection(studLAListaForm,"/studLA/studPeriodBoravakIzvanMatVU");
		studPeriodBoravakIzvanMatVUListaForm.setMultiFormQueryEnabled(true);
		studBoravakIzvanMatVUForm.addMultiformQbeConnection(studPeriodBoravakIzvanMatVUListaForm, "/studPeriodBoravakIzvanMatVU/studBoravakIzvanMatVU");
		
		
		////////////////////////////
		// Definition of links
		////////////////////////////
		
		// Boravak studenta izvan matičnog visokog učilišta - lista
		bindList(STUDBORAVAKIZVANMATVU_LISTA_NAME, STUDBORAVAKIZVANMATVU_LISTA_TITLE, STUDBORAVAKIZVANMATVU_LISTA_CLASS);
				
		// Definicija bind-form-a za sve potrebne lookup-ove
		Object[] bfFkStudStudijVU = { "F.JMBAG","F.sifVU","F.paralelniStudij"};
		// In each Fk/Pk pair, position i of the Fk array (a field in the form that opens the
		// lookup) matches position i of the Pk array (a field in the lookup form); here the three
		// student-study key fields have the same names on both sides.
		Object[] bfPkStudStudijVU = { "F.JMBAG","F.sifVU","F.paralelniStudij"};

		// The names differ by position: F.sifVU takes F.sifOrgJed and F.nazVU takes F.nazOrgJed,
		// so the VU is picked from organisational units.
		Object[] bfFkVU = {"F.sifVU","F.nazVU"};
		Object[] bfPkVU = {"F.sifOrgJed","F.nazOrgJed"};

		// The partner unit code and the joined unit name are filled from the unit's own code and
		// name.
		Object[] bfFkOrgJed = {"F.sifOrgJedPartner","F.orgJedNazOrgJed"};
		Object[] bfPkOrgJed = {"F.sifOrgJed","F.nazOrgJed"};

		Object[] bfFkProgramLL = {"F.sifProgramLL", "F.nazProgramLL","F.sifVrProgramLL","F.nazVrProgramLL"};
		Object[] bfPkProgramLL = {"F.sifProgramLL", "F.nazProgramLL","F.sifVrProgramLL","F.nazVrProgramLL"};

		Object[] bfFkVrProgramLL = {"F.sifVrProgramLL", "F.nazVrProgramLL"};
		Object[] bfPkVrProgramLL = {"F.sifVrProgramLL", "F.nazVrProgramLL"};

		Object[] bfFkStudVU = {"F.JMBAG","F.sifVU","F.studImeStud","F.studPrezStud"};
		Object[] bfPkStudVU = {"F.JMBAG","F.sifVU","F.studImeStud","F.studPrezStud"};
		// This single-field array is passed only to the StudVU free lookup, as an extra argument
		// after the Fk and Pk arrays.
		Object[] bfFkSensitiveStudVU = {"F.JMBAG"};

		Object[] bfFkStud = {"F.JMBAG","F.studImeStud","F.studPrezStud"};
		// The student's own F.imeStud and F.prezStud land in the stay form's F.studImeStud and
		// F.studPrezStud.
		Object[] bfPkStud = {"F.JMBAG","F.imeStud","F.prezStud"};

		Object[] bfFkPred = {"F.sifPred"};
		Object[] bfPkPred = {"F.sifPred"};

		Object[] bfFkKompIzvPred = {"F.rbrIzvedba","F.sifPred","F.rbrKompIzvPred"};
		Object[] bfPkKompIzvPred = {"F.rbrIzvedba","F.sifPred","F.rbrKompIzvPred"};

		Object[] bfFkSmjer = {"F.sifSmjer"};
		Object[] bfPkSmjer = {"F.sifSmjer"};

		// This is the same mapping as bfFkOrgJed, but it writes into the agreement list's
		// F.sifOrgJedLA, which bf3 and customizeOpening then use.
		Object[] bfFkOrgJedLA = {"F.sifOrgJedLA","F.orgJedNazOrgJed"};
		Object[] bfPkOrgJedLA = {"F.sifOrgJed","F.nazOrgJed"};
		
		// VU studenta - lookup-free
		bindLookup("Lookup free", VU_LISTA_MENU, VU_LISTA_NAME,
				VU_LISTA_TITLE, VU_LISTA_CLASS, studBoravakIzvanMatVUForm,
				bfFkVU, bfPkVU);
		
		// OrgJed studenta - lookup-free
		bindLookup("Lookup free", ORGJED_MENU, ORGJED_NAME,
				ORGJED_TITLE, ORGJED_CLASS, studBoravakIzvanMatVUForm,
				bfFkOrgJed, bfPkOrgJed);
		
		// OrgJed studenta - lookup-grid
		bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME,
				ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS, studBoravakIzvanMatVUForm,
				bfFkOrgJed, bfPkOrgJed);
		
		// Program - lookup-free
		bindLookup("Lookup free", PROGRAMLL_MENU, PROGRAMLL_NAME,
				PROGRAMLL_TITLE, PROGRAMLL_CLASS, studBoravakIzvanMatVUForm,
				bfFkProgramLL, bfPkProgramLL);
		
		// Program - lookup-grid
		bindLookup("Lookup grid", PROGRAMLL_LISTA_MENU, PROGRAMLL_LISTA_NAME,
				PROGRAMLL_LISTA_TITLE, PROGRAMLL_LISTA_CLASS, studBoravakIzvanMatVUForm,
				bfFkProgramLL, bfPkProgramLL);
		
		// VrProgram - lookup-free
		bindLookup("Lookup free", VRPROGRAMLL_MENU, VRPROGRAMLL_NAME,
				VRPROGRAMLL_TITLE, VRPROGRAMLL_CLASS, studBoravakIzvanMatVUForm,
				bfFkVrProgramLL, bfPkVrProgramLL);
		
		// VrProgram - lookup-grid
		bindLookup("Lookup grid", VRPROGRAMLL_LISTA_MENU, VRPROGRAMLL_LISTA_NAME,
				VRPROGRAMLL_LISTA_TITLE, VRPROGRAMLL_LISTA_CLASS, studBoravakIzvanMatVUForm,
				bfFkVrProgramLL, bfPkVrProgramLL);
		
		// StudVU - lookup-free
		bindLookup("Lookup free", STUDVU_MENU, STUDVU_NAME,
				STUDVU_TITLE, STUDVU_CLASS, studBoravakIzvanMatVUForm,
				bfFkStudVU, bfPkStudVU, bfFkSensitiveStudVU);
		
		// StudOP - lookup-free
		bindLookup("Lookup free", STUDOP_MENU, STUDOP_NAME,
				STUDOP_TITLE, STUDOP_CLASS, studBoravakIzvanMatVUForm,
				bfFkStud, bfPkStud);

		//Predmet - lookup-grid
		bindLookup("Lookup grid", PRED_LISTA_MENU, PRED_LISTA_NAME,
				PRED_LISTA_TITLE,PRED_LISTA_CLASS, studPredIzvanMatVUListaForm, bfFkPred , bfPkPred);

		//Predmet - lookup-free
		bindLookup("Lookup free", PRED_MENU, PRED_NAME,
				PRED_TITLE,PRED_CLASS, studPredIzvanMatVUListaForm, bfFkPred , bfPkPred);
		
		//KompIzvPred - lookup-grid
		bindLookup("Lookup grid", KOMPIZVPRED_MENU, KOMPIZVPRED_NAME,
				KOMPIZVPRED_TITLE, KOMPIZVPRED_CLASS, studPredIzvanMatVUListaForm, "kompIzvPredLista", bfFkKompIzvPred,bfPkKompIzvPred);
		
		//Smjer - lookup-free
		bindLookup("Lookup free", SMJER_MENU, SMJER_NAME,
				SMJER_TITLE,SMJER_CLASS, studPredIzvanMatVUListaForm,bfFkSmjer,bfPkSmjer);
		
		//Smjer - lookup-grid
		bindLookup("Lookup grid", SMJER_LISTA_MENU, SMJER_LISTA_NAME,
				SMJER_LISTA_TITLE, SMJER_LISTA_CLASS, studPredIzvanMatVUListaForm,bfFkSmjer, bfPkSmjer);
		
		// OrgJed ugovora o učenju - lookup-free
		bindLookup("Lookup free", ORGJED_MENU, ORGJED_NAME,
				ORGJED_TITLE, ORGJED_CLASS, studLAListaForm,
				bfFkOrgJedLA, bfPkOrgJedLA);
		
		// OrgJed ugovora o učenju - lookup-grid
		bindLookup("Lookup grid", ORGJED_LISTA_MENU, ORGJED_LISTA_NAME,
				ORGJED_LISTA_TITLE, ORGJED_LISTA_CLASS, studLAListaForm,
				bfFkOrgJedLA, bfPkOrgJedLA);
		

	}

	/**
	 * Poziva se prije otvaranja prozora
	 */
	protected void customizeOpening() {
		// lastChild is the lookup window being opened, and childForm is its default form; for
		// "studVU" the form is cast to FreeForm, so that lookup must supply a free form.
		ClassicForm childForm = lastChild.getDefaultForm();

		// Ako je parent student na VU, tada se koristi LOOKUP_FREE_FULL
		// umjesto obicnog LOOKUP_FREE
		if (lastChild.getName().equals("studVU")) {
			((FreeForm) childForm).setFetchLookupIfFull(true);
		}

		// Kod lookupa predmeta sifra VU se stavlja u prazni upitni red,
		// a upit se ogranicava na org. jedinicu izvodenja predmeta
		if (lastChild.getName().equals("pred")
				|| lastChild.getName().equals("kompIzvPred")
				|| lastChild.getName().equals("pred_lista")) {
			// The stay form's VU code is copied into the lookup's query row only when it has a
			// value; if the source is null, the lookup's query criteria are left as they are.
			FormField ff1 = studBoravakIzvanMatVUForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull()) {
				wf2.setQbeString(wf1.getValue().toString());
			}

			// The initial empty value is always replaced, since both branches below assign predVU.
			String predVU = new String();
			
			// Za odlazne studente ("O") predmeti se traze na org. jedinici iz ugovora,
			// inace na VU
			String tipStudent = studBoravakIzvanMatVUForm.getFormField("F.dolazniOdlazni")
					.getWrapperField().getString();
			
			// For an outgoing student (F.dolazniOdlazni equal to "O") subjects are searched at the
			// agreement's organisational unit; for any other value they are searched at the
			// agreement's VU. getQuotedFormatted supplies the value in its quoted literal form.
			if(tipStudent.equals("O")) {
				predVU = studLAListaForm.getFormField("F.sifOrgJedLA")
						.getWrapperField().getQuotedFormatted();
			} else {
				predVU = studLAListaForm.getFormField("F.sifVU")
						.getWrapperField().getQuotedFormatted();				
			}

			// The restriction is applied only when the agreement has F.sifOrgJedLA, even in the
			// non-outgoing branch that uses F.sifVU. For example, an outgoing student with unit 42
			// on the agreement sets the where part to "--table--.sifOrgJedIzv = " followed by the
			// quoted form of 42.
			if(!studLAListaForm.getFormField("F.sifOrgJedLA")
					.getWrapperField().isNull()) {
				String upit = "--table--.sifOrgJedIzv = " + predVU;
				childForm.getWrapper().getQBEManager().setPredefinedWherePart(upit);
			}
		}

		// Ako je smjer LOOKUP_GRID tada nađi VU i postavi ga u qbe string
		if (lastChild.getName().equals("smjer_lista")) {
			// This repeats the VU prefill used for subject lookups, but without any
			// organisational-unit restriction.
			FormField ff1 = studBoravakIzvanMatVUForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();
			if (!wf1.isNull()) {
				wf2.setQbeString(wf1.getValue().toString());
			}
		}
	}

	/**
	 * values[0] holds the lookup name. The subject grid lookup opens only while the subject list
	 * is in UNOS (entry) or IZMJENA (edit); otherwise an information dialog is shown and false is
	 * returned. Every other lookup, including the free "pred" one, goes to the inherited check.
	 */
	public boolean canOpenLookup(Object[] values) {
		if ((values[0].equals("pred_lista") &&
				studPredIzvanMatVUListaForm.getFsa().getState()!=Fsa.UNOS &&
				studPredIzvanMatVUListaForm.getFsa().getState()!=Fsa.IZMJENA)) {
			MessageDialog.information(this,"Opciju je moguće koristiti samo kod unosa!");
			return false;
		}
		return super.canOpenLookup(values);
	}

	/**
	 * The whole frame is handed to the report previewer; the toolbar allows this only under the
	 * Preview rule of the stay form.
	 */
	public void preview() {
		IsvuMDFrameReportPreview.preview(this);
	}

}
