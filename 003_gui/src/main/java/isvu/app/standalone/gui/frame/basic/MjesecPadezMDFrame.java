package isvu.app.standalone.gui.frame.basic;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.basic.MjesecForm;
import isvu.app.standalone.gui.form.basic.MjesecPadezTempListaForm;

/**
 * Frame koji je sastavljen od forme mjesec i liste naziva mjeseca u padežima
 *
 */
public class MjesecPadezMDFrame extends ClassicFormFrame {

    // lista mjeseci za glavnu formu

    public static final String GLAVALISTA_LISTA_NAME = "mjesecPadezGlava_lista";
    public static final String GLAVALISTA_LISTA_TITLE = "Lista mjeseci";
    public static final String GLAVALISTA_LISTA_CLASS = "isvu.app.standalone.gui.frame.katalog.MjesecMLListaFrame";

    protected MjesecForm mjesecGlava;       //user forma
    protected MjesecPadezTempListaForm mjesecPadezTempLista;//lista forma

    public MjesecPadezMDFrame() {
        setHelpIDString("ID_mjesecPadez");
    }

    protected void init() {
        // Mjesec je samo glava liste padeža: u glavnoj formi nema unosa, izmjene ni brisanja.
        mjesecGlava = new MjesecForm(this){
            @Override
            protected boolean isActionPermittedRoot(String action) {
                // u glavnoj formi nije dopušten unos, izmjena ni brisanje
                if (action.equals("Obri\u0161i (F3)")||action.equals("Unesi (F8)")
                    || action.equals("Izmijeni (F9)")) return false;
                else return super.isActionPermittedRoot(action);
            }
        };
        mjesecPadezTempLista = new MjesecPadezTempListaForm(this);

        addForm(mjesecGlava);
        addForm(mjesecPadezTempLista);

        SplitFrameContainer spl = new SplitFrameContainer();
        spl.addTopFrameComponent(mjesecGlava);
        spl.addBottomFrameComponent(mjesecPadezTempLista);

        addFrameComponent(spl);

        // Mjesec i njegovi nazivi u padežima povezani su rednim brojem mjeseca.
        Object[] bf1 = { "F.rbrMjesec" };
        bindMDForms(mjesecGlava, mjesecPadezTempLista, bf1, bf1);

        // Lista mjeseci za odabir glave.
        bindList(GLAVALISTA_LISTA_NAME, GLAVALISTA_LISTA_TITLE, GLAVALISTA_LISTA_CLASS);
    }
}
