/*
 * Hosts one student-enrolment form in an internal MDI window and registers the lookup windows the
 * form can open. Each lookup is described by a name, title and class-name string, and is bound
 * twice, as a free form and as a grid, with positionally paired field lists. The tools area holds
 * three checkbox options whose states are saved as user properties. Two of these options exclude
 * each other. When a child window opens, customizeOpening picks a branch by the child's name. That
 * branch pre-fills the child's query-by-example criteria, a predefined WHERE clause, or a new
 * year-enrolment record from the current record of this form. The static captions may be rewritten
 * by the constructor, and init reads them afterwards as both labels and property keys.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.event.ChildFormListener;
import hr.fer.zpm.app.standalone.gui.event.FormEvent;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.UpisGodineForm;
import isvu.app.standalone.gui.form.stud.UpisStudRazredForm;
import isvu.app.standalone.gui.util.OmotnicaLozinkeStyleSheetDialog;
import isvu.app.standalone.gui.util.OmotnicaPropertiesDialog;
import isvu.db.wrapper.basic.SmjerWrapper;
import isvu.db.wrapper.stud.StudVURazredWrapper;
import isvu.db.wrapper.stud.UpisGodineWrapper;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * Frame koji omogucuje prijenos iz modula rezultati razredbenog postupka
 * U masinskom znacenju tvori dio MDI feature-a prozor u prozoru.
 * Sadrzi kratku listu prozora koje mozemo otvarati
 */
public class UpisStudRazredFrame extends ClassicFormFrame implements ChildFormListener{

	/**
	 * Each lookup target is a group of constants: NAME identifies the child in customizeOpening,
	 * TITLE is its caption, CLASS is a fully qualified class name passed as a string, and MENU
	 * equals TITLE.
	 */
	public static final String  UPISSTUDRAZRED_LISTA_NAME  = "studVU_lista";
	public static final String  UPISSTUDRAZRED_LISTA_TITLE = "Lista-upis studenata s razredbenog";
	public static final String  UPISSTUDRAZRED_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.stud.StudVURazredListaFrame";

	public static final String REZULTATRAZRED_NAME  = "upisStudRazred";
	public static final String REZULTATRAZRED_TITLE = "Kandidati s razredbenog postupka";
	public static final String REZULTATRAZRED_MENU = REZULTATRAZRED_TITLE;
	public static final String REZULTATRAZRED_CLASS = 
		"isvu.app.standalone.gui.frame.stud.RezultatRazredFrame";

	public static final String REZULTATRAZRED_LISTA_NAME = "upisStudRazred_lista";
	public static final String REZULTATRAZRED_LISTA_TITLE = "Lista kandidata s razredbenog postupka";
	public static final String REZULTATRAZRED_LISTA_MENU = REZULTATRAZRED_LISTA_TITLE;
	public static final String REZULTATRAZRED_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.stud.RezultatRazredListaFrame";

	public static final String SMJER_NAME  = "smjer";
	public static final String SMJER_TITLE = "Element strukture studija";
	public static final String SMJER_MENU = SMJER_TITLE;
	public static final String SMJER_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String SMJER_LISTA_NAME  = "smjer_lista";
	public static final String SMJER_LISTA_TITLE = "Lista-Element strukture studija";
	public static final String SMJER_LISTA_MENU = SMJER_LISTA_TITLE;
	public static final String SMJER_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	public static final String UPISGODINE_NAME  = "upisGodine";
	public static final String UPISGODINE_TITLE = "Upis godine";
	public static final String UPISGODINE_MENU = UPISGODINE_TITLE;
	public static final String UPISGODINE_CLASS = 
		"isvu.app.standalone.gui.frame.stud.UpisGodineMDFrame";

	public static final String MJESTORADA_LISTA_NAME = "mjestorada_lista";
	public static final String MJESTORADA_LISTA_TITLE = "Izbor mjesta rada";
	public static final String MJESTORADA_LISTA_MENU = MJESTORADA_LISTA_TITLE;
	public static final String MJESTORADA_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.MjestoRadaListaFrame";

	public static final String DRZAVLJ_NAME  = "drzavljanstvo";
	public static final String DRZAVLJ_TITLE = "Državljanstvo";
	public static final String DRZAVLJ_MENU = DRZAVLJ_TITLE;
	public static final String DRZAVLJ_CLASS = 
		"isvu.app.standalone.gui.frame.basic.DrzavaFrame";

	public static final String DRZAVLJ_LISTA_NAME  = "drzavljanstvo_lista";
	public static final String DRZAVLJ_LISTA_TITLE = "Lista-Državljanstvo";
	public static final String DRZAVLJ_LISTA_MENU = DRZAVLJ_LISTA_TITLE;
	public static final String DRZAVLJ_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.DrzavaListaFrame";

	public static final String POSSTAT_NAME  = "posStat";
	public static final String POSSTAT_TITLE = "Poseban status kandidata";
	public static final String POSSTAT_MENU = POSSTAT_TITLE;
	public static final String POSSTAT_CLASS = 
		"isvu.app.standalone.gui.frame.basic.PosStatFrame";

	public static final String POSSTAT_LISTA_NAME  = "posStat_lista";
	public static final String POSSTAT_LISTA_TITLE = "Lista-Poseban status kandidata";
	public static final String POSSTAT_LISTA_MENU = POSSTAT_LISTA_TITLE;
	public static final String POSSTAT_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.PosStatListaFrame";

	public static final String CENTARVU_NAME  = "centarVU";
	public static final String CENTARVU_TITLE = "Centri visokog učilišta";
	public static final String CENTARVU_MENU = CENTARVU_TITLE;
	public static final String CENTARVU_CLASS = 
		"isvu.app.standalone.gui.frame.basic.CentarVUFrame";

	public static final String CENTARVU_LISTA_NAME  = "centarVU_lista";
	public static final String CENTARVU_LISTA_TITLE = "Lista-Centri visokog učilišta";
	public static final String CENTARVU_LISTA_MENU = CENTARVU_LISTA_TITLE;
	public static final String CENTARVU_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.CentarVUListaFrame";

	/**
	 * This group and the SMJERUPIS2 group reuse the same frame classes as the SMJER group; they
	 * differ only by NAME, which is what customizeOpening tests to choose the WHERE clause.
	 */
	public static final String SMJERUPIS_NAME  = "smjerUpis";
	public static final String SMJERUPIS_TITLE = "El. strukt. studija kojeg student upisuje";
	public static final String SMJERUPIS_MENU = SMJERUPIS_TITLE;
	public static final String SMJERUPIS_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String SMJERUPIS_LISTA_NAME  = "smjerUpis_lista";
	public static final String SMJERUPIS_LISTA_TITLE = "Lista-El. strukt. studija kojeg student upisuje";
	public static final String SMJERUPIS_LISTA_MENU = SMJERUPIS_LISTA_TITLE;
	public static final String SMJERUPIS_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	public static final String SMJERUPIS2_NAME  = "smjer2Upis";
	public static final String SMJERUPIS2_TITLE = "Paralelni el. strukt. studija kojeg student upisuje";
	public static final String SMJERUPIS2_MENU = SMJERUPIS2_TITLE;
	public static final String SMJERUPIS2_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerFrame";

	public static final String SMJERUPIS2_LISTA_NAME  = "smjer2Upis_lista";
	public static final String SMJERUPIS2_LISTA_TITLE = "Lista-Paralelni el. strukt. studija kojeg student upisuje";
	public static final String SMJERUPIS2_LISTA_MENU = SMJERUPIS2_LISTA_TITLE;
	public static final String SMJERUPIS2_LISTA_CLASS = 
		"isvu.app.standalone.gui.frame.basic.SmjerListaFrame";

	public static final String TEMELJFINUPIS_NAME    = "temeljFinUpis";
	public static final String TEMELJFINUPIS_TITLE   = "Temelj financiranja";
	public static final String TEMELJFINUPIS_MENU   = TEMELJFINUPIS_TITLE;
	public static final String TEMELJFINUPIS_CLASS   = 
		"isvu.app.standalone.gui.frame.basic.TemeljFinStudijFrame";

	public static final String TEMELJFINUPIS_LISTA_NAME = "temeljFinUpis_lista";
	public static final String TEMELJFINUPIS_LISTA_TITLE = "Lista-Temelj financiranja";
	public static final String TEMELJFINUPIS_LISTA_MENU = TEMELJFINUPIS_LISTA_TITLE;
	public static final String TEMELJFINUPIS_LISTA_CLASS =
		"isvu.app.standalone.gui.frame.basic.TemeljFinStudijListaFrame";  

	private static final String ALATI_BUTTON = "Alati";
	public static final String PRINT_PROPERTIES = "Parametri ispisa";
	public static final String PRINT_PROPERTIES2 = "Parametri ispisa(NOVO)";
	/**
	 * These three are not final because the constructor replaces them for GUI version 2. They
	 * serve as checkbox captions and as user-property keys, so the key under which a state is
	 * saved differs between GUI versions.
	 */
	public static  String UPISGODINE = "Obaviti upis godine?";
	public static  String PRINTPSSWD = "Ispisati omotnicu s lozinkom za studomat?";
	public static  String PRINTPSSWD2 = "Ispisati omotnicu s lozinkom za studomat(NOVO)?";

	public static final String DODATNE_AKCIJE = "Dodatne akcije";

	/**
	 * Option checkboxes created in init, placed in the tools area by addCustomToolbarButtons, and
	 * read through startUpGod, startPrintPsswd and startPrintPsswd2.
	 */
	private JCheckBoxMenuItem  upGod;
	private JCheckBoxMenuItem  printPsswd;
	private JCheckBoxMenuItem  printPsswd2;
	protected UpisStudRazredForm upisStudRazredForm;
	/**
	 * Created lazily on the first year-enrolment opening and then reused, so the same adapter
	 * instance is added to each opened child.
	 */
	protected InternalFrameListener listener;

	public UpisStudRazredFrame(){

		// The fields are static, so the HTML captions set here stay in effect for every later
		// instance.
		if(GUIApplicationContext.getGuiVersion()==2) {
			PRINTPSSWD =decorateHtmlLinkCaption("Ispisati omotnicu s<br>lozinkom za<br>studomat?"); 
			PRINTPSSWD2 =decorateHtmlLinkCaption("Ispisati omotnicu s<br>lozinkom za<br>studomat(NOVO)?"); 
			UPISGODINE=decorateHtmlLinkCaption("Obaviti upis godine?"); 
		}
		setHelpIDString("ID_upisStudenataSRazredbenogPostupka");
	}    

	/**
	 * Metoda init() mora podmetnuti komponente nad koje se
	 * obavljaju sve operacije.
	 */  
	protected void init(){

		// Every toggle writes the new state as the text "true" or "false" under the caption key,
		// so the option survives restarts.
		upGod = new JCheckBoxMenuItem(UPISGODINE,false);
		upGod.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){

				UserPropertyManager.setUserProperty(UPISGODINE,
						new Boolean(upGod.isSelected()).toString());
			}
		});
		// An empty stored value means the option was never saved, and the checkbox keeps its
		// default of false. Restoring true fires the item listener, which writes the same value
		// back.
		String upGodString = UserPropertyManager.getUserProperty(UPISGODINE);
		if (!upGodString.equals("")){
			upGod.setSelected(Boolean.valueOf(upGodString).booleanValue());
		}       

		// Selecting this option clears printPsswd2. That clearing fires printPsswd2's listener,
		// which saves "false" for it, so the two persisted flags stay mutually exclusive.
		printPsswd = new JCheckBoxMenuItem(PRINTPSSWD,false);
		printPsswd.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){

				UserPropertyManager.setUserProperty(PRINTPSSWD,
						new Boolean(printPsswd.isSelected()).toString()
				);
				if (printPsswd.isSelected()) {
					printPsswd2.setSelected(false);
				}
			}
		});
		printPsswd2 = new JCheckBoxMenuItem(PRINTPSSWD2,false);
		printPsswd2.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){

				UserPropertyManager.setUserProperty(PRINTPSSWD2,
						new Boolean(printPsswd2.isSelected()).toString()
				);
				if (printPsswd2.isSelected()) {
					printPsswd.setSelected(false);
				}
			}
		});
		// Restoring happens only after both checkboxes exist, because restoring true fires a
		// listener that touches the other checkbox. If both were saved as true, printPsswd is set
		// first and printPsswd2 second, so the second restore clears printPsswd and only
		// printPsswd2 ends up selected.
		String printPsswdString = UserPropertyManager.getUserProperty(PRINTPSSWD);
		if (!printPsswdString.equals("")){
			printPsswd.setSelected(Boolean.valueOf(printPsswdString).booleanValue());
		}
		String printPsswd2String = UserPropertyManager.getUserProperty(PRINTPSSWD2);
		if (!printPsswd2String.equals("")){
			printPsswd2.setSelected(Boolean.valueOf(printPsswd2String).booleanValue());
		}
		// The form is both registered as a form of this frame and added as a visible component;
		// the lookups below bind to this same instance.
		upisStudRazredForm = new UpisStudRazredForm(this,"R",
				"Upis studenata s razredbenog postupka");
		addForm(upisStudRazredForm);
		addFrameComponent(upisStudRazredForm);

		bindList(UPISSTUDRAZRED_LISTA_NAME,UPISSTUDRAZRED_LISTA_TITLE,
				UPISSTUDRAZRED_LISTA_CLASS);

		// FK arrays name fields of this form and PK arrays name fields of the lookup child, paired
		// by position. For example, F.sifSmjerRazred pairs with F.sifSmjer and F.rbrPrijavaRazred
		// with F.rbrPrijava.
		Object[] bfFkRezultatRazred =  {
				"F.sifVU", "F.rbrPrijavaRazred", "F.akGodinaRazred",
				"F.sifSmjerRazred", "F.rbrRokRazred"
		};
		Object[] bfPkRezultatRazred = {
				"F.sifVU","F.rbrPrijava", "F.akGodina",
				"F.sifSmjer", "F.rbrRok"
		};

		Object[] bfFkSmjer =  {"F.sifVU","F.sifSmjerRazred"};
		Object[] bfPkSmjer = {"F.sifVU","F.sifSmjer"};

		Object[] bfFkDrzavlj = {"F.oznDrzavlj"};
		Object[] bfPkDrzavlj = {"F.oznDrzava"};

		Object[] bfFkCentarVU = {"F.sifVU","F.oznCentarVU"};
		Object[] bfPkCentarVU = {"F.sifVU","F.oznCentarVU"};

		// Passed as an extra argument only to the two centre lookups.
		Object[] bfFkSensitiveCentarVU = {"F.oznCentarVU"};

		Object[] bfPkSmjerUpis = {"F.sifVU","F.sifSmjer"};
		Object[] bfFkSmjerUpis =  {"F.sifVU","F.sifSmjerUpis"};

		Object[] bfPkSmjerUpis2 = {"F.sifVU","F.sifSmjer"};
		Object[] bfFkSmjerUpis2 =  {"F.sifVU","F.sifSmjerUpis2"};

		Object[] bfPkTemeljFinUpis = {"F.sifTemeljFin" };
		Object[] bfFkTemeljFinUpis = {"F.sifTemeljFinUpis"}; 

		Object[] bfFkPosStat = {"F.sifPosStat"};
		Object[] bfPkPosStat = {"F.sifPosStat"};


		// Each target is bound twice with identical key arrays: once as "Lookup free" and once as
		// "Lookup grid" under its LISTA name. The two bindings must stay in step when keys change.
		bindLookup("Lookup free",REZULTATRAZRED_TITLE,
				REZULTATRAZRED_NAME,REZULTATRAZRED_MENU,REZULTATRAZRED_CLASS, 
				upisStudRazredForm, 
				bfFkRezultatRazred,bfPkRezultatRazred);   
		bindLookup("Lookup grid",REZULTATRAZRED_LISTA_TITLE,
				REZULTATRAZRED_LISTA_NAME,REZULTATRAZRED_LISTA_MENU,REZULTATRAZRED_LISTA_CLASS,
				upisStudRazredForm,
				bfFkRezultatRazred,bfPkRezultatRazred);  
		bindLookup("Lookup free",SMJER_TITLE,
				SMJER_NAME,SMJER_MENU,SMJER_CLASS,
				upisStudRazredForm,
				bfFkSmjer,bfPkSmjer);
		bindLookup("Lookup grid",SMJER_LISTA_TITLE,
				SMJER_LISTA_NAME,SMJER_LISTA_MENU,SMJER_LISTA_CLASS,
				upisStudRazredForm,
				bfFkSmjer,bfPkSmjer);
		bindLookup("Lookup free",DRZAVLJ_TITLE,
				DRZAVLJ_NAME,DRZAVLJ_MENU,DRZAVLJ_CLASS,
				upisStudRazredForm,
				bfFkDrzavlj,bfPkDrzavlj);
		bindLookup("Lookup grid",DRZAVLJ_LISTA_TITLE,
				DRZAVLJ_LISTA_NAME,DRZAVLJ_LISTA_MENU,DRZAVLJ_LISTA_CLASS,
				upisStudRazredForm,
				bfFkDrzavlj,bfPkDrzavlj);
		bindLookup("Lookup free",TEMELJFINUPIS_TITLE,
				TEMELJFINUPIS_NAME,TEMELJFINUPIS_MENU,TEMELJFINUPIS_CLASS,
				upisStudRazredForm,
				bfFkTemeljFinUpis,bfPkTemeljFinUpis);
		bindLookup("Lookup grid",TEMELJFINUPIS_LISTA_TITLE,
				TEMELJFINUPIS_LISTA_NAME,TEMELJFINUPIS_LISTA_MENU,TEMELJFINUPIS_LISTA_CLASS,
				upisStudRazredForm,
				bfFkTemeljFinUpis,bfPkTemeljFinUpis);
		bindLookup("Lookup free",CENTARVU_TITLE,
				CENTARVU_NAME,CENTARVU_MENU,CENTARVU_CLASS,
				upisStudRazredForm,
				bfFkCentarVU,bfPkCentarVU,bfFkSensitiveCentarVU);
		bindLookup("Lookup grid",CENTARVU_LISTA_TITLE,
				CENTARVU_LISTA_NAME,CENTARVU_LISTA_MENU,CENTARVU_LISTA_CLASS,
				upisStudRazredForm,
				bfFkCentarVU,bfPkCentarVU,bfFkSensitiveCentarVU);
		bindLookup("Lookup free",SMJERUPIS_TITLE,
				SMJERUPIS_NAME,SMJERUPIS_MENU,SMJERUPIS_CLASS,
				upisStudRazredForm,
				bfFkSmjerUpis,bfPkSmjerUpis);
		bindLookup("Lookup grid",SMJERUPIS_LISTA_TITLE,
				SMJERUPIS_LISTA_NAME,SMJERUPIS_LISTA_MENU,SMJERUPIS_LISTA_CLASS,
				upisStudRazredForm,
				bfFkSmjerUpis,bfPkSmjerUpis);
		bindLookup("Lookup free",SMJERUPIS2_TITLE,
				SMJERUPIS2_NAME,SMJERUPIS2_MENU,SMJERUPIS2_CLASS,
				upisStudRazredForm,
				bfFkSmjerUpis2,bfPkSmjerUpis2);
		bindLookup("Lookup grid",SMJERUPIS2_LISTA_TITLE,
				SMJERUPIS2_LISTA_NAME,SMJERUPIS2_LISTA_MENU,SMJERUPIS2_LISTA_CLASS,
				upisStudRazredForm,
				bfFkSmjerUpis2,bfPkSmjerUpis2);
		bindLookup("Lookup free",POSSTAT_TITLE,
				POSSTAT_NAME,POSSTAT_MENU,POSSTAT_CLASS,
				upisStudRazredForm,
				bfFkPosStat, bfPkPosStat);
		bindLookup("Lookup grid",POSSTAT_LISTA_TITLE, 
				POSSTAT_LISTA_NAME,POSSTAT_LISTA_MENU,POSSTAT_LISTA_CLASS,
				upisStudRazredForm,
				bfFkPosStat,bfPkPosStat);
	}

	//dodaj opcije po izboru
	public void addCustomToolbarButtons(){
		// Version 1 uses a toolbar drop-down menu and other versions use a sidebar task pane. Both
		// layouts reuse the same checkbox instances, and the plain item captions are the constants
		// that executeCustomAction compares against.
		if(GUIApplicationContext.getGuiVersion()==1)
		{
			addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI_BUTTON),
					new JComponent[]{
							new JMenuItem(UPISGODINE_MENU),new JSeparator(),
							new JMenuItem(PRINT_PROPERTIES),new JSeparator(),
							upGod,printPsswd,new JSeparator(),
							new JMenuItem(PRINT_PROPERTIES2),printPsswd2});
		}
		else
		{
			addCustomSideBarTaskPane(ALATI_BUTTON,
					new JComponent[]{
							createLinkButtonForSideBar(UPISGODINE_MENU),
							createSideBarGap(),
							createLinkButtonForSideBar(PRINT_PROPERTIES),
							createSideBarGap(),
							upGod,
							createSideBarGap(),
							printPsswd,
							createSideBarGap(),
							createLinkButtonForSideBar(PRINT_PROPERTIES2),
							createSideBarGap(),
							printPsswd2
					});
			// The sidebar pane starts collapsed.
			setTaskPaneCollapsed(ALATI_BUTTON,true);
		}


	}

	//otvaranje godine	
	public void openUpisGodineFrame(){

		// The name, title and class triple follows the same layout used by the bindings.
		// isOpeningModal recognises this child by the first element.
		Object[] values = {UPISGODINE_NAME,UPISGODINE_TITLE,UPISGODINE_CLASS};
		openChild(values);
	}

	public void executeCustomAction(String action){

		// Independent ifs rather than else-if; the three strings differ, so at most one branch
		// runs for a given action.
		if (action.equals(UPISGODINE_MENU)){
			openUpisGodineFrame();
		}
		if (action.equals(PRINT_PROPERTIES)){
			// Each dialog is centred over the main application frame before it is shown.
			OmotnicaPropertiesDialog od=new OmotnicaPropertiesDialog(this,"Parametri za ispis omotnica sa lozinkama");
			od.setLocation(GUIApplicationContext.getCenteredOnParent(od, mainFrame));
			od.setVisible(true);
		}
		if (action.equals(PRINT_PROPERTIES2)){
			OmotnicaLozinkeStyleSheetDialog od=
				new OmotnicaLozinkeStyleSheetDialog(this,"Parametri za ispis omotnica sa lozinkama",true,false);
			od.setLocation(GUIApplicationContext.getCenteredOnParent(od, mainFrame));
			od.setVisible(true);
		}
	}

	/**
	 * Odziv na događaj promjene u formi djetetu.
	 * <br> Promjene se ne propagiraju.
	 */
	public void childFormChanged(FormEvent e){

		// Reacts only to data events whose cause is entry. Nothing is forwarded, as the existing
		// comment says.
		if (e.getType() == FormEvent.PODACI && e.getCause() == FormEvent.UNOS){

			ClassicForm source = (ClassicForm)e.getSource();
		}
	}

	protected void customizeOpening(){

		// lastChild is the child window just opened; its name selects which pre-filling branch
		// runs below.
		ClassicForm childForm = lastChild.getDefaultForm();
		if (lastChild.getName().equals(UPISGODINE_NAME)){

			UpisGodineForm  childFormUG = (UpisGodineForm)childForm;
			childFormUG.setLastFocusedComponent();
			// The child is asked to start an insert, and defaults are copied only if it actually
			// reached the UNOS state.
			childFormUG.initInsert(true);
			if (childFormUG.getFsa().getState()== Fsa.UNOS){

				// The institution code and JMBAG come from the record currently shown in this
				// form. The fixed defaults are "N" for the parallel study, "K" for the enrolment
				// method and "N" for obavioSve. wrapperToForm then displays them, and focus jumps
				// to the financing field.
				StudVURazredWrapper studVURazred = (StudVURazredWrapper)upisStudRazredForm.getWrapper();
				UpisGodineWrapper upisGodine = (UpisGodineWrapper)childFormUG.getWrapper();
				upisGodine.sifVU.setValue(studVURazred.sifVU.getValue());
				upisGodine.JMBAG.setValue(studVURazred.JMBAG.getValue());
				upisGodine.paralelniStudij.setValue("N");
				upisGodine.nacinUpisa.setValue("K");
				upisGodine.obavioSve.setValue("N");
				childFormUG.wrapperToForm();
				childFormUG.moveFocus("F.sifTemeljFin");    

			}
			// This frame listens to the child's form. The close handler removes that registration
			// and then removes itself from the child frame, so reopening does not pile up
			// listeners on a closed child.
			childFormUG.addChildFormListener(this); 
			if(listener==null) {
				listener = new InternalFrameAdapter () {          
					public void internalFrameClosed (InternalFrameEvent e) {
						FormFrame fr = (FormFrame)e.getSource ();              
						ClassicForm fo = fr.getDefaultForm();
						fo.removeChildFormListener(UpisStudRazredFrame.this);
						fr.removeInternalFrameListener(this);
					}
				};  
			}
			lastChild.addInternalFrameListener(listener);
		}
		else if (   lastChild.getName().equals(SMJER_LISTA_NAME)
				|| lastChild.getName().equals(SMJER_NAME)
				|| lastChild.getName().equals(SMJERUPIS_LISTA_NAME)
				|| lastChild.getName().equals(SMJERUPIS_NAME)
				|| lastChild.getName().equals(SMJERUPIS2_LISTA_NAME)
				|| lastChild.getName().equals(SMJERUPIS2_NAME)){	

			// Builds a fixed WHERE clause for the study-element lookups. If this form's sifVU is
			// set, the clause starts with "smjer.sifVU = " plus the quoted formatted value and "
			// AND ". Otherwise the clause has no institution restriction.
			SmjerWrapper smjer=(SmjerWrapper)childForm.getWrapper();
			FormField ff1 = upisStudRazredForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			String qbe1;
			if(!wf1.isNull()) 
				qbe1 = new String("smjer.sifVU = " + wf1.getQuotedFormatted() + " AND ");
			else
				qbe1 = new String("");
			// Keeps only rows where 1 lies between the results of the two database functions and
			// those results differ. For example, 1 and 3 is kept, 1 and 1 is dropped, and 2 and 4
			// is dropped.
			String qbe2 = qbe1
			+ "((1 BETWEEN smjerSeUpisujeOd (smjer.sifVU, smjer.sifSmjer)"
			+ "        AND smjerSeUpisujeDo (smjer.sifVU, smjer.sifSmjer))"
			+ " AND  (smjerSeUpisujeOd (smjer.sifVU, smjer.sifSmjer)"
			+ "    <> smjerSeUpisujeDo (smjer.sifVU, smjer.sifSmjer)))";
			// The parallel-study variant additionally requires upisParalelnogESS = 2.
			if(lastChild.getName().equals(SMJERUPIS2_LISTA_NAME)
					|| lastChild.getName().equals(SMJERUPIS2_NAME))
				qbe2 += " AND smjer.upisParalelnogESS = 2";

			// The clause is set on the child's wrapper at every opening, so each child gets the
			// condition that matches its name.
			smjer.getQBEManager().setPredefinedWherePart(qbe2);
		}
		else if(
				lastChild.getName().equals(REZULTATRAZRED_LISTA_NAME)
				|| lastChild.getName().equals(REZULTATRAZRED_NAME) ){

			// Each pair copies a non-null value of this form into the child's query criterion. The
			// parent's Razred-suffixed names map to plain child names, for example
			// F.akGodinaRazred to F.akGodina. A null parent field leaves the child's criterion
			// unchanged.
			FormField ff1 = upisStudRazredForm.getFormField("F.sifVU");
			WrapperField wf1 = ff1.getWrapperField();
			FormField ff2 = childForm.getFormField("F.sifVU");
			WrapperField wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());   
			ff1 = upisStudRazredForm.getFormField("F.akGodinaRazred");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.akGodina");
			wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());   
			ff1 = upisStudRazredForm.getFormField("F.rbrRokRazred");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.rbrRok");
			wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());  
			ff1 = upisStudRazredForm.getFormField("F.sifSmjerRazred");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.sifSmjer");
			wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());  
			ff1 = upisStudRazredForm.getFormField("F.rbrPrijavaRazred");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.rbrPrijava");
			wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());  
			// The data-source field has the same name on both sides. Unlike the five key fields
			// above, it is not part of the lookup key arrays.
			ff1 = upisStudRazredForm.getFormField("F.izvorPodataka");
			wf1 = ff1.getWrapperField();
			ff2 = childForm.getFormField("F.izvorPodataka");
			wf2 = ff2.getWrapperField();
			if(!wf1.isNull())
				wf2.setQbeString(wf1.getValue().toString());  
		}else if (lastChild.getName().equals(CENTARVU_LISTA_NAME)
				|| lastChild.getName().equals(CENTARVU_NAME)) {       
			// When this form is in query state, the child receives the parent's typed search text,
			// if any, rather than a value. In every other state, it receives the current sifVU
			// value when that value is not null.
			WrapperField wf1 = upisStudRazredForm.getFormField("F.sifVU").getWrapperField();         
			WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
			if(upisStudRazredForm.getFsa().getState() ==  Fsa.UPIT){           
				if(wf1.getQbeString().length() > 0){ //postoji qbeString
					wf2.setQbeString(wf1.getQbeString());
				}
			}
			else{//fill
				if(!wf1.isNull()) {
					wf2.setQbeString(wf1.getValue().toString());				
				}
			}
		} 
	}    

	// Otvaranje prozora modalno
	protected boolean isOpeningModal(Object[] values){

		// This compares references. The array built in openUpisGodineFrame holds the constant
		// itself, so that opening is treated as modal, and everything else defers to the base
		// class.
		if( values[0]== UPISGODINE_NAME) return true;
		return super.isOpeningModal(values);    
	}    

	protected boolean isActionPermittedByFrame(String action){

		if (action.equals(UPISGODINE_MENU)){
			// Year enrolment is allowed only while the form is in the PODACI state, because
			// customizeOpening copies sifVU and JMBAG from the currently shown record.
			return upisStudRazredForm.getFsa().getState() == Fsa.PODACI;
		}
		return super.isActionPermittedByFrame(action);   
	}

	/**
	 * For a JCheckBoxMenuItem, getState returns the same as isSelected. These three getters expose
	 * the current option states.
	 */
	public boolean startUpGod(){

		return upGod.getState();
	}              
	public boolean startPrintPsswd() {
		return printPsswd.isSelected();
	}  
	public boolean startPrintPsswd2() {
		return printPsswd2.isSelected();
	}    
} // kraj klase
