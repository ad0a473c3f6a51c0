/*
 * Edits notices attached to an exam period (ispitni rok) on one form, with a list view and lookups
 * to the rok, and adds Alati actions that publish a notice or switch it between active and
 * inactive. Both actions confirm with the user first, run a direct UPDATE on the form's update
 * object matched by four key fields, and refetch the form. isActionPermittedByFrame enables
 * publishing only for unpublished notices and toggling only for published ones, and only while the
 * form shows data and is enabled.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ToolbarMenuButton;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.DbStatement;

import isvu.app.standalone.gui.form.basic.RokObavijestForm;

import java.sql.SQLException;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class RokObavijestFrame extends ClassicFormFrame {
    
    
    /**
     * The OBJAVI and DEAKTIVIRAJ strings serve both as visible labels and as the action keys
     * checked in executeCustomAction and isActionPermittedByFrame, so changing one text changes
     * all three uses.
     */
    public static final String ROKOBAVIJEST_LISTA_NAME = "rokObavijest_lista";
    public static final String ROKOBAVIJEST_LISTA_TITLE = "Lista-Obavijest uz ispitni rok";
	public static final String ROKOBAVIJEST_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokObavijestListaFrame";
	public static final String ROK_NAME = "rok";
	public static final String ROK_TITLE = "Ispitni rok";
    public static final String ROK_MENU = "Ispitni rok";
    public static final String ROK_CLASS = "isvu.app.standalone.gui.frame.basic.RokFrame";
	public static final String ROK_LISTA_NAME = "rok_lista";
	public static final String ROK_LISTA_TITLE = "Lista-Ispitni rok";
	public static final String ROK_LISTA_MENU = "Lista-Ispitni rok";
	public static final String ROK_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.RokListaFrame";
	public static final String ALATI = "Alati";
    public static final String OBJAVI = "Objavi obavijest"; 
	public static final String DEAKTIVIRAJ = "Deaktiviraj/aktiviraj obavijest";
    
	/**
	 * Every action in this frame reads its key and state fields from this form and writes through
	 * its update object name.
	 */
	protected RokObavijestForm rokObavijestForm;
	
	protected FormFrame ispitRaspPismMDFrame;
	
	/**
	 * For the isvuzav application the select, insert, update and delete names are switched before
	 * the form is added; the direct UPDATEs below call getUpdateName, so they follow the switch as
	 * well.
	 */
	protected void init() {
	    rokObavijestForm = new RokObavijestForm(this);
        
        if(ApplicationContext.getApplicationName().equalsIgnoreCase("isvuzav")){
            rokObavijestForm.getWrapper().getTable().setSelectName("rokObavijestZaZav");
            rokObavijestForm.getWrapper().getTable().setInsertName("uRokObavijestZaZav");
            rokObavijestForm.getWrapper().getTable().setUpdateName("uRokObavijestZaZav");
            rokObavijestForm.getWrapper().getTable().setDeleteName("uRokObavijestZaZav");
        }   
        
	    addForm(rokObavijestForm);
	    addFrameComponent(rokObavijestForm);
	    
	    bindList(ROKOBAVIJEST_LISTA_NAME, ROKOBAVIJEST_LISTA_TITLE,
				   ROKOBAVIJEST_LISTA_CLASS);
		
		// The rok lookup matches sifPred, datumRok and oznVrstaRok, the same first three of the
		// four fields the UPDATEs use as the notice key.
		Object[] bfFkRok = {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
        Object[] bfPkRok = {"F.sifPred", "F.datumRok", "F.oznVrstaRok"};
        
		bindLookup("Lookup free", ROK_TITLE, ROK_NAME, ROK_MENU, ROK_CLASS,
				   rokObavijestForm, bfFkRok, bfPkRok);
		bindLookup("Lookup grid", ROK_LISTA_TITLE, ROK_LISTA_NAME,
				   ROK_LISTA_MENU, ROK_LISTA_CLASS, rokObavijestForm,
				   bfFkRok, bfPkRok);
	}
    
	/**
	 * GUI version 2 puts both actions in a side bar task pane with a gap between them; any other
	 * version gets a toolbar menu button with two menu items.
	 */
	public void addCustomToolbarButtons() {
        if (GUIApplicationContext.getGuiVersion() == 2) {
            addCustomSideBarTaskPane(ALATI, new JComponent[]{
                        createLinkButtonForSideBar(OBJAVI),
                        createSideBarGap(),
                        createLinkButtonForSideBar(DEAKTIVIRAJ),
                    });
        } else {
            addCustomToolbarMenuButton(new ToolbarMenuButton(ALATI), new JComponent[] {
                    new JMenuItem(OBJAVI),
                    new JMenuItem(DEAKTIVIRAJ)
            });
        }
    }
    
    /**
     * Action strings other than the two custom ones are ignored here.
     */
    public void executeCustomAction(String action) {
        if (action.equals(OBJAVI)) {
            objaviObavijest();
        } else if (action.equals(DEAKTIVIRAJ)) {
            deaktivirajObavijest();
        }
    }
	
    /**
     * Publishing sets vrijemeObjava to the database's CURRENT value and marks the notice active;
     * the dialog warns that a published notice can no longer be changed.
     */
    private void objaviObavijest() {
        boolean option = MessageDialog.askConfirm(this,
        "Objavljenu obavijest nije moguće mijenjati!\n" +
        "Želite li objaviti prikazanu obavijest uz ispitni rok?", 
        "Objava obavijesti uz ispitni rok"
        );
        if(option) {
            try {
                // The WHERE clause uses all four key fields: sifPred, datumRok, oznVrstaRok and
                // rbrObavijest.
                DbStatement.executeUpdateAndRelease("UPDATE " + 
                rokObavijestForm.getWrapper().getTable().getUpdateName() +
                " SET vrijemeObjava = CURRENT, " +
                " aktivnaObavijest = 'D'" +
                " WHERE sifPred = " + 
                rokObavijestForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
                " AND datumRok = " + 
                rokObavijestForm.getFormField("F.datumRok").getWrapperField().getQuotedFormatted() +
                " AND oznVrstaRok = " + 
                rokObavijestForm.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted() +
                " AND rbrObavijest = " + 
                rokObavijestForm.getFormField("F.rbrObavijest").getWrapperField().getQuotedFormatted()
                );
                // Refetching loads vrijemeObjava back into the form, and isActionPermittedByFrame
                // reads that field to decide which action is enabled.
                rokObavijestForm.refetch(false);
            } catch (SQLException ex) {
                setMessage(ex);
            }
        }
    }
    
    /**
     * Works as a toggle: a value of D leads to deactivation, and any other value, including an
     * empty one, leads to activation with D.
     */
    private void deaktivirajObavijest() {
        if (rokObavijestForm.getFormField("F.aktivnaObavijest").getWrapperField().getString().equals("D")) {
            boolean option = MessageDialog.askConfirm(this,
            "Neaktivna obavijest nije vidljiva na studomatu!\n" +
            "Želite li deaktivirati prikazanu obavijest uz ispitni rok?", 
            "Deaktivacija obavijesti uz ispitni rok"
            );
            if(option) {
                updAktivnaObavijest("N");
            }
        } else {
            boolean option = MessageDialog.askConfirm(this,
            "Aktivna obavijest je vidljiva na studomatu!\n" +
            "Želite li aktivirati prikazanu obavijest uz ispitni rok?", 
            "Aktivacija obavijesti uz ispitni rok"
            );
            if(option) {
                updAktivnaObavijest("D");
            }
        }
    }
    
    /**
     * Writes the given flag as a quoted literal into aktivnaObavijest of the notice identified by
     * the same four key fields as in publishing, then refetches; an SQLException is shown through
     * setMessage.
     */
    private void updAktivnaObavijest(String aktivna) {
        try {
            DbStatement.executeUpdateAndRelease("UPDATE " + 
            rokObavijestForm.getWrapper().getTable().getUpdateName() +
            " SET aktivnaObavijest = '" + aktivna + "'" + 
            " WHERE sifPred = " + 
            rokObavijestForm.getFormField("F.sifPred").getWrapperField().getQuotedFormatted() +
            " AND datumRok = " + 
            rokObavijestForm.getFormField("F.datumRok").getWrapperField().getQuotedFormatted() +
            " AND oznVrstaRok = " + 
            rokObavijestForm.getFormField("F.oznVrstaRok").getWrapperField().getQuotedFormatted() +
            " AND rbrObavijest = " + 
            rokObavijestForm.getFormField("F.rbrObavijest").getWrapperField().getQuotedFormatted()
            );
            rokObavijestForm.refetch(false);
        } catch (SQLException ex) {
            setMessage(ex);
        }      
    }
    
	/**
	 * Custom actions require the form to be in its data state and not disabled; what happens to
	 * every other action is left to the superclass.
	 */
	protected boolean isActionPermittedByFrame(String action) {
        if (action.equals(OBJAVI)) {
            // Once vrijemeObjava is set the notice counts as published, so publishing is offered
            // only while it is null.
            if (!rokObavijestForm.getFormField("F.vrijemeObjava").getWrapperField().isNull())
                return false;
            else if (!rokObavijestForm.getFsa().isDataState() ||
                rokObavijestForm.getFormFsa().isDisabled())
                return false;
            else
                return true;            
        }
        
        // Toggling is the reverse: it is allowed only after publication, when vrijemeObjava is not
        // null.
        if (action.equals(DEAKTIVIRAJ)) {
            if (rokObavijestForm.getFormField("F.vrijemeObjava").getWrapperField().isNull())
                return false;
            else if (!rokObavijestForm.getFsa().isDataState() ||
                rokObavijestForm.getFormFsa().isDisabled())
                return false;
            else
                return true;            
        }
        
        // The Alati menu itself follows only the form-state check, without looking at
        // vrijemeObjava.
        if (action.equals(ALATI)) {
            if (!rokObavijestForm.getFsa().isDataState() ||
                rokObavijestForm.getFormFsa().isDisabled())
                return false;
            else
                return true;
        }
        
        return super.isActionPermittedByFrame(action);
        
    }
}
