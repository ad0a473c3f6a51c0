/*
 * Builds a master-detail screen with a head naming one course component and teaching type, and
 * below it the students enrolled in it with their group. init creates the forms, makes the list
 * commit each row on its own, splits the forms, links them on seven key fields, registers the head
 * list, and binds two grid lookups on the head. customizeOpening copies the head's university code
 * into the opened lookup's query-by-example field, so the lookup opens filtered to that
 * university.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.form.ClassicForm;
import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.form.stud.StudGrZaNastGlForm;
import isvu.app.standalone.gui.form.stud.StudGrupaZaNast2ListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

/**
 * Popis studenata po grupama: komponenta izvedbe predmeta i vrsta nastave u semestru akademske
 * godine (glava, samo za čitanje) i studenti koji su je upisali s grupom za nastavu (grupa se
 * mijenja u listi).
 */
public class StudGrupaZaNastMDFrame extends ClassicFormFrame {

    /**
     * Name, title and class of the head list frame in this package.
     */
    public static final String STUDGRZANASTGL_LISTA_NAME = "studGrZaNastGl_lista";
    public static final String STUDGRZANASTGL_LISTA_TITLE = "Lista - Popis studenata po grupama";
    public static final String STUDGRZANASTGL_LISTA_CLASS = "isvu.app.standalone.gui.frame.stud.StudGrZaNastGlListaFrame";

    /**
     * Only grid lookups are defined here: one for the subject and one for the university's
     * teaching type.
     */
    public static final String PRED_LISTA_NAME = "pred_lista";
    public static final String PRED_LISTA_TITLE = "Lista - Predmet";
    public static final String PRED_LISTA_MENU = "Lista - Predmet";
    public static final String PRED_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.PredListaFrame";

    public static final String VRNASTVU_LISTA_NAME = "vrNastVU_lista";
    public static final String VRNASTVU_LISTA_TITLE = "Lista - Vrsta nastave na visokom učilištu";
    public static final String VRNASTVU_LISTA_MENU = "Lista - Vrsta nastave na visokom učilištu";
    public static final String VRNASTVU_LISTA_CLASS = "isvu.app.standalone.gui.frame.basic.VrNastVUListaFrame";

    protected StudGrZaNastGlForm studGrZaNastGlForm;
    protected StudGrupaZaNast2ListaForm studGrupaZaNast2ListaForm;

    public StudGrupaZaNastMDFrame() {
        setHelpIDString("ID_studGrupaZaNast");
    }

    protected void init() {
        studGrZaNastGlForm = new StudGrZaNastGlForm(this);
        studGrupaZaNast2ListaForm = new StudGrupaZaNast2ListaForm(this);
        // svaka izmjena retka liste potvrđuje se zasebno
        studGrupaZaNast2ListaForm.setCommitOnEveryRow(true);

        addForm(studGrZaNastGlForm);
        addForm(studGrupaZaNast2ListaForm);

        SplitFrameContainer sp = new SplitFrameContainer();
        sp.addTopFrameComponent(studGrZaNastGlForm);
        sp.addBottomFrameComponent(studGrupaZaNast2ListaForm);
        addFrameComponent(sp);

        // glava i lista povezane su sa sedam polja ključa glave, istih naziva na obje strane
        Object[] bf = { "F.sifVU", "F.akGodina", "F.rbrElUstNast", "F.sifPred", "F.rbrIzvedba",
                "F.rbrKompIzvPred", "F.oznVrNast" };
        bindMDForms(studGrZaNastGlForm, studGrupaZaNast2ListaForm, bf, bf);

        bindList(STUDGRZANASTGL_LISTA_NAME, STUDGRZANASTGL_LISTA_TITLE, STUDGRZANASTGL_LISTA_CLASS);

        // The subject is keyed by F.sifPred alone. The teaching type also needs the university
        // code, so its key is F.sifVU followed by F.oznVrNast.
        Object[] bfPred = { "F.sifPred" };
        Object[] bfVrNastVU = { "F.sifVU", "F.oznVrNast" };

        bindLookup("Lookup grid", PRED_LISTA_TITLE, PRED_LISTA_NAME, PRED_LISTA_MENU, PRED_LISTA_CLASS,
                studGrZaNastGlForm, bfPred, bfPred);
        bindLookup("Lookup grid", VRNASTVU_LISTA_TITLE, VRNASTVU_LISTA_NAME, VRNASTVU_LISTA_MENU, VRNASTVU_LISTA_CLASS,
                studGrZaNastGlForm, bfVrNastVU, bfVrNastVU);
    }

    /**
     * Lookupi nude predmete i vrste nastave visokog učilišta glave.
     */
    protected void customizeOpening() {
        // Takes the default form of the inherited lastChild frame, which receives the filter.
        ClassicForm childForm = lastChild.getDefaultForm();
        // Reads the head's university code through its wrapper field.
        WrapperField sifVU = studGrZaNastGlForm.getFormField("F.sifVU").getWrapperField();
        // Nothing is set when the head has no university code, or when the opened form has no
        // F.sifVU field. Otherwise the value is copied as text: a head with sifVU 36 sets the
        // query-by-example string "36" on the child's F.sifVU.
        if (!sifVU.isNull() && childForm.getFormField("F.sifVU") != null)
            childForm.getFormField("F.sifVU").getWrapperField().setQbeString(sifVU.getValue().toString());
    }

    public void preview() {
        IsvuMDFrameReportPreview.preview(this);
    }
}
