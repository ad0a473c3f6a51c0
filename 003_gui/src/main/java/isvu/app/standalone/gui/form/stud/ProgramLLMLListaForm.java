/*
 * Builds a list form for programs with names in several languages. The constructor creates the
 * wrapper, builds the fields and then adds them to the form. Fetching includes both the program
 * wrapper and its vrProgramLL relation, so each row can show the program type name. Columns are
 * the program code, one name column per language (with only the first labelled), the program type
 * code and the type name. Form fields and wrapper fields for languages are paired by index from
 * ffieldsML and wfieldsML.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLListaForm;
import isvu.db.wrapper.common.RowWrapperML;
import isvu.db.wrapper.stud.ProgramLLML2Wrapper;

import java.util.List;

/**
 * Lista forma programa s nazivima na više jezika.
 */
public class ProgramLLMLListaForm extends MLListaForm {
    /**
     * Wrapper za program - baza podataka
     */
    protected ProgramLLML2Wrapper ProgramLL;

    /**
     * Defaultni konstruktor.
     */
    public ProgramLLMLListaForm(FormFrame frame) {
        super(frame);
        // The wrapper must exist before the fields bind to ProgramLL, and addToForm needs every
        // field already added.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Instancira i postavlja wrapper forme te polja koja se dohvaćaju.
     */
    public void setDefaultWrapper() {
        setWrapper(ProgramLL = new ProgramLLML2Wrapper());
        // Fetching the vrProgramLL relation together with the program supplies the data for the
        // type name column.
        setFetchFields(new Object[] {
                        ProgramLL, ProgramLL.vrProgramLL });
        
        ProgramLL.setDefaultOrderBy();
    }
    
    /**
     * Definira form fields za tablicu trenutačne forme
     */
    public void setDefaultFormFields() {
        // The multi-language lists are built only for the nazProgramLL column.
        definirajMLListe(new String [] {"nazProgramLL"} );

        // šifra programa
        FormField sifProgramLLFF = new TextFormField("F.sifProgramLL",
                        "\u0160ifra programa", "", 2, this);
        addFormField(sifProgramLLFF, ProgramLL.sifProgramLL);                        
        List wfieldsML = ((RowWrapperML) wrapper).getWfieldsML();
        // nazivi na svim jezicima, prvi dobiva labelu
        for (int i = 0; i < ffieldsML.size(); i++) {
            FormField otherLangFF = (FormField) ffieldsML.get(i);
            WrapperField otherLangWf = (WrapperField) wfieldsML.get(i);
            // Only the first name column is relabelled "Naziv". The others keep the labels set by
            // definirajMLListe.
            if(i == 0)
                 otherLangFF.getPreLabel().setText("Naziv");
            addFormField(otherLangFF, otherLangWf);            
        }

        FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL",
                        "Šifra vrste programa", "", 2, this);
        addFormField(sifVrProgramLLFF, ProgramLL.sifVrProgramLL);

        FormField nazVrProgramFF = new TextFormField(
                        "F.vrProgramLLNazVrProgramLL",
                        "Naziv vrste programa", "", 30, this);
        // The type name is read through the vrProgramLL relation that is fetched with the program.
        addFormField(nazVrProgramFF, ProgramLL.vrProgramLL.nazVrProgramLL);
    }
}
