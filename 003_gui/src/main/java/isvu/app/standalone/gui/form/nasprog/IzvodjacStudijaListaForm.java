/*
 * Shows IzvodjacStudijaWrapper rows in a grid, each row giving the sifVU, sifSmjer and sifOrgJed
 * columns plus the nazOrgJed name read from the attached orgJed row. The constructor's order
 * matters: the wrapper must exist before fields bind to its columns, the fields must exist before
 * addToForm, and the check-area tree is built before one of its nodes is disabled.
 */
package isvu.app.standalone.gui.form.nasprog;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.db.wrapper.nasprog.IzvodjacStudijaWrapper;

public class IzvodjacStudijaListaForm extends GridForm {
    protected IzvodjacStudijaWrapper izvodjacStudijaWrapper;

    public IzvodjacStudijaListaForm(FormFrame frame, String title) {
        super(frame, title);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        checkAreaTreeInit();
        disableCheckAreaNode("/izvodjacStudija2/izvodjacStudijaGlava");
    }

    public IzvodjacStudijaListaForm(FormFrame frame) {
        // Passes a null title to the two-argument constructor, which does all the setup.
        this(frame, null);
    }
    
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // Attach paths are joined with '|'; both orgJed and izvodjacStudijaGlava are attached, and
        // the latter is the path the constructor later disables.
        rwec.setAttachPattern("/izvodjacStudija2/orgJed"
        		 +"|/izvodjacStudija2/izvodjacStudijaGlava"
        		
        		 );
        setWrapper(izvodjacStudijaWrapper = new IzvodjacStudijaWrapper(rwec));
        izvodjacStudijaWrapper.setDefaultOrderBy();
        setFetchFields(new Object[] {izvodjacStudijaWrapper,
                           izvodjacStudijaWrapper.orgJed.nazOrgJed,
                          
        });
    }  
    
    public void setDefaultFormFields() {
    
        FormField sifVUFF =
                new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
        addFormField(sifVUFF, izvodjacStudijaWrapper.sifVU);

        FormField sifSmjerFF =
            new TextFormField("F.sifSmjer", "Šifra smjera", "", 5, this);
        addFormField(sifSmjerFF, izvodjacStudijaWrapper.sifSmjer);
        
        FormField sifOrgJedFF =
            new TextFormField("F.sifOrgJed", "Šifra izvođača", "", 5, this);
        addFormField(sifOrgJedFF, izvodjacStudijaWrapper.sifOrgJed, true,true);
        
        FormField nazOrgJedFF =
            new TextFormField("F.nazOrgJed", "Naziv izvođača", "", 21, this);
        addFormField(nazOrgJedFF, izvodjacStudijaWrapper.orgJed.nazOrgJed);
        
    }


}
