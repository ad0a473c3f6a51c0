/*
 * Builds a grid form that lists higher-education institution parameters from a ParamVUWrapper. The
 * constructor first creates the wrapper and its fetch list, then binds each column to a wrapper
 * field, and only then calls addToForm. The field step reads paramVU, so it has to come after the
 * wrapper step. Yes/no settings become combo boxes whose look depends on
 * GUIApplicationContext.getGuiVersion(): version 1 gets plain combos of width 2, and any other
 * version gets width-3 combos with shared accept/error icons.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;

import isvu.db.wrapper.katalog.ParamVUWrapper;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ParamVUListaForm extends GridForm {
  /**
   * Assigned in setDefaultWrapper and read by every addFormField binding. Its nested orgJed,
   * vrOrgJedPred and vrOrgJedZavod wrappers supply the joined name columns.
   */
  protected ParamVUWrapper paramVU;

  public ParamVUListaForm(FormFrame frame) {
    super(frame);
    // Order matters: setDefaultFormFields dereferences paramVU and its nested wrappers, and
    // paramVU is null until this call assigns it, so swapping the two calls throws a
    // NullPointerException.
    setDefaultWrapper();
    setDefaultFormFields();
    // Called only after every column has been registered by the previous call.
    addToForm();
  }

  public void setDefaultWrapper() {
    // The assignment inside the call makes the typed field and the object handed to setWrapper the
    // same instance, so the field paths used later are taken from the form's own wrapper.
    setWrapper(paramVU = new ParamVUWrapper());

    paramVU.setDefaultOrderBy();

    // Lists the wrapper plus each nested wrapper whose columns are bound below: orgJed for the
    // name and abbreviation, and vrOrgJedPred and vrOrgJedZavod for the two type names.
    setFetchFields(new Object[] { paramVU, paramVU.orgJed, 
    		paramVU.vrOrgJedPred, paramVU.vrOrgJedZavod });
  }

  public void setDefaultFormFields() {
    FormField sifVUFF = new TextFormField("F.sifVU", "Šifra", "", 4, this);
    addFormField(sifVUFF, paramVU.sifVU);

    FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed",
        "Naziv visokog učilišta", "", 15, this);
    addFormField(orgJedNazOrgJedFF, paramVU.orgJed.nazOrgJed);

    FormField orgJedKratOrgJedFF = new TextFormField("F.orgJedKratOrgJed",
        "Kratica", "", 4, this);
    addFormField(orgJedKratOrgJedFF, paramVU.orgJed.kratOrgJed, false);

    // Codes and display texts are given in matching order, so the stored T goes with Tjedno and U
    // with Ukupno; T is also passed as the default code.
    String[] valNacPrikOpt = new String[]{"T", "U"};
    String[] dispValNacPrikOpt = new String[]{"Tjedno", "Ukupno"};
    
    FormField nacPrikOpterecFF = ComboBoxFormFieldFactory.createComboBoxFormField(
    	"F.nacPrikOpterec", "Prikaz opterećenja", "", 10, 
    	valNacPrikOpt, dispValNacPrikOpt, "T", false, this);
    
    addFormField(nacPrikOpterecFF, paramVU.nacPrikOpterec);
    
    FormField akGodinaNPOdFF = new TextFormField("F.akGodinaNPOd",
  	    "Ak. god. od koje se opisuje nast. program u ISVU", "", 3, this);
    addFormField(akGodinaNPOdFF, paramVU.akGodinaNPOd, false);

    String[] valPredImaIstiECTSBod = new String[]{"D", "N"};
    String[] dispValPredImaIstiECTSBod = new String[]{"Da", "Ne"};

    // The two icons are loaded once here and shared by every icon combo in the non-version-1
    // branches below.
    ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
    ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

    // Version 1 uses the plain combo overload with width 2. Any other version uses the overload
    // that takes an icon array, ordered like the D/N codes, with width 3 and one extra false
    // argument.
    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField predImaIstiECTSBodFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.predImaIstiECTSBod", "Konst. broj ECTS bodova", "", 2,
              valPredImaIstiECTSBod, dispValPredImaIstiECTSBod, "D", false, this);
      addFormField(predImaIstiECTSBodFF, paramVU.predImaIstiECTSBod, false, true);
    } else {
      FormField predImaIstiECTSBodFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.predImaIstiECTSBod", "Konst. broj ECTS bodova", "", 3,
              valPredImaIstiECTSBod, dispValPredImaIstiECTSBod,
              new Icon[] {yesIcon, noIcon}, "D", false, false, this);
      addFormField(predImaIstiECTSBodFF, paramVU.predImaIstiECTSBod, false, true);
    }

    FormField brDanaZaPrijavuFF = new TextFormField("F.brDanaZaPrijavu",
        "Br. dana za prijavu", "", 2, this);
    addFormField(brDanaZaPrijavuFF, paramVU.brDanaZaPrijavu);

    FormField brDanaZaOdjavuFF = new TextFormField("F.brDanaZaOdjavu",
        "Br. dana za odjavu", "", 2, this);
    addFormField(brDanaZaOdjavuFF, paramVU.brDanaZaOdjavu);

    FormField vrijemePrijavaDoFF = new TextFormField(
        "F.vrijemePrijavaDo", "Vrijeme prijave do", "", 5, this);
    addFormField(vrijemePrijavaDoFF, paramVU.vrijemePrijavaDo, false);

    FormField vrijemeOdjavaDoFF = new TextFormField("F.vrijemeOdjavaDo",
        "Vrijeme odjave do", "", 5, this);
    addFormField(vrijemeOdjavaDoFF, paramVU.vrijemeOdjavaDo, false);

    FormField vrijemePrijavaPraznikDoFF = new TextFormField(
        "F.vrijemePrijavaPraznikDo", "Vrijeme prijave do (praznikom)",
        "", 5, this);
    addFormField(vrijemePrijavaPraznikDoFF, paramVU.vrijemePrijavaPraznikDo, false);

    FormField vrijemeOdjavaPraznikDoFF = new TextFormField(
        "F.vrijemeOdjavaPraznikDo", "Vrijeme odjave do (praznikom)", "",
        5, this);
    addFormField(vrijemeOdjavaPraznikDoFF, paramVU.vrijemeOdjavaPraznikDo, false);

    // HRV is stored for Hrvatski and is also the default code; ECTS stores and shows the same
    // text.
    String[] valOznVrstaOcjena = new String[]{"HRV", "ECTS"};
    String[] dispOznVrstaOcjena = new String[]{"Hrvatski", "ECTS"};
    
    FormField oznVrstaOcjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
    	"F.oznVrstaOcjena", "Sustav ocjenjivanja", "", 5, valOznVrstaOcjena,
    	dispOznVrstaOcjena, "HRV", false, this);
    addFormField(oznVrstaOcjenaFF, paramVU.oznVrstaOcjena, false, true);

    // .. combobox
    String[] values = new String[]{"D", "N"};
    // values, valueUpis and valDN all hold the same D/N codes with Da/Ne labels, and values is
    // reused by both oznPismeniRok and trebaSvePotpise.
    String[] dispValues = new String[]{"Da", "Ne"};

    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField oznPismeniRokFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.oznPismeniRok", "Postoji pismeni rok", "", 2, values, dispValues, 
              "D", false, this);
      addFormField(oznPismeniRokFF, paramVU.oznPismeniRok);
    } else {
      FormField oznPismeniRokFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.oznPismeniRok", "Postoji pismeni rok", "", 3, values, dispValues,
              new Icon[] {yesIcon, noIcon}, "D", false, false, this);
      addFormField(oznPismeniRokFF, paramVU.oznPismeniRok);
    }

    FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks",
        "Tip indeksa", "", 2, this);
    addFormField(oznTipIndeksFF, paramVU.oznTipIndeks);

    FormField sifVrOrgJedPredFF = new TextFormField("F.sifVrOrgJedPred",
        "Najuža vrsta ustr. jedinice kojoj pripadaju predmeti", "", 2, this);
    addFormField(sifVrOrgJedPredFF, paramVU.sifVrOrgJedPred);

    FormField vrOrgJedNazVrOrgJedPredFF = new TextFormField(
        "F.vrOrgJedNazVrOrgJedPred", "Naziv vrste najuže ust.jed. predmeta",
        "", 19, this);
    addFormField(vrOrgJedNazVrOrgJedPredFF, paramVU.vrOrgJedPred.nazVrOrgJed);
    // Only this field gets a default tool tip here, the short text Naziv in place of its long
    // label.
    vrOrgJedNazVrOrgJedPredFF.setDefaultToolTip("Naziv");

    FormField sifVrOrgJedReportZavodFF = new TextFormField(
        "F.sifVrOrgJedReportZavod", "U izvještajima za modul \"Ispiti\" u " +
            "zaglavlju se ispisuje ust.jedinica vrste", "", 2, this);
    addFormField(sifVrOrgJedReportZavodFF, paramVU.sifVrOrgJedReportZavod);

    FormField vrOrgJedNazVrOrgJedReportZavodFF = new TextFormField(
        "F.vrOrgJedNazVrOrgJedReportZavod", "Naziv vrste ust.jed. u zaglavlju " +
            "izvješća za modul \"Ispiti\"", "", 19, this);
    addFormField(vrOrgJedNazVrOrgJedReportZavodFF, paramVU.vrOrgJedZavod.nazVrOrgJed);

    // ... combobox
    if (GUIApplicationContext.getGuiVersion() == 1) {
      // trebaSvePotpise defaults to N, while every other yes/no combo in this form defaults to D.
      FormField trebaSvePotpiseFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.trebaSvePotpise", "Potrebni potpisi iz svih predmeta za upis više godine",
              "", 2, values, dispValues, "N", false, this);
      addFormField(trebaSvePotpiseFF, paramVU.trebaSvePotpise);
    } else {
      FormField trebaSvePotpiseFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.trebaSvePotpise", "Potrebni potpisi iz svih predmeta za upis više godine",
              "", 3, values, dispValues, new Icon[] {yesIcon, noIcon}, "N", false, false, this);
      addFormField(trebaSvePotpiseFF, paramVU.trebaSvePotpise);
    }

    // .. combobox
    String[] valueUpis = new String[]{"D", "N"};
    String[] dispValueUpis = new String[]{"Da", "Ne"};

    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField iskljUpisStudomatVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.iskljUpisStudomatVU", "Omogućen upis godine isključivo putem " +
              "studomata na visokom učilištu", "", 2, valueUpis, dispValueUpis, "D", false, this);
      addFormField(iskljUpisStudomatVUFF, paramVU.iskljUpisStudomatVU);
    } else {
      FormField iskljUpisStudomatVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.iskljUpisStudomatVU", "Omogućen upis godine isključivo putem " +
              "studomata na visokom učilištu", "", 3, valueUpis, dispValueUpis,
              new Icon[] {yesIcon, noIcon}, "D", false, false, this);
      addFormField(iskljUpisStudomatVUFF, paramVU.iskljUpisStudomatVU);
    }

    FormField brDanaStudPravaFF = new TextFormField("F.brDanaStudPrava",
        "Zadržavanje stud. prava nakon zavšetka studija (broj dana)", "", 2, this);
    // Bound with the same two trailing booleans as predImaIstiECTSBod and oznVrstaOcjena; most
    // other columns use the shorter call forms.
    addFormField(brDanaStudPravaFF, paramVU.brDanaStudPrava, false, true);

    // .. combobox
    String[] valDN = new String[]{"D", "N"};
    String[] dispValDaNe = new String[]{"Da", "Ne"};

    if (GUIApplicationContext.getGuiVersion() == 1) {
      FormField skolarinaKrozISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.skolarinaKrozISVU", "Školarine se vode kroz ISVU", "", 2, valDN, dispValDaNe,
              "D", false, this);
      addFormField(skolarinaKrozISVUFF, paramVU.skolarinaKrozISVU);
    } else {
      FormField skolarinaKrozISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
              "F.skolarinaKrozISVU", "Školarine se vode kroz ISVU", "", 3, valDN, dispValDaNe,
              new Icon[] {yesIcon, noIcon}, "D", false, false, this);
      addFormField(skolarinaKrozISVUFF, paramVU.skolarinaKrozISVU);
    }

    FormField skolarinaOdFF = new TextFormField("F.skolarinaOd",
        "Školarine se vode kroz ISVU od ak.god.", "", 4, this);
    addFormField(skolarinaOdFF, paramVU.skolarinaOd);

    // .. combobox
    String[] valZabranaStudentNijePlatio = new String[] {"1", "2", "3", "4"};
    // The four codes 1 to 4 map by position to the four texts, and the last text combines the
    // second and third restrictions.
    String[] dispValZabranaStudentNijePlatio = new String[] {
    		"Zabrani pristup studomatu", 
    		"Zabrani prijavu ispita na studomatu", 
    		"Zabrani ispis potvrda na studomatu",
    		"Zabrani prijavu ispita i ispis potvrda na studomatu"
    };
    
    // Unlike every other combo here, this one passes an empty default code and true for its
    // boolean argument, and it is built the same way whatever the GUI version.
    FormField zabranaStudentNijePlatioFF = ComboBoxFormFieldFactory.createComboBoxFormField(
    		"F.zabranaStudentNijePlatio", 
    		"Ako se školarine vode kroz ISVU, studentima koji kasne s plaćanjem", 
    	    "", 20, valZabranaStudentNijePlatio, dispValZabranaStudentNijePlatio, "", true, this);
    addFormField(zabranaStudentNijePlatioFF, paramVU.zabranaStudentNijePlatio);
  }

}
