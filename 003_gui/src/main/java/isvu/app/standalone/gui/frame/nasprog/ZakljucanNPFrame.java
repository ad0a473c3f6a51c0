/*
 * Builds a master-detail frame with a ZakljucanNPForm on top and a NasProgSmjerListaForm list
 * below, joined on sifVU and akGodina both for browsing and for query-by-example. The list cannot
 * enter, change or delete rows, and shows only three of its columns. Users flagged by
 * Globals.isDjelatnikCP also get one button that toggles the master form's admin mode. That button
 * is enabled only while the master holds fetched data and the list is in a stable state.
 */
package isvu.app.standalone.gui.frame.nasprog;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ControlButton;
import hr.fer.zpm.app.standalone.gui.form.Fsa;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.NasProgSmjerListaForm;
import isvu.app.standalone.gui.form.nasprog.ZakljucanNPForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;
import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.NasProgSmjerWrapper;
import isvu.db.wrapper.nasprog.ZakljucanNPWrapper;

import java.awt.Color;

import javax.swing.JComponent;

public class ZakljucanNPFrame extends ClassicFormFrame {

	/**
	 * Name, title, menu label and frame class of the list that init() opens as a lookup for the
	 * master's sifVU.
	 */
	public static final String ORGJED_NAME = "orgJed_lista";
	public static final String ORGJED_TITLE = "Visoko u\u010dili\u0161te";
	public static final String ORGJED_MENU = "Visoko u\u010dili\u0161te";
	public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";
	
	protected ZakljucanNPForm zakljucanNPForm;
	protected NasProgSmjerListaForm nasProgSmjerListaForm;
	/**
	 * Both the caption and the action command of this button hold the current mode constant.
	 * executeCustomAction reads that command to decide which way to flip. The button starts in the
	 * ADMINISTRATORSKI_MOD_ISKLJUCEN state.
	 */
	private ControlButton administratorskiMod = new ControlButton(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);

	public ZakljucanNPFrame() {
		super();
		setHelpIDString("ID_zakljucavanje_nastavnog_programa");	
	}


	protected void init() {

		zakljucanNPForm = new ZakljucanNPForm(this) {
			// Preview is allowed only when the form is not disabled and its Fsa is in the PODACI
			// state. Every other action falls back to the inherited rule.
			protected boolean isActionPermittedRoot(String action) {
				if(action.equals("Preview")) 
					return (!formFsa.isDisabled()) && (fsa.getState() == Fsa.PODACI);			
				else
					return super.isActionPermittedRoot(action);
			}
		};		
		
		nasProgSmjerListaForm = new NasProgSmjerListaForm(this) {
			// Actions are matched by their exact label text, so the list refuses insert, update
			// and delete. Renaming a label in the base form would quietly re-enable that action
			// here.
			protected boolean isActionPermittedMD(String action) {
				if(action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || action.equals("Obriši (F3)")) 
					return false;
				else
					return super.isActionPermittedMD(action);
			}
		};
		
		((NasProgSmjerWrapper)nasProgSmjerListaForm.getWrapper()).getTable().setName("nasProgSmjerVU");
		((NasProgSmjerWrapper)nasProgSmjerListaForm.getWrapper()).smjer.getTable().setName("vSmjerVU");
		
		// Fields are addressed as "F." plus the field name. The hidden sifVU and akGodina still
		// serve below as the master-detail link fields.
		Object [] visibleFields = new Object[] {
			"F." + "smjerSifRazStudij", 
			"F." + "smjerNazRazStudij", 
			"F." + "zakljucan"};
		nasProgSmjerListaForm.setFormFieldVisibleFlag(visibleFields, true);
		
		Object [] notVisibleFields = new Object[] {
				"F." + "sifNasProgSmjer", 
				"F." + "sifVU", 
				"F." + "nazOrgJed", 
				"F." + "smjerNazVrStudij", 
				"F." + "smjerSifTipSmjer",
				"F." + "smjerNacinIzvedbe",
				"F." + "smjerSifNadSmjer",
				"F." + "smjerTrajeElUstNast",
				"F." + "smjerBrElUpisPodFF",
				"F." + "smjerUpisParalelnogESS",
				"F." + "akGodina"};
		nasProgSmjerListaForm.setFormFieldVisibleFlag(notVisibleFields, false);				
	
		
		// The forms are registered with the frame first and then placed in the split container,
		// master on top and list below.
		addForm(zakljucanNPForm);
		addForm(nasProgSmjerListaForm);
		SplitFrameContainer splitContainer = new SplitFrameContainer();
		splitContainer.addTopFrameComponent(zakljucanNPForm);
		splitContainer.addBottomFrameComponent(nasProgSmjerListaForm);
		addFrameComponent(splitContainer);	
		
		ZakljucanNPWrapper masterWrapper = (ZakljucanNPWrapper)zakljucanNPForm.getWrapper();
		NasProgSmjerWrapper wrapperNHead = (NasProgSmjerWrapper)nasProgSmjerListaForm.getWrapper();
		nasProgSmjerListaForm.setMultiFormQueryEnabled(true);		
		// The two WrapperField arrays pair up by position. Criteria typed into the master's sifVU
		// and akGodina are carried to the same-named list fields when a multi-form query runs.
		zakljucanNPForm.addMultiformQbeConnection(
				nasProgSmjerListaForm, null, 					 
				new WrapperField[] {masterWrapper.sifVU, masterWrapper.akGodina},
				new WrapperField[] {wrapperNHead.sifVU, wrapperNHead.akGodina});
		Object [] commonFields = new Object [] {"F." + "sifVU", "F." + "akGodina"};		
		// The same names on both sides tie the list rows to the master record's sifVU and
		// akGodina.
		bindMDForms(zakljucanNPForm, nasProgSmjerListaForm, commonFields, commonFields );
		
		// Choosing a row in the lookup list copies its sifOrgJed into the master form's sifVU.
		Object [] bfFkOrgJed = new Object [] {"F." + "sifVU"};		
		Object [] bfPkOrgJed = new Object [] {"F." + "sifOrgJed" };		
		bindLookup("Lookup grid", ORGJED_MENU, ORGJED_NAME, ORGJED_TITLE, ORGJED_CLASS, 
		zakljucanNPForm, bfFkOrgJed, bfPkOrgJed);

		

	}  // init()
	

	public void addCustomToolbarButtons() {
		// GUI version 1 places the toggle on the toolbar after a gap, and any other version puts
		// it in an "Administrator" side-bar pane. If isDjelatnikCP is false, the button is never
		// added.
		if(GUIApplicationContext.getGuiVersion() == 1) {
			if (Globals.isDjelatnikCP)  {
				addToolbarGap();
				addCustomToolbarButton(administratorskiMod);
			}			
		} else {
			if (Globals.isDjelatnikCP) {
				addCustomSideBarTaskPane("Administrator", new JComponent[] {administratorskiMod});
			}
		}			
	}
	
	public void executeCustomAction(String action)  {
		// The button flips between the two modes. From ISKLJUCEN it switches to UKLJUCEN, turns
		// adminColor and calls setAdminMod(true). The next click restores ISKLJUCEN, black text
		// and setAdminMod(false). Any other action string is ignored.
		if(action.equals(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN)) {			
			administratorskiMod.setActionCommand(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
			administratorskiMod.setText(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN);
			administratorskiMod.setForeground(Globals.adminColor);
			zakljucanNPForm.setAdminMod(true);
		} else if(action.equals(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN)) {
			administratorskiMod.setActionCommand(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
			administratorskiMod.setText(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN);
			administratorskiMod.setForeground(Color.BLACK);
			zakljucanNPForm.setAdminMod(false);
		} 
	}
	
	protected boolean isActionPermittedByFrame(String action) {
		// Both toggle commands need the master in data state and the list stable, as well as the
		// inherited permission.
		if(action.equals(Globals.ADMINISTRATORSKI_MOD_ISKLJUCEN) || action.equals(Globals.ADMINISTRATORSKI_MOD_UKLJUCEN)) {
			return zakljucanNPForm.getFsa().isDataState() && nasProgSmjerListaForm.getFsa().isStableState() && super.isActionPermittedByFrame(action); 
		} else {
			return super.isActionPermittedByFrame(action);
		}
	};
	
	
	public void preview() {		
		IsvuMDFrameReportPreview.preview(this);
	}

}  // class ZakljucanNPFrame
