package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.stud.SkolarinaVUGlavaWrapper;

/**
 * Forma za pregled registriranih školarina na visokim učilištima.
 *
 * SkolarinaVUGlavaListaForm
 *
 */
public class SkolarinaVUGlavaListaForm extends GridForm {

  protected SkolarinaVUGlavaWrapper skolarinaVUGlava;

  public SkolarinaVUGlavaListaForm(FormFrame frame) {
    super(frame);

    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  /**
   * Metoda postavlja wrapper i parametre koji se tiču prikaza slogova kontejnera ugniježdenih do razine istog sloga po kojem je kreirana ova kontejnerska forma.
   */
  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // The orgJed and smjer subtrees are detached. Only the two names the grid shows are fetched
    // explicitly below.
    rwec.setDetachPattern("/skolarinaVUGlava/orgJed/*|/skolarinaVUGlava/smjer/*");
    setWrapper(skolarinaVUGlava = new SkolarinaVUGlavaWrapper( rwec ));	

    // This matches the header form's sort: VU, newest year first, then study.
    wrapper.setOrderBy(new WrapperField[] {skolarinaVUGlava.sifVU, skolarinaVUGlava.akGodina, skolarinaVUGlava.sifSmjer}, new String[] {"ASC","DESC","ASC"});
    setFetchFields(new Object[] { skolarinaVUGlava, skolarinaVUGlava.orgJed.nazOrgJed, skolarinaVUGlava.smjer.nazSmjer });
  }

  /**
   * Metoda kreira komponente za unos podataka i povezuje ih polja u wrapperu.
   */
  public void setDefaultFormFields() {

    FormField sifVUFF = new TextFormField("F.sifVU","Šifra visokog učilište","",4,this);
    addFormField(sifVUFF, skolarinaVUGlava.sifVU);

    FormField nazVUFF = new TextFormField("F.nazVU","Naziv visokog uilišta","",20,this);
    addFormField(nazVUFF, skolarinaVUGlava.orgJed.nazOrgJed);
    
    FormField akGodinaFF = new TextFormField("F.akGodina","Akademska godina","",4,this);
    addFormField(akGodinaFF,skolarinaVUGlava.akGodina);

    FormField sifSmjerFF = new TextFormField("F.sifSmjer","Šifra smjera","",4,this);
    addFormField(sifSmjerFF,skolarinaVUGlava.sifSmjer);

    FormField smjerNazSmjerFF = new TextFormField( "F.smjerNazSmjer","Naziv smjera","",20,this);
    addFormField(smjerNazSmjerFF,skolarinaVUGlava.smjer.nazSmjer);    
    
    
  }

}
