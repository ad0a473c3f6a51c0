/*
 * Builds a grid form listing course offerings per academic year, with their starting teaching
 * element and taught flag, from a PocIzvPredAkGodWrapper. setDefaultWrapper limits which nested
 * wrappers are attached, sets a five-column sort and sets the fetch list. setDefaultFormFields
 * then binds columns to fields of those nested wrappers, so it must run second. The predajeSE
 * column is a plain text field in GUI version 1 and an icon yes/no combo otherwise.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.PocIzvPredAkGodWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class PocIzvPredAkGodListaForm extends GridForm {
  protected PocIzvPredAkGodWrapper pocIzvPredAkGod;

  public PocIzvPredAkGodListaForm(FormFrame frame) {
    super(frame);
    setDefaultWrapper();
    setDefaultFormFields();
    addToForm();
  }

  public void setDefaultWrapper() {
    RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
    // The four paths, separated by |, name the same nested wrappers that setFetchFields lists
    // below: predAkGod, izvPred, izvPred/pred and izvPred/pred/orgJed.
    rwec.setAttachPattern("/pocIzvPredAkGod/predAkGod|/pocIzvPredAkGod/izvPred|" +
        "/pocIzvPredAkGod/izvPred/pred|/pocIzvPredAkGod/izvPred/pred/orgJed");
    setWrapper(pocIzvPredAkGod = new PocIzvPredAkGodWrapper(rwec));

    // Prints the resulting wrapper tree to standard output every time the form is constructed.
    System.out.println(pocIzvPredAkGod.getWrapperTree());

    // Fields and directions pair by position: institution code, academic year, starting element,
    // course name, then course code, all ascending.
    wrapper.setOrderBy(
        new WrapperField[] {pocIzvPredAkGod.izvPred.pred.sifVU,
                            pocIzvPredAkGod.akGodina, pocIzvPredAkGod.pocRbrElUstNast,
                            pocIzvPredAkGod.izvPred.pred.nazPred, pocIzvPredAkGod.izvPred.pred.sifPred},
        new String[] {"ASC", "ASC", "ASC", "ASC", "ASC"}
    );

    // The course and its organisational unit are fetched because the institution code, institution
    // name and course name columns are read through them.
    setFetchFields(new Object[] { pocIzvPredAkGod, pocIzvPredAkGod.predAkGod,
        pocIzvPredAkGod.izvPred, pocIzvPredAkGod.izvPred.pred, 
        pocIzvPredAkGod.izvPred.pred.orgJed });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Šifra visokog učilišta", "", 4, this);
    // The institution code is read through the nested course wrapper, whereas the course code
    // below is read from pocIzvPredAkGod itself.
    addFormField(sifVUFF, pocIzvPredAkGod.izvPred.pred.sifVU);
    
    FormField nazVUFF = new TextFormField("F.nazVU", "Naziv visokog učilišta", "", 4, this);
    addFormField(nazVUFF, pocIzvPredAkGod.izvPred.pred.orgJed.nazOrgJed);
      
    FormField sifPredFF = new TextFormField("F.sifPred", "Predmet", "", 4, this);
    addFormField(sifPredFF, pocIzvPredAkGod.sifPred);
      
    FormField nazPredFF = new TextFormField("F.nazPred", "Naziv predmeta", "", 4, this);
    addFormField(nazPredFF, pocIzvPredAkGod.izvPred.pred.nazPred);
      
    FormField rbrIzvedbaFF = new TextFormField("F.rbrIzvedba", "Izvedba", "", 2, this);
    addFormField(rbrIzvedbaFF, pocIzvPredAkGod.rbrIzvedba);
      
    FormField izvPredOznElUstNastFF = new TextFormField("F.izvPredOznElUstNast", "Predmet se izvodi u", "", 2, this);
    addFormField(izvPredOznElUstNastFF, pocIzvPredAkGod.izvPred.oznElUstNast);
      
    // This is the only field in the form whose third string argument is not empty.
    FormField izvPredTrajeElUstNastFF = new TextFormField("F.izvPredTrajeElUstNast", "Traje", "element(a) ustroja nastave", 2, this); 
    addFormField(izvPredTrajeElUstNastFF, pocIzvPredAkGod.izvPred.trajeElUstNast);
      
    FormField akGodinaFF = new TextFormField("F.akGodina", "Akademska godina", "", 4, this);
    addFormField(akGodinaFF, pocIzvPredAkGod.akGodina);
      
    FormField pocRbrElUstNastFF = new TextFormField("F.pocRbrElUstNast", "Početni semestar predavanja predmeta","", 2, this);
    addFormField(pocRbrElUstNastFF, pocIzvPredAkGod.pocRbrElUstNast);
      
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField predajeSEFF = new TextFormField("F.predajeSE", "Predmet se predaje", "", 2, this);
      addFormField(predajeSEFF, pocIzvPredAkGod.predajeSE);
    } else {
      String[] values = new String[]{"D", "N"};
      String[] displayValues = new String[]{"Da", "Ne"};
      ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
      ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
      // This combo passes null as its default code, and the icons are loaded only in this branch,
      // so version 1 never loads them.
      FormField predajeSEFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.predajeSE", "Predmet se predaje", "", 3, values, displayValues,
              new Icon[] {yesIcon, noIcon}, null, false, false, this);
      addFormField(predajeSEFF, pocIzvPredAkGod.predajeSE);
    }
  }
}
