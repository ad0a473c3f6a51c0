/*
 * Builds an editing form for a single row of higher-education-institution parameters, held in a
 * ParamVUWrapper. The constructor creates the wrapper first, then the fields bound to its columns,
 * then adds them to the form. The row's fields cover exam sign-up and withdrawal windows, the
 * grading system, the organisational-unit kinds used for courses and exam report headers, and
 * tuition handling. beforeInsert and beforeQuery fill the institution's code and names from
 * Globals.temUstanova. afterFieldInput keeps dependent fields in step while the user types. Field
 * keys such as "F.sifVU" are looked up again by getFormField and isFocusedField, so a renamed key
 * must be changed in every place.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.katalog.ParamVUWrapper;

import java.util.Calendar;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ParamVUForm extends FreeForm {

    /**
     * The wrapper that every form field is bound to. It is created in setDefaultWrapper and read
     * again by the insert, query and input hooks.
     */
    protected ParamVUWrapper paramVU;

    /**
     * Order matters: setDefaultFormFields binds fields to paramVU columns, so the wrapper must
     * already exist, and addToForm runs only once all fields are registered.
     */
    public ParamVUForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Creates the wrapper with the linked rows that the form's name fields read, and installs it
     * as the form's wrapper.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The "|"-joined paths name the linked rows to attach. They cover the generic institution
        // behind orgJed and the two organisational-unit kinds. Fields below read
        // paramVU.orgJed.genOrgJed.nazOrgJed, paramVU.vrOrgJedPred.nazVrOrgJed and
        // paramVU.vrOrgJedZavod.nazVrOrgJed through them. Dropping a path would leave that field's
        // data unloaded.
        rwec.setAttachPattern("/paramVU/orgJed/genOrgJed"
                + "|/paramVU/vrOrgJedPred"
                + "|/paramVU/vrOrgJedZavod"
        );
        // The assignment also stores the wrapper in paramVU, which setDefaultFormFields needs
        // right after.
        setWrapper(paramVU = new ParamVUWrapper(rwec));
        paramVU.setDefaultOrderBy();
    }

    /**
     * Declares every field in display order. simpleLayoutAddNewline starts a new row and
     * simpleLayoutAddSpaces pads between fields on one row. Combo boxes take parallel value and
     * display arrays: entry i of the display array is shown for entry i of the values.
     */
    public void setDefaultFormFields() {
        // The institution code. beforeInsert and beforeQuery fill it from Globals.temUstanova
        // rather than from user input, and its update is switched off.
        FormField sifVUFF = new TextFormField("F.sifVU", "Visoko u\u010dili\u0161te", "", 5, this);
        addFormField(sifVUFF, paramVU.sifVU);
        sifVUFF.setDefaultToolTip("\u0160ifra");
        sifVUFF.setUpdateEnabled(false);

        // This field and the next one show names reached through the attached orgJed and genOrgJed
        // rows, beside the code.
        FormField nazVUFF = new TextFormField("F.nazOrgJed", "", "", 19, this);
        addFormField(nazVUFF, paramVU.orgJed.nazOrgJed);
        nazVUFF.setDefaultToolTip("Naziv");
        nazVUFF.setUserDefinedReportLongName("Naziv VU");

        FormField orgJedNazGenOrgJedFF = new TextFormField("F.orgJedNazGenOrgJed", "", "", 12, this);
        addFormField(orgJedNazGenOrgJedFF, paramVU.orgJed.genOrgJed.nazOrgJed);
        orgJedNazGenOrgJedFF.setDefaultToolTip("Naziv generi\u010dkog VU");
        orgJedNazGenOrgJedFF.setUserDefinedReportLongName("Naziv generi\u010dkog VU");

        simpleLayoutAddNewline();

        // Stored "T" is shown as "Tjedno" and "U" as "Ukupno". "T" is the default choice.
        String[] valNacPrikOpt = {"T", "U"};
        String[] dispValNacPrikOpt = {"Tjedno", "Ukupno"};
        FormField nacPrikOpterecFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.nacPrikOpterec",
                "Na\u010din prikazivanja optere\u0107enja predmeta",
                "",
                9,
                valNacPrikOpt,
                dispValNacPrikOpt,
                "T",
                false,
                this);
        addFormField(nacPrikOpterecFF, paramVU.nacPrikOpterec);

        simpleLayoutAddNewline();

        // First half of an academic year pair. afterFieldInput fills the second half,
        // F.akGodinaNPOd2, with this value plus one.
        FormField akGodinaNPOdFF = new TextFormField("F.akGodinaNPOd", "Ak. god. od koje se opisuje nastavni program u ISVU", "", 4, this);
        addFormField(akGodinaNPOdFF, paramVU.akGodinaNPOd);
        FormField akGodinaNPOd2FF = new TextFormField("F.akGodinaNPOd2", "/", "", 4, this);
        addFormField(akGodinaNPOd2FF, paramVU.akGodinaNPOd2);

        String valPredImaIstiECTSBod[] = {"D", "N"};
        String dispValPredImaIstiECTSBod[] = {"Da", "Ne"};
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png"); 
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png"); 
        // GUI version 1 gets a plain Da/Ne combo of width 2. Any other version gets a width-3
        // combo whose icons follow the value order, so "D" shows the accept icon and "N" the error
        // icon. The same split repeats for each later Da/Ne field.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField predImaIstiECTSBodFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.predImaIstiECTSBod",
                    "Predmeti imaju konstantan broj ECTS bodova",
                    "",
                    2,
                    valPredImaIstiECTSBod,
                    dispValPredImaIstiECTSBod,
                    "D",
                    false,
                    this);
            // Unlike the earlier bindings, this one passes false as a third argument;
            // oznVrstaOcjena, defaultVirtualID and brDanaStudPrava do the same.
            addFormField(predImaIstiECTSBodFF, paramVU.predImaIstiECTSBod, false);
        } else {
            FormField predImaIstiECTSBodFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.predImaIstiECTSBod",
                    "Predmeti imaju konstantan broj ECTS bodova",
                    "",
                    3,
                    valPredImaIstiECTSBod,
                    dispValPredImaIstiECTSBod,
                    new Icon[]{yesIcon, noIcon},
                    "D",
                    false,
                    false,
                    this);
            addFormField(predImaIstiECTSBodFF, paramVU.predImaIstiECTSBod, false);
        }

        simpleLayoutAddNewline();

        FormField brDanaZaPrijavuFF = new TextFormField("F.brDanaZaPrijavu", "Razmak izme\u0111u zadnjeg datuma prijave ispita i datuma roka", "(broj dana)", 3, this);
        addFormField(brDanaZaPrijavuFF, paramVU.brDanaZaPrijavu);

        simpleLayoutAddNewline();

        FormField brDanaZaOdjavuFF = new TextFormField("F.brDanaZaOdjavu", "Razmak izme\u0111u zadnjeg datuma odjave ispita i datuma roka", "(broj dana)", 3, this);
        addFormField(brDanaZaOdjavuFF, paramVU.brDanaZaOdjavu);

        simpleLayoutAddNewline();

        // Latest time of day for exam sign-up. beforeInsert presets it and the three other time
        // fields to 23:59:59.999 through postaviVrijeme.
        FormField vrijemePrijavaDoFF = new TextFormField("F.vrijemePrijavaDo", "Vrijeme prijave ispita do", "", 5, this);
        addFormField(vrijemePrijavaDoFF, paramVU.vrijemePrijavaDo);

        simpleLayoutAddSpaces(7);

        FormField vrijemeOdjavaDoFF = new TextFormField("F.vrijemeOdjavaDo", "Vrijeme odjave ispita do", "", 5, this);
        addFormField(vrijemeOdjavaDoFF, paramVU.vrijemeOdjavaDo);

        simpleLayoutAddNewline();

        FormField vrijemePrijavaPraznikDoFF = new TextFormField("F.vrijemePrijavaPraznikDo", "Vrijeme prijave ispita do (praznikom)", "", 5, this);
        addFormField(vrijemePrijavaPraznikDoFF, paramVU.vrijemePrijavaPraznikDo);

        simpleLayoutAddSpaces(1);

        FormField vrijemeOdjavaPraznikDoFF = new TextFormField("F.vrijemeOdjavaPraznikDo", "Vrijeme odjave ispita do (praznikom)", "", 5, this);
        addFormField(vrijemeOdjavaPraznikDoFF, paramVU.vrijemeOdjavaPraznikDo);

        simpleLayoutAddNewline();

        // Stored "HRV" is shown as "Hrvatski" and "ECTS" as "ECTS". beforeInsert also sets "HRV"
        // explicitly.
        String[] valOznVrstaOcjena = {"HRV", "ECTS"};
        String[] dispOznVrstaOcjena = {"Hrvatski", "ECTS"};
        FormField oznVrstaOcjenaFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.oznVrstaOcjena",
                "Sustav ocjenjivanja",
                "",
                5,
                valOznVrstaOcjena,
                dispOznVrstaOcjena,
                "HRV",
                false,
                this);
        addFormField(oznVrstaOcjenaFF, paramVU.oznVrstaOcjena, false);


        // This shared Da/Ne pair backs both oznPismeniRok and trebaSvePotpise.
        String values[] = {"D", "N"};
        String dispValues[] = {"Da", "Ne"};
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField oznPismeniRokFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.oznPismeniRok",
                    "Postoji pismeni rok",
                    "",
                    2,
                    values,
                    dispValues,
                    "D",
                    false,
                    this);
            addFormField(oznPismeniRokFF, paramVU.oznPismeniRok);
        } else {
            FormField oznPismeniRokFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.oznPismeniRok",
                    "Postoji pismeni rok",
                    "",
                    3,
                    values,
                    dispValues,
                    new Icon[]{yesIcon, noIcon},
                    "D",
                    false,
                    false,
                    this);
            addFormField(oznPismeniRokFF, paramVU.oznPismeniRok);
        }

        simpleLayoutAddSpaces(6);

        FormField oznTipIndeksFF = new TextFormField("F.oznTipIndeks", "Tip indeksa", "", 2, this);
        addFormField(oznTipIndeksFF, paramVU.oznTipIndeks);


        simpleLayoutAddNewline();

        // Code of the narrowest organisational-unit kind that courses belong to. The next field
        // shows its name from the attached vrOrgJedPred row.
        FormField sifVrOrgJedPredFF = new TextFormField(
                "F.sifVrOrgJedPred",
                "Naju\u017ea vrsta ustr. jedinice kojoj pripadaju predmeti",
                "",
                3,
                this);
        addFormField(sifVrOrgJedPredFF, paramVU.sifVrOrgJedPred);
        sifVrOrgJedPredFF.setDefaultToolTip(
                "Navodi se vrsta naju\u017ee ustrojstvene jednice kojoj pripadaju predmeti.\n"
                + "Uz svaki predmet dozvoljeno je navesti samo ustrojstvenu jednicu ovdje navedene vrste.");

        FormField vrOrgJedNazVrOrgJedPredFF = new TextFormField("F.vrOrgJedNazVrOrgJedPred", "", "", 19, this);
        addFormField(vrOrgJedNazVrOrgJedPredFF, paramVU.vrOrgJedPred.nazVrOrgJed);
        vrOrgJedNazVrOrgJedPredFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();

        // Code of the organisational-unit kind printed in exam-module report headers. Its name
        // comes from the attached vrOrgJedZavod row.
        FormField sifVrOrgJedReportZavodFF = new TextFormField(
                "F.sifVrOrgJedReportZavod",
                "U izvje\u0161tajima za modul \"Ispiti\" u zaglavlju se ispisuje ust.jedinica vrste",
                "", 
                3, 
                this);
        addFormField(sifVrOrgJedReportZavodFF, paramVU.sifVrOrgJedReportZavod);
        sifVrOrgJedReportZavodFF.setDefaultToolTip(
                "Navodi se vrsta ustrojstvene jednice koja \u0107e se ispisivati u zaglavljima izvje\u0161\u0107a za \n"
                + "modul \"Ispiti\", npr. rasporedi za pismeni, usmeni i sl.");

        FormField vrOrgJedNazVrOrgJedReportZavodFF = new TextFormField("F.vrOrgJedNazVrOrgJedReportZavod", "", "", 19, this);
        addFormField(vrOrgJedNazVrOrgJedReportZavodFF, paramVU.vrOrgJedZavod.nazVrOrgJed);
        vrOrgJedNazVrOrgJedReportZavodFF.setDefaultToolTip("Naziv");

        simpleLayoutAddNewline();
        
        // The default here is "N", unlike the "D" default of oznPismeniRok, even though both use
        // the same value arrays.
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField trebaSvePotpiseFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.trebaSvePotpise",
                    "Potrebni potpisi iz svih predmeta za upis vi\u0161e godine",
                    "", 
                    2, 
                    values, 
                    dispValues, 
                    "N", 
                    false, 
                    this);
            addFormField(trebaSvePotpiseFF, paramVU.trebaSvePotpise);
        } else {
            FormField trebaSvePotpiseFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.trebaSvePotpise",
                    "Potrebni potpisi iz svih predmeta za upis vi\u0161e godine",
                    "", 
                    3, 
                    values, 
                    dispValues, 
                    new Icon[]{yesIcon, noIcon}, 
                    "N", 
                    false, 
                    false, 
                    this);
            addFormField(trebaSvePotpiseFF, paramVU.trebaSvePotpise);
        }
        simpleLayoutAddNewline();

        String valDN[] = {"D", "N"};
        String dispValDaNe[] = {"Da", "Ne"};
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField defaultVirtualIDFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.defaultVirtualID",
                    "Inicijalno kreiranje elektroni\u010dkog identiteta za AAI prilikom upisa na VU",
                    "",
                    2,
                    valDN,
                    dispValDaNe,
                    "N",
                    false,
                    this);
            addFormField(defaultVirtualIDFF, paramVU.defaultVirtualID, false);
        } else {
            FormField defaultVirtualIDFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.defaultVirtualID",
                    "Inicijalno kreiranje elektroni\u010dkog identiteta za AAI prilikom upisa na VU",
                    "",
                    3,
                    valDN,
                    dispValDaNe,
                    new Icon[]{yesIcon, noIcon},
                    "N",
                    false,
                    false,
                    this);
            addFormField(defaultVirtualIDFF, paramVU.defaultVirtualID, false);
        }


        String[] valueUpis = {"D", "N"};
        String[] dispValueUpis = {"Da", "Ne"};

        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField iskljUpisStudomatVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.iskljUpisStudomatVU",
                    "Omogu\u0107en upis godine isklju\u010divo putem studomata na visokom u\u010dili\u0161tu",
                    "",
                    2,
                    valueUpis,
                    dispValueUpis,
                    "D",
                    false,
                    this);
            addFormField(iskljUpisStudomatVUFF, paramVU.iskljUpisStudomatVU);
        } else {
            FormField iskljUpisStudomatVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.iskljUpisStudomatVU",
                    "Omogu\u0107en upis godine isklju\u010divo putem studomata na visokom u\u010dili\u0161tu",
                    "",
                    3,
                    valueUpis,
                    dispValueUpis,
                    new Icon[]{yesIcon, noIcon},
                    "D",
                    false,
                    false,
                    this);
            addFormField(iskljUpisStudomatVUFF, paramVU.iskljUpisStudomatVU);
        }
        // Days between the end of studies and the day student rights lapse. beforeInsert starts it
        // at 0.
        FormField brDanaStudPravaFF = new TextFormField("F.brDanaStudPrava",
                "Razmak izme\u0111u datuma zavr\u0161etka studija i datuma do kojeg student zadr\u017eava studentska prava",
                "(broj dana)", 2, this);
        addFormField(brDanaStudPravaFF, paramVU.brDanaStudPrava, false);


        simpleLayoutAddNewline();
        
        if (GUIApplicationContext.getGuiVersion() == 1) {
            FormField skolarinaKrozISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.skolarinaKrozISVU",
                    "\u0160kolarine se vode kroz ISVU",
                    "",
                    2,
                    valDN,
                    dispValDaNe,
                    "N",
                    false,
                    this);
            addFormField(skolarinaKrozISVUFF, paramVU.skolarinaKrozISVU);
        } else {
            FormField skolarinaKrozISVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.skolarinaKrozISVU",
                    "\u0160kolarine se vode kroz ISVU",
                    "",
                    3,
                    valDN,
                    dispValDaNe,
                    new Icon[]{yesIcon, noIcon},
                    "N",
                    false,
                    false,
                    this);
            addFormField(skolarinaKrozISVUFF, paramVU.skolarinaKrozISVU);
        }

        // Start of tuition handling as an academic year pair. Typing here fills F.skolarinaOd2
        // with this value plus one in afterFieldInput.
        FormField skolarinaOdFF = new TextFormField("F.skolarinaOd", "od akademske godine", "", 4, this);
        addFormField(skolarinaOdFF, paramVU.skolarinaOd);
        FormField skolarinaOd2FF = new TextFormField("F.skolarinaOd2", "/", "", 4, this);
        addFormField(skolarinaOd2FF, paramVU.skolarinaOd2);

        simpleLayoutAddNewline();

        // Codes "1" to "4" map in order to the four restriction texts. This combo passes null as
        // its default and true as its flag, where every other combo passes a default and false.
        String valZabranaStudentNijePlatio[] = {"1", "2", "3", "4"};
        String dispValZabranaStudentNijePlatio[] = {"Zabrani pristup studomatu",
                                                    "Zabrani prijavu/odjavu ispita na studomatu",
                                                    "Zabrani ispis potvrda na studomatu",
                                                    "Zabrani prijavu/odjavu ispita i ispis potvrda na studomatu"};
        // Relevant only while skolarinaKrozISVU is "D". afterFieldInput and beforeInsert clear it
        // when tuition is not handled through the system.
        FormField zabranaStudentNijePlatioFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.zabranaStudentNijePlatio",
                "Ako se \u0161kolarine vode kroz ISVU, studentima koji kasne s pla\u0107anjem",
                "",
                27,
                valZabranaStudentNijePlatio,
                dispValZabranaStudentNijePlatio,
                null,
                true,
                this
                );
        addFormField(zabranaStudentNijePlatioFF, paramVU.zabranaStudentNijePlatio);
        
        simpleLayoutAddNewline();
    }

    /**
     * Returns the current day's last millisecond in the default time zone as epoch milliseconds.
     * It takes Calendar.getInstance() and sets the millisecond, second, minute and hour fields to
     * their maxima. For example, a call at 10:15:30.250 returns that same day at 23:59:59.999. The
     * date part stays today's, so the fields that receive it carry the end-of-day time.
     */
    private final static long postaviVrijeme() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MILLISECOND, 999);
        c.set(Calendar.SECOND, 59);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.HOUR_OF_DAY, 23);

        return c.getTime().getTime();
    }

    @Override
    public void beforeInsert() {

        // Checks on the orgJed branch are turned off while the institution fields are filled in,
        // and turned back on at the end of this method. An early exception here would skip the
        // re-enable.
        disableCheckAreaNode("/paramVU/orgJed");

        // The new row is tied to the institution in Globals.temUstanova. The code and both names
        // come from there, so the user does not type them.
        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

        // Defaults for a new row: HRV grading, constant ECTS points, no AAI identity, 0 days of
        // student rights, tuition not through the system.
        setValue(getFormField("F.oznVrstaOcjena"), "HRV");
        setValue(getFormField("F.predImaIstiECTSBod"), "D");
        setValue(getFormField("F.defaultVirtualID"), "N");
        setValue(getFormField("F.brDanaStudPrava"), 0);
        setValue(getFormField("F.skolarinaKrozISVU"), "N");
        // The restriction is cleared on the wrapper column directly, not through a field.
        // wrapperToForm then copies the wrapper into the form so the combo shows the empty value.
        paramVU.zabranaStudentNijePlatio.setNull();
        wrapperToForm();

        //postavljamo dolje default vrijeme
        setValue(getFormField("F.vrijemePrijavaDo"), postaviVrijeme());
        setValue(getFormField("F.vrijemeOdjavaDo"), postaviVrijeme());
        setValue(getFormField("F.vrijemePrijavaPraznikDo"), postaviVrijeme());
        setValue(getFormField("F.vrijemeOdjavaPraznikDo"), postaviVrijeme());

        // Focus goes to the first field the user actually fills, since the institution fields
        // above are preset.
        moveFocus(getFormField("F.nacPrikOpterec"));

        enableCheckAreaNode("/paramVU/orgJed");
    }

    /**
     * Limits a query to the current institution by presetting its code and names, then shows the
     * wrapper and moves focus to the first editable field, as beforeInsert does.
     */
    @Override
    public void beforeQuery() {

        setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazOrgJed"), Globals.temUstanova.nazOrgJed);
        setValue(getFormField("F.orgJedNazGenOrgJed"), Globals.temUstanova.genOrgJed.nazOrgJed);

        wrapperToForm();

        moveFocus(getFormField("F.nacPrikOpterec"));
    }

    /**
     * Runs after the user enters a field and acts only on the focused one, so other fields' input
     * never triggers these updates.
     */
    public void afterFieldInput() {
        // The isNull guard avoids reading an int from an empty year. A typed 40 yields 41 in
        // F.akGodinaNPOd2.
        if (isFocusedField("F.akGodinaNPOd") &&
                !paramVU.akGodinaNPOd.isNull()) {
            setValue(getFormField("F.akGodinaNPOd2"), paramVU.akGodinaNPOd.getIntValue() + 1);
        }

        // Same pairing for the tuition start year: a typed 40 in F.skolarinaOd fills 41 into
        // F.skolarinaOd2.
        if (isFocusedField("F.skolarinaOd") &&
                !paramVU.skolarinaOd.isNull()) {
            setValue(getFormField("F.skolarinaOd2"), paramVU.skolarinaOd.getIntValue() + 1);
        }
        
        // Comparing with the literal first also covers a null string. Only an explicit "N" clears
        // the restriction; an empty value leaves it as is. wrapperToForm is needed because the
        // clear is made on the wrapper, not on the form field.
        if (isFocusedField("F.skolarinaKrozISVU") &&
                "N".equals(paramVU.skolarinaKrozISVU.getString())) {
            paramVU.zabranaStudentNijePlatio.setNull();
            wrapperToForm();
        }
    }
}
