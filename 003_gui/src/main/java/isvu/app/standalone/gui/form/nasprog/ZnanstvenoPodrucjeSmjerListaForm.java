/*
 * Shows a grid of links between study structure elements and scientific areas, each with a
 * starting academic year, joined to both related tables for display. The area is picked from a
 * catalog combo. When the application is named isvupds the combo lists every area sorted by code;
 * otherwise it lists only areas of kind 1, sorted by name. Editing is allowed only when the master
 * form shows a structure element of type 1 that has no parent.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.ApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.ZnanstvenoPodrucjeSmjerWrapper;

public class ZnanstvenoPodrucjeSmjerListaForm extends GridForm {
	
	protected ZnanstvenoPodrucjeSmjerWrapper znanstvenoPodrucjeSmjer;

	
	public ZnanstvenoPodrucjeSmjerListaForm(FormFrame in_form_frame) {
		// A null title is passed on to the two-argument constructor, which builds the wrapper,
		// then the fields, then the form, in that order.
		this(in_form_frame, null);
	}
	public ZnanstvenoPodrucjeSmjerListaForm(FormFrame in_form_frame, String in_title) {
		super(in_form_frame,in_title);
		
    	setDefaultWrapper();
    	setDefaultFormFields();
    		addToForm();
   	}
    public void setDefaultWrapper() {
       	RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
          // Both joined tables, the element and the area, are expanded so their columns can be
          // shown and fetched.
          rwec.setAttachPattern("/znanstvenoPodrucjeSmjer/smjer|/znanstvenoPodrucjeSmjer/znanstvenoPodrucje");
    	setWrapper( znanstvenoPodrucjeSmjer =new ZnanstvenoPodrucjeSmjerWrapper(rwec));
    	znanstvenoPodrucjeSmjer.setDefaultOrderBy();
    	    // Rows are fetched together with the joined area and element data.
    	    setFetchFields(new Object[] {znanstvenoPodrucjeSmjer,
    	    		znanstvenoPodrucjeSmjer.znanstvenoPodrucje,
    	    		znanstvenoPodrucjeSmjer.smjer});
    	
    }
    
    public void setDefaultFormFields() {
    	FormField sifVUFF = new TextFormField("F.sifVU", 
				"Šifra visokog učilišta",
				"",
				4,
				this);
    	addFormField(sifVUFF, znanstvenoPodrucjeSmjer.sifVU);
    	
    	FormField sifSmjerFF = new TextFormField("F.sifSmjer", 
				"Šifra elementa strukture studija",
				"",
				4,
				this);
    	addFormField(sifSmjerFF, znanstvenoPodrucjeSmjer.sifSmjer);
    	
    	FormField akGodinaOdFF = new TextFormField("F.akGodinaOd", 
				"Akademska godina početka",
				"",
				4,
				this);
    	addFormField(akGodinaOdFF, znanstvenoPodrucjeSmjer.akGodinaOd);
    	
    	FormField sifZnanstvenoPodrucjeFF;
        // The application name decides both which areas the combo offers and how they are sorted.
        if (ApplicationContext.getApplicationName().equals("isvupds"))
            sifZnanstvenoPodrucjeFF =
              CatalogComboBoxFormFieldHelper.createComboBoxFormField(
		      "F.sifZnanstvenoPodrucje", 
			  "Znanstveno područje",
			  "", 
			  35, 
      		  znanstvenoPodrucjeSmjer.znanstvenoPodrucje.sifZnanstvenoPodrucje,
      		  znanstvenoPodrucjeSmjer.znanstvenoPodrucje.nazZnanstvenoPodrucje, 
        		false,  
      			false,
      			new WrapperField[] {znanstvenoPodrucjeSmjer.znanstvenoPodrucje.oznZnanstvenoPodrucje},
      			new String[] {"ASC"},
      			null,
      			this);
        else sifZnanstvenoPodrucjeFF =
              CatalogComboBoxFormFieldHelper.createComboBoxFormField(
		      "F.sifZnanstvenoPodrucje", 
			  "Znanstveno područje",
			  "", 
			  35, 
      		  znanstvenoPodrucjeSmjer.znanstvenoPodrucje.sifZnanstvenoPodrucje,
      		  znanstvenoPodrucjeSmjer.znanstvenoPodrucje.nazZnanstvenoPodrucje, 
		      false,  
      	      false,
      		  new WrapperField[] {znanstvenoPodrucjeSmjer.znanstvenoPodrucje.nazZnanstvenoPodrucje},
      		  new String[] {"ASC"},
      		  "select sifznanstvenopodrucje from znanstvenopodrucje where sifvrznanstvenopodrucje = 1",
      		  this);
        // The chosen area code is stored in the link row's own sifZnanstvenoPodrucje, not in the
        // joined area.
        addFormField( sifZnanstvenoPodrucjeFF, znanstvenoPodrucjeSmjer.sifZnanstvenoPodrucje);
    	
    }
    @Override
    protected boolean isActionPermittedMD(String actionName) {
    	// The master form is cast to FreeForm and must have F.sifTipSmjer and F.sifNadSmjer
    	// fields.
    	FreeForm odgForm = (FreeForm) getMasterForm();
    	// Edit (F9) is refused when the master's type is not 1 or when it has a parent element.
    	// For example, type 1 with a null parent allows the edit, while type 2 or a set parent
    	// blocks it.
    	if (actionName.equals("Izmijeni (F9)") && 
    		((odgForm.getFormField("F.sifTipSmjer").getWrapperField().getIntValue()!=1)||!odgForm.getFormField("F.sifNadSmjer").getWrapperField().isNull()))
    		return false;
   		return super.isActionPermittedMD(actionName);
    }
}
