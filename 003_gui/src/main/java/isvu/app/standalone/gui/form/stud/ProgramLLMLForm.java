/*
 * Builds a single-record form for a program with names in several languages. The constructor
 * creates the ProgramLLML2Wrapper, builds the fields and then adds them to the form. The layout
 * puts the program code and its name in the default language on the first line, and the program
 * type code and type name on the next. A heading follows, and then each name in another language
 * gets its own line. The language form fields from ffieldsML are paired by index with the
 * wrapper's wfieldsML list, and index 0 is the default language.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.common.MLForm;
import isvu.db.wrapper.common.RowWrapperML;
import isvu.db.wrapper.stud.ProgramLLML2Wrapper;

import java.util.List;

/**
 * ML forma programa s nazivima na više jezika.
 */
public class ProgramLLMLForm extends MLForm {
    /**
     * Wrapper za program - baza podataka
     */
    protected ProgramLLML2Wrapper programLL;

    /**
     * Defaultni konstruktor.
     */
    public ProgramLLMLForm(FormFrame frame) {
        super(frame);
        // The order matters: the fields are bound to programLL, so the wrapper must exist first,
        // and addToForm needs every field already added.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Instancira i postavlja wrapper forme.
     */
    public void setDefaultWrapper() {
        // The assignment inside the call keeps a typed reference to the same wrapper that the form
        // uses.
        setWrapper(programLL = new ProgramLLML2Wrapper());
        programLL.setDefaultOrderBy();
    }

    /**
     * Definira form fields za tablicu trenutačne forme
     */
    public void setDefaultFormFields() {
        setDefaultFormFieldLengths(new int[] { 30 });
        // Fills ffieldsML with one form field per language. The code below pairs each one by index
        // with the wrapper's wfieldsML list, so both lists must have the same order and length.
        definirajMLListe();

        // šifra programa
        FormField sifProgramLLFF = new TextFormField("F.sifProgramLL",
                        "Program", "", 2, this);
        addFormField(sifProgramLLFF, programLL.sifProgramLL);

        // naziv na zadanom jeziku
        List wfieldsML = ((RowWrapperML) wrapper).getWfieldsML();
        // Index 0 is the default language, placed on the same line as the program code.
        FormField defaultLangFF = (FormField) ffieldsML.get(0);        
        WrapperField defaultLangWf = (WrapperField) wfieldsML.get(0);
        // pobriši labelu
        defaultLangFF.getPreLabel().setText("");
        addFormField(defaultLangFF, defaultLangWf);
        // Input, update and querying are all switched on explicitly for each language field.
        defaultLangFF.setInputEnabled(true);
        defaultLangFF.setUpdateEnabled(true);
        defaultLangFF.setQueryEnabled(true);
        // Ends the first line, so the program type starts on a new one.
        simpleLayoutAddNewline();
        
        // vrsta programa - zajednicki podatak u tablici
        FormField sifVrProgramLLFF = new TextFormField("F.sifVrProgramLL",
                        "Vrsta programa", "", 2, this);
        addFormField(sifVrProgramLLFF, programLL.sifVrProgramLL);

        FormField nazVrProgramLLFF = new TextFormField(
                        "F.nazVrProgramLL", "", "", 30, this);
        addFormField(nazVrProgramLLFF, programLL.vrProgramLL.nazVrProgramLL);
        addGraphicLine(3, 3, 40);
        simpleLayoutAddNewline();
        
        dodajNaslovOstalihJezika(4, 8, 20, "Naziv programa na ostalim jezicima");
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();
        
        // nazivi na ostalim jezicima, od drugog polja do kraja
        for (int i = 1; i < ffieldsML.size(); i++) {
            FormField otherLangFF = (FormField) ffieldsML.get(i);
            WrapperField otherLangWf = (WrapperField) wfieldsML.get(i);
            addFormField(otherLangFF, otherLangWf);
            otherLangFF.setInputEnabled(true);
            otherLangFF.setUpdateEnabled(true);
            otherLangFF.setQueryEnabled(true);
            simpleLayoutAddNewline();
        }
    }
}
