/*
 * Shows one student's completed postgraduate obligations: a header form sits above a list form,
 * bound by F.JMBAG, F.sifVU and F.paralelniStudij. The list also joins multi-form queries by
 * example through a connection path from the header. The frame registers a separate list frame for
 * the screen and two lookups that fill the list's category code from the category frames. preview
 * hands the whole frame to the shared report preview.
 */
package isvu.app.standalone.gui.frame.stud;

import hr.fer.zpm.app.standalone.gui.frame.ClassicFormFrame;
import hr.fer.zpm.app.standalone.gui.frame.SplitFrameContainer;

import isvu.app.standalone.gui.form.stud.KategorijaObvezeStudentaGlavaForm;
import isvu.app.standalone.gui.form.stud.KategorijaObvezeStudentaListaForm;
import isvu.app.standalone.gui.report.IsvuMDFrameReportPreview;

@SuppressWarnings("serial")
public class KategorijaObvezeStudentaMDFrame extends ClassicFormFrame {

	/**
	 * Names, titles, menu labels and fully qualified frame class names passed to bindList and
	 * bindLookup, which open those frames by class name.
	 */
	public static final String KATEGORIJAOBVEZESTUDENTA_NAME = "kategorijaObvezeStudenta_lista";
	public static final String KATEGORIJAOBVEZESTUDENTA_TITLE = "Lista - Aktivnosti studenta na poslijediplomskom studiju";
	public static final String KATEGORIJAOBVEZESTUDENTA_CLASS = "isvu.app.standalone.gui.frame.stud.KategorijaObvezeStudentaListaFrame";
	public static final String KATEGORIJAOBVEZE_NAME = "kategorijaObveze";
	public static final String KATEGORIJAOBVEZE_TITLE = "Kategorija obveze";	
	public static final String KATEGORIJAOBVEZE_MENU = "Kategorija obveze";	
	public static final String KATEGORIJAOBVEZE_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeFrame";
	public static final String KATEGORIJAOBVEZE_LISTA_NAME = "kategorijaObveze_lista";
	public static final String KATEGORIJAOBVEZE_LISTA_TITLE = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_MENU = "Lista - Kategorija obveze";
	public static final String KATEGORIJAOBVEZE_LISTA_CLASS = "isvu.app.standalone.gui.frame.nasprog.KategorijaObvezeListaFrame";
	protected KategorijaObvezeStudentaGlavaForm kategorijaObvezeStudentaGlavaForm;
	protected KategorijaObvezeStudentaListaForm kategorijaObvezeStudentaListaForm;
	
	protected void init() {
		// The list form is created before the header, but both are registered with addForm before
		// any query connection or binding refers to them.
		kategorijaObvezeStudentaListaForm = new KategorijaObvezeStudentaListaForm(this, "Odra\u0111ene obveze tijekom studija");
		kategorijaObvezeStudentaGlavaForm = new KategorijaObvezeStudentaGlavaForm(this);
    	
		addForm(kategorijaObvezeStudentaGlavaForm);
		addForm(kategorijaObvezeStudentaListaForm);
		
		// Lets the list form take part in the header's query by example, linked by the given path.
		// A search can then use conditions on the list's fields as well.
		kategorijaObvezeStudentaListaForm.setMultiFormQueryEnabled(true);
		kategorijaObvezeStudentaGlavaForm.addMultiformQbeConnection(kategorijaObvezeStudentaListaForm, "/kategorijaObvezeStudenta/kategorijaObvezeStudentaGlava");
		
		SplitFrameContainer spl = new SplitFrameContainer();
		spl.addTopFrameComponent(kategorijaObvezeStudentaGlavaForm);
		spl.addBottomFrameComponent(kategorijaObvezeStudentaListaForm);
		addFrameComponent(spl);
		
		// The same array is used for both sides, so list rows must match the header on all three
		// fields.
		Object[] bf = new Object[] { "F.JMBAG", "F.sifVU", "F.paralelniStudij" };
		bindMDForms(kategorijaObvezeStudentaGlavaForm, kategorijaObvezeStudentaListaForm, bf, bf);
		
		// REGULAR LOOKUPS
		
		bindList(KATEGORIJAOBVEZESTUDENTA_NAME, KATEGORIJAOBVEZESTUDENTA_TITLE, KATEGORIJAOBVEZESTUDENTA_CLASS);
		
		// Both the foreign and primary key arrays name F.sifKategorijaObveze. The lookup therefore
		// copies the chosen category's code into the list field of the same name.
		Object[] bfFkSifKategorijaObveze = new Object[] {"F.sifKategorijaObveze"};
		Object[] bfPkSifKategorijaObveze = new Object[] {"F.sifKategorijaObveze"};
		// The two lookups share the keys and the target list form. They differ only in the frame
		// they open: a single-record form here, and a grid list in the second call.
		bindLookup("Lookup free", KATEGORIJAOBVEZE_MENU, KATEGORIJAOBVEZE_NAME, KATEGORIJAOBVEZE_TITLE, 
				KATEGORIJAOBVEZE_CLASS, kategorijaObvezeStudentaListaForm, bfFkSifKategorijaObveze, bfPkSifKategorijaObveze);
		
		bindLookup("Lookup grid", KATEGORIJAOBVEZE_LISTA_MENU, KATEGORIJAOBVEZE_LISTA_NAME, KATEGORIJAOBVEZE_LISTA_TITLE, 
				KATEGORIJAOBVEZE_LISTA_CLASS, kategorijaObvezeStudentaListaForm, bfFkSifKategorijaObveze, bfPkSifKategorijaObveze);
	}
	
	 /**
	  * The report preview receives the whole frame rather than a single form.
	  */
	 public void preview() {
	        IsvuMDFrameReportPreview.preview(this);
	    }
}
