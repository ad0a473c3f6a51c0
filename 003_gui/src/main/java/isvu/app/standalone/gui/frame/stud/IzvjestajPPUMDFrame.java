/*
 * Builds a report screen with a header form on top and four tabbed list forms below, each list
 * filtered by the header's F.sifVU and F.akGodina values. A side bar label explains the focused
 * list: setLastFocusedForm updates lastFocusedForm first and then refreshes the label. A side bar
 * link asks for a folder and exports each list to an .xls file. Each export starts its own
 * long-running job, driven by napraviIzvještaj. The link is enabled only while the header holds
 * data and all five forms are stable.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.UserPropertyManager;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobDialog;
import hr.fer.zpm.app.standalone.gui.dialog.LongJobThread;
import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.form.ScreenForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.app.standalone.gui.frame.TabbedFrameContainer;
import hr.fer.zpm.app.standalone.gui.report.MDFrameReportExcelFlat;
import hr.fer.zpm.app.standalone.gui.util.DirFileChooser;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;

import isvu.app.standalone.gui.form.stud.IzvjestajPPUBucosiListaForm;
import isvu.app.standalone.gui.form.stud.IzvjestajPPUGlavaForm;
import isvu.app.standalone.gui.form.stud.IzvjestajPPUPrvaGodinaStarijiListaForm;
import isvu.app.standalone.gui.form.stud.IzvjestajPPUVisaGodina55ListaForm;
import isvu.app.standalone.gui.form.stud.IzvjestajPPUVisaGodinaInv30ListaForm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

public class IzvjestajPPUMDFrame extends ClassicFormFrame {
	
	/**
	 * Master form of the frame; each of the four list forms below is bound to it as a detail.
	 */
	private IzvjestajPPUGlavaForm izvjestajPPUGlava;
	private IzvjestajPPUBucosiListaForm izvjestajPPUBrucosiLista;
	private IzvjestajPPUPrvaGodinaStarijiListaForm izvjestajPPUPrvaGodinaStarijiLista;
	private IzvjestajPPUVisaGodina55ListaForm izvjestajPPUVisaGodina55Lista;
	private IzvjestajPPUVisaGodinaInv30ListaForm izvjestajPPUVisaGodinaInv30Lista;
	
	/**
	 * A single label shared by addCustomToolbarButtons, which places it and sets its first text,
	 * and refreshInfoLabel, which swaps its text as focus moves between lists.
	 */
	private JLabel infoLabel = new JLabel();
	
	/**
	 * The texts start with <html> so the JLabel renders the <br> tags as line breaks and fits the
	 * narrow side bar.
	 */
	private static final String INFO_BRUCOSI = "<html>U prvom okviru su <br> prikazani studenti koji prvi <br>" +
			"put upisuju prvu godinu i <br>nisu prije studirali.";
	private static final String INFO_PRVA_GODINA_STARIJI = "<html>U drugom okviru su<br>prikazani studenti prve<br> " +
			"godine koji su studirali<br>drugdje, nisu završili studij,<br>a stariji su od 25, ili su<br>" +
			"maturirali prije više od<br>5 godina.";
	private static final String INFO_VISA_GODINA_55 = "<html>U trećem okviru su<br>prikazani studenti više<br>" +
			"godine koji su u prethodnoj<br>godini osvojili 55 ili više<br>ECTS bodova.";
	private static final String INFO_VISA_GODINA_INV_30 = "<html>U četvrtom okviru su <br>prikazani studenti više <br>" +
			"godine s invaliditetom, koji <br>su u prethodnoj godini <br>osvojili 30 ili više ECTS<br>bodova.";
	
	/**
	 * IZRADI is both the link button text and the action string matched in executeCustomAction and
	 * isActionPermittedByFrame, so changing it changes all three together.
	 */
	private final String IZVJESTAJ_MENU = "Spremanje izvje\u0161taja";
	private final String IZRADI = "Spremi izvje\u0161taje u mapu";
	
	protected void init() {
		izvjestajPPUGlava = new IzvjestajPPUGlavaForm(this);
		// Each list is an anonymous subclass that refuses four actions by their exact label
		// strings, so these lists cannot be entered, edited, fetched or deleted on their own. For
		// example, "Izmijeni (F9)" returns false, while any other label defers to the form's own
		// rule.
		izvjestajPPUBrucosiLista = new IzvjestajPPUBucosiListaForm(this) {
		    @Override
		    protected boolean isActionPermittedMD(String action) {
		        if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || 
		                action.equals("Dohvati (F7)") || action.equals("Obri\u0161i (F3)")) return false;
		        else return super.isActionPermittedMD(action);
		    } 
		};
		izvjestajPPUPrvaGodinaStarijiLista = new IzvjestajPPUPrvaGodinaStarijiListaForm(this) {
		    @Override
		    protected boolean isActionPermittedMD(String action) {
		        if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || 
		                action.equals("Dohvati (F7)") || action.equals("Obri\u0161i (F3)")) return false;
		        else return super.isActionPermittedMD(action);
		    } 
		};
		izvjestajPPUVisaGodina55Lista = new IzvjestajPPUVisaGodina55ListaForm(this) {
		    @Override
		    protected boolean isActionPermittedMD(String action) {
		        if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || 
		                action.equals("Dohvati (F7)") || action.equals("Obri\u0161i (F3)")) return false;
		        else return super.isActionPermittedMD(action);
		    } 
		};
		izvjestajPPUVisaGodinaInv30Lista = new IzvjestajPPUVisaGodinaInv30ListaForm(this) {
		    @Override
		    protected boolean isActionPermittedMD(String action) {
		        if (action.equals("Unesi (F8)") || action.equals("Izmijeni (F9)") || 
		                action.equals("Dohvati (F7)") || action.equals("Obri\u0161i (F3)")) return false;
		        else return super.isActionPermittedMD(action);
		    } 
		};
		
		// Column dragging is turned off for every list, so columns stay in the order each form
		// defines.
		izvjestajPPUBrucosiLista.getTablePanel().getTableHeader().setReorderingAllowed(false);
		izvjestajPPUPrvaGodinaStarijiLista.getTablePanel().getTableHeader().setReorderingAllowed(false);
		izvjestajPPUVisaGodina55Lista.getTablePanel().getTableHeader().setReorderingAllowed(false);
		izvjestajPPUVisaGodinaInv30Lista.getTablePanel().getTableHeader().setReorderingAllowed(false);
		
		// The forms are registered with the frame before they are placed in containers and bound
		// as master and detail below.
		addForm(izvjestajPPUGlava);
		addForm(izvjestajPPUBrucosiLista);
		addForm(izvjestajPPUPrvaGodinaStarijiLista);
		addForm(izvjestajPPUVisaGodina55Lista);
		addForm(izvjestajPPUVisaGodinaInv30Lista);
		
		// Layout: the header goes in the top half of the split, and a tab container holding the
		// four lists goes in the bottom half.
		SplitFrameContainer sp1 = new SplitFrameContainer();
		
		sp1.addTopFrameComponent(izvjestajPPUGlava);

		TabbedFrameContainer tabbedFrameContainer = new TabbedFrameContainer();
		tabbedFrameContainer.addFrameComponent(izvjestajPPUBrucosiLista, "Prva godina prvi put");
		tabbedFrameContainer.addFrameComponent(izvjestajPPUPrvaGodinaStarijiLista, "Prva godina drugdje, stariji");
		tabbedFrameContainer.addFrameComponent(izvjestajPPUVisaGodina55Lista, "Viša godina, >=55 ECTS");
		tabbedFrameContainer.addFrameComponent(izvjestajPPUVisaGodinaInv30Lista, "Viša godina, invaliditet, >=30 ECTS");
		
		sp1.addBottomFrameComponent(tabbedFrameContainer);
		
		this.addFrameComponent(sp1);
				
		// The same field array serves as both the master and the detail key. Each list therefore
		// shows rows whose F.sifVU and F.akGodina equal the header's current values.
		Object[] bf1 = new Object[] {"F.sifVU", "F.akGodina"};
		
		bindMDForms(izvjestajPPUGlava, izvjestajPPUBrucosiLista, bf1, bf1);
		bindMDForms(izvjestajPPUGlava, izvjestajPPUPrvaGodinaStarijiLista, bf1, bf1);
		bindMDForms(izvjestajPPUGlava, izvjestajPPUVisaGodina55Lista, bf1, bf1);
		bindMDForms(izvjestajPPUGlava, izvjestajPPUVisaGodinaInv30Lista, bf1, bf1);
	}
	
	@Override
	public void setLastFocusedForm(ScreenForm f) {
		// The superclass call must come first, because refreshInfoLabel reads the lastFocusedForm
		// field that this call sets.
		super.setLastFocusedForm(f);
		refreshInfoLabel();
	}
	
	@Override
	public void addCustomToolbarButtons() {
		addCustomSideBarTaskPane("Informacije o podacima", new JComponent[] {infoLabel});
		// The first text matches the first tab, before any list has taken focus.
		infoLabel.setText(INFO_BRUCOSI);
		
		addCustomSideBarTaskPane(IZVJESTAJ_MENU, new JComponent[] {
			this.createLinkButtonForSideBar(IZRADI)
		});
	}
	
	private void refreshInfoLabel() {
		// Only the four lists have texts. When the header or any other form gets focus, no branch
		// matches and the label keeps its previous text.
		if (lastFocusedForm.equals(izvjestajPPUBrucosiLista)) infoLabel.setText(INFO_BRUCOSI);
		else if (lastFocusedForm.equals(izvjestajPPUPrvaGodinaStarijiLista)) infoLabel.setText(INFO_PRVA_GODINA_STARIJI);
		else if (lastFocusedForm.equals(izvjestajPPUVisaGodina55Lista)) infoLabel.setText(INFO_VISA_GODINA_55);
		else if (lastFocusedForm.equals(izvjestajPPUVisaGodinaInv30Lista)) infoLabel.setText(INFO_VISA_GODINA_INV_30);
	}
	
	@Override
	public void executeCustomAction(String action) {
		if (action.equals(IZRADI)) {				
			// The folder chooser opens at a directory stored as a user property. Cancelling
			// returns before any export starts.
			String path = UserPropertyManager.getUserProperty(getPropertyName("user.dir"));
			JFileChooser fc = new DirFileChooser(new File(path));
			if (fc.showDialog(null, "Prihvati") != JFileChooser.APPROVE_OPTION) return;
			
			path = fc.getSelectedFile().getAbsolutePath();
			
		    // The four exports run in tab order, and each builds its target path from the chosen
		    // folder and a fixed file name. Only the last call passes true, so only one success
		    // message appears for the whole batch.
		    String fileName = "izvjestajPPUBrucosi.xls";
		    napraviIzvještaj(path + System.getProperty("file.separator") + fileName + 
		            System.getProperty("file.separator"), izvjestajPPUBrucosiLista, false);
		    fileName = "izvjestajPPUPrvaGodinaStariji.xls";
		    napraviIzvještaj(path + System.getProperty("file.separator") + fileName + 
		            System.getProperty("file.separator"), izvjestajPPUPrvaGodinaStarijiLista, false);
		    fileName = "izvjestajPPUVisaGodina55.xls";
            napraviIzvještaj(path + System.getProperty("file.separator") + fileName + 
                    System.getProperty("file.separator"), izvjestajPPUVisaGodina55Lista, false);
            fileName = "izvjestajPPUVisaGodinaInv30.xls";
            napraviIzvještaj(path + System.getProperty("file.separator") + fileName + 
                    System.getProperty("file.separator"), izvjestajPPUVisaGodinaInv30Lista, true);
		}
	}
	
	private void napraviIzvještaj(final String pathName, final GridForm gridForm, final boolean isFinalReport) {
		// The report chooser takes a list of target forms; here that list holds just the one grid
		// form being exported.
		List<ClassicForm> targetForm = new ArrayList<ClassicForm>(); targetForm.add(gridForm);		    
		final MyReportFFChooserDialog dialog = new MyReportFFChooserDialog(this, "", 
				getDefaultForm(), targetForm);
		dialog.setLocation(GUIApplicationContext.getCenteredOnParent(dialog, this));
		// The dialog is never shown. ok() is called straight away, so the checked names come from
		// the rows pre-checked in the MyReportFFChooserDialog constructor.
		dialog.ok();
		
		List<String> checkedFFNames = dialog.getCheckedFFNames();
		List<String> checkedFormNames = dialog.getCheckedFormNames();
		
		final MDFrameReportExcelFlat excel = new MDFrameReportExcelFlat(checkedFFNames, checkedFormNames);
		// Keeps the frame reference for the anonymous job class below, where this means the job
		// itself.
		final ClassicFormFrame frame = this;
		
		LongJobThread job = new LongJobThread() {
		    @Override
		    public void run() {
		        try {
        			// On success the job marks its dialog's result as OK. On any exception it
        			// stores RESULT_ERROR and the exception as the result object. In both cases
        			// super.run() runs afterwards.
        			excel.createAndShowReport("Duga imena stupaca", "Bez ispisa naziva tablica", 
                            false, frame, null, false, true, pathName);
        			this.dialog.setResult(LongJobDialog.RESULT_OK);
		        } catch (Exception e) {
		            this.dialog.setResult(LongJobDialog.RESULT_ERROR);
		            this.dialog.setResultObject(e);
		        }
		        super.run();
		    }
		};
		                         
		// run long job					
		LongJobDialog d = new LongJobDialog(getMainFrame(), 
		    this, "Izrada izvje\u0161taja o programskim ugovorima", null, 0) {

			@Override
			public void messageError() {
				MessageDialog.error(parentComponent, "Pogre\u0161ka prilikom izrade izvje\u0161taja.", 
			    			"Izrada izvje\u0161taja nije uspjela");
			}

		    @Override
		    public void messageOK() {
		    	if (isFinalReport) MessageDialog.information("Izvje\u0161taj o programskim ugovorima uspje\u0161no je napravljen.");
		    }		    
		};
		// The job must be attached before startJob is called.
		d.setJob(job);
		d.startJob();
	}
	
	@Override
	protected boolean isActionPermittedByFrame(String action) {
		// Saving is allowed only when the header is stable and holds data and all four lists are
		// stable. If any list is still loading or being edited, the link stays disabled.
		if (action.equals(IZRADI)) return izvjestajPPUGlava.getFsa().isStableState()
				&& izvjestajPPUGlava.getFsa().isDataState()
				&& izvjestajPPUBrucosiLista.getFsa().isStableState()	
				&& izvjestajPPUPrvaGodinaStarijiLista.getFsa().isStableState()
				&& izvjestajPPUVisaGodina55Lista.getFsa().isStableState()
				&& izvjestajPPUVisaGodinaInv30Lista.getFsa().isStableState();
		else return super.isActionPermittedByFrame(action);
	}
	
	
}
