/*
 * A grid, detail to the "mjesec" form, for editing a month's name in every language and
 * grammatical case, worked through a temporary table mjesecPadezTemp. The constructor recreates
 * that table. openMainCursor empties it and refills it for the selected month with every
 * padezJezik pair and any stored name, then opens the grid cursor on it. afterUpdatePreCommit
 * writes the non-empty names back into nazMjesec and deletes stored names that no longer match.
 * The mjesecGlavaForm field is set in openMainCursor and read in afterUpdatePreCommit, so a query
 * must run before an update. Insert and delete are refused, which keeps the row set fixed.
 */
package isvu.app.standalone.gui.form.basic;

import hr.fer.zpm.app.standalone.gui.control.CatalogComboBoxFormFieldHelper;
import hr.fer.zpm.app.standalone.gui.control.ComboBoxFormField;
import hr.fer.zpm.app.standalone.gui.control.FormField;
import hr.fer.zpm.app.standalone.gui.control.TextFormField;
import hr.fer.zpm.app.standalone.gui.form.GridCellEditor;
import hr.fer.zpm.app.standalone.gui.form.GridCellRenderer;
import hr.fer.zpm.app.standalone.gui.form.GridForm;
import hr.fer.zpm.app.standalone.gui.frame.FormFrame;
import hr.fer.zpm.db.wrapper.DbStatement;
import hr.fer.zpm.db.wrapper.RowWrapperExpandConstraint;
import hr.fer.zpm.db.wrapper.SmallintField;
import hr.fer.zpm.db.wrapper.WrapperField;

import isvu.db.wrapper.basic.MjesecPadezTempWrapper;
import isvu.db.wrapper.basic.MjesecWrapper;

import java.sql.SQLException;

public class MjesecPadezTempListaForm extends GridForm {
    
    /**
     * Null until openMainCursor looks up the frame's "mjesec" form; afterUpdatePreCommit reads it
     * without checking.
     */
    protected MjesecForm mjesecGlavaForm;
    
    private GridCellRenderer gclNazMjesec;
    private GridCellEditor   gceNazMjesec;

    // wrapper za glavni cursor
    protected MjesecPadezTempWrapper mjesecPadezTemp;

    public MjesecPadezTempListaForm(FormFrame frame) {
        super(frame);
        setDefaultWrapper();
        setDefaultFormFields();
        addToForm();
        // Runs after the form is built, so setMessage can report a failed CREATE.
        initTempTable();
    }

    public void setDefaultWrapper() {
        
        RowWrapperExpandConstraint rwec = new RowWrapperExpandConstraint();

        // Detaches everything under /mjesecPadezTemp/mjesec, so no month columns are joined into
        // the wrapper.
        rwec.setDetachPattern(
            "/mjesecPadezTemp/mjesec/*"
        );
        
        setWrapper(mjesecPadezTemp = new MjesecPadezTempWrapper(rwec));
        System.out.println(getWrapper().getWrapperTree());
        // Same ordering as the ORDER BY in openMainCursor: month, then default-language flag, then
        // language rank, then case.
        mjesecPadezTemp.setOrderBy(new WrapperField[] {
              mjesecPadezTemp.rbrMjesec
            , mjesecPadezTemp.padezJezik.jezik.defJezik
            , mjesecPadezTemp.padezJezik.jezik.rbr
            , mjesecPadezTemp.oznPadez
        });

        // dohvat:
        setFetchFields(new Object[] {
              mjesecPadezTemp
            , mjesecPadezTemp.padezJezik.padez
            , mjesecPadezTemp.padezJezik.jezik.defJezik
            , mjesecPadezTemp.padezJezik.jezik.rbr
        });
    }
    
    public void setDefaultFormFields() {

        //----------------------------------------------------------------------
        // rbrMjesec
        FormField rbrMjesecFF = new TextFormField("F.rbrMjesec", "Rbr. mjeseca", "", 12, this);
        // The month, language and case columns are disabled for both input and update; only
        // nazMjesec is editable, since the other three come from padezJezik.
        addFormField(rbrMjesecFF, mjesecPadezTemp.rbrMjesec, false, true);
        rbrMjesecFF.setUpdateEnabled(false);
        rbrMjesecFF.setInputEnabled(false);
        
        //----------------------------------------------------------------------
        // oznJezik
        FormField oznJezikFF = new TextFormField("F.oznJezik", "Jezik", "", 6, this);
        addFormField(oznJezikFF, mjesecPadezTemp.oznJezik, true, false);
        oznJezikFF.setInputEnabled(false);
        oznJezikFF.setUpdateEnabled(false);

        //----------------------------------------------------------------------
        // oznPadez
        ComboBoxFormField oznPadezFF = CatalogComboBoxFormFieldHelper.createComboBoxFormField(
            "F.oznPadez", "Pade\u017e", "", 15, 
            mjesecPadezTemp.padezJezik.padez.oznPadez,
            mjesecPadezTemp.padezJezik.padez.nazPadez,
            false, true, new WrapperField[] {mjesecPadezTemp.padezJezik.padez.oznPadez}, new String[] {"ASC"}, null, this
        );
        addFormField(oznPadezFF, mjesecPadezTemp.oznPadez, true, false);
        oznPadezFF.setInputEnabled(false);
        oznPadezFF.setUpdateEnabled(false);
        
        //----------------------------------------------------------------------
        // nazMjesec
        FormField nazMjesecFF = new TextFormField("F.nazMjesec", "Naziv mjeseca u pade\u017eu", "", 22, this);
        addFormField(nazMjesecFF, mjesecPadezTemp.nazMjesec, true, true);
    }
    
    /**
     * The DROP's SQLException is ignored, so a missing table does not stop the CREATE. The four
     * columns match the wrapper fields, and a CREATE error is reported through setMessage.
     */
    private void initTempTable () {

        try {
            DbStatement.executeUpdateAndRelease("DROP TABLE mjesecPadezTemp");
        } catch (SQLException ex) {
        }
        try {
            DbStatement.executeUpdateAndRelease(
                "CREATE TEMP TABLE mjesecPadezTemp ("
                + "   rbrMjesec         INTEGER"
                + " , oznJezik          CHAR(2)"
                + " , oznPadez          CHAR(2)"
                + " , nazMjesec         NCHAR(30)"
                + " ) WITH NO LOG "
            );
        } catch (SQLException ex) {
            setMessage(ex);
        }
    }

    @Override
    protected void openMainCursor(Object [] intoObjects) throws SQLException { 
        // Master glavnog forma
        mjesecGlavaForm = (MjesecForm) frame.getForm("mjesec");
        MjesecWrapper mjesecWrapper = (MjesecWrapper) mjesecGlavaForm.getWrapper();

        // Briši zapise iz mjesecPadezTemp
        DbStatement.executeUpdateAndRelease("DELETE FROM mjesecPadezTemp");

        // Prenesi u privremenu tablicu sve kombinacije jezika i padeža za odabrani mjesec,
        // zajedno s postojećim nazivima
        DbStatement.executeUpdateAndRelease(
            "INSERT INTO mjesecPadezTemp "
            + " SELECT"
            + " mjesec.rbrMjesec"
            + " , padezJezik.oznJezik"
            + " , padezJezik.oznPadez"
            + " , nazMjesec.nazMjesec "
            + "FROM mjesec, padezJezik, OUTER nazMjesec "
            + "WHERE nazMjesec.rbrMjesec  = mjesec.rbrMjesec "
            + "  AND nazMjesec.oznJezik  = padezJezik.oznJezik "
            + "  AND nazMjesec.oznPadez  = padezJezik.oznPadez "
            + "  AND NOT (padezJezik.oznPadez='no' "
            + " AND padezJezik.oznJezik = getDefaultJezik() ) "
            + "  AND mjesec.rbrMjesec = " + mjesecWrapper.rbrMjesec.getQuotedFormatted()
        );
        // dohvat zapisa privremene tablice s podacima o padežu i jeziku
        dbcursor.openAndRelease(
            "SELECT mjesecPadezTemp.*"
            + " , padez.*, jezik.defJezik, jezik.rbr  "
            + "FROM mjesecPadezTemp, padezJezik, padez, jezik "
            + "WHERE mjesecPadezTemp.oznPadez = padezJezik.oznPadez "
            + "AND mjesecPadezTemp.oznJezik = padezJezik.oznJezik "
            + "AND padezJezik.oznPadez = padez.oznPadez "
            + "AND padezJezik.oznJezik = jezik.oznJezik "
            + "ORDER BY mjesecPadezTemp.rbrMjesec , jezik.defJezik , jezik.rbr , mjesecPadezTemp.oznPadez",
            inputWrapperFields
        );
    }

    /**
     * Returns true after all writes succeed; on any SQLException it shows the message and returns
     * false to the caller.
     */
    @Override
    protected boolean afterUpdatePreCommit() {

        // A single counter, overwritten by each row's COUNT query.
        SmallintField cnt = new SmallintField();
        MjesecWrapper mjesecWrapper = (MjesecWrapper) mjesecGlavaForm.getWrapper();

        try {
            // Prijenos unesenih naziva u tablicu nazMjesec
            for (int i=0; i<getRowCount(); i++) {

                // prazni nazivi se preskaču
                if (!isValueNull(getFormField("F.nazMjesec"), i)) {
                    String upit = "SELECT COUNT(*) FROM nazMjesec WHERE "
                        + "rbrMjesec = " + getIntValue(getFormField("F.rbrMjesec"),i)
                        + " AND oznJezik = '" + getString(getFormField("F.oznJezik"),i).replace("'", "''") + "'"
                        + " AND oznPadez = '" + getString(getFormField("F.oznPadez"),i).replace("'", "''") + "'"
                    ;
                    DbStatement.executeSelectIntoAndRelease(
                        upit,
                        new WrapperField[]{cnt});
                    // Ako postoji onda update nazMjesec
                    if (cnt.getIntValue() > 0) {
                        upit = "UPDATE nazMjesec  SET nazMjesec = ";
                        if (! isValueNull(getFormField("F.nazMjesec"),i)) upit += "'"
                            + getString(getFormField("F.nazMjesec"),i).replace("'", "''") + "'";
                        else  upit += " NULL ";

                        upit += " WHERE rbrMjesec = " + getIntValue(getFormField("F.rbrMjesec"),i)
                            + " AND oznJezik = '" + getString(getFormField("F.oznJezik"),i).replace("'", "''") + "'"
                            + " AND oznPadez = '" + getString(getFormField("F.oznPadez"),i).replace("'", "''") + "'";

                        DbStatement.executeUpdateAndRelease(upit);
                    }
                    // Ako ne postoji onda insert nazMjesec
                    else {
                        upit = "INSERT INTO nazMjesec  VALUES (  "
                            + getIntValue(getFormField("F.rbrMjesec"),i)
                            + ", '" + getString(getFormField("F.oznJezik"),i).replace("'", "''") + "' "
                            + ", '" + getString(getFormField("F.oznPadez"),i).replace("'", "''") + "' ";
                        if (! isValueNull(getFormField("F.nazMjesec"),i)) upit +=  ", '"
                            + getString(getFormField("F.nazMjesec"),i).replace("'", "''") + "' ";
                        else upit +=  ", NULL ";
                        upit += ")";

                        DbStatement.executeUpdateAndRelease(upit);
                    }
                }
            }

            // Briši zapise nazMjesec za ovaj mjesec kojih nema u privremenoj tablici,
            // osim naziva za zadani jezik u padežu 'no'
            DbStatement.executeUpdateAndRelease(
                "DELETE FROM nazMjesec  "
                + "WHERE rbrMjesec = "
                + mjesecWrapper.rbrMjesec.getQuotedFormatted()
                + "   AND NOT (nazMjesec.oznPadez='no'  AND nazMjesec.oznJezik = getDefaultJezik() )"
                + "   AND NOT EXISTS (SELECT *   FROM mjesecPadezTemp "
                + " WHERE rbrMjesec = nazMjesec.rbrMjesec "
                + "   AND oznJezik = nazMjesec.oznJezik "
                + "   AND oznPadez = nazMjesec.oznPadez "
                + "   AND nazMjesec = nazMjesec.nazMjesec) "
            );

            return true;
        } catch (SQLException ex) {
            setMessage(ex);
            return false;
        }
    }

    /**
     * Refuses the insert and delete actions by their labels, since the rows come from padezJezik;
     * every other action defers to the superclass.
     */
    @Override
    protected boolean isActionPermittedMD(String action){
        if(action.equals("Unesi (F8)")) return false;
        if(action.equals("Obriši (F3)")) return false;
        return super.isActionPermittedMD(action);
    }

}
