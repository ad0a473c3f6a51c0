/*
 * A Swing form that shows and edits one student's record for an academic year. It binds text
 * fields and combo boxes to the columns of a StudAkGodWrapper row and to its related lookup rows:
 * institution, student, residence, housing, parents and supporter. The constructor must build the
 * wrapper before the fields, because every field binding dereferences studAkGod. At query time
 * beforeQuery fills in the institution from Globals.temUstanova. During input, afterFieldInput
 * derives the second year from the first, and after a commit the student key is checked against
 * its references. The insert action is refused for this form.
 */
package isvu.app.standalone.gui.form.stud;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.FormLabel;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.stud.StudAkGodWrapper;

import java.awt.Color;
import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * Form bound to a single StudAkGodWrapper. Fields are laid out in reading order by the
 * simpleLayout calls, and section headings are placed with explicit numbers.
 */
public class StudAkGodForm extends FreeForm {
    /**
     * The same instance that setDefaultWrapper passes to setWrapper. Every field binding and the
     * query setup read columns through it, so it must be assigned before setDefaultFormFields
     * runs.
     */
    protected StudAkGodWrapper studAkGod;

    /**
     * The three calls are order-dependent. setDefaultFormFields reads studAkGod members, which are
     * null until setDefaultWrapper has run, and addToForm can only place fields that are already
     * registered.
     */
    public StudAkGodForm(FormFrame frame) {
        super(frame);

        // Must come first; swapping it with the next call would throw NullPointerException on the
        // first studAkGod.sifVU access.
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
    }

    /**
     * Creates the wrapper with an expand constraint, stores it in both studAkGod and the inherited
     * wrapper, then sets the default sort order of query results.
     */
    public void setDefaultWrapper() {
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        // The concatenated literals form one string of relation paths rooted at /studAkGod,
        // separated by "|". Each continuation literal starts with "|", so removing one would glue
        // two paths together. Several of these paths (stud/nivoPravaVlasnikP, mjestoPreb,
        // mjestoStan, orgJed) are the relations whose columns setDefaultFormFields displays.
        rwec.setDetachPattern("/studAkGod/stud/nivoPravaVlasnikP/*|/studAkGod/stud/orgJed" +
         "|/studAkGod/stud/progIzobrazbe|/studAkGod/stud/struka|/studAkGod/stud/skola" +
         "|/studAkGod/stud/narod|/studAkGod/stud/opcina|/studAkGod/stud/mjesto" +
         "|/studAkGod/orgJed/*|/studAkGod/mjestoPreb/*|/studAkGod/mjestoStan/*");
        // The assignment inside the argument stores one object in both the field and the inherited
        // wrapper, which the next statement then configures.
        setWrapper(studAkGod = new StudAkGodWrapper(rwec));
	    // The two arrays are matched by position: institution name ascending, academic year
	    // descending (a later year before an earlier one), then surname and first name ascending.
	    // Adding a sort column means adding a direction at the same index.
	    wrapper.setOrderBy(new WrapperField[] {
		    studAkGod.orgJed.nazOrgJed,
		    studAkGod.akGodina,
		    studAkGod.stud.prezStud,
		    studAkGod.stud.imeStud
		}, new String[] {"ASC", "DESC", "ASC", "ASC"});
    }

    /**
     * Each field is created with a name such as "F.sifVU", then bound to a wrapper column with
     * addFormField. beforeQuery and afterFieldInput look fields up by these names, so renaming one
     * breaks those lookups. Fields with an empty label follow the preceding labelled field on the
     * same row, and the spacing calls between groups decide where the next field lands.
     */
    public void setDefaultFormFields() {
        // --------- VISOKO UCILISTE ---------
        FormField sifVUFF = new TextFormField("F.sifVU", "Visoko učilište", "", 5, this);
        // Binding to studAkGod.sifVU lets beforeQuery's value for this column reach the query even
        // though the user cannot edit it.
        addFormField(sifVUFF, studAkGod.sifVU);
        sifVUFF.setDefaultToolTip("Šifra visokog učilišta");
        // preventing manual update, value is set in beforeQuery() method.
        sifVUFF.setUpdateEnabled(false);

        // Shows the institution name from the related orgJed row. beforeQuery fills it from
        // Globals.temUstanova.nazOrgJed.
        FormField orgJedNazOrgJedFF = new TextFormField("F.orgJedNazOrgJed", "", "", 23, this);
        addFormField(orgJedNazOrgJedFF, studAkGod.orgJed.nazOrgJed);
        orgJedNazOrgJedFF.setDefaultToolTip("Naziv visokog učilišta");

        simpleLayoutAddSpaces(2);

        // --------- AK. GODINA ---------
        FormField akGodinaFF = new TextFormField("F.akGodina", "Ak. godina", "", 4, this);
        addFormField(akGodinaFF, studAkGod.akGodina);

        // Second half of the academic year. afterFieldInput fills it with the first year plus one,
        // so an entry of n in F.akGodina shows n + 1 here.
        FormField akGodina2FF = new TextFormField("F.akGodina2", "/", "", 4, this);
        addFormField(akGodina2FF, studAkGod.akGodina2);

        simpleLayoutAddNewline();

        // --------- STUDENT ---------
        FormField JMBAGFF = new TextFormField("F.JMBAG", "Student", "", 7, this);
	    // JMBAG is the student key. afterUpdatePostCommit runs the reference check on this column.
	    addFormField(JMBAGFF, studAkGod.JMBAG);
        JMBAGFF.setDefaultToolTip("JMBAG studenta");

        FormField studImeStudFF = new TextFormField("F.studImeStud", "", "", 20, this);
        addFormField(studImeStudFF, studAkGod.stud.imeStud);
        studImeStudFF.setDefaultToolTip("Ime studenta");

        FormField studPrezStudFF = new TextFormField("F.studPrezStud", "", "", 21, this);
        addFormField(studPrezStudFF, studAkGod.stud.prezStud);
        studPrezStudFF.setDefaultToolTip("Prezime studenta");

        simpleLayoutAddNewline();

        // --------- BRACNO STANJE ---------
        String[] valuesBrak = {"1", "2", "3", "4"};
        // Parallel to valuesBrak: the stored value at an index is shown as the text at the same
        // index, so "2" appears as "oženjen-udana". The factory call below gives "1" as the
        // default value.
        String[] displayValuesBrak = {"neoženjen-neudana", "oženjen-udana", "razveden/razvedena", "udovac/udovica"};
        FormField oznBrakFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.oznBrak", "Bračno stanje", "", 10, valuesBrak, displayValuesBrak, "1", true, this);
        addFormField(oznBrakFF, studAkGod.oznBrak);

        simpleLayoutAddSpaces(-1);

        // --------- ZDRAVSTVENO OSIGURANJE ---------
        FormField sifZdravOsigFF = new TextFormField("F.sifZdravOsig", "Zdravstveno osiguranje", "", 2, this);
        addFormField(sifZdravOsigFF, studAkGod.sifZdravOsig);

        FormField zdravOsigOpisZdravOsigFF = new TextFormField("F.zdravOsigOpisZdravOsig", "", "", 20, this);
        addFormField(zdravOsigOpisZdravOsigFF, studAkGod.zdravOsig.opisZdravOsig);

        simpleLayoutAddNewline();

        // --------- STUDENT PRIMA STIPENDIJU ---------
        // --------- STUDIRA NA DRUGOM VU ---------
        // ComboBoxFormField parameters
        String[] valuesDN = {"D","N"};
        // Shared by both yes/no combos below: stored "D" is shown as "Da" and "N" as "Ne". The two
        // arrays must keep the same length and order.
        String[] displayValuesDN = {"Da","Ne"};
        // ComboBoxFormField icons
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");

        // GUI version 1: combo boxes without icons
        if (GUIApplicationContext.getGuiVersion() == 1) {
            // --------- STUDENT PRIMA STIPENDIJU ---------
            FormField studentPrimaStipendijuFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                "F.studentPrimaStipendiju", "Student prima stipendiju", "", 4,
                valuesDN, displayValuesDN, "1", true, this
	        );
            addFormField(studentPrimaStipendijuFF, studAkGod.studentPrimaStipendiju);

            simpleLayoutAddSpaces(13);

            // --------- STUDIRA NA DRUGOM VU ---------
            FormField studentStudiraNaDrugomVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.studentStudiraNaDrugomVU", "Student studira na drugom visokom učilištu", "", 4,
                    valuesDN, displayValuesDN, "1", true, this);
            addFormField(studentStudiraNaDrugomVUFF, studAkGod.studentStudiraNaDrugomVU);

        }
        // other GUI versions: combo boxes with icons
        else {
            // --------- STUDENT PRIMA STIPENDIJU ---------
            FormField studentPrimaStipendijuFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.studentPrimaStipendiju", "Student prima stipendiju", "", 4,
                    valuesDN, displayValuesDN, new Icon[] {yesIcon, noIcon}, "1", true, false, this);
            // The icon array is matched to valuesDN by position, so "D" gets the accept icon and
            // "N" the error icon.
            addFormField(studentPrimaStipendijuFF, studAkGod.studentPrimaStipendiju);

            simpleLayoutAddSpaces(10);

            // --------- STUDIRA NA DRUGOM VU ---------
            FormField studentStudiraNaDrugomVUFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                    "F.studentStudiraNaDrugomVU", "Student studira na drugom visokom učilištu", "", 4,
                    valuesDN, displayValuesDN, new Icon[] {yesIcon, noIcon}, "1", true, false, this);
            addFormField(studentStudiraNaDrugomVUFF, studAkGod.studentStudiraNaDrugomVU);
        }

        simpleLayoutAddNewline();

        // --------- NIVO PRAVA ---------
        FormField sifNivoaPravaFF = new TextFormField("F.sifNivoaPrava", "Trenutna razina prava na prehranu", "", 3, this);
        // The code comes from the student row itself, while the description on the next field
        // comes through stud.nivoPravaVlasnikP, one of the relations named in the detach pattern.
        addFormField(sifNivoaPravaFF, studAkGod.stud.sifNivoaPrava);
        sifNivoaPravaFF.setDefaultToolTip("Šifra");

        FormField nazNivoaPravaFF = new TextFormField("F.nazNivoaPrava", "", "", 18, this);
        addFormField(nazNivoaPravaFF, studAkGod.stud.nivoPravaVlasnikP.nazNivoaPrava);
        nazNivoaPravaFF.setDefaultToolTip("Opis");

        simpleLayoutAddNewline();

        // --------- PREBIVALISTE ---------
        JLabel labela1 = new FormLabel("Prebivalište");
        // Section headings are placed with explicit numbers rather than by the simple layout. Each
        // heading passes the same first number to addFormLabel and to its addGraphicLine calls (6
        // here, then 10, 14 and 19 for later headings), so changing one without the others
        // separates a heading from its lines.
        addFormLabel(labela1, 6, 3, 7, 1);
        addGraphicLine(6, 9, 5);
        addGraphicLine(6, 43, 22);
        // Calling darker() twice deepens the blue used for every heading in this form.
        labela1.setForeground(Color.blue.darker().darker());

        // Advances past the heading so the certificate date sits on the same row as the heading.
        simpleLayoutAddSpaces(13);

        // --------- DATUM IZDAVANJA POTVRDE ---------
	    FormField datPrebOdFF = new TextFormField("F.datPrebOd", "Datum izdavanja potvrde o prebivalištu", "", 7, this);
	    addFormField(datPrebOdFF, studAkGod.datPrebOd);

        simpleLayoutAddNewline(1);

        // --------- DRZAVA PREBIVALISTA, POSTANSKI BROJ I MJESTO PREBIVALISTA ---------
        FormField oznDrzavaPrebFF = new TextFormField("F.oznDrzavaPreb", "Država i mjesto", "", 3, this);
        // Residence is entered as country code, postal code and place name. The name comes through
        // the mjestoPreb relation named in the detach pattern.
        addFormField(oznDrzavaPrebFF, studAkGod.oznDrzavaPreb);
        oznDrzavaPrebFF.setDefaultToolTip("Oznaka države prebivališta");

        FormField postOznPrebFF = new TextFormField("F.postOznPreb", "", "", 7, this);
        addFormField(postOznPrebFF, studAkGod.postOznPreb);
        postOznPrebFF.setDefaultToolTip("Poštanska oznaka mjesta prebivališta");

        FormField mjestoPrebNazMjestoFF = new TextFormField("F.mjestoPrebNazMjesto", "", "", 32, this);
        addFormField(mjestoPrebNazMjestoFF, studAkGod.mjestoPreb.nazMjesto);
        mjestoPrebNazMjestoFF.setDefaultToolTip("Naziv mjesta prebivališta");

        simpleLayoutAddNewline();

        // --------- OPCINA PREBIVALISTA ---------
        FormField sifOpcinaPrebFF = new TextFormField("F.sifOpcinaPreb", "Općina", "", 4, this);
        addFormField(sifOpcinaPrebFF, studAkGod.sifOpcinaPreb);
        sifOpcinaPrebFF.setDefaultToolTip("Šifra općine prebivališta");

        FormField opcinaPrebNazOpcinaFF = new TextFormField("F.opcinaPrebNazOpcina", "", "", 25, this);
        addFormField(opcinaPrebNazOpcinaFF, studAkGod.opcinaPreb.nazOpcina);
        opcinaPrebNazOpcinaFF.setDefaultToolTip("Naziv općine prebivališta");

        simpleLayoutAddNewline();

        // --------- ULICA I BROJ PREBIVALISTA ---------
        FormField ulicaBrPrebFF = new TextFormField("F.ulicaBrPreb", "Ulica i broj", "", 30, this);
        addFormField(ulicaBrPrebFF, studAkGod.ulicaBrPreb);

        // --------- TELEFON PREBIVALISTA ---------
        FormField telPrebFF = new TextFormField("F.telPreb", "Tel.", "", 10, this);
        addFormField(telPrebFF, studAkGod.telPreb);

        simpleLayoutAddNewline();

        // --------- STANOVANJE ---------
        JLabel labela2 = new FormLabel("Stanovanje");
        // Housing heading, placed with the same numbering scheme as the residence heading, at 10.
        addFormLabel(labela2, 10, 3, 7, 1);
        addGraphicLine(10, 9, 5);
        addGraphicLine(10, 60, 5);
        labela2.setForeground(Color.blue.darker().darker());

        simpleLayoutAddSpaces(13);

        // --------- STATUS STANOVANJA ---------
        FormField sifStatStanFF = new TextFormField("F.sifStatStan", "Status stanovanja", "", 2, this);
        addFormField(sifStatStanFF, studAkGod.sifStatStan);
        sifStatStanFF.setDefaultToolTip("Šifra statusa stanovanja");

        FormField statStanOpisStatStanFF = new TextFormField("F.statStanOpisStatStan", "", "", 31, this);
        addFormField(statStanOpisStatStanFF, studAkGod.statStan.opisStatStan);
        statStanOpisStatStanFF.setDefaultToolTip("Opis statusa stanovanja");

        simpleLayoutAddNewline();

        // --------- DRZAVA STANOVANJA, POSTANSKI BROJ I MJESTO STANOVANJA ---------
        FormField oznDrzavaStanFF = new TextFormField("F.oznDrzavaStan", "Država i mjesto", "", 3, this);
        addFormField(oznDrzavaStanFF, studAkGod.oznDrzavaStan);
        oznDrzavaStanFF.setDefaultToolTip("Oznaka države stanovanja");

        FormField postOznStanFF = new TextFormField("F.postOznStan", "", "", 7, this);
        addFormField(postOznStanFF, studAkGod.postOznStan);
        postOznStanFF.setDefaultToolTip("Poštanska oznaka mjesta stanovanja");

        FormField mjestoStanNazMjestoFF = new TextFormField("F.mjestoStanNazMjesto", "", "", 32, this);
        addFormField(mjestoStanNazMjestoFF, studAkGod.mjestoStan.nazMjesto);
        mjestoStanNazMjestoFF.setDefaultToolTip("Naziv mjesta stanovanja");

        simpleLayoutAddNewline();

        // --------- OPCINA STANOVANJA ---------
        FormField sifOpcinaStanFF = new TextFormField("F.sifOpcinaStan", "Općina", "", 4, this);
        addFormField(sifOpcinaStanFF, studAkGod.sifOpcinaStan);
        sifOpcinaStanFF.setDefaultToolTip("Šifra općine stanovanja");

        FormField opcinaStanNazOpcinaFF = new TextFormField("F.opcinaStanNazOpcina", "", "", 25, this);
        addFormField(opcinaStanNazOpcinaFF, studAkGod.opcinaStan.nazOpcina);
        opcinaStanNazOpcinaFF.setDefaultToolTip("Naziv općine stanovanja");

        simpleLayoutAddNewline();

        // --------- ULICA I BROJ STANOVANJA ---------
        FormField ulicaBrStanFF = new TextFormField("F.ulicaBrStan", "Ulica i broj", "", 30, this);
        addFormField(ulicaBrStanFF, studAkGod.ulicaBrStan);

        // --------- TELEFON STANOVANJA ---------
        FormField telStanFF = new TextFormField("F.telStan", "Tel.", "", 10, this);
        addFormField(telStanFF, studAkGod.telStan);

        simpleLayoutAddNewline();

        // --------- RODITELJI ---------
        JLabel labela3 = new FormLabel("Roditelji");
        // Parents heading. Three lines and the mother and father labels share the number 14, and
        // the two labels sit over the two field columns that follow.
        addFormLabel(labela3, 14, 3, 7, 1);
        addGraphicLine(14, 7, 7);
        addGraphicLine(14, 18, 21);
        addGraphicLine(14, 44, 21);
        labela3.setForeground(Color.blue.darker().darker());

        // Each parent row below lists the mother's fields first, then the father's, separated by
        // simpleLayoutAddSpaces(1). Keeping that order keeps each column under its label.
        JLabel labela4 = new FormLabel("majka");
        addFormLabel(labela4, 14, 15, 7, 1);

        JLabel labela5 = new FormLabel("otac");
        addFormLabel(labela5, 14, 41, 7, 1);

        simpleLayoutAddNewline(1);

        // --------- STRUCNA SPREMA MAJKE I OCA ---------
        FormField sifStrSpMajkaFF = new TextFormField("F.sifStrSpMajka", "Stručna sprema", "", 3, this);
        addFormField(sifStrSpMajkaFF, studAkGod.sifStrSpMajka);
        sifStrSpMajkaFF.setDefaultToolTip("Šifra stručne spreme");

        FormField strSpremaMajkaKratStrSpremaFF = new TextFormField("F.strSpremaMajkaKratStrSprema", "", "", 6, this);
        addFormField(strSpremaMajkaKratStrSpremaFF, studAkGod.strSpremaMajka.kratStrSprema);
        strSpremaMajkaKratStrSpremaFF.setDefaultToolTip("Kratica stručne spreme");

        FormField strSpremaMajkaNazStrSpremaFF = new TextFormField("F.strSpremaMajkaNazStrSprema", "", "", 13, this);
        addFormField(strSpremaMajkaNazStrSpremaFF, studAkGod.strSpremaMajka.nazStrSprema);
        strSpremaMajkaNazStrSpremaFF.setDefaultToolTip("Naziv stručne spreme");

        // Gap between the mother's group and the father's group on the same row.
        simpleLayoutAddSpaces(1);

        // Father's code field has an empty label, so it continues the row started by the mother's
        // "Stručna sprema" field.
        FormField sifStrSpOtacFF = new TextFormField("F.sifStrSpOtac", "", "", 3, this);
        addFormField(sifStrSpOtacFF, studAkGod.sifStrSpOtac);
        sifStrSpOtacFF.setDefaultToolTip("Šifra stručne spreme");

        FormField strSpremaOtacKratStrSpremaFF = new TextFormField("F.strSpremaOtacKratStrSprema", "", "", 6, this);
        addFormField(strSpremaOtacKratStrSpremaFF, studAkGod.strSpremaOtac.kratStrSprema);
        strSpremaOtacKratStrSpremaFF.setDefaultToolTip("Kratica stručne spreme");

        FormField strSpremaOtacNazStrSpremaFF = new TextFormField("F.strSpremaOtacNazStrSprema", "", "", 13, this);
        addFormField(strSpremaOtacNazStrSpremaFF, studAkGod.strSpremaOtac.nazStrSprema);
        strSpremaOtacNazStrSpremaFF.setDefaultToolTip("Naziv stručne spreme");

        simpleLayoutAddNewline();

        // --------- POSTIGNUTO OBRAZOVANJE MAJKE I OCA ---------
        FormField sifPostignutoObrazovanjeMajkaFF = new TextFormField("F.sifPostignutoObrazovanjeMajka", "Postignuto obrazovanje", "", 3, this);
        addFormField(sifPostignutoObrazovanjeMajkaFF, studAkGod.sifPostignutoObrazovanjeMajka);
        sifPostignutoObrazovanjeMajkaFF.setDefaultToolTip("Šifra postignutog obrazovanja");

        FormField postignutoObrMajkaNazPostignutoObrFF = new TextFormField("F.postignutoObrMajkaNazPostignutoObr", "", "", 20, this);
        addFormField(postignutoObrMajkaNazPostignutoObrFF, studAkGod.postignutoObrazovanjeMajka.nazPostignutoObrazovanje);
        postignutoObrMajkaNazPostignutoObrFF.setDefaultToolTip("Opis postignutog obrazovanja");

        simpleLayoutAddSpaces(1);

        FormField sifPostignutoObrazovanjeOtacFF = new TextFormField("F.sifPostignutoObrazovanjeOtac", "", "", 3, this);
        addFormField(sifPostignutoObrazovanjeOtacFF, studAkGod.sifPostignutoObrazovanjeOtac);
        sifPostignutoObrazovanjeOtacFF.setDefaultToolTip("Šifra postignutog obrazovanja");

        FormField postignutoObrOtacnazPostignutoObrFF = new TextFormField("F.postignutoObrOtacNazPostignutoObr", "", "", 20, this);
        addFormField(postignutoObrOtacnazPostignutoObrFF, studAkGod.postignutoObrazovanjeOtac.nazPostignutoObrazovanje);
        postignutoObrOtacnazPostignutoObrFF.setDefaultToolTip("Opis postignutog obrazovanja");

        simpleLayoutAddNewline();

        // --------- ZANIMANJE MAJKE I OCA ---------
        FormField sifZanimanjeMajkaFF = new TextFormField("F.sifZanimanjeMajka", "Zanimanje", "", 3, this);
        addFormField(sifZanimanjeMajkaFF, studAkGod.sifZanimanjeMajka);
        sifZanimanjeMajkaFF.setDefaultToolTip("Šifra zanimanja");

        FormField zanimanjeMajkaOpisZanimanjeFF = new TextFormField("F.zanimanjeMajkaOpisZanimanje", "", "", 20, this);
        addFormField(zanimanjeMajkaOpisZanimanjeFF, studAkGod.zanimanjeMajka.opisZanimanje);
        zanimanjeMajkaOpisZanimanjeFF.setDefaultToolTip("Opis zanimanja");

        simpleLayoutAddSpaces(1);

        FormField sifZanimanjeOtacFF = new TextFormField("F.sifZanimanjeOtac", "", "", 3, this);
        addFormField(sifZanimanjeOtacFF, studAkGod.sifZanimanjeOtac);
        sifZanimanjeOtacFF.setDefaultToolTip("Šifra zanimanja");

        FormField zanimanjeOtacOpisZanimanjeFF = new TextFormField("F.zanimanjeOtacOpisZanimanje", "", "", 20, this);
        addFormField(zanimanjeOtacOpisZanimanjeFF, studAkGod.zanimanjeOtac.opisZanimanje);
        zanimanjeOtacOpisZanimanjeFF.setDefaultToolTip("Opis zanimanja");

        simpleLayoutAddNewline();

        // --------- POLOZAJ U ZANIMANJU MAJKE I OCA ---------
        FormField sifPolUZanMajkaFF = new TextFormField("F.sifPolUZanMajka", "Položaj u zanimanju", "", 3, this);
        addFormField(sifPolUZanMajkaFF, studAkGod.sifPolUZanMajka);
        sifPolUZanMajkaFF.setDefaultToolTip("Šifra položaja u zanimanju");

        FormField polUZanMajkaOpisPolUZanimanjuFF = new TextFormField("F.polUZanMajkaOpisPolUZanimanju", "", "", 20, this);
        addFormField(polUZanMajkaOpisPolUZanimanjuFF, studAkGod.polUZanMajka.opisPolUZanimanju);
        polUZanMajkaOpisPolUZanimanjuFF.setDefaultToolTip("Opis položaja u zanimanju");

        simpleLayoutAddSpaces(1);

        FormField sifPolUZanOtacFF = new TextFormField("F.sifPolUZanOtac", "", "", 3, this);
        addFormField(sifPolUZanOtacFF, studAkGod.sifPolUZanOtac);
        sifPolUZanOtacFF.setDefaultToolTip("Šifra položaja u zanimanju");

        FormField polUZanOtacOpisPolUZanimanjuFF = new TextFormField("F.polUZanOtacOpisPolUZanimanju", "", "", 20, this);
        addFormField(polUZanOtacOpisPolUZanimanjuFF, studAkGod.polUZanOtac.opisPolUZanimanju);
        polUZanOtacOpisPolUZanimanjuFF.setDefaultToolTip("Opis položaja u zanimanju");

        simpleLayoutAddNewline();

        // --------- UZDRZAVATELJ ---------
        JLabel labela6 = new FormLabel("Uzdržavatelj");
        // Supporter heading at 19, drawn like the other headings, with its first field placed on
        // the same row after a 13-space gap.
        addFormLabel(labela6, 19, 3, 7, 1);
        addGraphicLine(19, 9, 5);
        addGraphicLine(19, 59, 6);
        labela6.setForeground(Color.blue.darker().darker());

        simpleLayoutAddSpaces(13);

        // --------- NACIN UZDRZAVANJA ---------
        FormField sifUzdrzavateljFF = new TextFormField("F.sifUzdrzavatelj", "Način uzdržavanja", "", 2, this);
        addFormField(sifUzdrzavateljFF, studAkGod.sifUzdrzavatelj);
        sifUzdrzavateljFF.setDefaultToolTip("Šifra načina uzdržavanja");

        FormField uzdrzavateljOpisUzdrzavateljFF = new TextFormField("F.uzdrzavateljOpisUzdrzavatelj", "", "", 30, this);
        addFormField(uzdrzavateljOpisUzdrzavateljFF, studAkGod.uzdrzavatelj.opisUzdrzavatelj);
        uzdrzavateljOpisUzdrzavateljFF.setDefaultToolTip("Opis načina uzdržavanja");

        simpleLayoutAddNewline();

        // --------- ZANIMANJE UZDRZAVATELJA ---------
        FormField sifZanimanjeUzdrzFF = new TextFormField("F.sifZanimanjeUzdrz", "Zanimanje", "", 3, this);
        addFormField(sifZanimanjeUzdrzFF, studAkGod.sifZanimanjeUzdrz);
        sifZanimanjeUzdrzFF.setDefaultToolTip("Šifra zanimanja");

        FormField zanimanjeUzdrzOpisZanimanjeFF = new TextFormField("F.zanimanjeUzdrzOpisZanimanje", "", "", 30, this);
        addFormField(zanimanjeUzdrzOpisZanimanjeFF, studAkGod.zanimanjeUzdrz.opisZanimanje);
        zanimanjeUzdrzOpisZanimanjeFF.setDefaultToolTip("Opis zanimanja");

        simpleLayoutAddNewline();

        // --------- POLOZAJ U ZANIMANJU UZDRZAVATELJA ---------
        FormField sifPolUZanUzdrzFF = new TextFormField("F.sifPolUZanUzdrz", "Položaj u zanimanju", "", 3, this);
        addFormField(sifPolUZanUzdrzFF, studAkGod.sifPolUZanUzdrz);
        sifPolUZanUzdrzFF.setDefaultToolTip("Šifra položaja u zanimanju");

        FormField polUZanUzdrzOpisPolUZanimanjuFF = new TextFormField("F.polUZanUzdrzOpisPolUZanimanju", "", "", 30, this);
        addFormField(polUZanUzdrzOpisPolUZanimanjuFF, studAkGod.polUZanUzdrz.opisPolUZanimanju);
        polUZanUzdrzOpisPolUZanimanjuFF.setDefaultToolTip("Opis položaja u zanimanju");

        simpleLayoutAddNewline();
    }

    /**
     * Runs before a query. It pins the institution to Globals.temUstanova, so searches are limited
     * to the current institution, and it places the cursor on the academic year.
     */
    @Override
    public void beforeQuery() {
        // visokouciliste is taken from the current institution
        // and is not user-changeable
	    setValue(getFormField("F.sifVU"), Globals.temUstanova.sifOrgJed);
	    // The value is also written into the wrapper column. The form field set just above has
	    // updates disabled, and wrapperToForm below copies wrapper values back to the form, so the
	    // wrapper needs the same value for it to survive that copy and reach the query.
	    studAkGod.sifVU.setValue(Globals.temUstanova.sifOrgJed.getValue());

	    // The name is set only on the form field; no wrapper column is given this value here.
	    setValue(getFormField("F.orgJedNazOrgJed"), Globals.temUstanova.nazOrgJed);

        // --------- SET VALUES ---------
        // first transfer data from wrapper to user interface
        wrapperToForm();

        // --------- SET FOCUS FIELD AS NEEDED ---------
        moveFocus(getFormField("F.akGodina"));
    }

    /**
     * Runs after field input. Only when the cursor is in F.akGodina and the year is not null does
     * it set F.akGodina2 to that year plus one, for example n gives n + 1. The null check keeps
     * getIntValue from being called on an empty year. It always ends by refreshing the form from
     * the wrapper, which brings in related values such as the student's name.
     */
    public void afterFieldInput() {
        if (isFocusedField("F.akGodina") && !studAkGod.akGodina.isNull()) {
            setValue(getFormField("F.akGodina2"), studAkGod.akGodina.getIntValue() + 1);
        }

        // da imamo imena studenta, tipa...
        wrapperToForm();
    }

    @Override
    protected boolean isActionPermittedRoot(String action) {
        // The action is matched by its exact display text, including the key hint, so a change to
        // that text elsewhere would let the action through. Every other action is decided by the
        // superclass.
        if (action.equals("Unesi (F8)"))
            return false;
        else
            return super.isActionPermittedRoot(action);
    }

    /**
     * Runs after an update has been committed. It runs the reference check for JMBAG and then
     * refreshes the form from the wrapper.
     */
    @Override
    public void afterUpdatePostCommit() {
        // errors from the reference check are ignored
        try {
            // Any SQLException from the check is caught and dropped. The commit has already
            // happened, so the refresh on the next line runs whether the check succeeds or fails.
            studAkGod.checkRefInt(studAkGod.JMBAG);
        } catch (SQLException e) {
        }
        // Refreshes the form from the wrapper after the check, so the displayed values reflect the
        // wrapper's state at that point.
        wrapperToForm();
    }
}
