/*
 * Builds a master-detail frame with a ZakljucavanjeREUNPPForm on top and a NasProgSmjerListaForm
 * list below. The master's sifOrgJed and akGodina are joined to the list's sifVU and akGodina,
 * both for master-detail binding and for query-by-example. The list refuses fetch, insert, update
 * and delete. At frame level, "Izmijeni (F9)" stays disabled until the list holds fetched data.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.nasprog.NasProgSmjerListaForm;
import isvu.app.standalone.gui.form.nasprog.ZakljucavanjeREUNPPForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.db.wrapper.basic.NasProgSmjerWrapper;
import isvu.db.wrapper.nasprog.ZakljucavanjeREUNWrapper;

public class ZakljucavanjeREUNPPFrame extends ClassicFormFrame {


	public static final String ORGJED_NAME = "orgJed_lista";
	public static final String ORGJED_TITLE = "Visoko u\u010dili\u0161te";
	public static final String ORGJED_MENU = "Visoko u\u010dili\u0161te";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	
	protected ZakljucavanjeREUNPPForm zakljucavanjeREUNPPForm;
	protected NasProgSmjerListaForm nasProgSmjerListaForm;

	public ZakljucavanjeREUNPPFrame() {
		super();
		setHelpIDString("ID_zakljPraviloPrijenos");	
	}

	protected void init() {

		zakljucavanjeREUNPPForm = new ZakljucavanjeREUNPPForm(this) {
			protected boolean isActionPermittedRoot(String action) {
				// Preview needs a form that is not disabled and whose Fsa is in the PODACI state.
				if(action.equals("Preview")) 
					return (!formFsa.isDisabled()) && (fsa.getState() == Fsa.PODACI);			
				else
					return super.isActionPermittedRoot(action);
			}
		};
		
		nasProgSmjerListaForm = new NasProgSmjerListaForm(this) {
			// Four action labels are refused outright, including "Dohvati (F7)", so the list fills
			// only through its master. Every other action goes to the inherited check.
			protected boolean isActionPermittedMD(String action) {
				if(action.equals("Dohvati (F7)") || action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) 
					return false;
				else
					return super.isActionPermittedRoot(action);
			}
		};
	
		
		addForm(zakljucavanjeREUNPPForm);
		addForm(nasProgSmjerListaForm);
		SplitFrameContainer splitContainer = new SplitFrameContainer();
		splitContainer.addTopFrameComponent(zakljucavanjeREUNPPForm);
		splitContainer.addBottomFrameComponent(nasProgSmjerListaForm);
		addFrameComponent(splitContainer);	
		
		// The arrays are matched by position, so the master's sifOrgJed links to the list's sifVU.
		// Reordering either array would break the join.
		Object [] commonFields = new Object [] {"F." + "sifVU", "F." + "akGodina"};
		Object [] commonFieldsM = new Object [] {"F." + "sifOrgJed", "F." + "akGodina"};
		bindMDForms(zakljucavanjeREUNPPForm, nasProgSmjerListaForm, commonFieldsM, commonFields );
		
		ZakljucavanjeREUNWrapper masterWrapper = (ZakljucavanjeREUNWrapper)zakljucavanjeREUNPPForm.getWrapper();
		NasProgSmjerWrapper wrapperNHead = (NasProgSmjerWrapper)nasProgSmjerListaForm.getWrapper();
		nasProgSmjerListaForm.setMultiFormQueryEnabled(true);		
		// Uses the same pairing as the master-detail binding. A query typed into the master's
		// sifOrgjed and akGodina filters the list by sifVU and akGodina.
		zakljucavanjeREUNPPForm.addMultiformQbeConnection(
				nasProgSmjerListaForm, null, 					 
				new WrapperField[] {masterWrapper.sifOrgjed, masterWrapper.akGodina},
				new WrapperField[] {wrapperNHead.sifVU, wrapperNHead.akGodina});
		
		// Picking a row in the lookup list writes its sifOrgJed into the master's sifVU.
		Object [] bfFkOrgJed = new Object [] {"F." + "sifVU"};		
		Object [] bfPkOrgJed = new Object [] {"F." + "sifOrgJed" };		

		bindLookup("Lookup grid", ORGJED_MENU, ORGJED_NAME, ORGJED_TITLE, ORGJED_CLASS, 
		zakljucavanjeREUNPPForm, bfFkOrgJed, bfPkOrgJed);


	}  // init()

	
	@Override
	protected boolean isActionPermittedByFrame(String action) {
		// An update is refused while the list's Fsa is not in data state. Otherwise, and for every
		// other action, the inherited rule decides.
		if(action.equals("Izmijeni (F9)")) {
			if (!nasProgSmjerListaForm.getFsa().isDataState())
					return false;
		} 

		return super.isActionPermittedByFrame(action);
	}

	public void preview() {	
		IsvuMDFrameReportPreview.preview(this);		
	}
	
}  // class ZakljucavanjeREUNPPFrame
