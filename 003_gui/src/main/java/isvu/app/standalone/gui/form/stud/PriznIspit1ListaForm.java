/*
 * Lists recognized exams by reusing the inherited NaknEvid1 list form and restricting its query to
 * rows whose oznVrstaRok is 'P'. It adds read-only fields for the person who graded the exam
 * (identifier, first name, surname, short academic degree, title) and an exam date field. The
 * person's details come through the osobaUstU relation of the naknEvid1 wrapper. After an update
 * is committed, the form asks its PriznIspitMDFrame to refetch every form, so the other forms of
 * that frame show the changed exam date.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.app.standalone.gui.frame.stud.PriznIspitMDFrame;

/**
 * Forma za pregled priznatih ispita
 */
public class PriznIspit1ListaForm extends NaknEvid1ListaForm {

        /**
	 * Defaultni konstruktor.
	 *
	 */
    public PriznIspit1ListaForm(FormFrame frame) {
        // Delegates with a null title, so both constructors go through the same superclass setup.
        this(frame, null);
    }

    /**
	 * Konstruktor s naslovom.
	 *
	 */
    public PriznIspit1ListaForm(FormFrame frame, String title) {
        super(frame, title);
    }
    
    /**
     * Postavlja default wrapper
     */
    public void setDefaultWrapper() {
        // Runs the inherited wrapper setup first, so the predefined WHERE part and the long name
        // set below are applied to the naknEvid1 wrapper afterwards.
        super.setDefaultWrapper();
        // The condition is written against the --table-- token rather than a concrete table name
        // or alias.
        String predefinedWherePart = " --table--.oznVrstaRok = 'P' ";
        naknEvid1.getQBEManager().setPredefinedWherePart(
                        predefinedWherePart);
        // The long name set here is what distinguishes this list from other uses of the same
        // wrapper.
        naknEvid1.setLongName("Priznati ispiti");
    }
    
    /**
     * Definira formne elemente
     */
    public void setDefaultFormFields() {
        // Inherited fields are added first, so the grader and date fields appear after them.
        super.setDefaultFormFields();

        FormField oznDjelUsmeniFF = new TextFormField("F.oznDjelUsmeni", "Ocjenio ispit", "", 6, this);
        addFormField(oznDjelUsmeniFF, naknEvid1.oznDjelUsmeni, true, true);
        // zabrani update djelatnika
        oznDjelUsmeniFF.setUpdateEnabled(false);

        // Name, surname, degree and title are read through the osobaUstU relation instead of
        // columns of naknEvid1 itself.
        FormField imeDjelUsmeniFF = new TextFormField("F.imeDjelUsmeni", "Ime", "", 10, this);
        addFormField(imeDjelUsmeniFF, naknEvid1.osobaUstU.osoba
                        .imeOsoba);

        FormField prezDjelUsmeniFF = new TextFormField("F.prezDjelUsmeni", "Prezime", "", 10, this);
        addFormField(prezDjelUsmeniFF, naknEvid1.osobaUstU.osoba
                        .prezOsoba);
        
        FormField osobaKratAkStupFF = new TextFormField("F.osobaKratAkStup", "Akademski stupanj", "", 2,
                        this);
        addFormField(osobaKratAkStupFF, naknEvid1.osobaUstU.osoba.akStup.kratAkStup);
        
        FormField osobaNazZvanjeFF = new TextFormField("F.osobaNazZvanje", "Zvanje", "", 2, this);
        addFormField(osobaNazZvanjeFF, naknEvid1.osobaUstU.zvanje.nazZvanje);
        
        FormField datumIspitFF = new TextFormField("F.datumIspit", "Datum ispita", "", 4, this);
        // Added with the same two true flags as the grader identifier, but its update is not
        // disabled, so the date can still be changed.
        addFormField(datumIspitFF, naknEvid1.datumIspit, true, true);
    }

    /**
     * Nakon potvrde izmjene osvježava sve forme framea.
     */
    protected void afterUpdatePostCommit() {
        // promijeni u tablicama datum ispita
        ((PriznIspitMDFrame) frame).refetchAllForms();
    }
}
