/*
 * A Swing free form for entering a row into the session temporary table izdanaPotvrdaTMP, through
 * an IzdanaPotvrdaTMPWrapper joined to several related tables. The constructor builds the wrapper,
 * binds the form fields to its columns, adds them to the form and then drops and recreates the
 * temp table. beforeQuery and beforeInsert preset the institution and language from Globals. As
 * fields are entered, afterFieldInput calls the stored procedures getUpisniPodaci and
 * cntIzdanoPotvrdaStud to fill read-only enrollment fields and counters. confirmInsert and
 * afterInsertCheck/afterUpdateCheck then block saving when the enrollment data is missing or when
 * a required purpose code is absent.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.GUIApplicationContext;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormFieldFactory;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.Message;
import hr.fer.zpm.app.standalone.gui.control.TextAreaFormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.FreeForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.app.standalone.gui.util.MessageDialog;
import hr.fer.zpm.db.wrapper.CharField;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.app.standalone.gui.util.Globals;
import isvu.db.wrapper.basic.IzdanaPotvrdaTMPWrapper;

import java.sql.SQLException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;

public class IzdanaPotvrdaTMPForm extends FreeForm {

    /**
     * Typed reference to the same wrapper passed to setWrapper, so the code can reach its columns
     * and joined rows by name; it is assigned in setDefaultWrapper and is null until then.
     */
    protected IzdanaPotvrdaTMPWrapper izdanaPotvrdaTMP;
    /**
     * These four fields are not bound to any form field; they receive output columns 5 to 8 of
     * getUpisniPodaci, so that every column of that select has a target.
     */
    private SmallintField ukupnoElUstNast = new SmallintField();
    private CharField nazElUstNastUk = new CharField();
    private SmallintField upisanElustNast = new SmallintField();
    private CharField nazElustNast = new CharField();
    
    /**
     * Order matters: setDefaultFormFields binds to members of izdanaPotvrdaTMP, so the wrapper
     * must exist first, and addToForm needs the fields already registered.
     */
    public IzdanaPotvrdaTMPForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        initTempTable();
    }
    
    public void setDefaultWrapper() {
        // Each path in the attach pattern joins a related row that the field bindings below read,
        // such as orgJed.nazOrgJed, studVU.stud.imeStud, potvrda, svrhaPotvrde and jezik.
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();
        rwec.setAttachPattern(
               "/izdanaPotvrdaTMP"+
         "|/izdanaPotvrdaTMP/studStudijVU"+
         "|/izdanaPotvrdaTMP/studVU/stud"+
         "|/izdanaPotvrdaTMP/orgJed"+
         "|/izdanaPotvrdaTMP/potvrda"+     
         "|/izdanaPotvrdaTMP/svrhaPotvrde"+
         "|/izdanaPotvrdaTMP/jezik"
         );
        setWrapper(izdanaPotvrdaTMP = new IzdanaPotvrdaTMPWrapper(rwec));
        izdanaPotvrdaTMP.setDefaultOrderBy();
    }
    
    public void setDefaultFormFields() {   
        
        // sifIzdanaPotvrda is the SERIAL primary key of the temp table, so the database assigns
        // its value on insert.
        FormField sifIzdanaPotvrdaFF = new TextFormField("F.sifIzdanaPotvrda","Šifra izdane potvrde","", 3,this);
        addFormField(sifIzdanaPotvrdaFF,izdanaPotvrdaTMP.sifIzdanaPotvrda,false); 
        
        FormField sifVUFF = new TextFormField("F.sifVU","Visoko učilište","",6,this);
        addFormField(sifVUFF, izdanaPotvrdaTMP.sifVU);    
        // Fields with an empty label sit beside the preceding code field on the same layout row
        // and show the name taken from the joined row.
        FormField nazVUFF = new TextFormField("F.nazVU","","",28,this);
        addFormField(nazVUFF, izdanaPotvrdaTMP.orgJed.nazOrgJed);
        
        simpleLayoutAddNewline();
        
        FormField JMBAGFF = new TextFormField("F.JMBAG","Student","",7,this);
        addFormField(JMBAGFF,izdanaPotvrdaTMP.JMBAG);   
        FormField imeStudFF = new TextFormField("F.imeStud","","",13,this);
        addFormField(imeStudFF,izdanaPotvrdaTMP.studVU.stud.imeStud);
        FormField prezStudFF = new TextFormField("F.prezStud","","",13,this);
        addFormField(prezStudFF,izdanaPotvrdaTMP.studVU.stud.prezStud);
        
        simpleLayoutAddNewline();
        //values and display values
        String[] paralelniStudijValues = {"N","1","2","3","4","5"};
        String[] paralelniStudijDisplayValues = {"Ne","Prvi","Drugi","Treći","Četvrti","Peti"};
        //create form field
        FormField paralelniStudijFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                        "F.paralelniStudij","Paralelan studij","",3,
                        paralelniStudijValues,paralelniStudijDisplayValues,"N",false,this);
        //set wrapper field
        addFormField(paralelniStudijFF,izdanaPotvrdaTMP.paralelniStudij);
        
        simpleLayoutAddSpaces(6);
        //values and display values
        String[] nacinIzvedbeValues = {"R","I","Z"};
        String[] nacinIzvedbeDisplayValues = {"Redovni","Izvanredni","Razlikovni"};
        //create form field
        FormField nacinIzvedbeFF = ComboBoxFormFieldFactory.createComboBoxFormField(
                        "F.nacinIzvedbe","Način izvedbe","",5,
                        nacinIzvedbeValues,nacinIzvedbeDisplayValues,"R",false,this);
        //set wrapper field
        addFormField(nacinIzvedbeFF,izdanaPotvrdaTMP.nacinIzvedbe);
        // nacinIzvedbe, akGodina and nastGodina are not typed by the user; afterFieldInput fills
        // them from getUpisniPodaci, so input and update are switched off for them.
        nacinIzvedbeFF.setInputEnabled(false);
        nacinIzvedbeFF.setUpdateEnabled(false);
        
        simpleLayoutAddNewline();
        
        FormField akGodinaFF = new TextFormField("F.akGodina","Akademska godina","",4,this);
        addFormField(akGodinaFF,izdanaPotvrdaTMP.akGodina);
        akGodinaFF.setInputEnabled(false);
        akGodinaFF.setUpdateEnabled(false);
        FormField akGodina2FF = new TextFormField("F.akGodina2","/","",4,this);
        addFormField(akGodina2FF,izdanaPotvrdaTMP.akGodina2);
        FormField nastGodinaFF = new TextFormField("F.nastGodina","Nastavna godina","",3,this);
        addFormField(nastGodinaFF,izdanaPotvrdaTMP.nastGodina);
        nastGodinaFF.setInputEnabled(false);
        nastGodinaFF.setUpdateEnabled(false);
        simpleLayoutAddNewline();
        
        FormField sifPotvrdaFF = new TextFormField("F.sifPotvrda","Vrsta potvrde","",3,this);
        addFormField(sifPotvrdaFF,izdanaPotvrdaTMP.sifPotvrda);   
        FormField potvrdaNazPotvrdaFF = new TextFormField("F.nazPotvrda","","",31,this);
        addFormField(potvrdaNazPotvrdaFF,izdanaPotvrdaTMP.potvrda.nazPotvrda);   
        simpleLayoutAddNewline();
        
        FormField sifSvrhaPotvrdeFF = new TextFormField("F.sifSvrhaPotvrde","Svrha potvrde","",3,this);
        addFormField(sifSvrhaPotvrdeFF,izdanaPotvrdaTMP.sifSvrhaPotvrde);   
        FormField svrhaPotvrdeNazSvrhaPotvrdeFF = new TextFormField("F.nazSvrhaPotvrde","","",31,this);
        addFormField(svrhaPotvrdeNazSvrhaPotvrdeFF,izdanaPotvrdaTMP.svrhaPotvrde.nazSvrhaPotvrde);   
        simpleLayoutAddNewline();
        
        FormField oznJezikFF = new TextFormField("F.oznJezik","Jezik","",3,this);
        addFormField(oznJezikFF,izdanaPotvrdaTMP.oznJezik);   
        FormField nazJezikFF = new TextFormField("F.nazJezik","","",8,this);
        addFormField(nazJezikFF,izdanaPotvrdaTMP.jezik.nazJezik);   
        
        // The stored value "D" pairs with "Da" and "N" with "Ne"; the default is "N".
        String[] ispisValues = {"D","N"};
        String[] ispisDisplayValues = {"Da","Ne"};
        ImageIcon yesIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-accept.png");
        ImageIcon noIcon = GUIApplicationContext.getSystemIcon("tango/status/dialog-error-round.png");
        FormField ispisNepolozPredmetaFF;
        // GUI version 1 gets a plain combo of width 2. Other versions get an icon combo of width
        // 3, whose icon array follows the value order: yesIcon for "D" and noIcon for "N".
        if (GUIApplicationContext.getGuiVersion() == 1) {
            ispisNepolozPredmetaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNepolozPredmeta",
                        "Ispiši nepoložene predmete","",2,ispisValues,ispisDisplayValues,"N",false,this);
        }
        else {
            ispisNepolozPredmetaFF = ComboBoxFormFieldFactory.createComboBoxFormField("F.ispisNepolozPredmeta",
                        "Ispiši nepoložene predmete","",3,ispisValues,ispisDisplayValues,
                        new Icon[] {yesIcon,noIcon},"N",false,false,this);            
        }
        addFormField(ispisNepolozPredmetaFF,izdanaPotvrdaTMP.ispisNepolozPredmeta);
        simpleLayoutAddNewline();
        // Word wrap is switched on for the underlying JTextArea, so long supplementary text breaks
        // at word boundaries.
        FormField dopunskiTekstFF = new TextAreaFormField("F.dopunskiTekst","Dopunski tekst","",
                                                    0,0,35,5,0,0,0,0,31,20,this);
        ((JTextArea)dopunskiTekstFF.getValueComponent()).setWrapStyleWord(true);
        ((JTextArea)dopunskiTekstFF.getValueComponent()).setLineWrap(true);
        addFormField(dopunskiTekstFF,izdanaPotvrdaTMP.dopunskiTekst);
        simpleLayoutAddNewline();
        
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();
        simpleLayoutAddNewline();
        // cntPotrosio and cntUkupno are read-only and are filled by cntIzdanoPotvrdaStud in
        // afterFieldInput.
        FormField cntPotrosioFF = new TextFormField("F.cntPotrosio","Iskoristio potvrda","",3,this);
        addFormField(cntPotrosioFF,izdanaPotvrdaTMP.cntPotrosio);
        cntPotrosioFF.setInputEnabled(false);
        cntPotrosioFF.setUpdateEnabled(false);
        FormField cntUkupnoFF = new TextFormField("F.cntUkupno","/","",3,this);
        addFormField(cntUkupnoFF,izdanaPotvrdaTMP.cntUkupno);
        cntUkupnoFF.setInputEnabled(false);   
        cntUkupnoFF.setUpdateEnabled(false);
        simpleLayoutAddNewline();
    }

    @Override
    public void beforeQuery() {
        // The institution is preset from Globals.temUstanova. The language code is written
        // straight into the wrapper field, and checkRefInt then resolves the joined jezik row. If
        // that check fails, the method stops before refreshing the form or moving focus.
        setValue(getFormField("F.sifVU"),Globals.temUstanova.sifOrgJed);
        setValue(getFormField("F.nazVU"),Globals.temUstanova.nazOrgJed);
        ((CharField)getFormField("F.oznJezik").getWrapperField()).setString(Globals.jezik.oznJezik.getString());
        try { wrapper.checkRefInt(izdanaPotvrdaTMP.oznJezik); } catch(SQLException sqle) { setMessage(sqle); return; }
        // wrapperToForm copies wrapper values into the components, which is needed for the
        // language code, since it was set on the wrapper field only.
        wrapperToForm();
        moveFocus(getFormField("F.JMBAG"));
    }

    @Override
    public void beforeInsert() {
        // The temp table is emptied before each new entry so that earlier rows do not remain.
        // Checking of the orgJed node is disabled only while beforeQuery presets sifVU and nazVU,
        // and is enabled again afterwards.
        deleteFromTempTable();
        disableCheckAreaNode("/izdanaPotvrdaTMP/orgJed");
        beforeQuery();
        enableCheckAreaNode("/izdanaPotvrdaTMP/orgJed");
    }

    @Override
    public void confirmInsert(boolean byUser) {
        // Repeats the completeness test from afterFieldInput. If any of the three enrollment
        // fields is null, a warning is shown and super.confirmInsert is not called, so no row is
        // stored.
        if (getFormField("F.nacinIzvedbe").getWrapperField().isNull() ||
            getFormField("F.akGodina").getWrapperField().isNull() || 
            getFormField("F.nastGodina").getWrapperField().isNull()) {
            setMessage("Posljednji upisni list studenta "+
                    "na paralelnom studiju nije kompletan.\n"+
                    "Provjerite i nadopunite posljednji upisni " +
                    "list te nakon toga možete izdati potvrdu.",Message.WARNING);
        }
        else 
            super.confirmInsert(byUser);
    }
    
    /**
     * The DROP runs first and its SQLException is ignored, so a missing table on first use is not
     * an error. The CREATE builds a fresh, empty session table; if it fails, only a message is
     * shown.
     */
    private void initTempTable() {
        //privremena tablica za on-line unos, stara se prethodno briše
        try {DbStatement.executeUpdateAndRelease("DROP TABLE izdanaPotvrdaTMP"); } catch (SQLException sqle) {}
        try {
            String naredba =    
                "CREATE TEMP TABLE izdanaPotvrdaTMP (" +
                "   sifIzdanaPotvrda     SERIAL   NOT NULL , " +    
                "JMBAG                CHAR(10) NOT NULL , " +
                "sifVU                INTEGER  NOT NULL , " +
                "paralelniStudij      CHAR(1)  NOT NULL , " +
                "akGodina             SMALLINT NOT NULL , " +
                "nastGodina           SMALLINT NOT NULL , " +   
                "nacinIzvedbe         CHAR(1)  NOT NULL , " +   
                "sifPotvrda           INTEGER  NOT NULL , " +
                "sifSvrhaPotvrde      INTEGER NOT NULL , " +    
                "oznJezik             CHAR(2) NOT NULL , " +
                "ispisNepolozPredmeta CHAR(2) NOT NULL , " +
                "dopunskiTekst        TEXT , " +
                "cntPotrosio         SMALLINT  , " +
                "cntUkupno           SMALLINT  , " +
                "PRIMARY KEY (sifIzdanaPotvrda)" +
            "   ) WITH NO LOG";
            DbStatement.executeUpdateAndRelease(naredba);
        } catch (SQLException sqle) { setMessage(sqle);  }     
    }    

    private void deleteFromTempTable() {
        try {
            // The always-true WHERE clause removes every row.
            String naredba = "DELETE FROM izdanaPotvrdaTMP WHERE 1=1";
            DbStatement.executeUpdateAndRelease(naredba);
        } catch (SQLException sqle) { setMessage(sqle);  }     
    }
    
    @Override
    protected boolean isActionPermittedRoot(String action) {
        // The action is matched by its exact label string, so "Dohvati (F7)" is refused and every
        // other action is decided by the superclass.
        if (action.equals("Dohvati (F7)")) return false; 
        return super.isActionPermittedRoot(action);
    }

    /**
     * Works in two stages. The first runs only when the focused field is sifVU, JMBAG or
     * paralelniStudij. If all three have values, getUpisniPodaci fills eight targets in column
     * order: columns 1 to 4 go to nacinIzvedbe, akGodina, akGodina2 and nastGodina, and columns 5
     * to 8 go to the private fields. If any of the three is empty, the four enrollment fields are
     * cleared so values from an earlier student are not kept.
     */
    public void afterFieldInput() {
                //provjera da li je kompletan posljednji upis na paralelnom studiju
            if (isFocusedField("F.sifVU") || isFocusedField("F.JMBAG") ||
                isFocusedField("F.paralelniStudij")) {
                if (!getFormField("F.sifVU").getWrapperField().isNull() &&
                    !getFormField("F.JMBAG").getWrapperField().isNull() &&
                    !getFormField("F.paralelniStudij").getWrapperField().isNull()) {
                    
                    // The procedure arguments are the wrapper values in quoted, formatted form, in
                    // the order JMBAG, sifVU, paralelniStudij.
                    String sSql = "EXECUTE      PROCEDURE getUpisniPodaci (" + 
                        izdanaPotvrdaTMP.JMBAG.getQuotedFormatted()+ "," +
                        izdanaPotvrdaTMP.sifVU.getQuotedFormatted() + "," + 
                        izdanaPotvrdaTMP.paralelniStudij.getQuotedFormatted()+ ")";

                    try {
                        DbStatement.executeSelectIntoAndRelease(sSql, new WrapperField[] {
                            getFormField("F.nacinIzvedbe").getWrapperField(),
                            getFormField("F.akGodina").getWrapperField(),
                            getFormField("F.akGodina2").getWrapperField(),
                            getFormField("F.nastGodina").getWrapperField(),
                            ukupnoElUstNast,
                            nazElUstNastUk,
                            upisanElustNast,
                            nazElustNast});
                    } catch (SQLException sqle) { 
                        // On a database error the message is shown and focus jumps to sifPotvrda;
                        // the null test below still runs on whatever the fields hold.
                        setMessage(sqle);       
                        moveFocus(getFormField("F.sifPotvrda"));
                    } 
                    // Only nacinIzvedbe, akGodina and nastGodina are tested; a null akGodina2
                    // alone raises no warning.
                    if (getFormField("F.nacinIzvedbe").getWrapperField().isNull() 
                            || getFormField("F.akGodina").getWrapperField().isNull()
                            || getFormField("F.nastGodina").getWrapperField().isNull()) {
                        setMessage("Posljednji upisni list studenta "+
                                               "na paralelnom studiju nije kompletan.\n"+
                                               "Provjerite i nadopunite posljednji upisni " +
                                               "list te nakon toga možete izdati potvrdu.",Message.WARNING);  
                        moveFocus(getFormField("F.sifPotvrda"));
                    }
                }
                else {
                    getFormField("F.nacinIzvedbe").getWrapperField().setNull();
                    getFormField("F.akGodina").getWrapperField().setNull();
                    getFormField("F.akGodina2").getWrapperField().setNull();
                    getFormField("F.nastGodina").getWrapperField().setNull();
                }
            }
            //broj iskorištenih i ukupno dopuštenih potvrda
            if (!getFormField("F.sifVU").getWrapperField().isNull() &&
                !getFormField("F.JMBAG").getWrapperField().isNull() &&
                !getFormField("F.akGodina").getWrapperField().isNull() &&
                !getFormField("F.sifPotvrda").getWrapperField().isNull() &&
                !getFormField("F.sifSvrhaPotvrde").getWrapperField().isNull()  
                ) {
                // Arguments are passed in the order sifVU, sifPotvrda, sifSvrhaPotvrde, JMBAG,
                // akGodina, and the two result columns land in cntPotrosio and cntUkupno.
                String cntIzdanoSql = "EXECUTE PROCEDURE cntIzdanoPotvrdaStud (" +
                    izdanaPotvrdaTMP.sifVU.getQuotedFormatted()+ "," +   
                    izdanaPotvrdaTMP.sifPotvrda.getQuotedFormatted() + "," +
                    izdanaPotvrdaTMP.sifSvrhaPotvrde.getQuotedFormatted() + "," +
                    izdanaPotvrdaTMP.JMBAG.getQuotedFormatted() + "," +  
                    izdanaPotvrdaTMP.akGodina.getQuotedFormatted()  +  ")";
                
                try {
                    DbStatement.executeSelectIntoAndRelease(cntIzdanoSql, 
                        new WrapperField[] {getFormField("F.cntPotrosio").getWrapperField(),
                    getFormField("F.cntUkupno").getWrapperField()});
                } catch (SQLException sqle) {setMessage(sqle);}
            }
            else {
                getFormField("F.cntPotrosio").getWrapperField().setNull();
                getFormField("F.cntUkupno").getWrapperField().setNull();
            }
            // Both stages write straight into wrapper fields, so this refresh is what makes the
            // fetched values and cleared fields visible.
            wrapperToForm();
    }  

    @Override
    public boolean afterInsertCheck() {
        // Inserts apply the same purpose check as updates.
        return afterUpdateCheck();
    }

    @Override
    public boolean afterUpdateCheck() {
            //provjera da li je za određenu potvrdu unesena njena svrha i ako nije, da li se to dopušta
            if (getFormField("F.sifSvrhaPotvrde").getWrapperField().getIntValue() == 0) {
                String sql = "SELECT koristiSvrhu FROM potvrdaVU WHERE "+
                             " sifVU = " + getFormField("F.sifVU").getWrapperField().getQuotedFormatted() +
                             " AND sifPotvrda = " + getFormField("F.sifPotvrda").getWrapperField().getQuotedFormatted();
                CharField koristiSvrhu = new CharField();                
                WrapperField[] wfields = {koristiSvrhu};
                try {
                    DbStatement.executeSelectIntoAndRelease(sql,wfields);
                }
                catch (SQLException sqle) {
                    // A lookup error is shown in a dialog and rejects the save, as does
                    // koristiSvrhu equal to "D". Any other value lets the save proceed.
                    MessageDialog.error(sqle.getMessage());
                    return false;
                }
                if (koristiSvrhu.getString().equals("D")) {
                    MessageDialog.error("Ovu vrstu potvrde nije moguće izdati bez svrhe.");            
                    return false;
                }
            }
            return true;
    }
  
}
