/*
 * Sets up a single-form frame with a list view and lookups to four related entities: the
 * organisational unit, the student, the certificate and the certificate purpose. Each lookup is
 * bound twice, once as a free single-record frame and once as a grid list, with paired key arrays
 * mapping this form's fields to the lookup's fields. When a student or purpose lookup opens,
 * customizeOpening copies values already entered here into that lookup's query fields.
 */
package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.basic.LimitPotvrdeStudForm;

public class LimitPotvrdeStudFrame extends ClassicFormFrame {

    /**
     * Each entity has a NAME, TITLE, MENU and CLASS group that is handed to bindList or
     * bindLookup. The class is a fully qualified name held in a string, so the compiler does not
     * check it when a class is renamed.
     */
    public static final String LIMITPOTVRDESTUD_LISTA_NAME = "limitPotvrdeStud_lista";
    public static final String LIMITPOTVRDESTUD_LISTA_TITLE = "Ograničenje broja potvrda za nekog studenta";
    public static final String LIMITPOTVRDESTUD_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.LimitPotvrdeStudListaFrame";

    public static final String ORGJED_LISTA_NAME = "orgJed_lista";
    public static final String ORGJED_LISTA_TITLE = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_MENU = "Lista-Visoko učilište";
    public static final String ORGJED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedListaFrame";

    public static final String ORGJED_NAME = "orgJed";
    public static final String ORGJED_TITLE = "Visoko učilište";
    public static final String ORGJED_MENU = "Visoko učilište";
    public static final String ORGJED_CLASS = "isvu.app.standalone.gui.frame.basic.OrgJedFrame";

    public static final String STUDVUOP_NAME = "studVUOP";
    public static final String STUDVUOP_TITLE = "Student na visokom učilištu";
    public static final String STUDVUOP_MENU = "Student na visokom učilištu";
    public static final String STUDVUOP_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPFrame";

    public static final String STUDVUOP_LISTA_NAME = "studVUOP_lista";
    public static final String STUDVUOP_LISTA_TITLE = "Lista studenata na visokom učilištu";
    public static final String STUDVUOP_LISTA_MENU = "Lista studenata na visokom učilištu";
    public static final String STUDVUOP_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.StudVUOPListaFrame";

    public static final String POTVRDA_NAME = "Potvrda";
    public static final String POTVRDA_TITLE = "Potvrda";
    public static final String POTVRDA_MENU = "Potvrda";
    public static final String POTVRDA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaFrame";

    public static final String POTVRDA_LISTA_NAME = "potvrda_lista";
    public static final String POTVRDA_LISTA_TITLE = "Lista-potvrda";
    public static final String POTVRDA_LISTA_MENU = "Lista-potvrda";
    public static final String POTVRDA_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PotvrdaListaFrame";

    public static final String SVRHAPOTVRDE_NAME = "svrhaPotvrde";
    public static final String SVRHAPOTVRDE_TITLE = "Svrha potvrde";
    public static final String SVRHAPOTVRDE_MENU = "Svrha potvrde";
    public static final String SVRHAPOTVRDE_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeFrame";

    public static final String SVRHAPOTVRDE_LISTA_NAME = "svrhaPotvrde_lista";
    public static final String SVRHAPOTVRDE_LISTA_TITLE = "Lista-Svrha potvrde";
    public static final String SVRHAPOTVRDE_LISTA_MENU = "Lista-Svrha potvrde";
    public static final String SVRHAPOTVRDE_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.SvrhaPotvrdeVUListaFrame";

    /**
     * The only form in this frame. Every lookup binding and every pre-fill in customizeOpening
     * reads its fields.
     */
    protected LimitPotvrdeStudForm limitPotvrdeStudForm;

    public LimitPotvrdeStudFrame() {
        setHelpIDString("ID_limitPotvrde");
    }

    protected void init() {

        limitPotvrdeStudForm = new LimitPotvrdeStudForm(this);

        addForm(limitPotvrdeStudForm);
        // The form is both registered as a form and used as the frame's sole visible component.
        addFrameComponent(limitPotvrdeStudForm);

        bindList(LIMITPOTVRDESTUD_LISTA_NAME, LIMITPOTVRDESTUD_LISTA_TITLE, LIMITPOTVRDESTUD_LISTA_CLASS);

        // Foreign-key and primary-key arrays pair by position. Here this form's F.sifVU maps to
        // the lookup's F.sifOrgJed, while the other entities use the same names on both sides.
        Object[] bfFkOrgJed = {"F.sifVU"};
        Object[] bfPkOrgJed = {"F.sifOrgJed"};
        Object[] bfFkStudVUOP = {"F.JMBAG","F.sifVU"};
        Object[] bfPkStudVUOP = {"F.JMBAG","F.sifVU"};
        // This extra array is passed only to the two student bindings and holds just F.JMBAG of
        // the two key fields; bfFkSensitive3 likewise holds just F.sifSvrhaPotvrde of the three
        // purpose keys.
        Object[] bfFkSensitive1 = {"F.JMBAG"};
        Object[] bfFkPotvrda = {"F.sifPotvrda"};
        Object[] bfPkPotvrda = {"F.sifPotvrda"};
        Object[] bfFkSvrhaPotvrde = {"F.sifPotvrda","F.sifSvrhaPotvrde","F.sifVU"};
        Object[] bfPkSvrhaPotvrde = {"F.sifPotvrda","F.sifSvrhaPotvrde","F.sifVU"};
        Object[] bfFkSensitive3 = {"F.sifSvrhaPotvrde"};

        // The free and grid bindings of each entity share the same key arrays, so either lookup
        // returns the same fields into the form.
        bindLookup("Lookup free", ORGJED_TITLE, ORGJED_NAME, ORGJED_MENU, ORGJED_CLASS, limitPotvrdeStudForm, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup grid", ORGJED_LISTA_TITLE, ORGJED_LISTA_NAME, ORGJED_LISTA_MENU, ORGJED_LISTA_CLASS, limitPotvrdeStudForm, bfFkOrgJed, bfPkOrgJed);
        bindLookup("Lookup free", STUDVUOP_TITLE, STUDVUOP_NAME, STUDVUOP_MENU, STUDVUOP_CLASS, limitPotvrdeStudForm, bfFkStudVUOP, bfPkStudVUOP,bfFkSensitive1);
        bindLookup("Lookup grid", STUDVUOP_LISTA_TITLE, STUDVUOP_LISTA_NAME, STUDVUOP_LISTA_MENU, STUDVUOP_LISTA_CLASS, limitPotvrdeStudForm, bfFkStudVUOP, bfPkStudVUOP,bfFkSensitive1);
        bindLookup("Lookup free", POTVRDA_TITLE, POTVRDA_NAME, POTVRDA_MENU, POTVRDA_CLASS, limitPotvrdeStudForm, bfFkPotvrda, bfPkPotvrda);
        bindLookup("Lookup grid", POTVRDA_LISTA_TITLE, POTVRDA_LISTA_NAME, POTVRDA_LISTA_MENU, POTVRDA_LISTA_CLASS, limitPotvrdeStudForm, bfFkPotvrda, bfPkPotvrda);
        bindLookup("Lookup free", SVRHAPOTVRDE_TITLE, SVRHAPOTVRDE_NAME, SVRHAPOTVRDE_MENU, SVRHAPOTVRDE_CLASS, limitPotvrdeStudForm, bfFkSvrhaPotvrde, bfPkSvrhaPotvrde, bfFkSensitive3);
        bindLookup("Lookup grid", SVRHAPOTVRDE_LISTA_TITLE, SVRHAPOTVRDE_LISTA_NAME, SVRHAPOTVRDE_LISTA_MENU, SVRHAPOTVRDE_LISTA_CLASS, limitPotvrdeStudForm, bfFkSvrhaPotvrde, bfPkSvrhaPotvrde, bfFkSensitive3);
    }

    /**
     * Prenosi vrijednosti iz forme u upit lookup forme koja se otvara
     */
    protected void customizeOpening() {
        // lastChild is matched by the NAME constants given to bindLookup, so the branches below
        // apply to both the free and the grid variant of each lookup.
        ClassicForm childForm = lastChild.getDefaultForm();

        if (lastChild.getName().equals(STUDVUOP_NAME)||lastChild.getName().equals(STUDVUOP_LISTA_NAME)) {

            WrapperField wf1 = limitPotvrdeStudForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            // An empty field leaves the lookup query untouched. Otherwise the value goes in as
            // text, for example a sifVU of 12 becomes the query string "12", so the student lookup
            // opens on the same sifVU.
            if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());

        } else if (lastChild.getName().equals(SVRHAPOTVRDE_NAME)||lastChild.getName().equals(SVRHAPOTVRDE_LISTA_NAME)){

            // For purpose lookups, sifVU and sifPotvrda are copied independently, so either can be
            // set without the other. Organisational unit and certificate lookups get no pre-fill.
            WrapperField wf1 = limitPotvrdeStudForm.getFormField("F.sifVU").getWrapperField();
            WrapperField wf2 = childForm.getFormField("F.sifVU").getWrapperField();
            if (!wf1.isNull()) wf2.setQbeString(wf1.getValue().toString());

            WrapperField wf3 = limitPotvrdeStudForm.getFormField("F.sifPotvrda").getWrapperField();
            WrapperField wf4 = childForm.getFormField("F.sifPotvrda").getWrapperField();
            if (!wf3.isNull()) wf4.setQbeString(wf3.getValue().toString());
        }
    }


}
